package tag4j.io.id3v23;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.Arrays;

import tag4j.util.Converter;
import tag4j.util.Unsincronizer;

/**
 * Extended header of an ID3v2.3 tag: a four-byte size, two flag bytes, a four-byte padding size,
 * an optional four-byte CRC, then any remaining bytes.
 */
public class ExtendedHeader23 implements Serializable {
	
	private static final long serialVersionUID = 3257003267795268146L;
	
	protected final static byte FLAG_CRC_PRESENT = (byte) 0b10000000;

	
	protected int size;
	protected int paddingSize = 0;
	protected Integer crc;
	protected byte[] restOfExtendedHeader;
	private int flags;
	
	
	public ExtendedHeader23(Integer crc, int paddingSize) {
		// The size counts the bytes after the size field: six for flags and padding, plus four
		// when a CRC is present, so 6 or 10.
		this(computeExtendedHeaderSize(crc), crc, paddingSize, new byte[0]);
	}

	private static int computeExtendedHeaderSize(Integer crc) {
		if (crc == null) {
			return 6;
		}
		return 10;
	}
	
	
	protected ExtendedHeader23(int size, Integer crc, int paddingSize, byte[] restOfExtendedHeader) {
		this.size = size;
		this.crc = crc;
		this.paddingSize = paddingSize;
		this.restOfExtendedHeader = restOfExtendedHeader;
	}
	

	public static ExtendedHeader23 create() {
		return new ID3v2ExtendedHeaderNull();
	}
	
	
	/**
	 * Stands for "no extended header": it has a total size of zero and writes no bytes, so callers
	 * need no null checks.
	 */
	private static class ID3v2ExtendedHeaderNull extends ExtendedHeader23 {

		private static final long serialVersionUID = 4049914965618080048L;

		public ID3v2ExtendedHeaderNull() {
			super(0, null, 0, new byte[0]);
		}

		public int getTotalSize() {
			return 0;
		}

		public byte[] getBytes() {
			return new byte[0];
		}
		
	}

	/**
	 * get total size including the four size bytes.
	 * 
	 * @return total size
	 */
	public int getTotalSize() {
		// The stored size leaves out its own four-byte field, so a header with a CRC has a total
		// of 10 + 4 = 14 bytes.
		return size + 4;
	}

	/**
	 * size of extended header, includes bytes for flags, padding size and crc
	 * if present.
	 * 
	 * @return size of extended header
	 */
	public int getSize() {
		return size;
	}

	/**
	 * optional padding after extended header.
	 * 
	 * @return padding size
	 */
	public int getPaddingSize() {
		return paddingSize;
	}

	/**
	 * optional crc32 value.
	 * 
	 * @return crc value
	 */
	public Integer getCRC() {
		return crc;
	}

	/**
	 * Sets the crc to the argument. No checks are performed. This method should
	 * only be called if this object shall be saved savely. Set it to null if
	 * crc has to be removed from the file.
	 * 
	 * @param crc
	 */
	public void setCRC(Integer crc) {
		// the four CRC bytes come and go with the CRC
		this.size += (crc == null ? 0 : 4) - (this.crc == null ? 0 : 4);
		this.crc = crc;
	}

	/**
	 * byte representation of this object as used in the tag.
	 * 
	 * @return byte representation
	 */
	public byte[] getBytes() {
		byte[] ret = new byte[getTotalSize()];
		// size:
		byte[] size = Converter.fromInt(getSize());
		ret[0] = size[0];
		ret[1] = size[1];
		ret[2] = size[2];
		ret[3] = size[3];
		
		// padding
		byte[] pad = Converter.fromInt(getPaddingSize());
		// Bytes 4 and 5 are the flags; they stay zero unless a CRC is set.
		ret[6] = pad[0];
		ret[7] = pad[1];
		ret[8] = pad[2];
		ret[9] = pad[3];
		
		int firstPos = 10;
		if (hasCRC()) {
			// crc-flag
			ret[4] = FLAG_CRC_PRESENT;
			// crc
			byte[] crc = Converter.fromInt(getCRC());
			ret[10] = crc[0];
			ret[11] = crc[1];
			ret[12] = crc[2];
			ret[13] = crc[3];
			firstPos += 4;
		}
		
		// Whatever is left after the fixed fields is taken from restOfExtendedHeader, so that
		// array must be at least this long.
		if (getTotalSize() - firstPos > 0) {
			System.arraycopy(this.restOfExtendedHeader, 0, ret, firstPos, getTotalSize() - firstPos);
		}

		return ret;
	}

