package tag4j.plugins;

import tag4j.frames.MetaField;

/**
 * Attached picture. Index order is encoding, MIME type, picture type,
 * description, then the picture data.
 */
public class FrameAPIC extends FrameBase {
    private static final long serialVersionUID = 1L;

    private static final MetaField[] FIELDS = {
            new MetaField("TextEncoding", 3, false),
            new MetaField("MimeType", 1, false),
            new MetaField("PictureType", 0, 1, false),
            new MetaField("Description", 2, false),
            new MetaField("PictureData", 0, true) };

    public MetaField[] getMetaFields() {
        return FIELDS;
    }
}
