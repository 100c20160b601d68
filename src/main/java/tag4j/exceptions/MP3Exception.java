/*
 * Reports a tag error; each constructor passes its message, cause, or both unchanged to
 * TagException.
 */
package tag4j.exceptions;

public class MP3Exception extends TagException {

    private static final long serialVersionUID = 1L;

    public MP3Exception(String message) {
        super(message);
    }
    
    public MP3Exception(Throwable cause) {
        super(cause);
    }
    
    public MP3Exception(String message, Throwable cause) {
        super(message,cause);
    }
}
