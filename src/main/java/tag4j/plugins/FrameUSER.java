package tag4j.plugins;

import tag4j.frames.MetaField;

public class FrameUSER extends FrameBase {
    private static final long serialVersionUID = 3258126972956980532L;

    /**
     * There is no encoding field, so index 0 is the three-character language.
     */
    private static final MetaField[] FIELDS = {
            new MetaField("Language", 1, 3, false),
            new MetaField("ActualText", 2, true),
    };

    public MetaField[] getMetaFields() {
        return FIELDS;
    }
}
