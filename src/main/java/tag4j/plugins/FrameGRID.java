package tag4j.plugins;

import tag4j.frames.MetaField;

/**
 * The group symbol at index 1 is a single-value field.
 */
public class FrameGRID extends FrameBase {
    private static final long serialVersionUID = 4123107260068607281L;

    private static final MetaField[] FIELDS = {
            new MetaField("OwnerIdentifier", 1, false),
            new MetaField("GroupSymbol", 0, 1, true),
            new MetaField("DependentData", 0, false) };

    public MetaField[] getMetaFields() {
        return FIELDS;
    }
}
