package tag4j.io.id3v11;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Objects;

import org.apache.log4j.Logger;

import tag4j.TagFactory;
import tag4j.exceptions.ID3Exception;
import tag4j.exceptions.VerifyException;
import tag4j.io.id3v10.ID3v10;

/**
 * <em> The Version 1.1 has placed its binary data in already existing
 * portions of old comment field. To recognize if one file contains an extended
 * id3 tag, one should check whether the second last byte of the comment field
 * is zero, and that the last byte of it is NOT zero. If there is this modified
 * tag, then the track number can be found in that last byte. </em>
 * 
 */
public class ID3v11 extends ID3v10 {
	private static final Logger logger = Logger.getLogger(ID3v11.class);
	/**
	 * Track -> VALID VALUES: a valid Byte..
	 */
	protected static final int VALUE_MAX_TRACK = 0xFF; /* max value of a track */
	protected static final int VALUE_MIN_TRACK = 0x01; /* min value of a track */
	/**
	 * A zero track byte means "no track". It is also part of telling a v1.1 tag apart from v1.0 on
	 * reading.
	 */
	protected static final byte VALUE_NO_TRACK_SPECIFIED = 0x0;
	/** Track offset, computed from the tag start. */
	protected static final int TAG_TRACK_OFFSET = 0x7E;

	/**
	 * 28 bytes: the 30-byte v1.0 comment minus one zero separator byte and one track byte.
	 */
	protected static final int TAG_COMMENT_LENGTH_V11 = 0x1C;

	/**
	 * The track number, or null if none is set.
	 */
	protected Byte track;

	/**
	 * Compare two <code>ID3v11</code>tags for equality.
	 * 
	 * @param obj1
	 *            -> first ID3 to compare
	 * @param obj2
	 *            -> second ID3 to compare
	 * @return true if both Objects have the same value, false otherwise.
	 */
	public static boolean equals(ID3v11 obj1, ID3v11 obj2) {
		if (obj1 == obj2) {
			return true;
		} /*
			 * equals equals true if both are null
			 */
		if ((obj1 == null) || (obj2 == null)) {
			return false;
		}
		if (Objects.equals(obj1.track, obj2.track) == false) {
			return false;
		}
		return ID3v10.equals(obj1, obj2);

	}

	/**
	 * Checks if the file passed as argument contains an ID3v1.1 tag.
	 * 
	 * @param filename
	 *            -> filename to check;
	 * @return -> true if file contains an ID3v11 tag, false if no tag or an
	 *         ID3v10.
	 */
	public static boolean hasTag(String filename) throws IOException {
		return TagFactory.ID3V_1_1.equals(readID3v1Version(filename));
	}

	/**
	 * Read the ID3v1 version of the tag at the end of the file.<br>
	 * Layout of the 128 bytes tag: "TAG" in bytes 0 - 2, title in bytes 3 -
	 * 32, artist in bytes 33 - 62, album in bytes 63 - 92, year in bytes 93 -
	 * 96, comment in bytes 97 - 126 (ID3v1.1: 97 - 124, a zero byte and the
	 * track in byte 126), genre in byte 127.
	 * 
	 * @return "ID3v.1.1", "ID3v.1.0", or null if there is no tag or it could
	 *         not be read.
	 */
	public static String readID3v1Version(String originalFile) {
		String result = null;
		try {
			RandomAccessFile file = new RandomAccessFile(originalFile, "r");
			try {
				byte[] buffer;
				// seek to the end of file -128 bytes
				file.seek(file.length() - 128L);
				buffer = new byte[128];
				// read 128 bytes
				if (file.read(buffer, 0, 128) != 128) {
					return null;
				}
				// check if we have "TAG" at its place.
				if ("TAG".equals(new String(buffer, 0, 3, "Cp437")) == false) {
					return null;
				}
				// in ID3v11 we have: buffer[125] = 0 && buffer[126] != 0;
				if (buffer[125] == 0 && buffer[126] != 0) {
					result = TagFactory.ID3V_1_1; /* ID3V11 detected */
				} else {
					result = TagFactory.ID3V_1_0; /* ID3V10 detected */
				}
			} catch (IOException e) {
				logger.error("readID3v1Version(String)", e);
			} finally {
				try {
					file.close(); /* close the file. */
				} catch (IOException e1) {
					logger.error("readID3v1Version(String)", e1);
				}
			}
		} catch (FileNotFoundException e1) {
			logger.error("readID3v1Version(String)", e1);
		}
		return result;
	}

