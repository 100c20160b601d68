/*
 * Drives TagFactory against fixture MP3 files in test/. The read tests check the ID3v1 and ID3v2
 * version strings found, the frame count, and the flags, size and Information field of the first
 * TPE1 frame. The write tests save to temp/ with one requested version and null for the other
 * family, then read the file back to confirm which tags exist. Several write tests share an output
 * path, so each overwrites what an earlier one left, and none relies on another's result. The last
 * test works only on the in-memory frame list.
 */
package tag4j;

import java.io.IOException;
import java.util.Arrays;

import junit.framework.TestCase;

import tag4j.exceptions.MP3Exception;
import tag4j.exceptions.TagException;
import tag4j.frames.Frame;
import tag4j.plugins.FrameCOMM;
import tag4j.plugins.FrameTRCK;

public class ID3TagFactoryTest extends TestCase
{
	/**
	 * The fixture carries both an ID3v1.0 and an ID3v2.3.0 tag; the fourth argument of getFrame
	 * chooses which tag's TPE1 to return, and getVersion confirms the v1.0 one came back.
	 */
	public void testCreateWithID3v10() throws IOException, TagException
	{
		Tag tag;
		Frame frame;

		tag = TagFactory.read("test/(Populara) Maria Ciobanu - Cine Fluiera Si Canta.mp3");
		assertEquals("ID3v.1.0", tag.getFileTagVersionID3V1());
		assertEquals("ID3v.2.3.0", tag.getFileTagVersionID3V2());
		assertEquals(19, tag.getFrames().size());
		frame = tag.getFrame("TPE1", 0, false, "ID3v.1.0");
		assertEquals("ID3v.1.0", frame.getVersion());
		assertEquals(false, frame.isEmpty());
		assertEquals("Lead performer(s)/Soloist(s)", frame.getMetaDescription());
		// A frame taken from an ID3v1 tag reports size 0 and has every header flag false and every
		// id 0, since ID3v1 has no frame headers to carry them.
		assertEquals(0, frame.getSize());
		assertEquals(false, frame.isDiscardedIfTagAltered());
		assertEquals(false, frame.isDiscardedIfFileAltered());
		assertEquals(false, frame.isReadOnly());
		assertEquals(false, frame.isGrouped());
		assertEquals(0, frame.getGroup());
		assertEquals(false, frame.isCompressed());
		assertEquals(false, frame.isEncrypted());
		assertEquals(0, frame.getEncryptionID());
		assertEquals(false, frame.isUnsynchronized());
		assertEquals(false, frame.isFollowedByDataLength());
		assertEquals(0, frame.getDataLength());
		assertEquals("MARIA CIOBANU", frame.getField("Information").getValue());
	}

	public void testCreateWithID3v11() throws IOException, TagException, MP3Exception
	{
		Tag tag;
		Frame frame;

		tag = TagFactory.read("test/test1.mp3");
		assertEquals("ID3v.1.1", tag.getFileTagVersionID3V1());
		assertEquals("ID3v.2.3.0", tag.getFileTagVersionID3V2());
		assertEquals(15, tag.getFrames().size());
		frame = tag.getFrame("TPE1", 0, false, "ID3v.1.1");
		assertEquals("ID3v.1.1", frame.getVersion());
		assertEquals(false, frame.isEmpty());
		assertEquals("Lead performer(s)/Soloist(s)", frame.getMetaDescription());
		assertEquals(0, frame.getSize());
		assertEquals(false, frame.isDiscardedIfTagAltered());
		assertEquals(false, frame.isDiscardedIfFileAltered());
		assertEquals(false, frame.isReadOnly());
		assertEquals(false, frame.isGrouped());
		assertEquals(0, frame.getGroup());
		assertEquals(false, frame.isCompressed());
		assertEquals(false, frame.isEncrypted());
		assertEquals(0, frame.getEncryptionID());
		assertEquals(false, frame.isUnsynchronized());
		assertEquals(false, frame.isFollowedByDataLength());
		assertEquals(0, frame.getDataLength());
		// The value is exactly 30 characters ("Various" 7 + " Artists" 8 + " - " 3 + "07" 2 + " -
		// " 3 + "Lotus" 5 + " -" 2 = 30), the length of the ID3v1 artist field, while the v2.3.0
		// frame of the same file holds the full text ending in "O-HEAD".
		assertEquals("Various Artists - 07 - Lotus -", frame.getField("Information").getValue());
	}

