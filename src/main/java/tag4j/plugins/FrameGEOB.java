package tag4j.plugins;

import tag4j.frames.MetaField;

/**
 * Field order matters: index 4 holds the encapsulated object after the encoding and three text
 * fields.
 */
public class FrameGEOB extends FrameBase {
    private static final long serialVersionUID = 4048789087320158260L;

    private static final MetaField[] FIELDS = {
            new MetaField("TextEncoding", MetaField.ENCODING, false),
            new MetaField("MimeType", MetaField.ISO, false),
            new MetaField("Filename", MetaField.TEXT, false),
            new MetaField("ContentDescription", MetaField.TEXT, false),
            new MetaField("EncapsulatedObject", MetaField.BINARY, true) };

    public MetaField[] getMetaFields() {
        return FIELDS;
    }
}
