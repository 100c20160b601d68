package tag4j.exceptions;

/**
 * Checked base of the tag and mp3 exceptions.
 */
public class TagException extends Exception {

    private static final long serialVersionUID = 1L;

    public TagException(String message) {
        super(message);
    }

    public TagException(Throwable cause) {
        super(cause);
    }

    /**
     * Keeps a message of its own along with the underlying cause.
     */
    public TagException(String message, Throwable cause) {
        super(message, cause);
    }
}
