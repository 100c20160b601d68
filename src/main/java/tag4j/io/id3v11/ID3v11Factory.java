package tag4j.io.id3v11;

import java.io.IOException;

import tag4j.Tag;
import tag4j.TagFactory;
import tag4j.exceptions.ID3Exception;
import tag4j.frames.FrameFactory;

/**
 * The <code>ID3v11Factory</code> is the frameworks factory for reading and
 * writing ID3V1.1 "Tags".
 */
public final class ID3v11Factory {
	/**
	 * Prevents instantiation.
	 */
	private ID3v11Factory() {
		super();
	}

	/**
	 * Read the tag from the specified file if any, and store its info into
	 * result.
	 * 
	 * @param result
	 *            -> where to store the meta info
	 * @param fileName
	 *            -> the file
	 * @throws IOException
	 *             -> any remarcable io error
	 * @throws ID3Exception
	 *             -> any appropiate error message
	 */
	public static void read(Tag result, String fileName) throws IOException,
			ID3Exception {
		// Null means the file has no ID3v1.1 tag; in that case result receives no frames.
		ID3v11 id3 = ID3v11.readID3v11(fileName);
		if (id3 != null) {
			// Frames are created with the version "ID3v.1.1". The set is the same as for v1.0,
			// plus a track frame.
			result.addFrame(FrameFactory.create("TIT2", TagFactory.ID3V_1_1, id3
					.getTitle()));
			result.addFrame(FrameFactory.create("TPE1", TagFactory.ID3V_1_1, id3
					.getArtist()));
			result.addFrame(FrameFactory.create("TALB", TagFactory.ID3V_1_1, id3
					.getAlbum()));
			result.addFrame(FrameFactory.create("TORY", TagFactory.ID3V_1_1, id3
					.getYear()));
			result.addFrame(FrameFactory.create("COMM", TagFactory.ID3V_1_1, id3
					.getComment()));
			// getTrack never returns null, so a file without a track still gets a TRCK frame
			// holding "0". The track byte is unsigned.
			result.addFrame(FrameFactory.create("TRCK", TagFactory.ID3V_1_1, Integer
					.toString(id3.getTrack().byteValue() & 0xFF)));
			result.addFrame(FrameFactory.create("TCON", TagFactory.ID3V_1_1, id3
					.getGenre()));
		}
	}

	/**
	 * Write a new ID3 V1.1 tag at the file specified.
	 * 
	 * @param fileName
	 *            -> the file;
	 * @param tag
	 *            -> the new ID3V1.1 tag -> this is a meta info about the tag;
	 * @throws ID3Exception
	 *             -> any error while writing meta info
	 * @throws IOException
	 *             -> any io problem
	 */
	public static void write(String fileName, Tag tag) throws ID3Exception,
			IOException {
		// The arguments follow ID3v11.write's parameter order: title, artist, album, year,
		// comment, track, genre. The first frame of each id is used, and its information must be a
		// String.
		ID3v11.write(fileName, (String) tag.getFrame("TIT2", 0, true)
				.getFieldInformation(), (String) tag.getFrame("TPE1", 0,
				true).getFieldInformation(), (String) tag.getFrame(
				"TALB", 0, true).getFieldInformation(),
				(String) tag.getFrame("TORY", 0, true)
						.getFieldInformation(), (String) tag.getFrame(
						"COMM", 0, true).getFieldInformation(),
				(String) tag.getFrame("TRCK", 0, true)
						.getFieldInformation(), (String) tag.getFrame(
						"TCON", 0, true).getFieldInformation());
	}

	public static void remove(String fileName) throws IOException {
		// Removes a v1.1 tag if present, otherwise falls back to v1.0 removal.
		ID3v11.removeID3v1(fileName);
	}

	/**
	 * Get the ID3v1 version of the tag in the specified file.
	 * 
	 * @param fileName
	 *            -> to read id3 from;
	 * @return String -> what version of tag is in the indicated file;
	 */
	public static String readID3v1Version(String fileName) {
		// Returns "ID3v.1.1", "ID3v.1.0", or null when there is no readable tag.
		return ID3v11.readID3v1Version(fileName);
	}
}
