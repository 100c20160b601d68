/*
 * Checks frames and fields without writing files: equality of frames read from two fixtures,
 * information fields of frames from FrameFactory, Registry lookups, and how setContent splits raw
 * frame bytes into fields.
 */
package tag4j.frames;

import java.io.IOException;
import java.util.Arrays;

import junit.framework.TestCase;

import tag4j.TagFactory;
import tag4j.exceptions.ID3Exception;
import tag4j.exceptions.TagException;

/**
 * Frames and fields: equality, the information setters, the registry and the parsing of fields.
 */
public class FrameTest extends TestCase
{
	public void testEquality() throws IOException, TagException
	{
		Frame title7 = TagFactory.read("test/test7.mp3").getFrame("TIT2", 0, false);
		Frame title9 = TagFactory.read("test/test9.mp3").getFrame("TIT2", 0, false);
		assertEquals(title7, title9);
		// Equal frames must give equal hash codes, or hashed collections would treat them as
		// different.
		assertEquals(title7.hashCode(), title9.hashCode());
		assertFalse(title7.equals("title"));
		MetaField meta = new MetaField(IFrame.FIELD_INFORMATION, MetaField.TEXT, true);
		assertFalse(new Field(meta, null).equals(new Field(meta, "title")));
	}

	public void testInformationThroughFactory()
	{
		byte[] data = {1, 2};
		assertTrue(Arrays.equals(data, (byte[]) FrameFactory.create("MCDI", TagFactory.ID3V_2_3_0, data).getFieldInformation()));
		assertEquals("http://shop.example", FrameFactory.create("WCOM", TagFactory.ID3V_2_3_0, "http://shop.example").getFieldInformation());
		assertNull(new FrameBinary().getFieldInformation());
	}

	public void testRegistry()
	{
		// A three-character ID is not a registered frame type.
		assertEquals(Registry.FRAME_UNDEFINED, Registry.getFrameType("TAL"));
		assertTrue(Registry.isFrameEncoded("TXXX"));
	}

	public void testEncodingFieldParsed() throws ID3Exception
	{
		Frame terms = FrameFactory.create("USER", TagFactory.ID3V_2_3_0);
		// Encoding byte 0, then a language of exactly three bytes, then the text to the end with
		// no terminator.
		terms.getTagIO().setContent(terms, new byte[] {0, 'e', 'n', 'g', 'T', 'e', 'r', 'm', 's'}, false);
		assertEquals("eng", terms.getTextField(IFrame.FIELD_LANGUAGE));
		assertEquals("Terms", terms.getTextField(IFrame.FIELD_ACTUAL_TEXT));
		Frame object = FrameFactory.create("GEOB", TagFactory.ID3V_2_3_0);
		// Encoding, then MIME type, file name and description each ended by a 0 byte; whatever
		// follows, here the single byte 7, is the object.
		object.getTagIO().setContent(object, new byte[] {0, 'a', '/', 'b', 0, 'f', 0, 'd', 0, 7}, false);
		assertEquals("a/b", object.getTextField(IFrame.FIELD_MIME_TYPE));
		assertEquals("f", object.getTextField(IFrame.FIELD_FILENAME));
		assertTrue(Arrays.equals(new byte[] {7}, object.getBinaryField(IFrame.FIELD_ENCAPSULATED_OBJECT)));
	}
}
