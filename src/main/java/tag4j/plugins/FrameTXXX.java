/*
 * Describes a user-defined text frame of three fields: the encoding, a content description and the
 * value. The two-argument constructor fills them by position with the UTF-16 encoding, and the
 * getters read the last two back as text by field name.
 */
package tag4j.plugins;

import tag4j.frames.FrameEncodedText;
import tag4j.frames.MetaField;
import tag4j.util.Parser;

public class FrameTXXX extends FrameEncodedText {
    private static final long serialVersionUID = 4123100645785022773L;

    public FrameTXXX() {
        super();
    }

    public FrameTXXX(String theDescription, String theValue) {
        addField(0, Parser.getUTF16EncodingAsByte());
        addField(1, theDescription);
        addField(2, theValue);
    }

    private static final MetaField[] FIELDS = {
            new MetaField(FIELD_ENCODING, MetaField.ENCODING, false),
            new MetaField(FIELD_CONTENT_DESCRIPTION, MetaField.TEXT,
                    false), new MetaField(FIELD_VALUE, MetaField.TEXT,
                    true) };

    public MetaField[] getMetaFields() {
        return FIELDS;
    }

    public String getFieldContentDescription() {
        return getTextField(FIELD_CONTENT_DESCRIPTION);
    }

    /**
     * Returns the text of the value field, the last entry in FIELDS.
     */
    public String getFieldValue() {
        return getTextField(FIELD_VALUE);
    }
}
