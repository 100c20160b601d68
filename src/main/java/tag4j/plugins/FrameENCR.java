/*
 * Declares the layout of an encryption-method frame as an ISO owner identifier, a one-byte method
 * symbol and the remaining bytes as encryption data, returned by getMetaFields.
 */
package tag4j.plugins;

import tag4j.frames.MetaField;

public class FrameENCR extends FrameBase {
    private static final long serialVersionUID = 3258688806084752944L;

    private static final MetaField[] FIELDS = {
            new MetaField(FIELD_OWNER_IDENTIFIER, MetaField.ISO, false),
            new MetaField(FIELD_METHOD_SYMBOL, MetaField.BINARY, 1, false),
            new MetaField(FIELD_ENCRYPTION_DATA, MetaField.BINARY, true) };

    public MetaField[] getMetaFields() {
        return FIELDS;
    }
}