	/**
	 * Reads the same file as the v1.1 test but asks getFrame for the ID3v.2.3.0 frame instead.
	 */
	public void testCreateWithID3v23() throws IOException, TagException, MP3Exception
	{
		Tag tag;
		Frame frame;

		tag = TagFactory.read("test/test1.mp3");
		assertEquals("ID3v.1.1", tag.getFileTagVersionID3V1());
		assertEquals("ID3v.2.3.0", tag.getFileTagVersionID3V2());
		assertEquals(15, tag.getFrames().size());
		frame = tag.getFrame("TPE1", 0, false, "ID3v.2.3.0");
		assertEquals("ID3v.2.3.0", frame.getVersion());
		assertEquals("Various Artists - 07 - Lotus - O-HEAD", frame.getField("Information").getValue());
		assertEquals(false, frame.isEmpty());
		assertEquals("Lead performer(s)/Soloist(s)", frame.getMetaDescription());
		// 38 matches one text-encoding byte plus the 37 characters of "Various Artists - 07 -
		// Lotus - O-HEAD", that is the 30 above plus 7 for " O-HEAD".
		assertEquals(38, frame.getSize());
		assertEquals(false, frame.isDiscardedIfTagAltered());
		assertEquals(false, frame.isDiscardedIfFileAltered());
		assertEquals(false, frame.isReadOnly());
		assertEquals(false, frame.isGrouped());
		assertEquals(0, frame.getGroup());
		assertEquals(false, frame.isCompressed());
		assertEquals(false, frame.isEncrypted());
		assertEquals(0, frame.getEncryptionID());
		assertEquals(false, frame.isUnsynchronized());
		assertEquals(false, frame.isFollowedByDataLength());
		assertEquals(0, frame.getDataLength());
	}

	public void testCreateWithID3v24() throws IOException, TagException, MP3Exception
	{
		Tag tag;
		Frame frame;

		tag = TagFactory.read("test/test7.mp3");
		// test7 has no ID3v1 tag, so this version is null, and the three-argument getFrame below,
		// which names no version, returns the v2.4.0 TPE1.
		assertEquals(null, tag.getFileTagVersionID3V1());
		assertEquals("ID3v.2.4.0", tag.getFileTagVersionID3V2());
		assertEquals(43, tag.getFrames().size());
		frame = tag.getFrame("TPE1", 0, false);
		assertEquals("ID3v.2.4.0", frame.getVersion());
		assertEquals("artist", frame.getField("Information").getValue());
		assertEquals(false, frame.isEmpty());
		assertEquals("Lead performer(s)/Soloist(s)", frame.getMetaDescription());
		// 7 follows the same count as 38 above: one encoding byte plus the six letters of
		// "artist".
		assertEquals(7, frame.getSize());
		assertEquals(false, frame.isDiscardedIfTagAltered());
		assertEquals(false, frame.isDiscardedIfFileAltered());
		assertEquals(false, frame.isReadOnly());
		assertEquals(false, frame.isGrouped());
		assertEquals(0, frame.getGroup());
		assertEquals(false, frame.isCompressed());
		assertEquals(false, frame.isEncrypted());
		assertEquals(0, frame.getEncryptionID());
		assertEquals(false, frame.isUnsynchronized());
		assertEquals(false, frame.isFollowedByDataLength());
		assertEquals(0, frame.getDataLength());
	}

