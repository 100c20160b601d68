/*
 * Reads MPEG audio properties from test1.mp3 and from files in temp/ built by audio: a chosen
 * 4-byte frame header followed by zero bytes. Each test then checks what MP3Properties.read gives
 * for that header and length.
 */
package tag4j.properties;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

import junit.framework.TestCase;

import tag4j.TagFactory;
import tag4j.exceptions.TagException;

/**
 * Reads the audio properties of the fixtures and of audio written into temp/.
 */
public class MP3PropertiesTest extends TestCase
{
	/** A file of the given length that starts with the four header bytes. */
	private static String audio(String name, int length, int header) throws IOException
	{
		byte[] data = new byte[length];
		// Big-endian: shifts of 24, 16, 8 and 0 put 0xFFFB9064 as FF FB 90 64.
		for (int i = 0; i < 4; i++)
			data[i] = (byte) (header >> (24 - 8 * i));
		Files.write(Paths.get("temp/" + name), data);
		return "temp/" + name;
	}

	public void testReadAfterTag() throws IOException, TagException
	{
		// test1.mp3 starts with an ID3v2 tag, so the header is found after it.
		MP3Properties properties = TagFactory.read("test/test1.mp3").getMP3properties();
		assertEquals(1, properties.getMPEGLevel());
		assertEquals(3, properties.getLayer());
		assertEquals(128000, properties.getBitrate());
		assertEquals(44100, properties.getSamplerate());
	}

	public void testDurationInSeconds() throws IOException, TagException
	{
		// 60 seconds for 960000 bytes is 16000 bytes, or 128000 bits, a second, given in whole
		// seconds.
		assertEquals(60, MP3Properties.read(audio("minute.mp3", 960000, 0xFFFB9064), 0).getDuration());
	}

	public void testLayerNames() throws IOException, TagException
	{
		// The two headers differ only in their second byte. The closing bracket matters: "Layer
		// III]" does not contain "Layer I]".
		assertTrue(MP3Properties.read(audio("layer3.mp3", 1000, 0xFFFB9064), 0).toString().contains("Layer III]"));
		assertTrue(MP3Properties.read(audio("layer1.mp3", 1000, 0xFFFF9064), 0).toString().contains("Layer I]"));
	}

	public void testMPEG2Bitrate() throws IOException, TagException
	{
		MP3Properties properties = MP3Properties.read(audio("mpeg2.mp3", 1000, 0xFFF35064), 0);
		assertEquals(2, properties.getMPEGLevel());
		assertEquals(40000, properties.getBitrate());
		assertEquals(22050, properties.getSamplerate());
	}
}