	/**
	 * Read ID3V1.1 from the file specified as argument.
	 * 
	 * @param filename
	 *            -> the file to read ID3 from;
	 * @return ID3V11 -> if found any, null otherwise;
	 */
	public static ID3v11 readID3v11(String filename) throws IOException {
		ID3v11 result = null;
		if (hasTag(filename)) {
			result = new ID3v11();
			result.read(filename);
		}
		return result;
	}

	/**
	 * Attempt to remove the id3 tag of the file specified as argument if any.
	 * 
	 * @param filename
	 *            -> filename to contain id3 tag;
	 */
	public static void removeID3v1(String filename) throws IOException {
		// Truncation here only happens for a detected v1.1 tag; otherwise removal is handed to the
		// v1.0 code.
		if (hasTag(filename)) {
			RandomAccessFile in = new RandomAccessFile(filename, "rw");
			in.setLength(in.length() - 128L);
			in.close();
		} else {
			ID3v10.removeID3v10(filename);
		}
	}

	/**
	 * @param filename
	 * @param title
	 * @param artist
	 * @param album
	 * @param year
	 * @param comment
	 * @param track
	 * @param genre
	 * @throws ID3Exception
	 * @throws IOException
	 */
	public static void write(String filename, String title, String artist,
			String album, String year, String comment, String track, String genre)
			throws ID3Exception, IOException {
		RandomAccessFile in = new RandomAccessFile(filename, "rw");
		try {
			// Any v1 tag is replaced; without one the new tag is written at the end of the file.
			if (readID3v1Version(filename) != null) {
				in.seek(in.length() - 128L); /* overwrite the existing tag */
			} else {
				in.seek(in.length());
			}
			// The writes below must stay in this order to form the 128-byte layout: 3 + 30 + 30 +
			// 30 + 4 + 28 + 1 + 1 + 1 = 128.
			in.write("TAG".getBytes("Cp437"));
			in.write(fillWithNills(title, 30).getBytes(
					"Cp437"));
			in.write(fillWithNills(artist, 30).getBytes(
					"Cp437"));
			in.write(fillWithNills(album, 30).getBytes(
					"Cp437"));
			in.write(fillWithNills(year, 4)
					.getBytes("Cp437"));
			in.write(fillWithNills(comment, TAG_COMMENT_LENGTH_V11).getBytes(
					"Cp437"));
			// The zero at byte 125 is what readID3v1Version uses to recognise v1.1.
			in.writeByte(0);
			if (track == null) {
				// A zero track byte is read back as "no track".
				in.writeByte(VALUE_NO_TRACK_SPECIFIED);
			} else {
				// convert to byte using the formated string
				in.write(convertToByte(track));
			}
			if (genre == null) {
				// 255 marks "no genre", the same value read checks for.
				in.writeByte(VALUE_NO_GENRE);
			} else {
				// convert to byte using the formated string
				in.write(convertToByte(genre));
			}
		} finally {
			in.close();
		}
	}

	/**
	 * Compare the current v11 ID3 with another object for equality.
	 * 
	 * @param obj
	 *            -> what am i compared to;
	 * @return true if this ID3V11 has same information fields as argument;
	 */
	public boolean equals(Object obj) {
		return obj instanceof ID3v11 && equals(this, (ID3v11) obj);
	}

	public Byte getTrack() {
		// Never returns null; an unset track is reported as 0.
		return (Byte) nvl(track, new Byte(VALUE_NO_TRACK_SPECIFIED));
	}

