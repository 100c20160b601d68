package tag4j.frames;

/**
 * Meta-information for a frame or frame library. 
 * Defines field type and frames.
 *
 */
public
class MetaField {

	/** Length value of a field with undefined length. */
	public final static int LENGTH_UNDEFINED = -1;

    /** Field contains bytes. */
    public final static int BINARY = 0;

    /** Field contains Strings. With iso text . */
    public final static int ISO = 1;

    /** Field contains Strings. With iso text OR unicode text accordingly to fiects frames. */
    public final static int TEXT = 2;

    /** Field contains encoding byte. */
    public final static int ENCODING = 3;

    /** Length : depending the context. */
	private int length;
	
	/** MetaField name. */
	private String name;
	
	/** Le meta field contient-il la principale information du champs. */
	private boolean mainInfo;
	
	/** Field type : BINARY, ISO, TEXT or ENCODING. */
	private int type;
	
    /**
     * Constructor for field with defined length.
     * @param name Name of the field.
     * @param type Type.
     * @param length Length.
     */
    public MetaField(String name, int type, int length, boolean mainInfo) {
        super();
        this.name = name;
        this.type = type;
        this.length = length;
        this.mainInfo = mainInfo;
    }

    /**
     * Constructor for field with undefined length.
     * @param name Name of the field.
     * @param type Type.
     */
    public MetaField(String name, int type, boolean mainInfo) {
        super();
        this.name = name;
        this.type = type;
        // Variable-length fields are marked with -1, shown as "var" by Field.toString.
        this.length = LENGTH_UNDEFINED;
        this.mainInfo = mainInfo;
    }


	/**
	 * Returns the length of the field.
	 * @return int. <br>
	 */
	public int getLength() {
		return length;
	}

	/**
	 * Returns the field name.
	 * @return String. <br>
	 */
	public String getName() {
		return name;
	}
	
	/**
	 * Returns the field type.
	 * @return int. <br>
	 */
	public int getType() {
		return type;
	}

	/*
	 * (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
    public String toString() {
        StringBuffer result = new StringBuffer();
        result.append("MetaField[");
        result.append("name=").append(name).append(", ");
        result.append("type=").append(toStringFromType(type)).append(", ");
        result.append("length=").append(length).append(", ");
        result.append("]");
        return result.toString();
    }
    
    /**
     * Returns the string for a type identification. 
     * @param type Type.
     * @return String value.
     */
    public static String toStringFromType(int type) {
        String result = null;

        switch (type) {
        case BINARY:
            result = "binary";
            break;
        case ISO:
            result = "iso";
            break;
        case TEXT:
            result = "text";
            break;
        case ENCODING:
            result = "encoding";
            break;
        // Unknown codes yield null, which shows as "null" in toString output.
        default:
            break;
        }

        return result;
    }

    /*
     * (non-Javadoc)
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals(Object obj) {
        if (obj instanceof MetaField) {
            return equals(this, (MetaField) obj);
        } else {
            return false;
        }
    }
    
    /**
     * Compares two meta fields to see if they are equal. 
     * @param obj1 The first field. 
     * @param obj2 The second field. 
     * @return <code>true</code> if the two fields are equal.
     */
    public static boolean equals(MetaField obj1, MetaField obj2) {
        if (obj1 == obj2) {
            return true;
        }
        if (obj1 == null || obj2 == null) {
            return false;
        }

        // mainInfo is not compared, so two templates that differ only in that flag are equal. No
        // hashCode override goes with this equals.
        if (obj1.type != obj2.type) {
            return false;
        }

        if (obj1.length != obj2.length) {
            return false;
        }

        // A null name throws NullPointerException when compared against a different instance.
        if (!obj1.name.equals(obj2.name)) {
            return false;
        }

        return true;
    }
    
    /**
     * Returns true if the field contains the main information of the field.
     * @return boolean value.
     */
    public boolean isMainInfo() {
        return mainInfo;
    }

}
