/*
 * A text frame for a year: verify accepts blank or null text, or a whole number from 0 to 99999,
 * and setFieldYear sets the ISO encoding and then stores the year as the information.
 */
package tag4j.plugins;

import tag4j.exceptions.VerifyException;
import tag4j.frames.FrameEncodedText;
import tag4j.util.Builder;

public class FrameTYER extends FrameEncodedText {
    private static final long serialVersionUID = 3616453388514899768L;

    /**
     * This verified that a year is within specified range.
     */
    public void verify(String theValue)
            throws VerifyException {

        if (theValue != null) {
            // Whitespace-only text is treated as no value and passes without parsing.
            if (theValue.trim().length() == 0) {
                theValue = null;
            }
            else {
                try {
                    // Leading spaces or other non-digits make parseInt throw; the catch below
                    // turns that into the same range message, while a value such as 100000 parses
                    // and fails the bounds check.
                    int value = Integer.parseInt(theValue);
                    if (value < 0 || value > 99999) {
						throw new VerifyException("Year is ["
                                + theValue + "] and" +
                                " must have values in [0000..99999].");
                    }
                }
                catch (NumberFormatException e) {
                    throw new VerifyException("Year is ["
                            + theValue + "] and" +
                            " must have values in [0000..99999].");
                }
            }
        }
    }

    public void setFieldYear(String theYear) {
        // Switching to the ISO encoding comes first; theYear must not be null, or toString throws.
        setFieldEncoding(Builder.getISOEncoding());
        setFieldInformation(theYear.toString());
    }
}
