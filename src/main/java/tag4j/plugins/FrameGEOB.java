package tag4j.plugins;

import tag4j.frames.MetaField;

/**
 * Field order matters: index 4 holds the encapsulated object after the encoding and three text
 * fields.
 */
public class FrameGEOB extends FrameBase {
    private static final long serialVersionUID = 4048789087320158260L;

    private static final MetaField[] FIELDS = {
            new MetaField("TextEncoding", 3, false),
            new MetaField("MimeType", 1, false),
            new MetaField("Filename", 2, false),
            new MetaField("ContentDescription", 2, false),
            new MetaField("EncapsulatedObject", 0, true) };

    public MetaField[] getMetaFields() {
        return FIELDS;
    }
}
