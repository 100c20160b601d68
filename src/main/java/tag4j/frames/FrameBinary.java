package tag4j.frames;

import tag4j.exceptions.VerifyException;
import tag4j.plugins.FrameBase;

/**
 * Undefined content frame.
 * <br>Can be redefined by a custom plugin if this field is known.
 */
public
class FrameBinary
	extends FrameBase {

	/**
	 * Fixed serialization id for FrameBinary.
	 */
	private static final long serialVersionUID = 3691035474135430456L;

    /**
     * Default constructor.
     */
    public FrameBinary() {
        super();
    }

    /**
     * Constructor.
     * @param content
     * @throws VerifyException
     */
    public FrameBinary(byte[] content) throws VerifyException {
        super();
        // Position 0 is the only template slot, holding the binary information field.
        addField(0, content);
    }

	
	/** Meta info for the frame fields. */
	private static final MetaField[] FIELDS = new MetaField[] {
		  new MetaField(FIELD_INFORMATION, MetaField.BINARY, true) };
	
	/** @see tag4j.frames.Frame#getMetaFields() */
	public MetaField[] getMetaFields() {
		// One main-info binary field, so the frame is empty exactly when the byte array is null or
		// has length 0.
		return FIELDS;
	}

    /** @see tag4j.frames.Frame#getFieldInformation() */
    public Object getFieldInformation() {
	    // A missing field gives null.
	    return getBinaryField(FIELD_INFORMATION);
    }

    /** @see tag4j.frames.Frame#setFieldInformation(java.lang.Object) */
    public void setFieldInformation(Object information) {
	    addField(0, information);
    }
    
    /*
     * (non-Javadoc)
     * @see tag4j.frames.Frame#isEncoded()
     */
	public boolean isEncoded() {
		return false;
	}
}
