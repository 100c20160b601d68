/*
 * Models a comment frame as four ordered fields: an encoding byte, a three-character language, a
 * content description and the actual text, as laid out in FIELDS. The constructor and setters
 * write fields by position through addField, while the getters read them back by field name
 * through getTextField, so each setter's index must match the FIELDS order. setFieldInformation
 * fills in any missing leading fields before it stores the text, and getFieldInformation returns
 * only the actual text.
 */
package tag4j.plugins;

import java.io.UnsupportedEncodingException;

import org.apache.log4j.Logger;

import tag4j.frames.FrameEncodedText;
import tag4j.frames.MetaField;

public class FrameCOMM extends FrameEncodedText {
    private static final long serialVersionUID = 3904678262830283061L;

    /**
     * Used only to log a failure to decode the default language in setFieldInformation.
     */
    private static final Logger logger =
        Logger.getLogger(FrameCOMM.class);

    private static final MetaField[] FIELDS = {
            new MetaField(FIELD_ENCODING, MetaField.ENCODING, false),
            new MetaField(FIELD_LANGUAGE, MetaField.ISO, 3,
                    false),
            new MetaField(FIELD_CONTENT_DESCRIPTION, MetaField.TEXT,
                    false), new MetaField(FIELD_ACTUAL_TEXT, MetaField.TEXT,
                    true) };

    public FrameCOMM(String theDiscription, String theActualText)
            throws UnsupportedEncodingException { //NOSONAR
        addField(0, new Byte((byte) 1));
        // The language is the literal 'eng' decoded as ISO8859_1, three characters to match
        // FIELD_LANGUAGE; that decoding is why the constructor declares
        // UnsupportedEncodingException.
        addField(1, new String("eng".getBytes(), //NOSONAR
                "ISO8859_1"));
        addField(2, theDiscription);
        addField(3, theActualText);
    }

    public FrameCOMM() {
        super();
    }

    public MetaField[] getMetaFields() {
        return FIELDS;
    }

    public String getFieldDescription() {
        return getTextField(FIELD_CONTENT_DESCRIPTION);
    }

    public String getFieldActualText() {
        return getTextField(FIELD_ACTUAL_TEXT);
    }

    /**
     * Get language for comment.
     */
    public String getFieldLanguage() {
        return getTextField(FIELD_LANGUAGE);
    }

    public void setFieldDescription(String theDescription) {
        addField(2, theDescription);
    }

    public void setFieldActualText(String theActualText) {
        addField(3, theActualText);
    }

    /**
     * Set language for comment. When this is not set and content is set a
     * default set is set to 'eng'.
     */
    public void setFieldLanguage(String theLanguage) {
        addField(1, theLanguage);
    }

    public void setFieldInformation(Object theContent) {
        // Each check compares getSize with the field's index, so only fields that do not exist yet
        // get defaults; e.g. with size 2, the encoding and language are kept and only an empty
        // description is added.
        if (getSize() <= 0) {
            addField(0, new Byte((byte) 1));
        }
        if (getSize() <= 1) {
            try {
                addField(1, new String("eng".getBytes(), //NOSONAR
                        "ISO8859_1"));
            }
            catch (UnsupportedEncodingException e) {
                logger.error("setFieldInformation(Object content = " + theContent + ")", e);
            }
        }
        if (getSize() <= 2) {
            setFieldDescription("");
        }
        // theContent must be a String, otherwise the cast throws ClassCastException.
        setFieldActualText((String) theContent);
    }

    public Object getFieldInformation() {
        return getFieldActualText();
    }

}
