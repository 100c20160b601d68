package tag4j.plugins;

import tag4j.frames.MetaField;

public class FrameUSLT extends FrameBase {
    private static final long serialVersionUID = 3257850982670022968L;

    /**
     * Index order is encoding, language, description, then lyrics.
     */
    private static final MetaField[] FIELDS = {
            new MetaField("TextEncoding", MetaField.ENCODING, false),
            new MetaField("Language", MetaField.ISO, 3, false),
            new MetaField("ContentDescription", MetaField.TEXT, false),
            new MetaField("Lyrics", MetaField.TEXT, true),
    };

    public MetaField[] getMetaFields() {
        return FIELDS;
    }
}
