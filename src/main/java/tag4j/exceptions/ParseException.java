package tag4j.exceptions;

/**
 * Thrown when the bytes of a frame can not be parsed.
 */
public class ParseException extends ID3Exception {

    private static final long serialVersionUID = 1L;

    public ParseException(String message) {
        super(message);
    }

    /**
     * Wraps the failure that stopped the parse as its cause.
     */
    public ParseException(Throwable cause) {
        super(cause);
    }
}
