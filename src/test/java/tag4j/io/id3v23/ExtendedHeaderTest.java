/*
 * Reads ID3v2.3 and ID3v2.4 extended headers from streams and builds them with and without a CRC.
 */
package tag4j.io.id3v23;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Arrays;

import junit.framework.TestCase;

import tag4j.io.id3v24.ExtendedHeader24;

/**
 * Reading and building the extended header of ID3v2 tags.
 */
public class ExtendedHeaderTest extends TestCase
{
	/** Size 10 with no CRC: flags, padding size, then four more bytes, then the first frame. */
	private static final byte[] LONGER = {0, 0, 0, 10, 0, 0, 0, 0, 0, 0, 1, 2, 3, 4, 'T'};

	public void testReadsWholeHeader() throws IOException
	{
		ByteArrayInputStream in = new ByteArrayInputStream(LONGER);
		// The size field 10 plus its own 4 bytes makes 14, so the read must take all 14 and leave
		// the stream at 'T'.
		assertTrue(Arrays.equals(Arrays.copyOf(LONGER, 14), ExtendedHeader23.read(in, false).getBytes()));
		assertEquals('T', in.read());
		in = new ByteArrayInputStream(LONGER);
		assertTrue(Arrays.equals(Arrays.copyOf(LONGER, 14), ExtendedHeader24.read(in, false).getBytes()));
		assertEquals('T', in.read());
	}

	public void testReadUnsynchronized() throws IOException
	{
		// Size 6 covers 2 flag bytes and 4 padding-size bytes; the 0 after 0xFF is an
		// unsynchronisation byte and is dropped, so the padding bytes 0 0 FF E0 give 0xFFE0 and 11
		// raw bytes are read.
		byte[] data = {0, 0, 0, 6, 0, 0, 0, 0, (byte) 0xFF, 0, (byte) 0xE0, 'T'};
		ByteArrayInputStream in = new ByteArrayInputStream(data);
		assertEquals(0xFFE0, ExtendedHeader23.read(in, true).getPaddingSize());
		assertEquals('T', in.read());
	}

	public void testSetCRC()
	{
		ExtendedHeader23 header = new ExtendedHeader23(Integer.valueOf(5), 0);
		header.setCRC(null);
		// 10 bytes without a CRC, 14 with its 4 bytes.
		assertEquals(10, header.getBytes().length);
		header.setCRC(Integer.valueOf(5));
		assertEquals(14, header.getBytes().length);
		ExtendedHeader24 header24 = new ExtendedHeader24(null, 0);
		header24.setCRC(Integer.valueOf(5));
		assertEquals(14, header24.getBytes().length);
	}
}
