/*
 * Declares the layout of a group identification frame as an ISO owner identifier, a one-byte group
 * symbol and then group-dependent binary data, returned by getMetaFields.
 */
package tag4j.plugins;

import tag4j.frames.MetaField;

public class FrameGRID extends FrameBase {
    private static final long serialVersionUID = 4123107260068607281L;

    private static final MetaField[] FIELDS = {
            new MetaField(FIELD_OWNER_IDENTIFIER, MetaField.ISO, false),
            new MetaField(FIELD_GROUP_SYMBOL, MetaField.BINARY, 1, true),
            new MetaField(FIELD_DEPENDENT_DATA, MetaField.BINARY, false) };

    public MetaField[] getMetaFields() {
        return FIELDS;
    }
}
