package tag4j.plugins;

import tag4j.frames.MetaField;

/**
 * The group symbol at index 1 is a single-value field.
 */
public class FrameGRID extends FrameBase {
    private static final long serialVersionUID = 4123107260068607281L;

    private static final MetaField[] FIELDS = {
            new MetaField("OwnerIdentifier", MetaField.ISO, false),
            new MetaField("GroupSymbol", MetaField.BINARY, 1, true),
            new MetaField("DependentData", MetaField.BINARY, false) };

    public MetaField[] getMetaFields() {
        return FIELDS;
    }
}
