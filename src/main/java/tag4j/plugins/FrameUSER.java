package tag4j.plugins;

import tag4j.frames.MetaField;

public class FrameUSER extends FrameBase {
    private static final long serialVersionUID = 3258126972956980532L;

    /**
     * Index order is encoding, the three-character language, then the text.
     */
    private static final MetaField[] FIELDS = {
            new MetaField("TextEncoding", MetaField.ENCODING, false),
            new MetaField("Language", MetaField.ISO, 3, false),
            new MetaField("ActualText", MetaField.TEXT, true),
    };

    public MetaField[] getMetaFields() {
        return FIELDS;
    }
}
