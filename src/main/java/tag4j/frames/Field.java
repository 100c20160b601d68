package tag4j.frames;

import java.util.Arrays;
import java.util.Objects;

import raiser.util.ArraysUtil;

/**
 * Generic field in a frame.
 */
public class Field {

    /** The meta-info. */
    private MetaField type;

    /** The field value. */
    private Object value;

    /**
     * @param type
     * @param value
     */
    public Field(MetaField type, Object value) {
        super();
        this.type = type;
        this.value = value;
    }

    /**
     * @return Returns the value.
     */
    public Object getValue() {
        return value;
    }

    /**
     * @param value
     *            The value to set.
     */
    public void setValue(Object value) {
        this.value = value;
    }

    /*
     * (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    public String toString() {
        // Output looks like "Name(binary-var)=..." or "Name(text-fix-4)=...", built from the meta
        // field and the value.
        StringBuffer result = new StringBuffer();

        result.append(getName()).append("(");
        result.append(toStringFromType(getType())).append("-");
        result.append(
                (getLength() == MetaField.LENGTH_UNDEFINED ? "var" : "fix-"
                        + getLength())).append(")=");

        result.append(toStringFromValue(value));

        return result.toString();
    }

    /**
     * Returns the string de la value, Display 30 bytes maxi ...
     * @param fieldValue
     *            Data
     * @return String String to return
     */
    private Object toStringFromValue(Object fieldValue) {
        // A byte array is shown through ArraysUtil with 30 as the display limit, so a large binary
        // value cannot flood the output.
        if (fieldValue instanceof byte[]) {
            return ArraysUtil.toString((byte[]) fieldValue, 30, 0, ", ",
                    false, false, false, false);
        }

        return String.valueOf(fieldValue);
    }

    /**
     * Returns the string from a type identification.
     * 
     * @param type
     * <br>
     *            The type of the meta-info.<br>
     *            Possible values are:<br>
     *            <ul>
     *            <li>MetaField.BINARY : raw binary data.
     *            <li>MetaField.ISO : iso text data.
     *            <li>MetaField.TEXT : encoded text data (iso or UTF).
     *            <li>MetaField.ENCODING : encoding byte.
     *            </ul>
     * @return String. <br>
     * @see MetaField
     */
    public static String toStringFromType(int type) {
        return MetaField.toStringFromType(type);
    }

    /**
     * Returns the length of the field.
     * 
     * @return int. <br>
     */
    public int getLength() {
        return type.getLength();
    }

    /**
     * Returns the name of the field.
     * 
     * @return String. <br>
     */
    public String getName() {
        return type.getName();
    }

    /**
     * Returns the type of the field.
     * 
     * @return int. <br>
     */
    public int getType() {
        return type.getType();
    }

    /* (non-Javadoc)
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals(Object obj) {
        if (obj instanceof Field) {
            return equals(this, (Field) obj);
        } else {
            return false;
        }
    }

    /**
     * Equal fields have the same name and value.
     */
    public int hashCode() {
        return 31 * Objects.hashCode(getName())
                + (value instanceof byte[] ? Arrays.hashCode((byte[]) value) : Objects.hashCode(value));
    }

    /**
     * Compares two fields.<br>
     * The fields are not equal if null.<br>
     * 
     * @param obj1
     *            The first field.
     * @param obj2
     *            The second field.
     * @return boolean. <br>
     * <code>true</code> if the first field is equals to the second.
     */
    public static boolean equals(Field obj1, Field obj2) {
        if (obj1 == obj2) {
            return true;
        }
        if (obj1 == null || obj2 == null) {
            return false;
        }

        // The meta fields are compared by type, length and name; the value is compared only when
        // these match.
        if (!obj1.type.equals(obj2.type)) {
            return false;
        }

        // Arrays are compared by content because byte[] equals only checks identity. If obj2 holds
        // something other than a byte array, this cast throws ClassCastException.
        if (obj1.value instanceof byte[]) {
            if (!Arrays.equals((byte[]) obj1.value, (byte[]) obj2.value)) {
                return false;
            }
        } else {
            if (!Objects.equals(obj1.value, obj2.value)) {
                return false;
            }
        }

        return true;
    }

    /**
     * Returns if the field is empty.<br>
     * Only MetaField.mainInfo is taken in account.<br>
     * So a field is not empty if at least one field with
     * mainInfo==<code>true</code> is not empty.<br>
     * A field is empty if its value is : null, or binary and size==0, or
     * String and size==0.<br>
     * 
     * @return boolean. <br>
     * <code>true</code> if the field is empty.
     */
    public boolean isEmpty() {
        // A field that is not main info always counts as empty, so only main-info fields can make
        // a frame non-empty.
        if (type.isMainInfo()) {
            if (value == null
                    || (value instanceof byte[] && ((byte[]) value).length == 0)
                    || (value instanceof String && ((String) value).length() == 0)) {
                return true;
            }
            return false;
        }
        return true;
    }

    /**
     * @return Returns the metaInfo.
     */
    public MetaField getMetaField() {
        return type;
    }
}
