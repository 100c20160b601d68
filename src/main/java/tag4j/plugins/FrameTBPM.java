/*
 * A text frame whose verify accepts only non-null values that isNumeric accepts, and otherwise
 * throws VerifyException.
 */
package tag4j.plugins;

import tag4j.exceptions.VerifyException;
import tag4j.frames.FrameEncodedText;

public class FrameTBPM extends FrameEncodedText {
    private static final long serialVersionUID = 3256438122996052789L;

    public void verify(String theValue)
            throws VerifyException {

        if (theValue != null && isNumeric(theValue)) {
            return;
        }
        throw new VerifyException("BPM must be a number.");
    }
}
