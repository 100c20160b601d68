/*
 * Round-trips tags through TagFactory on files in temp/, a folder the tests do not create. Tests
 * that change a file in place first copy its fixture, so test/ stays untouched. afterTag cuts off
 * the ID3v2 tag so the audio can be compared byte for byte before and after a write.
 */
package tag4j;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;

import junit.framework.TestCase;

import tag4j.exceptions.TagException;
import tag4j.frames.Frame;
import tag4j.io.id3v11.ID3v11;
import tag4j.io.id3v23.ID3v23Factory;
import tag4j.io.id3v23.ID3v23IO;
import tag4j.plugins.FrameAPIC;
import tag4j.plugins.FrameCOMM;
import tag4j.plugins.FrameTCON;
import tag4j.plugins.FrameTRCK;
import tag4j.util.Converter;

/**
 * Writes, removes and queries tags on copies of the fixtures in temp/.
 */
public class TagWriteTest extends TestCase
{
	private static String copy(String fixture, String target) throws IOException
	{
		// REPLACE_EXISTING lets a rerun overwrite the copy left by the last run.
		Files.copy(Paths.get("test/" + fixture), Paths.get("temp/" + target), StandardCopyOption.REPLACE_EXISTING);
		return "temp/" + target;
	}

	private static byte[] bytes(String file) throws IOException
	{
		return Files.readAllBytes(Paths.get(file));
	}

	/** The bytes of the file after its ID3v2 tag. */
	private static byte[] afterTag(String file) throws IOException
	{
		byte[] all = bytes(file);
		// The 10 header bytes are added to readSize only when a version is read; a size of 2048
		// puts the audio at byte 2058.
		int tagSize = ID3v23Factory.readSize(file) + (TagFactory.readID3V2Version(file) == null ? 0 : 10);
		return Arrays.copyOfRange(all, tagSize, all.length);
	}

	public void testWriteV2InPlaceKeepsAudio() throws IOException, TagException
	{
		String file = copy("test7.mp3", "inplace.mp3");
		byte[] audio = afterTag(file);
		TagFactory.write(file, TagFactory.read(file), null, "ID3v.2.4.0");
		// The file keeps the fixture's length, so the tag was rewritten in place.
		assertEquals(bytes("test/test7.mp3").length, new File(file).length());
		assertTrue(Arrays.equals(audio, afterTag(file)));
	}

	public void testWriteLargerV2KeepsAudio() throws IOException, TagException
	{
		String file = copy("test9.mp3", "larger.mp3");
		byte[] audio = afterTag(file);
		Tag tag = TagFactory.read(file);
		char[] text = new char[3000];
		Arrays.fill(text, 'x');
		// A 3000-character comment enlarges the tag, so the audio after it must move intact.
		FrameCOMM comment = new FrameCOMM("long", new String(text));
		comment.setId("COMM");
		tag.addFrame(comment);
		TagFactory.write(file, tag, null, "ID3v.2.4.0");
		assertTrue(Arrays.equals(audio, afterTag(file)));
		// Index 1, since the added comment is read back as the second COMM frame of the file.
		assertEquals(new String(text), TagFactory.read(file).getFrame("COMM", 1, false).getField("ActualText").getValue());
	}

	public void testWriteV2ToFileWithoutV2() throws IOException, TagException
	{
		byte[] original = bytes("test/test3.mp3");
		String file = "temp/test3.id3v23.mp3";
		// The target is never copied from the fixture, so the audio in it must come from the file
		// the tag was read from.
		TagFactory.write(file, TagFactory.read("test/test3.mp3"), null, "ID3v.2.3.0");
		// test3.mp3 ends in an ID3v1 tag; the expected audio is the fixture without those last 128
		// bytes.
		assertTrue(Arrays.equals(Arrays.copyOf(original, original.length - 128), afterTag(file)));
		Tag result = TagFactory.read(file);
		assertEquals("ID3v.2.3.0", result.getFileTagVersionID3V2());
		assertEquals("Nobody", result.getFirstFrame("TPE1").getFieldInformation());
	}

	public void testRemoveTags() throws IOException, TagException
	{
		byte[] original = bytes("test/test1.mp3");
		String file = copy("test1.mp3", "removed.mp3");
		// Read before the tags are removed, while the ID3v2 header is still there to read.
		int tagSize = ID3v23Factory.readSize(file) + 10;
		TagFactory.removeID3v1(file);
		TagFactory.removeID3v2(file);
		assertTrue(Arrays.equals(Arrays.copyOfRange(original, tagSize, original.length - 128), bytes(file)));
	}

	public void testHasTag() throws IOException, TagException
	{
		assertTrue(TagFactory.hasTag("test/test1.mp3", "ID3v.2.3.0"));
		assertTrue(TagFactory.hasTag("test/test1.mp3", "ID3v.1.1"));
		assertFalse(TagFactory.hasTag("test/test7.mp3", "ID3v.1.0"));
	}

