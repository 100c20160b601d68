package tag4j.frames;

import tag4j.exceptions.VerifyException;
import tag4j.plugins.FrameBase;

/**
 * Default frame for unencoded text.
 */
public
	class FrameUnencodedText extends FrameBase {

	/**
	 * No field is added here; the first setFieldInformation appends at slot 0.
	 */
	public FrameUnencodedText() {
        super();
    }

	/**
	 * Fixed serialization id for FrameUnencodedText.
	 */
	private static final long serialVersionUID = 3617576007184626485L;

    /**
     * Constructor.
     * @param content
     * @throws VerifyException
     */
    public FrameUnencodedText(String content) throws VerifyException {
        super();
        // This class's verify is empty, so no content is ever rejected.
        verify(content);
        addField(0, content);
    }


    /*
     * (non-Javadoc)
     * @see tag4j.frames.Frame#verify(java.lang.String)
     */
    @Override
    public void verify(String content) throws VerifyException {
        return ;
    }

    /** Meta info for the frame fields. */
	private static final MetaField[] FIELDS = new MetaField[] {
		  new MetaField(FIELD_INFORMATION, MetaField.TEXT, true) };
	
	/** @see tag4j.frames.Frame#getMetaFields() */
	public MetaField[] getMetaFields() {
		// One main-info text field, so an empty string or null value makes the frame empty.
		return FIELDS;
	}

    /** @see tag4j.frames.Frame#getFieldInformation() */
    public Object getFieldInformation() {
	    // A non-String value throws ClassCastException.
	    return (String) searchFieldValue(FIELD_INFORMATION);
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
