/*
 * Describes a user-defined link frame made of an encoding, a text description and an ISO URL. Both
 * constructors set index 0 to the ISO encoding byte, so a frame built either way starts with an
 * encoding, and the two-argument constructor also stores the description and URL by position.
 */
package tag4j.plugins;

import tag4j.frames.MetaField;
import tag4j.util.Parser;

public class FrameWXXX extends FrameBase {
    private static final long serialVersionUID = 4049640100663342902L;

    public FrameWXXX() {
        super();
        addField(0, Parser.getISOEncodingAsByte());
    }

    public FrameWXXX(String theDescription, String theUrl) {
        addField(0, Parser.getISOEncodingAsByte());
        addField(1, theDescription);
        addField(2, theUrl);
    }

    private static final MetaField[] FIELDS = {
            new MetaField(FIELD_ENCODING, MetaField.ENCODING, false),
            new MetaField(FIELD_DESCRIPTION, MetaField.TEXT, false),
            new MetaField(FIELD_URL, MetaField.ISO, true)
    };

    public MetaField[] getMetaFields() {
        return FIELDS;
    }
}