	public void testWriteV11ReplacesV10() throws IOException, TagException
	{
		String source = "test/(Populara) Maria Ciobanu - Cine Fluiera Si Canta.mp3";
		Tag tag = TagFactory.read(source);
		((FrameTRCK) tag.getFrame("TRCK", 0, false)).setFieldTrack("1");
		TagFactory.write("temp/v11.mp3", tag, "ID3v.1.1", null);
		// The written file is the source less its ID3v2 tag: the new 128-byte tag takes the place
		// of the old ID3v1 tag, so the lengths differ only by getFileID3v2Size.
		assertEquals(new File(source).length() - tag.getFileID3v2Size(), new File("temp/v11.mp3").length());
		assertEquals("ID3v.1.1", TagFactory.readID3V1Version("temp/v11.mp3"));
	}

	public void testWriteV1WithoutGenre() throws IOException, TagException
	{
		TagFactory.write("temp/nogenre.mp3", TagFactory.read("test/test2.mp3"), "ID3v.1.0", null);
		byte[] written = bytes("temp/nogenre.mp3");
		// The test2 tag gives no genre, so the genre byte, the file's last, must be 255.
		assertEquals((byte) 255, written[written.length - 1]);
		assertEquals("Picture", TagFactory.read("temp/nogenre.mp3").getFrame("TIT2", 0, false, "ID3v.1.0").getFieldInformation());
	}

	public void testWriteV1KeepsGenre() throws IOException, TagException
	{
		TagFactory.write("temp/genre.mp3", TagFactory.read("test/test1.mp3"), "ID3v.1.1", null);
		assertEquals("26", TagFactory.read("temp/genre.mp3").getFrame("TCON", 0, false, "ID3v.1.1").getFieldInformation());
	}

	public void testV11InstanceWrite() throws IOException, TagException
	{
		ID3v11 source = ID3v11.readID3v11("test/test1.mp3");
		String file = copy("test3.mp3", "v11instance.mp3");
		// test3.mp3 carries an ID3v1.0 tag, which the written version 1.1 tag must replace.
		source.write(file, 0);
		assertEquals("ID3v.1.1", TagFactory.readID3V1Version(file));
		assertEquals(source, ID3v11.readID3v11(file));
		assertFalse(new ID3v11().equals(source));
	}

	public void testWriteGroupCompressionAndEmptyGenre() throws IOException, TagException
	{
		char[] text = new char[3000];
		Arrays.fill(text, 'x');
		String[] versions = {"ID3v.2.3.0", "ID3v.2.4.0"};
		for (int i = 0; i < versions.length; i++) {
			Tag tag = TagFactory.read("test/test2.mp3");
			tag.getId3TagProperties().setCompressed(true);
			tag.getFrame("TIT2", 0, false).setGroup((byte) 0x90);
			FrameCOMM comment = new FrameCOMM("long", new String(text));
			comment.setId("COMM");
			tag.addFrame(comment);
			FrameTCON genre = new FrameTCON();
			genre.setId("TCON");
			// A genre frame with an empty list at field 1, which must still be written and read
			// back.
			genre.addField(1, new ArrayList());
			tag.addFrame(genre);
			String file = "temp/group" + i + ".mp3";
			TagFactory.write(file, tag, null, versions[i]);
			Tag result = TagFactory.read(file);
			Frame title = result.getFrame("TIT2", 0, false);
			assertEquals((byte) 0x90, title.getGroup());
			assertEquals("Picture", title.getFieldInformation());
			assertEquals(new String(text), result.getFrame("COMM", 0, false).getFieldInformation());
			assertTrue(result.hasFrame("TCON"));
		}
		FrameCOMM comment = new FrameCOMM("long", new String(text));
		comment.setId("COMM");
		// getBytes with true yields the compressed frame; in ID3v2.3 a compressed frame puts a
		// 4-byte uncompressed size after its 10-byte header, at bytes 10 to 13.
		byte[] bytes = new ID3v23IO().getBytes(comment, true);
		assertEquals(comment.getTagIO().getUncompressedBytes(comment, "ID3v.2.3.0").length,
				Converter.toInt(bytes[10], bytes[11], bytes[12], bytes[13]));
	}

	public void testWritePictureInUnicode() throws IOException, TagException
	{
		Tag tag = TagFactory.read("test/test2.mp3");
		// Field 0 of APIC is the encoding, and 1 selects UTF-16 text in ID3v2.3, so the
		// description must survive in Unicode while the MIME type stays ISO.
		tag.getFrame("APIC", 0, false).addField(0, new Byte((byte) 1));
		TagFactory.write("temp/unicode.mp3", tag, null, "ID3v.2.3.0");
		FrameAPIC picture = TagFactory.readEnhancedID3("temp/unicode.mp3").getPicture(0, false);
		assertEquals("image/png", picture.getField("MimeType").getValue());
		assertEquals("cover", picture.getField("Description").getValue());
		assertEquals(33, picture.getBinaryField("PictureData").length);
	}
}
