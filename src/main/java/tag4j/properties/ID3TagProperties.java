package tag4j.properties;

/**
 * Class for holding information about the structure and features of the ID3 tag.
 * Some of the ID3 structures are considered obsolete or are experimental. The properties of these structures are kept here,
 * while the actual structures (if any) are not specified separately in the specification.
 * <p>
 * CRC data (if present) is stored here, in the variable CRC.
 */
public class ID3TagProperties {

    /**
     * did the information from this tag come from a compression program?
     */
    private boolean compressed;

    /**
     * does this object contains a ID3v2 tag?
     */
    private boolean isWithHeader;

    /**
     * the size of tag
     */
    private int size;

    /**
     * the header flags of this tag
     */
    private byte headerFlags;

    /**
     * unsynchronization flag set?
     */
    private boolean isUnsynchronized;

    /**
     * extended header present?
     */
    private boolean isWithExtendedHeader;

    /**
     * experimental flag set?
     */
    private boolean isExperimental;

    /**
     * footer present?
     */
    private boolean isWithFooter;

    /**
     * extended header flags
     */
    private int extendedHeaderFlags;

    /**
     * does the tag have CRC data?
     */
    private boolean isWithCRC;

    /**
     * CRC data
     */
    private Integer CRC;

    /**
     * tag is an update?
     */
    private boolean isUpdateTag;

    /**
     * has the tag restrictions logged in the ID3v2Header?
     */
    private boolean isRestricted;

    /**
     * flags for restrictions
     */
    private byte restrictionsFlags;

    /**
     * restrictions on tag size
     */
    private byte restrictionTagSize;

    /**
     * is there a restriction on the encoding of the text?
     */
    private boolean isRestrictedToTextStandardEncoding;

    /**
     * restriction on the size of the text fields
     */
    private byte restrictionTextSize;

    /**
     * has the image data a restriction on the encoding type?
     */
    private boolean isRestrictedToImageStandardEncoding;

    /**
     * has the image data a restriction on its size?
     */
    private byte restrictionImageSize;

    /**
     * is there padding?
     */
    private boolean padded;

    /**
     * the size of the padding in the file
     */
    private int paddingSize;

    /**
     * Takes every field in declaration order. Many parameters share a type, so swapping two
     * booleans or two bytes still compiles and silently stores values in the wrong fields.
     */
    public ID3TagProperties(boolean compressed, boolean isWithHeader, int size, byte headerFlags, boolean isUnsynchronized, boolean isWithExtendedHeader, boolean isExperimental, boolean isWithFooter, int extendedHeaderFlags, boolean isWithCRC, Integer CRC, boolean isUpdateTag, boolean isRestricted, byte restrictionsFlags, byte restrictionTagSize, boolean isRestrictedToTextStandardEncoding, byte restrictionTextSize, boolean isRestrictedToImageStandardEncoding, byte restrictionImageSize, boolean padded, int paddingSize) {
        this.compressed = compressed;
        this.isWithHeader = isWithHeader;
        this.size = size;
        this.headerFlags = headerFlags;
        this.isUnsynchronized = isUnsynchronized;
        this.isWithExtendedHeader = isWithExtendedHeader;
        this.isExperimental = isExperimental;
        this.isWithFooter = isWithFooter;
        this.extendedHeaderFlags = extendedHeaderFlags;
        this.isWithCRC = isWithCRC;
        this.CRC = CRC;
        this.isUpdateTag = isUpdateTag;
        this.isRestricted = isRestricted;
        this.restrictionsFlags = restrictionsFlags;
        this.restrictionTagSize = restrictionTagSize;
        this.isRestrictedToTextStandardEncoding = isRestrictedToTextStandardEncoding;
        this.restrictionTextSize = restrictionTextSize;
        this.isRestrictedToImageStandardEncoding = isRestrictedToImageStandardEncoding;
        this.restrictionImageSize = restrictionImageSize;
        this.padded = padded;
        this.paddingSize = paddingSize;
    }

    /**
     * Unboxes the stored CRC, so it throws NullPointerException while CRC is null, for example
     * when the constructor received null. Use getCRC to get the nullable value.
     */
    public int isCRC() {
        return CRC;
    }

    /**
     * Overwrites any earlier CRC. It does not touch isWithCRC, so keeping the two consistent is up
     * to the caller.
     */
    public void setCRC(int crc) {
        CRC = new Integer(crc);
    }

    public int getExtendedHeaderFlags() {
        return extendedHeaderFlags;
    }

    /**
     * The byte is sign-extended when widened to int: a flag byte of 0x80 is stored as -128, not
     * 128. Mask with 0xFF before calling if the unsigned value matters.
     */
    public void setExtendedHeaderFlags(byte extendedHeaderFlags) {
        this.extendedHeaderFlags = extendedHeaderFlags;
    }

