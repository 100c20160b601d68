/*
 * A text frame whose verify accepts a size only when isNumeric accepts it, and otherwise throws
 * VerifyException that quotes the value.
 */
package tag4j.plugins;

import tag4j.exceptions.VerifyException;
import tag4j.frames.FrameEncodedText;

public class FrameTSIZ extends FrameEncodedText {
    private static final long serialVersionUID = 3256726195092860985L;

    public void verify(String theSize)
            throws VerifyException {

        if (!isNumeric(theSize)) {
            throw new VerifyException("The size is [" + theSize +
                    "] and is not a number.");
        }
    }
}
