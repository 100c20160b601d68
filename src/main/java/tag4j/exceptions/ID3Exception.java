/*
 * Reports a tag error; each of its three constructors hands a message, a cause, or both unchanged
 * to the TagException superclass.
 */
package tag4j.exceptions;

/**
 * ID3Exception
 */
public class ID3Exception extends TagException {

    private static final long serialVersionUID = 3832901057108914480L;

    public ID3Exception(String message) {
        super(message);
    }
    
    public ID3Exception(Throwable cause) {
        super(cause);
    }
    
    public ID3Exception(String message, Throwable cause) {
        super(message,cause);
    }

}
