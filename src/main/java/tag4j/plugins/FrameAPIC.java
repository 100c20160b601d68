package tag4j.plugins;

import tag4j.frames.MetaField;

/**
 * Attached picture. Index order is encoding, MIME type, picture type,
 * description, then the picture data.
 */
public class FrameAPIC extends FrameBase {
    private static final long serialVersionUID = 1L;

    private static final MetaField[] FIELDS = {
            new MetaField("TextEncoding", MetaField.ENCODING, false),
            new MetaField("MimeType", MetaField.ISO, false),
            new MetaField("PictureType", MetaField.BINARY, 1, false),
            new MetaField("Description", MetaField.TEXT, false),
            new MetaField("PictureData", MetaField.BINARY, true) };

    public MetaField[] getMetaFields() {
        return FIELDS;
    }
}
