/*
 * A text frame whose verify accepts a length only when isNumeric accepts it, and otherwise throws
 * VerifyException that quotes the value.
 */
package tag4j.plugins;

import tag4j.exceptions.VerifyException;
import tag4j.frames.FrameEncodedText;

public class FrameTLEN extends FrameEncodedText {
    private static final long serialVersionUID = 3257001047246583856L;

    public void verify(String theLenght)
            throws VerifyException {

        if (!isNumeric(theLenght)) {
            throw new VerifyException("The length is [" +
                    theLenght +
                    "] and is not a number.");
        }
    }
}