	/**
	 * Method read.
	 * 
	 * @param filename
	 * @throws IOException
	 */
	public void read(String filename) throws IOException {
		if (hasTag(filename)) {
			RandomAccessFile file = new RandomAccessFile(filename, "r");
			try {
				byte[] buffer;
				// seek to the end of file -128 bytes
				file.seek(file.length() - 128L);
				buffer = new byte[128];
				// read 128 bytes
				if (file.read(buffer, 0, 128) != 128) {
					throw new IOException(
							"Tag too short. This cannot happen cause we found \"TAG\" at correct position.");
				} else {
					// Cp437 keeps one char per byte, so the substring offsets below equal the byte
					// offsets in the tag layout.
					String tag = new String(buffer, 0, 128,
							"Cp437");
					// -- extract title information
					title = tag.substring(3, 33)
							.trim();
					// -- extract artist information
					artist = tag.substring(33, 63).trim();
					// -- extract album information
					album = tag.substring(63, 93).trim();
					// -- extract year information
					year = tag.substring(93, 97).trim();
					// -- extract comment information
					comment = tag.substring(97,
							97 + TAG_COMMENT_LENGTH_V11)
							.trim();
					// -- extract track information
					track = (buffer[TAG_TRACK_OFFSET] == VALUE_NO_TRACK_SPECIFIED) ? null
							: new Byte(buffer[TAG_TRACK_OFFSET]);
					// -- extract genre information (0xFF means no genre)
					genre = ((buffer[127] & 0xFF) == VALUE_NO_GENRE) ? null
							: Integer.toString(buffer[127] & 0xFF);
					genreAsString = ((buffer[127] & 0xFF) == VALUE_NO_GENRE) ? null
							: toString(buffer[127]);
				}
			} finally {
				file.close();
			}
		} /* has no ID3 tag */
	}

	/**
	 * Set the track of this ID3 tag.<br>
	 * -> track must be in the range [1, 0xFF] ...
	 * 
	 * @param track
	 *            The track value to set
	 */
	public void setTrack(Byte track) throws VerifyException {
		if (track != null) {
			try {
				int value = track.byteValue() & 0xFF;
				if ((value < VALUE_MIN_TRACK) || (value > VALUE_MAX_TRACK)) {
					throw new VerifyException(new StringBuffer().append(
							"Track is [").append(track).append(
							"] and must have values in [").append(
							VALUE_MIN_TRACK).append("..").append(
							VALUE_MAX_TRACK).append("].").toString());
				}
			} catch (NumberFormatException e) {
				throw new VerifyException(new StringBuffer().append(
						"Track is [").append(track).append(
						"] and must have values in [")
						.append(VALUE_MIN_TRACK).append("..").append(
								VALUE_MAX_TRACK).append("].").toString());
			}
		}
		this.track = track;
	}

	/**
	 * Set the track of this ID3 tag.<br>
	 * -> track must be in the range [1, 0xFF] ...
	 * 
	 * @param track
	 *            The track value to set
	 */
	public void setTrack(int track) throws VerifyException {
		// The cast keeps only the low 8 bits, so for example 300 becomes 44.
		setTrack(new Byte((byte) track));
	}

	/* debugg information */
	public String toString() {
		StringBuffer result = new StringBuffer();
		result.append(getClass().getName());
		result.append("[");
		result.append("\n   album=");
		result.append(album);
		result.append("\n   artist=");
		result.append(artist);
		result.append("\n   title=");
		result.append(title);
		result.append("\n   year=");
		result.append(year);
		result.append("\n   track=");
		result.append(track);
		result.append("\n   genreId=");
		result.append(genre);
		result.append("\n   genre=");
		result.append(genreAsString);
		result.append("\n   comment=");
		result.append(comment);
		result.append("]");
		return result.toString();
	}

	public void write(String filename, int oldHeaderSize) throws ID3Exception,
			IOException {
		write(filename, title, artist, album, year, comment,
				track == null ? null : track.toString(), genre);
	}
}
