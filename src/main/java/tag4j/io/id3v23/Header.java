package tag4j.io.id3v23;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;

import tag4j.exceptions.ID3Exception;
import tag4j.util.Converter;

/**
 * Represents the header of an ID3v2 tag.
 * 
 * The version is saved as given from the file.
 * 
 * For more information read section 3.1 of the ID3v2 Documentation.
 */
public class Header implements Serializable {

	private static final long serialVersionUID = 3256441387288245552L;
	private final static int LAST_FIVE_BITS = 0b11111;

	protected final static byte FLAG_UNSYNCHRONIZATION = (byte) 0b10000000;
	protected final static byte FLAG_EXTENDED_HEADER = 0b01000000;
	protected final static byte FLAG_EXPERIMENTAL = 0b00100000;

	private boolean isUnsynchronized;
	private boolean hasExtendedHeader;
	private boolean experimental;
	private byte oldFlags;
	private int size;
	protected int version;
	protected int revision;

	/**
	 * Generates a header with this version and this revision and no flags set.
	 * 
	 * @param version
	 * @param revision
	 */
	public Header(int version, int revision) {
		this(version, revision, false, false, false, 0, (byte) 0b00000);
	}

	/**
	 * Constructs a new Object and specifies version, revision, flags, size and
	 * old flags.
	 * 
	 * @param useUnsynchronisation
	 *            unsynchronization on all bytes
	 * @param hasExtendedHeader
	 *            indicates if this tag has extended header
	 * @param experimental
	 *            if this tag is experimental
	 * @param length
	 *            size of tag in bytes
	 * @param oldFlags
	 *            all old flags (versions lower than 2.3.0). Only the lowest
	 *            five bits are kept.
	 */
	public Header(int version, int revision, boolean useUnsynchronisation, boolean hasExtendedHeader,
			boolean experimental, int length, byte oldFlags) {
		this.isUnsynchronized = useUnsynchronisation;
		this.hasExtendedHeader = hasExtendedHeader;
		this.experimental = experimental;
		// Only the low five bits are kept, so bits passed here can never clash with the three flag
		// bits.
		this.oldFlags = (byte) (oldFlags & LAST_FIVE_BITS);
		this.size = length;
		this.version = version;
		this.revision = revision;
	}

	/**
	 * reads header from file
	 * 
	 * @param in
	 *            stream from where to read
	 * @throws ID3Exception
	 *             this data does not represent a header
	 * @throws IOException
	 *             from read
	 */
	public Header(InputStream in) throws ID3Exception, IOException {
		read(in);
	}

	/**
	 * reads header from file
	 * 
	 * @param in
	 *            stream from where to read
	 * @throws ID3Exception
	 *             this data does not represent a header
	 * @throws IOException
	 *             from read
	 */
	public void read(InputStream in) throws ID3Exception, IOException {
		byte[] head = new byte[10];
		// reads header
		int len = in.read(head);
		if (len != head.length) {
			throw new ID3Exception("Header should be 10 bytes long.");
		}
		setBytes(head);
	}

	/**
	 * reads header from byte array
	 * 
	 * @param head
	 * @throws ID3Exception
	 */
	public void setBytes(byte[] head) throws ID3Exception {
		// test if valid header
		if (!Header.isHeader(head)) {
			throw new ID3Exception("No header.");
		}
		this.version = head[3];
		this.revision = head[4];
		// head[3] is a signed byte, so it can never equal 255; 0xFF values are rejected earlier by
		// isHeader as -1.
		if (this.version == 255 || this.revision == 255) {
			throw new ID3Exception("Ilegal version=" + getVersion() + "or revision=" + getRevision());
		}
		// setFlags
		setFlags(head[5]);
		// The size is four bytes of seven bits each, since isHeader guarantees every top bit is
		// zero.
		setSize(tag4j.util.Converter.toIntSpecial(head[6], head[7], head[8], head[9]));
	}

	/**
	 * sets flags from byte. Flags are at the first 3 bits. The remaining five
	 * bits are kept as old flags.
	 * 
	 * @param flag
	 */
	public void setFlags(byte flag) {
		this.oldFlags = (byte) (flag & LAST_FIVE_BITS);
		this.isUnsynchronized = isSet(flag, FLAG_UNSYNCHRONIZATION);
		this.hasExtendedHeader = isSet(flag, FLAG_EXTENDED_HEADER);
		this.experimental = isSet(flag, FLAG_EXPERIMENTAL);
	}

	private boolean isSet(byte b, byte flag) {
		// A flag counts as set only when all of its bits are present in b.
		if ((b & flag) == flag) {
			return true;
		}
		return false;
	}

	/**
	 * test if byte[] contains a valid ID3v2-Header
	 * 
	 * @param head
	 *            byte[] which representes a ID3v2-Header
	 * @return true: copy contains valid ID3v2-Header.
	 */
	public static boolean isHeader(byte[] head) {
		// length should be 10
		if (head.length != 10) {
			return false;
		}
		// first must have a "ID3" to get the format
		if (head[0] != 0x49 || head[1] != 0x44 || head[2] != 0x33) {
			return false;
		}
		// 0xff is not allowed to test the version--> see documentation
		if (head[3] == -1 || head[4] == -1) {
			return false;
		}
		// size test: the first bits has to be 0 for all size information
		if ((head[6] & 0xFF) >= 0x80 || (head[7] & 0xFF) >= 0x80 || (head[8] & 0xFF) >= 0x80
				|| (head[9] & 0xFF) >= 0x80) {
			return false;
		}
		return true;
	}


	/**
	 * checks if all or some unsynchronization shall be used in this tag.
	 * 
	 * @return true: tag makes use of unsynchronisation
	 */
	public boolean isUnsynchronized() {
		return this.isUnsynchronized;
	}

