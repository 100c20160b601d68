package tag4j.exceptions;

/**
 * Thrown when a value can not be the content of a frame.
 */
public class VerifyException extends TagException {

    private static final long serialVersionUID = 1L;

    /**
     * Checked, so code that sets frame content must catch or declare it.
     */
    public VerifyException(String message) {
        super(message);
    }
}
