/*
 * A text frame whose verify accepts a delay only when isNumeric accepts it, and otherwise throws
 * VerifyException that quotes the value.
 */
package tag4j.plugins;

import tag4j.exceptions.VerifyException;
import tag4j.frames.FrameEncodedText;

public class FrameTDLY extends FrameEncodedText {
    private static final long serialVersionUID = 3690759505323569460L;

    public void verify(String theDelay)
            throws VerifyException {

        if (!isNumeric(theDelay)) {
            throw new VerifyException("The delay is [" +
                    theDelay +
                    "] and is not a number.");
        }
    }
}
