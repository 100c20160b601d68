/*
 * A text frame whose verify rejects any value that isNumeric does not accept, and names the
 * expected day-and-month DDmm form in the message.
 */
package tag4j.plugins;

import tag4j.exceptions.VerifyException;
import tag4j.frames.FrameEncodedText;

public class FrameTDAT extends FrameEncodedText {
    private static final long serialVersionUID = 3257846584623380275L;

    public void verify(String theDate)
            throws VerifyException {

        if (!isNumeric(theDate)) {
            throw new VerifyException("The date is [" +
                    theDate +
                    "] and is not in format DDmm.");
        }
    }
}
