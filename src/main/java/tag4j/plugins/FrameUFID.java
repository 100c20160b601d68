package tag4j.plugins;

import tag4j.exceptions.VerifyException;
import tag4j.frames.MetaField;

public class FrameUFID extends FrameBase {
    private static final long serialVersionUID = 3256443607736397875L;

    private static final MetaField[] FIELDS = {
            new MetaField("OwnerIdentifier", MetaField.ISO, false),
            new MetaField("Identifier", MetaField.BINARY, true) };

    public MetaField[] getMetaFields() {
        return FIELDS;
    }

    public byte[] getFieldIdentifier() {
        return getBinaryField("Identifier");
    }

    public String getFieldOwnerIdentifier() {
        return getTextField("OwnerIdentifier");
    }

    /**
     * More than 64 identifier bytes is rejected. A missing identifier throws NullPointerException.
     */
    public void verify()
            throws VerifyException {

        if (getBinaryField("Identifier").length > 64) {
            throw new VerifyException("Identifier should have a " +
                    "maximum length of 64. It has "
                    + getBinaryField("Identifier").length + ".");
        }
    }
}
