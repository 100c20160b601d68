package tag4j.frames;

import tag4j.exceptions.VerifyException;
import tag4j.plugins.FrameBase;
import tag4j.util.Parser;

/**
 * sample encoded frame program.<br>
 * Each text is encoded acording to the encoding attribute.
 */
public
	class FrameEncodedText extends FrameBase {


	/**
	 * Fixed serialization id for FrameEncodedText.
	 */
	private static final long serialVersionUID = 3904963049277240115L;

	public FrameEncodedText() {
        super();
        // The encoding must take slot 0 before any text, because setField only appends at exactly
        // size().
        addField(0, Parser.getUTF16EncodingAsByte());
    }
    
    /**
     * Constructor.
     * @param content
     * @throws VerifyException
     */
    public FrameEncodedText(String content) throws VerifyException {
        super();
        verify(content);
        // The default constructor already stored UTF-16 at slot 0, so this replaces it with the
        // same value and then appends the text at slot 1.
        addField(0, Parser.getUTF16EncodingAsByte());
        addField(1, content);
    }


    /**
     * Constructor.
     * @param id
     * @param version
     * @param content
     */
    public FrameEncodedText(String id, String version, String content) {
        super();
        setId(id);
		setVersion(version);
        // This replaces the UTF-16 byte from the default constructor with ISO. setId is called
        // first, so the metadata is loaded before the fields are changed.
        addField(0, Parser.getISOEncodingAsByte());
        addField(1, content);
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
		  new MetaField(FIELD_ENCODING, MetaField.ENCODING, false),
		  new MetaField(FIELD_INFORMATION, MetaField.TEXT, true) };
	
	/** @see tag4j.frames.Frame#getMetaFields() */
	public MetaField[] getMetaFields() {
		return FIELDS;
	}

    /** @see tag4j.frames.Frame#getFieldInformation() */
    public Object getFieldInformation() {
	    // toString works on the "" returned for a missing field, but throws NullPointerException
	    // on a null value.
	    return searchFieldValue(FIELD_INFORMATION).toString();
    }

    /** @see tag4j.frames.Frame#setFieldInformation(java.lang.Object) */
    public IFrame setFieldInformation(String information) {
	    // If slot 0 is empty, position 1 is past size(), and List.set throws.
	    addField(1, information);
		return this;
    }

    /**
     * Returns the encoding type field.
     * @return Byte value.
     */
    public Byte getFieldEncoding() {
    	// The value must be a Byte. A missing field gives "", and the cast then throws
    	// ClassCastException.
    	return (Byte) searchFieldValue(FIELD_ENCODING);
    }
    
    /**
     * Sets the encoding type field.
     * @param information Byte value.
     */
    public void setFieldEncoding(Byte information) {
    	addField(0, information);
    }

    /**
     * Sets the information field.
     * @param content Information value.
     */
    public void setFieldInformation(Object content) {
    	// This overrides the base no-op, so FrameFactory content lands in slot 1.
    	addField(1, content);
    }
    
    /*
     * (non-Javadoc)
     * @see tag4j.frames.Frame#isEncoded()
     */
	public boolean isEncoded() {
		return true;
	}
}
