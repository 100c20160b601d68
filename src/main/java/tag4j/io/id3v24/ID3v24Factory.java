/*
 * Static entry points for 2.4.0 tags: hasTag compares the file's read version with the 2.4.0
 * identifier, and read and write each delegate to a fresh ID3v24IO.
 */
package tag4j.io.id3v24;

import java.io.IOException;

import tag4j.Tag;
import tag4j.TagFactory;
import tag4j.exceptions.ID3Exception;
import tag4j.io.id3v23.ID3v23Factory;

/**
 * Factory para leitura e escrita de tags ID3 v2.4.0.
 */
public final class ID3v24Factory extends ID3v23Factory
	{
	/**
	 * Construtor privado para evitar instancia.
	 */
	private ID3v24Factory()
		{
		super();
		}

	public static boolean hasTag(String fileName) throws IOException
		{
		if (TagFactory.ID3V_2_4_0.equals(readVersion(fileName)))
			return true;
		else
			return false;
		}

	public static void read(Tag tag, String fileName) throws IOException, ID3Exception
		{
		new ID3v24IO().read(tag, fileName);
		}

	public static void write(String fileName, Tag tag) throws IOException
		{
		// The stored size includes the 10-byte tag header, so subtracting 10 passes back the
		// header's own size.
		new ID3v24IO().write(tag, fileName, tag.getFileID3v2Size() - 10);
		}
	}
