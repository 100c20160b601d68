package tag4j.plugins;

import tag4j.frames.MetaField;

/**
 * Field order matters: index 4 holds the encapsulated object after the encoding and three text
 * fields.
 */
public class FrameGEOB extends FrameBase {
    private static final long serialVersionUID = 4048789087320158260L;

    private static final MetaField[] FIELDS = {
            new MetaField(FIELD_ENCODING, MetaField.ENCODING, false),
            new MetaField(FIELD_MIME_TYPE, MetaField.ISO, false),
            new MetaField(FIELD_FILENAME, MetaField.TEXT, false),
            new MetaField(FIELD_CONTENT_DESCRIPTION, MetaField.TEXT, false),
            new MetaField(FIELD_ENCAPSULATED_OBJECT, MetaField.BINARY, true) };

    public MetaField[] getMetaFields() {
        return FIELDS;
    }
}
