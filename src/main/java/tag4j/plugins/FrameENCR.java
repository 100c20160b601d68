package tag4j.plugins;

import tag4j.frames.MetaField;

/**
 * Fields follow FIELDS order: owner, one method symbol, then the encryption data.
 */
public class FrameENCR extends FrameBase {
    private static final long serialVersionUID = 3258688806084752944L;

    private static final MetaField[] FIELDS = {
            new MetaField("OwnerIdentifier", MetaField.ISO, false),
            new MetaField("MethodSymbol", MetaField.BINARY, 1, false),
            new MetaField("EncryptionData", MetaField.BINARY, true) };

    public MetaField[] getMetaFields() {
        return FIELDS;
    }
}
