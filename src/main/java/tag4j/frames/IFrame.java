package tag4j.frames;

import tag4j.exceptions.VerifyException;

/**
 * Interface for the frame objects of ID3v2 tag.
 */
public interface
	IFrame {

	/* Field names. */
	public final static String FIELD_ACTUAL_TEXT = "ActualText";
	public final static String FIELD_CONTENT_DESCRIPTION = "ContentDescription";
	public final static String FIELD_DEPENDENT_DATA = "DependentData";
	public final static String FIELD_DESCRIPTION = "Description";
	public final static String FIELD_ENCAPSULATED_OBJECT = "EncapsulatedObject";
	/**
	 * This is the name used to look up the encoding field, so it must match the MetaField name in
	 * the subclasses.
	 */
	public final static String FIELD_ENCODING = "TextEncoding";
	public final static String FIELD_ENCRYPTION_DATA = "EncryptionData";
	public final static String FIELD_FILENAME = "Filename";
	public final static String FIELD_GROUP_SYMBOL = "GroupSymbol";
	public final static String FIELD_IDENTIFIER = "Identifier";
	/** Information field. */
	public final static String FIELD_INFORMATION = "Information";
	public final static String FIELD_LANGUAGE = "Language";
	public final static String FIELD_LYRICS = "Lyrics";
	public final static String FIELD_METHOD_SYMBOL = "MethodSymbol";
	public final static String FIELD_MIME_TYPE = "MimeType";
	public final static String FIELD_OWNER_IDENTIFIER = "OwnerIdentifier";
	public final static String FIELD_PICTURE_DATA = "PictureData";
	public final static String FIELD_PICTURE_TYPE = "PictureType";
	public final static String FIELD_PRIVATE_DATA = "PrivateData";
	public final static String FIELD_TEXT = "Text";
	public final static String FIELD_TRACK = "Track";
	public final static String FIELD_TRACKS = "Tracks";
	public final static String FIELD_URL = "URL";
	public final static String FIELD_VALUE = "Value";
    public final static String FIELD_GENRE = "Genre";

	/**
	 * Returns dataLength.
	 * 
	 * @return int. <br>
	 */
	public int getDataLength();

	/**
	 * Returns the id of the frame.<br>
	 * Frame type (ex: "TIT2", ...).<br>
	 * 
	 * @return String. <br>
	 */
	public String getId();

	/**
	 * Returns the size of the frame.
	 * 
	 * @return int. <br>
	 */
	public int getSize();

	/**
	 * Returns value of attribute isEmpty. Is the frame empty ?.
	 * 
	 * @return boolean. <br>
	 */
	public boolean isEmpty();

	/**
	 * Returns true if the frame is discarded when the tag is altered.
	 * 
	 * @return boolean. <br>
	 */
	public boolean isDiscardedIfTagAltered();

	/**
	 * Returns true if the frame is discarded when the file is altered.
	 * 
	 * @return boolean. <br>
	 */
	public boolean isDiscardedIfFileAltered();

	/**
	 * If true, the frame is read only.
	 * 
	 * @return boolean. <br>
	 */
	public boolean isReadOnly();

	/**
	 * Returns value of attribute isCompressed.
	 * 
	 * @return boolean. <br>
	 */
	public boolean isCompressed();

	/**
	 * Returns value of attribute isEncrypted.
	 * 
	 * @return boolean. <br>
	 */
	public boolean isEncrypted();

	/**
	 * Returns value of attribute isGrouped.
	 * 
	 * @return boolean. <br>
	 */
	public boolean isGrouped();

	/**
	 * Returns value of attribute isUnsynchronized.
	 * 
	 * @return boolean. <br>
	 */
	public boolean isUnsynchronized();

	/**
	 * Returns value of attribute isFollowedByDataLength.
	 * 
	 * @return boolean. <br>
	 */
	public boolean isFollowedByDataLength();

	/**
	 * Return true if the frame type was defined in the version.
	 * 
	 * @return boolean. <br>
	 */
	public boolean isPresentInVersion(String version);

	/**
	 * Returns the version of the frame.
	 * 
	 * @return String. <br>
	 */
	public String getVersion();

	/**
	 * Sets the value of attribute isCompressed.
	 * 
	 * @param isCompressed
	 * @return void. <br>
	 */
	public void setCompressed(boolean isCompressed);

	/**
	 * Sets the value of dataLength.
	 * 
	 * @param dataLength
	 *            int. <br>
	 * @return void. <br>
	 */
	public void setDataLength(int dataLength);

	/**
	 * Sets the value of attribute isDiscardedIfTagAltered.
	 * 
	 * @param isDiscardedIfTagAltered
	 * @return void. <br>
	 */
	public void setDiscardedIfTagAltered(boolean isDiscardedIfTagAltered);

	/**
	 * Sets the value of attribute isDiscarderIfFileAltered.
	 * 
	 * @param isDiscarderIfFileAltered
	 * @return void. <br>
	 */
	public void setDiscarderIfFileAltered(boolean isDiscarderIfFileAltered);

	/**
	 * Sets the value of attribute isEmpty.
	 * 
	 * @param isEmpty
	 * @return void. <br>
	 */
	public void setEmpty(boolean isEmpty);

	/**
	 * Sets the boolean for the encryption.
	 * 
	 * @param isEncrypted
	 * @return void. <br>
	 */
	public void setEncrypted(boolean isEncrypted);

	/**
	 * Sets the value of attribute isFollowedByDataLength.
	 * 
	 * @param isFollowedByDataLength
	 * @return void. <br>
	 */
	public void setFollowedByDataLength(boolean isFollowedByDataLength);

	/**
	 * Sets the value of attribute isGrouped.
	 * 
	 * @param isGrouped
	 * @return void. <br>
	 */
	public void setGrouped(boolean isGrouped);

	/**
	 * Sets the value of attribute isReadOnly.
	 * 
	 * @param isReadOnly
	 * @return void. <br>
	 */
	public void setReadOnly(boolean isReadOnly);

	/**
	 * Sets the value of size.
	 * 
	 * @param size
	 *            int. <br>
	 * @return void. <br>
	 */
	public void setSize(int size);

	/**
	 * Sets the boolean for the unsynchronization.
	 * 
	 * @param isUnsynchronized
	 * @return void. <br>
	 */
	public void setUnsynchronized(boolean isUnsynchronized);

	/**
	 * Sets the value of attribute version.
	 * 
	 * @param version
	 *            String. <br>
	 * @return void. <br>
	 */
	public void setVersion(String version);

	/**
	 * Sets the value of the frame id.<br>
	 * 
	 * @param id
	 *            String. <br>
	 * @return void. <br>
	 */
	public void setId(String id);

	/**
	 * verify a content (ex: is this an image ? or a tag ?).
	 * 
	 * @param content
	 *            Content to verify.
	 * @throws VerifyException
	 *             Thrown if the content can't be use as the content of the
	 *             frame.
	 */
	public void verify(String content)
		throws VerifyException;
}