	public void testCreateWithID3v24file9() throws IOException, TagException, MP3Exception
	{
		Tag tag;
		Frame frame;

		tag = TagFactory.read("test/test9.mp3");
		// Checked only through its frames; the expectations repeat test7's without asserting this
		// file's version strings.
		assertEquals(43, tag.getFrames().size());
		frame = tag.getFrame("TPE1", 0, false);
		assertEquals("ID3v.2.4.0", frame.getVersion());
		assertEquals("artist", frame.getField("Information").getValue());
		assertEquals(false, frame.isEmpty());
		assertEquals("Lead performer(s)/Soloist(s)", frame.getMetaDescription());
		assertEquals(7, frame.getSize());
		assertEquals(false, frame.isDiscardedIfTagAltered());
		assertEquals(false, frame.isDiscardedIfFileAltered());
		assertEquals(false, frame.isReadOnly());
		assertEquals(false, frame.isGrouped());
		assertEquals(0, frame.getGroup());
		assertEquals(false, frame.isCompressed());
		assertEquals(false, frame.isEncrypted());
		assertEquals(0, frame.getEncryptionID());
		assertEquals(false, frame.isUnsynchronized());
		assertEquals(false, frame.isFollowedByDataLength());
		assertEquals(0, frame.getDataLength());
	}

	public void testReadProperties() throws IOException, TagException, MP3Exception
	{
		Tag tag;

		tag = TagFactory.read("test/(Populara) Maria Ciobanu - Cine Fluiera Si Canta.mp3");
		// getFileName is expected to return the path exactly as it was passed to read, relative
		// form included.
		assertEquals("test/(Populara) Maria Ciobanu - Cine Fluiera Si Canta.mp3", tag.getFileName());
		assertEquals("ID3v.1.0", tag.getFileTagVersionID3V1());
		assertEquals("ID3v.2.3.0", tag.getFileTagVersionID3V2());
	}

	public void testWriteWithID3v10Only() throws IOException, TagException, MP3Exception
	{
		Tag tag;
		Tag tagResult;

		tag = TagFactory.read("test/(Populara) Maria Ciobanu - Cine Fluiera Si Canta.mp3");
		// null as the ID3v2 version writes no ID3v2 tag, which the read-back confirms with null
		// even though the source had a v2.3.0 tag.
		TagFactory.write("temp/test0.id3v10.mp3", tag, "ID3v.1.0", null);
		tagResult = TagFactory.read("temp/test0.id3v10.mp3");
		assertEquals("ID3v.1.0", tagResult.getFileTagVersionID3V1());
		assertEquals(null, tagResult.getFileTagVersionID3V2());
	}

	public void testWriteWithID3v11FromV10() throws IOException, TagException, MP3Exception
	{
		Tag tag;
		Tag tagResult;

		tag = TagFactory.read("test/(Populara) Maria Ciobanu - Cine Fluiera Si Canta.mp3");
		assertEquals("ID3v.1.0", tag.getFileTagVersionID3V1());
		 // ID3v1.1 carries a track number
		((FrameTRCK) tag.getFrame("TRCK", 0, false)).setFieldTrack("1");

		// The source's v1 tag is 1.0, yet asking for ID3v.1.1 yields a 1.1 tag on read-back; this
		// test shares its output path with the previous one.
		TagFactory.write("temp/test0.id3v10.mp3", tag, "ID3v.1.1", null);
		tagResult = TagFactory.read("temp/test0.id3v10.mp3");
		assertEquals("ID3v.1.1", tagResult.getFileTagVersionID3V1());
		assertEquals(null, tagResult.getFileTagVersionID3V2());
	}

	public void testWriteWithID3v11Only() throws IOException, TagException, MP3Exception
	{
		Tag tag;
		Tag tagResult;

		tag = TagFactory.read("test/test1.mp3");
		TagFactory.write("temp/test1.id3v11.mp3", tag, "ID3v.1.1", null);
		tagResult = TagFactory.read("temp/test1.id3v11.mp3");
		assertEquals("ID3v.1.1", tagResult.getFileTagVersionID3V1());
		assertEquals(null, tagResult.getFileTagVersionID3V2());
	}

