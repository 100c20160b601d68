package tag4j.frames;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import raiser.util.ArraysUtil;

import tag4j.exceptions.ParseException;
import tag4j.exceptions.VerifyException;
import tag4j.io.TagIO;
import tag4j.util.DirtyListener;
import tag4j.util.Parser;

/**
 * Default frame implementation.
 * <ul>
 * <li>Contains generic methods to create undefined standard frames.
 * <li>Is a default instance of frame for some frames.
 * <li>Is the base class of the plugin frames of spécial frames.
 * </ul>
 * <ul>
 * <li>Use {@link #getFieldInformation()} and {@link #setFieldInformation(Object)} to access the information field.
 * <li>Flags are builtin in this class ({@link Frame#isEmpty()},...).
 * <li>Des infos sont dans la frame.
 * <br>Des fonctions sont prévues pour accéder spécifiquement à celles-ci.
 * </ul>
 * Plugin frame classes are looked up as "tag4j.plugins.Frame" + frame id.
 */
public
    class Frame
    implements IFrame, Serializable {
    
    /**
     * @param obj1
     * @param obj2
     * @return
     */
	public static boolean equals(Frame obj1, Frame obj2) {
        // Only the field lists are compared; id, version and flags are ignored, so frames of
        // different ids with equal fields compare equal.
        if (obj1 == obj2) {
            return true;
        }
        if (obj1 == null || obj2 == null) {
            return false;
        }

        // The field lists are compared directly, so a null list (no fields ever read or added)
        // differs from an empty list.
        if (!ArraysUtil.equalsLists(obj1.data, obj2.data)) {
            return false;
        }
        
        return true;
    }
    
    
	/**
	 * Returns the suffix used to find the plugin class (to apply if id is a
	 * number).<br>
	 * This method must be call by reflection on the plugin classes to find the
	 * suffix if the id is a number.
	 * 
	 * @return String. <br>
	 */
    static public String getSuffix() {
		return "";
	}
    
    /**
	 * Returns true if in can be parsed as an Integer.<br>
	 * Fonction externe à la classe. 
	 * 
	 * @param in
	 *            String. <br>
	 * @return boolean. <br>
	 * <code>true</code> if in can be parsed as an Integer.
	 */
    static public boolean isNumeric(String in) {
        try {
            // Relies on the Integer constructor throwing for non-numeric text. A null argument
            // also throws NumberFormatException, so null gives false.
            new Integer(in);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }
    
    /**
	 * @param obj
	 * @return
	 */
	public boolean equals(Object obj) {
        return obj instanceof Frame && equals(this, (Frame) obj);
    }

    /**
     * Equal frames have equal field lists.
     */
    public int hashCode() {
        return data == null ? 0 : data.hashCode();
    }
    
    
    /**
	 * Replace désigne les fonctions de remplacements pour les fonctions de la
	 * frame (ex: le commentaire COMM contient du texte et du binaires (encoding
	 * qui est en MetaField.ENCODING )). <br>
	 * 
	 * @param name
	 *            String. <br>
	 * @return byte[]. <br>
	 *         ATTENTION : a utiliser en dernier recours !!!!!
	 */
    public byte[] getBinaryField(String name) {
        // A missing field gives null.
        Field field = searchField(name);
        return field == null ? null : (byte[]) field.getValue();
    }
    
    /**
	 * @return the information field value, or "" if none.
	 */
    public Object getContentContent() {
        // Returns "" both when the field is missing and when its value is null.
        return nvl(searchFieldValue(FIELD_INFORMATION), "");
    }
    
    public int getDataLength() {
		return dataLength;
	}
    
    public byte getEncoding() {
		// A missing encoding field gives "", which maps to encoding 0. A null value throws
		// NullPointerException here.
		if (searchFieldValue(FIELD_ENCODING).equals("")) {
			return 0;
		}
		// Accepts either a byte array (its first byte is used) or a Byte. An empty array throws
		// ArrayIndexOutOfBoundsException.
		if (searchFieldValue(FIELD_ENCODING) instanceof byte[]) {
			return ((byte[]) searchFieldValue(FIELD_ENCODING))[0];
		}
		return ((Byte) searchFieldValue(FIELD_ENCODING)).byteValue();
	}
    
    public byte getEncryptionID() {
		return encryptionId;
	}
    

    /**
	 * @return Returns the fields.
	 */
    public List getFields() {
		// The list is created lazily, so every caller that goes through getFields sees a non-null
		// list.
		if (data == null) {
			data = new ArrayList();
		}
		return data;
	}
    /** 
	 * @param position
	 * @return fields[position]
	 */
    public Field getFieldValue(int position) {
        // position indexes the meta-field template, not the stored list. A name that is not
        // present returns null.
        return searchField(getMetaFields()[position].getName());
    }

    public Field getField(String name) {
    	return searchField(name);
    }

    public int getFlags() {
		return flags;
	}
    
    public byte getGroup() {
		return group;
	}
    
    public String getId() {
		return id;
	}
    
    /**
	 * Retourne la position dans les champs de la frame correspondant au champ de recherché (même nom).
	 * 
	 * @param name
	 *            Nom de la champ dont on recherche la position.
	 * @return int <br>
	 * position dans la listes des champs de la frame
	 */
    private int getIndexForField(String name) {
        // The index counts list positions, starting at 0 and matched in order. -1 means not found.
        int index = 0;

        // Loop all the fields
        for (Iterator iter = getFields().iterator(); iter.hasNext(); index++) {
            Field field = (Field) iter.next();
            if (field.getName().equals(name)) {
                return index;
            }
        }

        return -1;
    }

    public int getLength() {
		// The number of template fields, not the number of stored fields. The base class has none,
		// so this is 0.
		return getMetaFields().length;
	}
    /**
	 * Returns the meta data of this frame type from the registry.<br>
	 * 
	 * @return Object[]. <br>
	 */
    private Object[] getMetaData() {
        // Registry data for the frame id. The array is expected to hold description, type and
        // encoding at indexes 1 to 3.
        return Registry.getMetaData(getId());
    }

	public String getMetaDescription() {
		return metaDescription;
	}
	public String getMetaEncoding() {
		return metaEncoding;
	}
	public MetaField getMetaField(int position) {
        // Any call throws, so addField with a position past the template always fails in this
        // class.
        throw new RuntimeException("Unimplemented method.");
    }
    
    /** 
     * @return Returns the metaFields.
     */
    public MetaField[] getMetaFields() {
        // The shared empty array means a plain Frame has no template fields.
        return noResult;
    }
    /** 
     * @return Returns the metaType
     */
    public String getMetaType() {
        return metaType;
    }
    
    public int getSize() {
		return size;
	}
    
    public TagIO getTagIO() {
		return tagIO;
	}
    
    /**
	 * Replace désigne les fonctions de remplacements pour les fonctions de la
	 * frame.<br>
	 * 
	 * @param name
	 *            String. <br>
	 * @return String. <br>
	 *         ATTENTION : a utiliser en dernier recours !!!!!
	 */
    public String getTextField(String name) {
        // A missing field yields "", which is a String, so the cast succeeds. A non-String value
        // throws ClassCastException.
        return (String) searchFieldValue(name);
    }
    
    public String getType() {
        return Registry.getFrameType(getId());
    }
    
    public boolean isCompressed() {
		return isCompressed;
	}
    public boolean isDiscardedIfTagAltered() {
		return isDiscardedIfTagAltered;
	}
    public boolean isDiscardedIfFileAltered() {
		return isDiscardedIfFileAltered;
	}
    /** 
     * @return boolean
     */
    public boolean isEmpty() {
        // Loop all the fields
        for (Iterator iter = getFields().iterator(); iter.hasNext();) {
            Field field = (Field) iter.next();

            if (!field.isEmpty()) {
                return false;
            }
        }

        return true;
    }
    /**
	 * @return boolean. <br>
	 *         <code>true</code> if the meta encoding is "encodedFrame".
	 */
    public boolean isEncoded() {
        // The constant goes first so a null metaEncoding gives false instead of throwing.
        return Registry.FRAME_ENCODED.equals(metaEncoding);
    }
    
    public boolean isEncrypted() {
		return isEncrypted;
	}
    
    public boolean isFollowedByDataLength() {
		return isFollowedByDataLength;
	}
    
    public boolean isGrouped() {
		return isGrouped;
	}

    /* (non-Javadoc)
     * @see tag4j.frames.IFrame#isPresentInVersion(java.lang.String)
     */
    public boolean isPresentInVersion(String version) {
        // The base frame never claims membership in any version.
        return false;
    }
    
    public boolean isReadOnly() {
		return isReadOnly;
	}
    
    public boolean isUnsynchronized() {
		return isUnsynchronized;
	}
    /**
	 * Returns field if not null, otherwise defaultValue.<br>
	 * 
	 * @param field
	 *            Value to return if not null.
	 * @param defaultValue
	 *            Value to return if field is null.
	 * @return Object. <br>
	 */
    private Object nvl(Object field, Object defaultValue) {
        return field != null ? field : defaultValue;
    }
    
    /**
	 * Called after the frame has been parsed.<br>
	 * 
	 * @param parser
	 *            The parser.<br>
	 * @throws ParseException 
	 */
    public void postParse(Parser parser)
        throws ParseException {
        // Do nothing
    }
    
    /**
	 * @param name
	 * @return
	 */
    public Field searchField(String name) {
        // Loop the fields
        for (Iterator iter = getFields().iterator(); iter.hasNext();) {
            // Returns the first field with a matching name. addField keeps names unique, but
            // setField does not check for duplicates.
            Field field = (Field) iter.next();

            if (field.getName().equals(name)) {
                return field;
            }
        }

        return null;
    }
    /**
	 * @param name
	 * @return
	 */
    public Object searchFieldValue(String name) {
        Field field = searchField(name);
        if (field == null) {
            // A missing field returns "" rather than null, which callers must keep in mind when
            // testing for absence.
            return "";
        }
        return field.getValue();
    }

    /** 
     * Default constructor 
     */
    public Frame() {
        // Each frame owns its own TagIO from construction, so getTagIO never returns null unless
        // setTagIO(null) is called.
        setTagIO(new TagIO());
    }

    /**
	 * @param isCompressed
	 */
    public void setCompressed(boolean isCompressed) {
        this.isCompressed = isCompressed;
    }

    /**
	 * @param dataLength
	 */
    public void setDataLength(int dataLength) {
        this.dataLength = dataLength;
    }
    /**
	 * @param dirty
	 */
    public void setDirty(boolean dirty) {
        // The cached raw and compressed bytes are cleared on every call, even with dirty false, so
        // they are rebuilt after any change.
        getTagIO().setBytes(null);
        getTagIO().setCompressedBytes(null);

        if (dirtyListener != null) {
            dirtyListener.setDirty(this, dirty);
        }
    }

    /**
     * @param dirtyListener
     */
    public void setDirtyListener(DirtyListener dirtyListener) {
        this.dirtyListener = dirtyListener;
    }

    /**
	 * @param isDiscardedIfTagAltered
	 */
    public void setDiscardedIfTagAltered(boolean isDiscardedIfTagAltered) {
        this.isDiscardedIfTagAltered = isDiscardedIfTagAltered;
    }
    /**
	 * @param isDiscarderIfFileAltered
	 */
    public void setDiscarderIfFileAltered(boolean isDiscarderIfFileAltered) {
        this.isDiscardedIfFileAltered = isDiscarderIfFileAltered;
    }
    /**
	 * @param isEmpty
	 */
    public void setEmpty(boolean isEmpty) {
        this.isEmpty = isEmpty;
    }

    /**
	 * @param isEncrypted
	 */
    public void setEncrypted(boolean isEncrypted) {
        this.isEncrypted = isEncrypted;
    }

    /**
	 * @param encryptionId
	 */
    public void setEncryption(byte encryptionId) {
        this.encryptionId = encryptionId;
    }

    /**
     * Add field at specified position.
     * @param field
     * @param position
     */
    public void setField(int position, Field field) {
        // Only appending at exactly size() is allowed. A position beyond that makes List.set throw
        // IndexOutOfBoundsException.
        if (position == getFields().size()) {
            getFields().add(field);
        } else {
            getFields().set(position, field);
        }

        setDirty(true);
    }

    /**
     * Adds the field, replacing an existing field with the same name.
     * @param field
     */
    public void addField(Field field) {
        // Search field
        int position = getIndexForField(field.getName());

        // If does not exist yet, add it
        if (position == -1) {
            // A field is added only when no field of that name exists, so names stay unique.
            getFields().add(field);
        } else {
            getFields().set(position, field);
        }

        setDirty(true);
    }

    /**
     * Create and set a new Field at specified position.
     * @param position
     *            Field position.
     * @param value
     *            Field value.
     */
    public void addField(int position, Object value) {
        // Create new Field on same template than others, and add !
        if (position < getMetaFields().length) {
            // Positions inside the template reuse its meta field. Any later position reaches
            // getMetaField, which throws in this class.
            setField(position, new Field(getMetaFields()[position], value));
        } else {
            setField(position, new Field(getMetaField(position), value));
        }
    }

    

    /**
	 * @param flags
	 */
    public void setFlags(int flags) {
        this.flags = flags;
    }

    /**
	 * @param isFollowedByDataLength
	 */
    public void setFollowedByDataLength(boolean isFollowedByDataLength) {
        this.isFollowedByDataLength = isFollowedByDataLength;
    }

    /**
	 * @param group
	 */
    public void setGroup(byte group) {
        this.group = group;
    }

    /**
	 * @param isGrouped
	 */
    public void setGrouped(boolean isGrouped) {
        this.isGrouped = isGrouped;
    }

    /**
	 * setId.
	 * 
	 * @param id
	 *            String. <br>
	 */
    public void setId(String id) {
        // The id must be set before metadata lookup, because getMetaData reads it through getId.
        this.id = id;
        // Registry metadata is reloaded on every id change. Values missing from a short array keep
        // their previous contents.
        setMetaData(getMetaData());
        setDirty(true);
    }

    /**
	 * @param metaData
	 */
    private void setMetaData(Object[] metaData) {
        // Index 0 is skipped; only entries 1 to 3 are read. A null array throws
        // NullPointerException.
        if (metaData.length > 1)
            metaDescription = (String) metaData[1];
        if (metaData.length > 2)
            metaType = (String) metaData[2];
        if (metaData.length > 3)
            metaEncoding = (String) metaData[3];

    }
    /**
	 * @param isReadOnly
	 */
    public void setReadOnly(boolean isReadOnly) {
        this.isReadOnly = isReadOnly;
    }
    /**
	 * @param size
	 */
    public void setSize(int size) {
        this.size = size;
    }

    /**
	 * @param tagIO
	 *            The tagIO to set.
	 */
    public void setTagIO(TagIO tagIO) {
        this.tagIO = tagIO;
    }

    /**
	 * @param isUnsynchronized
	 */
    public void setUnsynchronized(boolean isUnsynchronized) {
        this.isUnsynchronized = isUnsynchronized;
    }

    /**
	 * @param version
	 */
    public void setVersion(String version) {
        this.version = version;
    }

    /** 
     * @return Returns the version.
     */
    public String getVersion() {
        return version;
    }

    public String toString() {
        StringBuffer result = new StringBuffer("Frame[");
        result.append("id=").append(getId());
        result.append(", version=").append(version);
        result.append(", isEmpty=").append(isEmpty());
        result.append(", description=").append(getMetaDescription());
        result.append(", content=").append(ArraysUtil.toString(getFields()));
        result.append(", size=").append(size);
        result.append(", flags=").append(flags);
        result.append(", isDiscardedIfTagAltered=").append(
                isDiscardedIfTagAltered);
        result.append(", isDiscardedIfFileAltered=").append(
                isDiscardedIfFileAltered);
        result.append(", isReadOnly=").append(isReadOnly);
        result.append(", isGrouped=").append(isGrouped);
        result.append(", group=").append(group);
        result.append(", isCompressed=").append(isCompressed);
        result.append(", isEncrypted=").append(isEncrypted);
        result.append(", encryptionId=").append(encryptionId);
        result.append(", isUnsynchronized=").append(isUnsynchronized);
        result.append(", isFollowedByDataLength=").append(
                isFollowedByDataLength);
        result.append(", dataLength=").append(dataLength);

        result.append("]");
        return result.toString();
    }

    /* (non-Javadoc)
     * @see tag4j.frames.IFrame#verify(java.lang.String)
     */
    public void verify(String content)
        throws VerifyException {
        return;
    }

   public void setFieldInformation(Object content) {
        // The base class ignores the content, so FrameFactory.create with content leaves a plain
        // Frame unchanged.
        return;
    }

    /**
     * @return the information field.
     */
    public Object getFieldInformation() {
        // Returns the Field object, not its value as the subclasses do.
        return getField(FIELD_INFORMATION);
    }
   
    private static final long serialVersionUID = 3256443590590018609L;

    /** ID of this frame instance. */
    private String id;

    /** Version. */
    private String version;

    /** Flag : is empty ? */
    private boolean isEmpty;

    /** Meta-info (frame perspective) */
    private String metaDescription, metaEncoding, metaType;

    /** Size. */
    private int size;

    /** Flags */
    private int flags;

    /** Flag : is destroyed if tag is altered. */
    private boolean isDiscardedIfTagAltered;

    /** Flag : is destroyed if file is altered. */
    private boolean isDiscardedIfFileAltered;

    /** Flag : is read only. */
    private boolean isReadOnly;

    /** Flag : is grouped. */
    private boolean isGrouped;

    /** Group ID */
    private byte group;

    /** Flag : is compressed. */
    private boolean isCompressed;

    /** Flag : is encrypted. */
    private boolean isEncrypted;

    /** Encryption method. */
    private byte encryptionId;

    /** Flag : is unsynchronized. */
    private boolean isUnsynchronized;

    /** Flag : is specifed the frame data length. */
    private boolean isFollowedByDataLength;

    /** Frame data length. */
    private int dataLength;

    /** Frame content. */
    private List data;

    /** Notified when the frame becomes dirty. */
    private DirtyListener dirtyListener;

    /** Fields type for undefined fields. */
    private static MetaField[] noResult = new MetaField[0];

    /** Class pattern name where are stored any contents of frames. */
    static final public String CONTENT_CLASS_PATTERN = "tag4j.plugins.Frame";

    /** The tagIO that contains the tag parser and writer for this frame. */
    private TagIO tagIO;

}
