/*
 * A text frame whose verify accepts a language only if LanguagesISO639V2.hasLanguage reports it,
 * and otherwise throws VerifyException naming the value and the ISO-639-2 standard.
 */
package tag4j.plugins;

import tag4j.exceptions.VerifyException;
import tag4j.frames.FrameEncodedText;
import tag4j.util.LanguagesISO639V2;

public class FrameTLAN extends FrameEncodedText {
    private static final long serialVersionUID = 4120851075042587445L;

    public void verify(String theLanguage)
            throws VerifyException {

        if (!LanguagesISO639V2.hasLanguage(theLanguage)) {
            throw new VerifyException("Language [" + theLanguage +
                "] is not defined by "
                    + "ISO-639-2 standard.");
        }
    }
}
