package tag4j.plugins;

import tag4j.frames.MetaField;

/**
 * Attached picture. Index order is encoding, MIME type, picture type,
 * description, then the picture data.
 */
public class FrameAPIC extends FrameBase {
    private static final long serialVersionUID = 1L;

    /**
     * Kept in the index order given above; moving an entry changes the index each field is read
     * and set by.
     */
    private static final MetaField[] FIELDS = {
            new MetaField(FIELD_ENCODING, MetaField.ENCODING, false),
            new MetaField(FIELD_MIME_TYPE, MetaField.ISO, false),
            new MetaField(FIELD_PICTURE_TYPE, MetaField.BINARY, 1, false),
            new MetaField(FIELD_DESCRIPTION, MetaField.TEXT, false),
            new MetaField(FIELD_PICTURE_DATA, MetaField.BINARY, true) };

    /**
     * Returns the shared array itself, so callers must not change its entries.
     */
    public MetaField[] getMetaFields() {
        return FIELDS;
    }
}