    public boolean isWithCRC() {
        return isWithCRC;
    }

    /**
     * Only records whether CRC data exists. The CRC value itself is stored separately through
     * setCRC.
     */
    public void setWithCRC(boolean hasCRCData) {
        isWithCRC = hasCRCData;
    }

    public boolean isWithExtendedHeader() {
        return isWithExtendedHeader;
    }

    /**
     * Changing this flag does not reset extendedHeaderFlags or the CRC fields, which stay as they
     * were.
     */
    public void setWithExtendedHeader(boolean hasExtendedHeader) {
        this.isWithExtendedHeader = hasExtendedHeader;
    }

    public boolean isWithFooter() {
        return isWithFooter;
    }

    public void setWithFooter(boolean hasFooter) {
        this.isWithFooter = hasFooter;
    }

    public boolean isRestricted() {
        return isRestricted;
    }

    /**
     * Only the flag changes. The restriction fields keep whatever values they already held.
     */
    public void setRestricted(boolean hasRestrictions) {
        this.isRestricted = hasRestrictions;
    }

    public byte getHeaderFlags() {
        return headerFlags;
    }

    /**
     * Stores the raw header flag byte. The individual flag booleans in this class are not updated
     * from it.
     */
    public void setHeaderFlags(byte headerFlags) {
        this.headerFlags = headerFlags;
    }

    public boolean isExperimental() {
        return isExperimental;
    }

    public void setExperimental(boolean isExperimental) {
        this.isExperimental = isExperimental;
    }

    public boolean isUnsynchronized() {
        return isUnsynchronized;
    }

    public void setUnsynchronized(boolean isUnsynchronized) {
        this.isUnsynchronized = isUnsynchronized;
    }

    public boolean isUpdateTag() {
        return isUpdateTag;
    }

    public void setUpdateTag(boolean isUpdateTag) {
        this.isUpdateTag = isUpdateTag;
    }

    public int getPaddingSize() {
        return paddingSize;
    }

    public void setPaddingSize(int paddingSize) {
        this.paddingSize = paddingSize;
    }

    public byte getRestrictionImageSize() {
        return restrictionImageSize;
    }

    public void setRestrictionImageSize(byte restrictionImageSize) {
        this.restrictionImageSize = restrictionImageSize;
    }

    public boolean isRestrictedToImageStandardEncoding() {
        return isRestrictedToImageStandardEncoding;
    }

    public void setRestrictedToImageStandardEncoding(boolean restrictionImageStandardEncoding) {
        this.isRestrictedToImageStandardEncoding = restrictionImageStandardEncoding;
    }

    public byte getRestrictionsFlags() {
        return restrictionsFlags;
    }

    public void setRestrictionsFlags(byte restrictionsFlags) {
        this.restrictionsFlags = restrictionsFlags;
    }

    public byte getRestrictionTagSize() {
        return restrictionTagSize;
    }

    public void setRestrictionTagSize(byte restrictionTagSize) {
        this.restrictionTagSize = restrictionTagSize;
    }

    public byte getRestrictionTextSize() {
        return restrictionTextSize;
    }

    public void setRestrictionTextSize(byte restrictionTextSize) {
        this.restrictionTextSize = restrictionTextSize;
    }

    public boolean isRestrictedToTextStandardEncoding() {
        return isRestrictedToTextStandardEncoding;
    }

    public void setRestrictedToTextStandardEncoding(boolean restrictionTextStandardEncoding) {
        this.isRestrictedToTextStandardEncoding = restrictionTextStandardEncoding;
    }

    /**
     * May return null when no CRC was stored, unlike isCRC, which unboxes the value.
     */
    public Integer getCRC() {
        return CRC;
    }

    /**
     * The int overload stores the value unchanged. The byte overload sign-extends instead.
     */
    public void setExtendedHeaderFlags(int extendedHeaderFlags) {
        this.extendedHeaderFlags = extendedHeaderFlags;
    }

    public boolean isCompressed() {
        return compressed;
    }

    public void setCompressed(boolean compressed) {
        this.compressed = compressed;
    }

    public boolean isWithHeader() {
        return isWithHeader;
    }

    public void setWithHeader(boolean isWithHeader) {
        this.isWithHeader = isWithHeader;
    }

    public int getSize() {
        return size;
    }

    /**
     * Only the size changes. paddingSize and padded are not adjusted to match it.
     */
    public void setSize(int size) {
        this.size = size;
    }

    public boolean isPadded() {
        return padded;
    }

    /**
     * Independent of paddingSize; neither setter updates the other.
     */
    public void setPadded(boolean padded) {
        this.padded = padded;
    }
}
