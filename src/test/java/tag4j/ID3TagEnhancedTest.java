/*
 * Reads the first attached picture of test/test2.mp3 through the enhanced reader and checks its
 * MIME type and image bytes.
 */
package tag4j;

import java.io.IOException;

import junit.framework.TestCase;

import tag4j.exceptions.TagException;
import tag4j.plugins.FrameAPIC;

/**
 * Reads the attached picture of a fixture through the typed accessor.
 */
public class ID3TagEnhancedTest extends TestCase
{
	public void testGetPicture() throws IOException, TagException
	{
		FrameAPIC picture = TagFactory.readEnhancedID3("test/test2.mp3").getPicture(0, false);
		assertEquals("image/png", picture.getField("MimeType").getValue());
		byte[] data = picture.getBinaryField("PictureData");
		assertEquals(33, data.length);
		// A PNG signature holds "PNG" after its first byte.
		assertEquals("PNG", new String(data, 1, 3, "ISO8859_1"));
	}
}
