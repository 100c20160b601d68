/*
 * A text frame whose verify accepts a time only when isNumeric accepts it; the message names the
 * HHMM form, but the check made is only the numeric one.
 */
package tag4j.plugins;

import tag4j.exceptions.VerifyException;
import tag4j.frames.FrameEncodedText;

public class FrameTIME extends FrameEncodedText {
    private static final long serialVersionUID = 3904956443584378161L;

    public void verify(String theTime)
            throws VerifyException {

        if (!isNumeric(theTime)) {
            throw new VerifyException("The date is [" +
                    theTime +
                    "] and is not in format HHMM.");
        }
    }
}
