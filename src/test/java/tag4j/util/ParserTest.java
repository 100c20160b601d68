/*
 * Checks Parser on small byte arrays: UTF-16 text after a byte-order mark, and reading within a
 * set range.
 */
package tag4j.util;

import junit.framework.TestCase;

import tag4j.exceptions.ParseException;

/**
 * Reading text and binary values from frame bytes.
 */
public class ParserTest extends TestCase
{
	public void testLittleEndianText() throws ParseException
	{
		// Encoding 1, the mark FF FE for little-endian, 'A' 0, a two-byte 0 terminator, then 'B'
		// read as ISO text.
		Parser parser = new Parser(new byte[] {1, (byte) 0xFF, (byte) 0xFE, 'A', 0, 0, 0, 'B'});
		parser.parseEncoding();
		assertEquals("A", parser.parseText());
		assertEquals("B", parser.parseISOText());
	}

	public void testRange() throws ParseException
	{
		byte[] data = {1, 2, 3, 4};
		// The end index is inclusive: range 0 to 1 gives 2 bytes.
		Parser parser = new Parser(data, 0, 1);
		assertEquals(2, parser.parseBinary().length);
		assertFalse(parser.hasMoreValues());
		try {
			new Parser(data, 0, 1).parseBinary(3);
			fail("read past the range");
		} catch (ParseException e) {
			// expected
		}
	}
}
