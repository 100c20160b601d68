/*
 * Describes a private frame that holds an ISO owner identifier followed by binary private data.
 * The setters write by position (0 for the owner, 1 for the data), while the getters look values
 * up by field name, so those positions must follow the FIELDS order.
 */
package tag4j.plugins;

import tag4j.frames.MetaField;

public class FramePRIV extends FrameBase {
    private static final long serialVersionUID = 4050205223936932150L;

    private static final MetaField[] FIELDS = {
            new MetaField(FIELD_OWNER_IDENTIFIER, MetaField.ISO, true),
            new MetaField(FIELD_PRIVATE_DATA, MetaField.BINARY, true), };

    public MetaField[] getMetaFields() {
        return FIELDS;
    }

    public void setFieldOwner(String theURL) {
        addField(0, theURL);
    }

    public void setFieldData(byte[] theData) {
        addField(1, theData);
    }

    public String getFieldOwner() {
        return (String) searchFieldValue(FIELD_OWNER_IDENTIFIER);
    }

    public byte[] getFieldData() {
        return (byte[]) searchFieldValue(FIELD_PRIVATE_DATA);
    }
}