	public boolean hasCRC() {
		if (this.crc != null) {
			return true;
		}
		return false;
	}

	/**
	 * Sets additionally padding. If padding shall be added use this method. It
	 * has a long as parameter to check if the input is greater than
	 * Integer.max. Is more explicit than just add integers.
	 * 
	 * @param padding
	 * @throws IllegalArgumentException
	 *             if padding>Integer.max_value.
	 */
	public void setPadding(long padding) {
		if (padding > Integer.MAX_VALUE) {
			throw new IllegalArgumentException("Padding can't be greater than Integer.MAX_VALUE.");
		}
		this.paddingSize = (int) padding;
	}
	
	@Override
	public boolean equals(Object obj) {
		return obj instanceof ExtendedHeader23 && equals(this, (ExtendedHeader23) obj);
	}
	
	public static boolean equals(ExtendedHeader23 obj1, ExtendedHeader23 obj2) {
		if (obj1 == obj2) {
			return true;
		} else if (obj1 == null || obj2 == null) {
			return false;
		}
		
		if (!equals(obj1.crc, obj2.crc)) {
			return false;
		}
		
		if (obj1.paddingSize != obj2.paddingSize) {
			return false;
		}
		
		if (obj1.size != obj2.size) {
			return false;
		}
		
		if (!Arrays.equals(obj1.restOfExtendedHeader, obj2.restOfExtendedHeader)) {
			return false;
		}
		
		return true;
	}

	private static boolean equals(Object obj1, Object obj2) {
		if (obj1 == obj2) {
			return true;
		} else if (obj1 == null || obj2 == null) {
			return false;
		}
		return obj1.equals(obj2);
	}

	public static ExtendedHeader23 read(InputStream in, boolean isUnsynchronized) throws IOException {
		byte [] head = new byte [4];
		readBytes(in, head, isUnsynchronized);
		int headerSize = Converter.toInt(head[0],head[1],head[2],head[3]);
		
		head = new byte[6];
		readBytes(in, head, isUnsynchronized);
		// Only the top bit of the first flag byte is tested; the second flag byte is ignored.
		boolean hasCRC = (head[0] & ~0b01111111) == FLAG_CRC_PRESENT;
		int paddingSize = Converter.toInt(head[2],head[3],head[4],head[5]);
	
		Integer crc = null;
		int readedSize = 6;
		if(hasCRC){
			head = new byte[4];
			readBytes(in, head, isUnsynchronized);
			crc = new Integer(Converter.toInt(head[0],head[1],head[2],head[3]));
			readedSize += 4;
		}
	
		// the extended header lies within the tag, whose size is a 28 bit synchsafe integer
		if (headerSize < readedSize || headerSize > 0x0FFFFFFF) {
			throw new IOException("Invalid extended header size: " + headerSize);
		}
		// The remaining bytes are read and kept, so they are written back as they were.
		head = new byte[headerSize - readedSize];
		if (head.length > 0) {
			readBytes(in, head, isUnsynchronized);
		}
		
		return new ExtendedHeader23(headerSize, crc, paddingSize, head);
	}

	/**
	 * Fills head from in, removing the unsynchronization if the tag uses it.
	 */
	public static void readBytes(InputStream in, byte[] head, boolean isUnsynchronized) throws IOException {
		if(isUnsynchronized){
			Unsincronizer.synchronize(head,in);
		}else{
			in.read(head);
		}
	}

	public int getFlags() {
		return flags;
	}
	
}
