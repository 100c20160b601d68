/*
 * Describes a unique file identifier frame made of an ISO owner identifier followed by binary
 * identifier bytes. verify rejects identifiers longer than 64 bytes: a 65-byte identifier throws
 * VerifyException naming 65, while exactly 64 bytes passes.
 */
package tag4j.plugins;

import tag4j.exceptions.VerifyException;
import tag4j.frames.MetaField;

public class FrameUFID extends FrameBase {
    private static final long serialVersionUID = 3256443607736397875L;

    private static final MetaField[] FIELDS = {
            new MetaField(FIELD_OWNER_IDENTIFIER, MetaField.ISO, false),
            new MetaField(FIELD_IDENTIFIER, MetaField.BINARY, true) };

    public MetaField[] getMetaFields() {
        return FIELDS;
    }

    public byte[] getFieldIdentifier() {
        return getBinaryField(FIELD_IDENTIFIER);
    }

    public String getFieldOwnerIdentifier() {
        return getTextField(FIELD_OWNER_IDENTIFIER);
    }

    public void verify()
            throws VerifyException {

        // Relies on the identifier field being set, because its length is read directly.
        if (getBinaryField(FIELD_IDENTIFIER).length > 64) {
            throw new VerifyException("Identifier should have a " +
                    "maximum length of 64. It has "
                    + getBinaryField(FIELD_IDENTIFIER).length + ".");
        }
    }
}