	/**
	 * sets if unsynchronisation shall be used.
	 * 
	 * @param useUnsynchronisation
	 *            True: use unsynchronisation
	 */
	public void setUnsynchronized(boolean useUnsynchronisation) {
		this.isUnsynchronized = useUnsynchronisation;
	}

	/**
	 * Returns if this tag has an extended header.
	 * 
	 * @return true: tag has an extended header
	 */
	public boolean hasExtendedHeader() {
		return this.hasExtendedHeader;
	}

	/**
	 * Sets if this tag has an extended header.
	 * 
	 * @param useCompression
	 *            true: tag has an extended header
	 */
	public void setHasExtendedHeader(boolean useCompression) {
		this.hasExtendedHeader = useCompression;
	}

	/**
	 * Returns if this tag is experimental.
	 * 
	 * @return if this tag is experimental
	 */
	public boolean isExperimental() {
		return this.experimental;
	}

	/**
	 * Changes the experimental state of this tag.
	 */
	public void setExperimental(boolean experimental) {
		this.experimental = experimental;
	}

	public int getSize() {
		return this.size;
	}

	/**
	 * sets sizeof tag without the header
	 */
	public void setSize(int size) {
		this.size = size;
	}

	/**
	 * get a header-structure as byte[].
	 * 
	 * @return byte[] with this header.
	 */
	public byte[] getBytes() {
		byte[] work = new byte[10];
		// ID3
		work[0] = 0x49;
		work[1] = 0x44;
		work[2] = 0x33;
		// version
		work[3] = (byte) getVersion();
		work[4] = (byte) getRevision();
		// flags
		work[5] = getFlags();
		// size
		for (int i = 0; i < 4; i++) {
			// This splits the size into four 7-bit groups, most significant first; for example 257
			// becomes 0,0,2,1. Bits above 28 are dropped.
			work[i + 6] = (byte) ((this.size >> (3 - i) * 7) & 0b01111111);
		}
		return work;
	}

	/**
	 * returns the flag-bits
	 * 
	 * @return flags
	 */
	public byte getFlags() {
		byte flag = this.oldFlags;
		if (this.isUnsynchronized) {
			flag |= FLAG_UNSYNCHRONIZATION;
		}
		if (this.hasExtendedHeader) {
			flag |= FLAG_EXTENDED_HEADER;
		}
		if (this.experimental) {
			flag |= FLAG_EXPERIMENTAL;
		}
		return flag;
	}

	/**
	 * computes the size of the header the file doesn't need to grow to store
	 * changes.
	 * 
	 * @param framesSize
	 *            new sizeof frames
	 * @param extendedHeaderSize
	 *            size of the extended header
	 * @param oldHeaderSize
	 *            old header size
	 * @return computed size of the Header
	 */
	public static int computeHeaderSize(int framesSize, int extendedHeaderSize, int oldHeaderSize) {
		int result = oldHeaderSize;
		// The size only grows when the frames plus the extended header no longer fit.
		if (framesSize + extendedHeaderSize > result) {
			// When growing, the size jumps to at least 2048. Otherwise the old size is doubled,
			// and if even that is too small it becomes twice the frames plus the extended header.
			// For example, frames 5000 and old size 2048 give 4096, which is too small, so the
			// result is 10000.
			if (framesSize + extendedHeaderSize < 2048) {
				// header should be at least 2kb large.
				result = 2048;
			} else {
				result = 2 * result;
			}
			if (framesSize + extendedHeaderSize > result) {
				result = 2 * framesSize + extendedHeaderSize;
			}
		}
		return result;
	}

	/**
	 * Returns the version of this header.
	 * 
	 * @return "2." followed by version, "." and revision
	 */
	public String getStringVersion() {
		return "2." + this.version + "." + this.revision;
	}

	/**
	 * Returns the version of this header.
	 * 
	 * @return version
	 */
	public int getVersion() {
		return version;
	}

	/**
	 * Returns the revision of this header.
	 * 
	 * @return revision
	 */
	public int getRevision() {
		return revision;
	}

	/**
	 * Sets flags which are for older versions than 2.3.
	 * 
	 * @param oldFlags
	 */
	public void setOldFlags(byte oldFlags) {
		// Only the low five bits are kept, as in the constructor and setFlags.
		this.oldFlags = (byte) (oldFlags & LAST_FIVE_BITS);
	}

	/**
	 * Returns flags which are for older versions than 2.3.
	 * 
	 * @return old flags
	 */
	public byte getOldFlags() {
		return this.oldFlags;
	}

	/**
	 * Returns if this header has a footer.
	 * 
	 * @return true: is footer present false: no footer
	 */
	public boolean hasFooter() {
		// ID3v2.3 headers never have a footer.
		return false;
	}

	@Override
	public boolean equals(Object obj) {
		return obj instanceof Header && equals(this, (Header) obj);
	}

	public static boolean equals(Header obj1, Header obj2) {
		if (obj1 == obj2) {
			return true;
		} else if (obj1 == null || obj2 == null) {
			return false;
		}
		if (obj1.experimental != obj2.experimental) {
			return false;
		}
		if (obj1.hasExtendedHeader != obj2.hasExtendedHeader) {
			return false;
		}
		if (obj1.isUnsynchronized != obj2.isUnsynchronized) {
			return false;
		}
		if (obj1.oldFlags != obj2.oldFlags) {
			return false;
		}
		if (obj1.revision != obj2.revision) {
			return false;
		}
		if (obj1.size != obj2.size) {
			return false;
		}
		if (obj1.version != obj2.version) {
			return false;
		}
		return true;
	}

}
