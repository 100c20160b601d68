package tag4j.plugins;

import tag4j.frames.MetaField;

public class FrameUSER extends FrameBase {
    private static final long serialVersionUID = 3258126972956980532L;

    /**
     * Index order is encoding, the three-character language, then the text.
     */
    private static final MetaField[] FIELDS = {
            new MetaField("TextEncoding", 3, false),
            new MetaField("Language", 1, 3, false),
            new MetaField("ActualText", 2, true),
    };

    public MetaField[] getMetaFields() {
        return FIELDS;
    }
}
