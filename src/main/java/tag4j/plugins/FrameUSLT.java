/*
 * Declares the layout of a lyrics frame as the encoding, a three-character ISO language, a content
 * description and then the lyrics text, returned by getMetaFields.
 */
package tag4j.plugins;

import tag4j.frames.MetaField;

public class FrameUSLT extends FrameBase {
    private static final long serialVersionUID = 3257850982670022968L;

    private static final MetaField[] FIELDS = {
            new MetaField(FIELD_ENCODING, MetaField.ENCODING, false),
            new MetaField(FIELD_LANGUAGE, MetaField.ISO, 3, false),
            new MetaField(FIELD_CONTENT_DESCRIPTION, MetaField.TEXT, false),
            new MetaField(FIELD_LYRICS, MetaField.TEXT, true),
    };

    public MetaField[] getMetaFields() {
        return FIELDS;
    }
}
