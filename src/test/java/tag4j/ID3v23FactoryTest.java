/*
 * Reads test1.mp3 through readEnhancedID3 and checks that the first TALB frame, fetched via
 * getAlbum with addIfNotExists false, holds the expected album text.
 */
package tag4j;

import java.io.IOException;

import junit.framework.TestCase;

import tag4j.exceptions.TagException;

/**
 * Tests reading an enhanced ID3 tag through TagFactory.
 */
public class ID3v23FactoryTest extends TestCase
{
	public void testRead() throws IOException, TagException
	{
		ID3TagEnhanced tag;

		tag = TagFactory.readEnhancedID3("test/test1.mp3");
		assertEquals("Ambient Odyssey - Disc 2", tag.getAlbum(0, false).getFieldInformation());
	}
}