	public void testWriteWithID3v23Only() throws IOException, TagException, MP3Exception
	{
		Tag tag;
		Tag tagResult;

		tag = TagFactory.read("test/test1.mp3");
		// The roles flip here: null for ID3v1 drops the v1.1 tag the source carried.
		TagFactory.write("temp/test1.id3v23.mp3", tag, null, "ID3v.2.3.0");
		tagResult = TagFactory.read("temp/test1.id3v23.mp3");
		assertEquals(null, tagResult.getFileTagVersionID3V1());
		assertEquals("ID3v.2.3.0", tagResult.getFileTagVersionID3V2());
	}

	public void testWriteWithID3v24FromV23() throws IOException, TagException, MP3Exception
	{
		Tag tag;
		Tag tagResult;

		tag = TagFactory.read("test/test1.mp3");
		// Converts a 2.3.0 source to 2.4.0; the output keeps the id3v23 name and reuses the
		// previous test's path.
		TagFactory.write("temp/test1.id3v23.mp3", tag, null, "ID3v.2.4.0");

		tagResult = TagFactory.read("temp/test1.id3v23.mp3");
		assertEquals(null, tagResult.getFileTagVersionID3V1());
		assertEquals("ID3v.2.4.0", tagResult.getFileTagVersionID3V2());
	}

	public void testWriteWithID3v24Only() throws IOException, TagException, MP3Exception
	{
		Tag tag;
		Tag tagResult;

		tag = TagFactory.read("test/test9.mp3");
		TagFactory.write("temp/test9.id3v24.mp3", tag, null, "ID3v.2.4.0");
		tagResult = TagFactory.read("temp/test9.id3v24.mp3");
		assertEquals(null, tagResult.getFileTagVersionID3V1());
		assertEquals("ID3v.2.4.0", tagResult.getFileTagVersionID3V2());
	}

	public void testWriteWithID3v23FromV24() throws IOException, TagException, MP3Exception
	{
		Tag tag;
		Tag tagResult;

		tag = TagFactory.read("test/test9.mp3");
		// Reverse conversion from the 2.4.0 fixture down to 2.3.0, written over the path the
		// previous test used.
		TagFactory.write("temp/test9.id3v24.mp3", tag, null, "ID3v.2.3.0");

		tagResult = TagFactory.read("temp/test9.id3v24.mp3");
		assertEquals(null, tagResult.getFileTagVersionID3V1());
		assertEquals("ID3v.2.3.0", tagResult.getFileTagVersionID3V2());
	}

	public void testFrameList() throws IOException, TagException
	{
		Tag tag = TagFactory.read("test/test1.mp3");
		// With the flag true, the TIT3 lookup for version 2.3.0 returns a frame whose version is
		// checked, though the assertion does not show whether it was found or added.
		assertEquals("ID3v.2.3.0", tag.getFrame("TIT3", 0, true, "ID3v.2.3.0").getVersion());
		Frame comment = new FrameCOMM();
		comment.setId("COMM");
		tag.addFrame(comment);
		// getOnlyFrames(null) must equal a list holding just the new COMM frame, so neither the
		// frames read from the file nor the TIT3 frame above may appear in it.
		assertEquals(Arrays.asList(new Frame[] {comment}), tag.getOnlyFrames(null));
		// removeFrames clears the list so the count below sees only the re-added frame; the second
		// round repeats the check through addFrames with a one-element list.
		tag.removeFrames();
		tag.addFrame(comment);
		assertEquals(1, tag.countFrames("COMM"));
		tag.removeFrames();
		tag.addFrames(Arrays.asList(new Frame[] {comment}));
		assertEquals(1, tag.countFrames("COMM"));
	}
}
