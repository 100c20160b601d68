/*
 * A text frame for a year: verify checks that the text is a whole number from 0 to 99999, and
 * setFieldYear stores a year as the information with the ISO encoding.
 */
package tag4j.plugins;

import tag4j.exceptions.VerifyException;
import tag4j.frames.FrameEncodedText;
import tag4j.util.Builder;

public class FrameTORY extends FrameEncodedText {
    private static final long serialVersionUID = 3257288045534327092L;

    /**
     * This verified that a year is within specified range.
     */
    public void verify(String theValue)
            throws VerifyException {

        if (theValue != null) {
            // Blank or whitespace-only text passes, and null passes too because the outer check
            // skips it.
            if (theValue.trim().length() == 0) {
                theValue = null;
            }
            else {
                try {
                    // Text that parseInt rejects, e.g. " 1999", throws NumberFormatException and
                    // gets the same range message below; "-5" parses but fails the range check.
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
        // The encoding is switched to the ISO one before the year text is stored; a null year
        // throws NullPointerException at toString.
        setFieldEncoding(Builder.getISOEncoding());
        setFieldInformation(theYear.toString());
    }
}
