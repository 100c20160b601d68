/*
 * Declares a frame made of an encoding, a three-character ISO language and the actual text, with
 * the layout returned by getMetaFields for reading and writing the fields.
 */
package tag4j.plugins;

import tag4j.frames.MetaField;

public class FrameUSER extends FrameBase {
    private static final long serialVersionUID = 3258126972956980532L;

    /**
     * Index order is encoding, the three-character language, then the text.
     */
    private static final MetaField[] FIELDS = {
            new MetaField(FIELD_ENCODING, MetaField.ENCODING, false),
            new MetaField(FIELD_LANGUAGE, MetaField.ISO, 3, false),
            new MetaField(FIELD_ACTUAL_TEXT, MetaField.TEXT, true),
    };

    public MetaField[] getMetaFields() {
        return FIELDS;
    }
}
