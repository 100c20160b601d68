package tag4j.plugins;

import tag4j.frames.MetaField;

public class FrameUSLT extends FrameBase {
    private static final long serialVersionUID = 3257850982670022968L;

    /**
     * Index order is encoding, language, description, then lyrics.
     */
    private static final MetaField[] FIELDS = {
            new MetaField("TextEncoding", 3, false),
            new MetaField("Language", 1, 3, false),
            new MetaField("ContentDescription", 2, false),
            new MetaField("Lyrics", 2, true),
    };

    public MetaField[] getMetaFields() {
        return FIELDS;
    }
}
