/*
 * Checks adding and removing the 0 bytes that unsynchronisation puts after 0xFF.
 */
package tag4j.util;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Arrays;

import junit.framework.TestCase;

/**
 * The unsynchronisation scheme of ID3v2 tags.
 */
public class UnsincronizerTest extends TestCase
{
	public void testTrailingFF()
	{
		byte[] data = {(byte) 0xFF, (byte) 0xE0, (byte) 0xFF};
		assertTrue(Unsincronizer.mustUnsynchronize(data));
		assertFalse(Unsincronizer.mustUnsynchronize(new byte[] {'A', (byte) 0xFF}));
		// A 0 goes in after the first FF, before E0; the trailing FF gets none.
		assertTrue(Arrays.equals(new byte[] {(byte) 0xFF, 0, (byte) 0xE0, (byte) 0xFF}, Unsincronizer.unsynchronize(data)));
	}

	public void testSynchronizeKeepsFFBeforeOtherBytes() throws IOException
	{
		byte[] result = new byte[4];
		byte[] data = {(byte) 0xFF, 'A', (byte) 0xFF, 0, (byte) 0xE0};
		assertEquals(4, Unsincronizer.synchronize(result, new ByteArrayInputStream(data)));
		// Only the 0 after FF is dropped; the FF before 'A' stays, and 4 bytes result.
		assertTrue(Arrays.equals(new byte[] {(byte) 0xFF, 'A', (byte) 0xFF, (byte) 0xE0}, result));
	}
}
