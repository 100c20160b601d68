/*
 * Models a 2.4.0 extended header: a 4-byte size, a flag byte whose top bit marks a CRC, a spare
 * byte, a 4-byte padding size, an optional 4-byte CRC and trailing bytes kept verbatim. read
 * parses it from a stream and getBytes writes the same layout back, so size, crc and
 * restOfExtendedHeader must stay consistent. create gives an empty variant that writes nothing.
 */
package tag4j.io.id3v24;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.Arrays;

import tag4j.io.id3v23.ExtendedHeader23;
import tag4j.util.Converter;

/**
 * Classe representa um ID3v2ExtendedHeader.
 */
public class ExtendedHeader24 implements Serializable
	{
    private static final long serialVersionUID = 3256441404401070133L;
	protected static final byte FLAG_CRC_PRESENT = (byte) 0x80;
	/**
	 * Bytes after the 4-byte size field: 6 fixed, plus 4 with a CRC, plus the trailing bytes.
	 */
	protected int size;
	protected int paddingSize = 0;
	protected Integer crc;
	/**
	 * Copied back unchanged by getBytes; its length must equal size minus 6, or minus 10 with a
	 * CRC.
	 */
	protected byte[] restOfExtendedHeader;

	public ExtendedHeader24(Integer crc, int paddingSize)
		{
		// With a CRC the size is 10 and the total 14; without one, the size is 6 and the total 10.
		this(crc != null ? 6 + 4 : 6, crc, paddingSize, new byte[0]);
		}

	protected ExtendedHeader24(int size, Integer crc, int paddingSize, byte[] restOfExtendedHeader)
		{
		this.size = size;
		this.crc = crc;
		this.paddingSize = paddingSize;
		this.restOfExtendedHeader = restOfExtendedHeader;
		}

	public static ExtendedHeader24 create()
		{
		return new ID3v2ExtendedHeaderNull();
		}

	private static class ID3v2ExtendedHeaderNull extends ExtendedHeader24
		{
        private static final long serialVersionUID = 3257845467780755504L;

        public ID3v2ExtendedHeaderNull()
			{
			super(0, null, 0, new byte[0]);
			}

		public int getTotalSize()
			{
			return 0;
			}

		public byte[] getBytes()
			{
			return new byte[0];
			}
		}

	/**
	 * Tamanho do header mais os 4 bytes do campo de tamanho.
	 */
	public int getTotalSize()
		{
		return size + 4;
		}

	public int getSize()
		{
		return size;
		}

	public int getPaddingSize()
		{
		return paddingSize;
		}

	public Integer getCRC()
		{
		return crc;
		}

	/**
	 * Adding a CRC to a size-6 header gives 10, removing it gives 6 again, and replacing one CRC
	 * with another leaves the size alone.
	 */
	public void setCRC(Integer crc)
		{
		//the four CRC bytes come and go with the CRC
		this.size += (crc == null ? 0 : 4) - (this.crc == null ? 0 : 4);
		this.crc = crc;
		}

	public byte[] getBytes()
		{
		// Byte 5 is never set, and byte 4 stays 0 unless a CRC is present.
		byte[] ret = new byte[getTotalSize()];
		byte[] sizeBytes = Converter.fromInt(getSize());
		ret[0] = sizeBytes[0];
		ret[1] = sizeBytes[1];
		ret[2] = sizeBytes[2];
		ret[3] = sizeBytes[3];

		//fill the padding size
		byte[] paddingBytes = Converter.fromInt(getPaddingSize());
		ret[6] = paddingBytes[0];
		ret[7] = paddingBytes[1];
		ret[8] = paddingBytes[2];
		ret[9] = paddingBytes[3];

		int firstPos = 10;
		if (hasCRC())
			{
			ret[4] = FLAG_CRC_PRESENT;
			byte[] crcBytes = Converter.fromInt(getCRC().intValue());
			ret[10] = crcBytes[0];
			ret[11] = crcBytes[1];
			ret[12] = crcBytes[2];
			ret[13] = crcBytes[3];
			// Shifting firstPos to 14 keeps the copy length, total size minus firstPos, equal to
			// the trailing array's length.
			firstPos += 4;
			}

		//copy the rest of theextended header from file
		if (getTotalSize() - firstPos > 0)
			System.arraycopy(restOfExtendedHeader, 0, ret, firstPos, getTotalSize() - firstPos);

		return ret;
		}

	public boolean hasCRC()
		{
		if (crc != null)
			return true;
		else
			return false;
		}

	public void setPadding(long padding)
		{
		if (padding > Integer.MAX_VALUE)
			throw new IllegalArgumentException("Padding can't be greater than Integer.MAX_VALUE.");
		this.paddingSize = (int) padding;
		}

	public boolean equals(Object obj)
		{
		return obj instanceof ExtendedHeader24 && equals(this, (ExtendedHeader24) obj);
		}

	public int hashCode()
		{
		// Uses only fields that equals also compares, so equal headers hash alike.
		return 31 * size + paddingSize;
		}

	public static boolean equals(ExtendedHeader24 obj1, ExtendedHeader24 obj2)
		{
		if (obj1 == obj2)
			return true;
		if ((obj1 == null) || (obj2 == null))
			return false;

		if (!equals(obj1.crc, obj2.crc))
			return false;
		if (obj1.paddingSize != obj2.paddingSize)
			return false;
		if (obj1.size != obj2.size)
			return false;
		if (!Arrays.equals(obj1.restOfExtendedHeader, obj2.restOfExtendedHeader))
			return false;

		return true;
		}

	private static boolean equals(Object obj1, Object obj2)
		{
		if (obj1 == obj2)
			return true;
		if ((obj1 == null) || (obj2 == null))
			return false;
		else
			return obj1.equals(obj2);
		}

	/**
	 * Example: headerSize 12 with the CRC flag consumes 6 fixed bytes and 4 CRC bytes and keeps 2
	 * trailing bytes.
	 */
	public static ExtendedHeader24 read(InputStream in, boolean isUnsynchronized)
		throws IOException
		{
		byte[] head;
		int headerSize;
		boolean hasCRC;
		int paddingSize;
		Integer crc;

		head = new byte[4];
		ExtendedHeader23.readBytes(in, head, isUnsynchronized);
		headerSize = Converter.toInt(head[0], head[1], head[2], head[3]);

		head = new byte[6];
		ExtendedHeader23.readBytes(in, head, isUnsynchronized);
		// Only the top bit of the first flag byte counts; the second byte is ignored.
		hasCRC = ((head[0] & FLAG_CRC_PRESENT) == FLAG_CRC_PRESENT);
		paddingSize = Converter.toInt(head[2], head[3], head[4], head[5]);
		crc = null;
		int readedSize = 6;
		if (hasCRC)
			{
			head = new byte[4];
			ExtendedHeader23.readBytes(in, head, isUnsynchronized);
			crc = new Integer(Converter.toInt(head[0], head[1], head[2], head[3]));
			readedSize += 4;
			}

		//o tamanho de um tag ID3v2 usa no maximo 28 bits
		if (headerSize < readedSize || headerSize > 0x0FFFFFFF)
			throw new IOException("Invalid extended header size: " + headerSize);

		//le o resto do extendedHeader
		head = new byte[headerSize - readedSize];
		// The size check runs only after the CRC has been consumed. A size equal to the bytes
		// already read gives an empty trailing array and no further read.
		if (head.length > 0)
			ExtendedHeader23.readBytes(in, head, isUnsynchronized);

		return new ExtendedHeader24(headerSize, crc, paddingSize, head);
		}
	}
