package tag4j.io.id3v10;

import java.io.IOException;

import tag4j.Tag;
import tag4j.TagFactory;
import tag4j.exceptions.ID3Exception;
import tag4j.frames.FrameFactory;

/**
 * The <code>ID3v10Factory</code> is the frameworks factory for reading and
 * writing ID3V1.0 "Tags".
 */
public final class ID3v10Factory {

	/**
	 * prevents instantiation
	 */
	private ID3v10Factory() {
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
		// Null means the file has no ID3v1.0 tag; in that case result receives no frames.
		ID3v10 id3 = ID3v10.readID3v10(fileName);
		if (id3 != null) {
			// Each ID3v1 field becomes one frame, created with the version "ID3v.1.0".
			result.addFrame(FrameFactory.create("TIT2", TagFactory.ID3V_1_0, id3
					.getTitle()));
			result.addFrame(FrameFactory.create("TPE1", TagFactory.ID3V_1_0, id3
					.getArtist()));
			result.addFrame(FrameFactory.create("TALB", TagFactory.ID3V_1_0, id3
					.getAlbum()));
			result.addFrame(FrameFactory.create("TORY", TagFactory.ID3V_1_0, id3
					.getYear()));
			result.addFrame(FrameFactory.create("COMM", TagFactory.ID3V_1_0, id3
					.getComment()));
			result.addFrame(FrameFactory.create("TCON", TagFactory.ID3V_1_0, id3
					.getGenre()));

		}
	}

	/**
	 * Write a new ID3 V1.0 tag at the file specified.
	 * 
	 * @param fileName
	 *            -> the file;
	 * @param tag
	 *            -> the new ID3V1.0 tag -> this is a meta info about the tag;
	 * @throws ID3Exception
	 *             -> any error while writing meta info
	 * @throws IOException
	 *             -> any io problem
	 */
	public static void write(String fileName, Tag tag) throws ID3Exception,
			IOException {
		// Uses the first frame (index 0) of each id. Each field information is cast to String, so
		// these frames must carry String values. No track is written in this format.
		ID3v10.write(fileName, (String) tag
				.getFrame("TIT2", 0, true).getFieldInformation(),
				(String) tag.getFrame("TPE1", 0, true)
						.getFieldInformation(), (String) tag.getFrame(
						"TALB", 0, true).getFieldInformation(),
				(String) tag.getFrame("TORY", 0, true)
						.getFieldInformation(), (String) tag.getFrame(
						"COMM", 0, true).getFieldInformation(),
				(String) tag.getFrame("TCON", 0, true)
						.getFieldInformation());
	}

	public static void remove(String fileName) throws IOException {
		// Removal is delegated entirely; the tag object is not involved.
		ID3v10.removeID3v10(fileName);
	}

}
