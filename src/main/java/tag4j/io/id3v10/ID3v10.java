package tag4j.io.id3v10;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Objects;

import tag4j.TagFactory;
import tag4j.io.id3v11.ID3v11;

/**
 * The ID3v1.0 tag: the last 128 bytes of the file.<br>
 * Layout: "TAG" in bytes 0 - 2, title in bytes 3 - 32, artist in bytes 33 -
 * 62, album in bytes 63 - 92, year in bytes 93 - 96, comment in bytes 97 -
 * 126, genre in byte 127 (255 for no genre).
 */
public class ID3v10 {
	/**
	 * The ID3v1 genres with the Winamp extensions; the index is the genre byte.
	 */
	private static final String[] GENRES = { "Blues", "Classic Rock",
			"Country", "Dance", "Disco", "Funk", "Grunge", "Hip-Hop", "Jazz",
			"Metal", "New Age", "Oldies", "Other", "Pop", "R&B", "Rap",
			"Reggae", "Rock", "Techno", "Industrial", "Alternative", "Ska",
			"Death Metal", "Pranks", "Soundtrack", "Euro-Techno", "Ambient",
			"Trip-Hop", "Vocal", "Jazz+Funk", "Fusion", "Trance", "Classical",
			"Instrumental", "Acid", "House", "Game", "Sound Clip", "Gospel",
			"Noise", "AlternRock", "Bass", "Soul", "Punk", "Space",
			"Meditative", "Instrumental Pop", "Instrumental Rock", "Ethnic",
			"Gothic", "Darkwave", "Techno-Industrial", "Electronic",
			"Pop-Folk", "Eurodance", "Dream", "Southern Rock", "Comedy",
			"Cult", "Gangsta", "Top 40", "Christian Rap", "Pop/Funk", "Jungle",
			"Native American", "Cabaret", "New Wave", "Psychadelic", "Rave",
			"Showtunes", "Trailer", "Lo-Fi", "Tribal", "Acid Punk",
			"Acid Jazz", "Polka", "Retro", "Musical", "Rock & Roll",
			"Hard Rock", "Folk", "Folk-Rock", "National Folk", "Swing",
			"Fast Fusion", "Bebob", "Latin", "Revival", "Celtic", "Bluegrass",
			"Avantgarde", "Gothic Rock", "Progressive Rock",
			"Psychedelic Rock", "Symphonic Rock", "Slow Rock", "Big Band",
			"Chorus", "Easy Listening", "Acoustic", "Humour", "Speech",
			"Chanson", "Opera", "Chamber Music", "Sonata", "Symphony",
			"Booty Bass", "Primus", "Porn Groove", "Satire", "Slow Jam",
			"Club", "Tango", "Samba", "Folklore", "Ballad", "Power Ballad",
			"Rhythmic Soul", "Freestyle", "Duet", "Punk Rock", "Drum Solo",
			"A capella", "Euro-House", "Dance Hall", "Goa", "Drum & Bass",
			"Club-House", "Hardcore", "Terror", "Indie", "BritPop",
			"Negerpunk", "Polsk Punk", "Beat", "Christian Gangsta Rap",
			"Heavy Metal", "Black Metal", "Crossover",
			"Contemporary Christian", "Christian Rock", "Merengue", "Salsa",
			"Thrash Metal", "Anime", "JPop", "Synthpop" };

	/** No genre: the genre byte 255. */
	protected static final int VALUE_NO_GENRE = 0xFF;

	protected String title;
	protected String artist;
	protected String album;
	protected String year;
	protected String comment;
	/** The genre byte as a decimal text, or null for no genre. */
	protected String genre;
	/** The name of the genre, or null. */
	protected String genreAsString;

	/**
	 * Compare two <code>ID3v10</code> tags for equality.
	 * 
	 * @return true if both are null or have the same fields.
	 */
	public static boolean equals(ID3v10 obj1, ID3v10 obj2) {
		// Also covers both arguments being null.
		if (obj1 == obj2) {
			return true;
		}
		if ((obj1 == null) || (obj2 == null)) {
			return false;
		}
		// genreAsString is not compared; two tags differing only there count as equal.
		return Objects.equals(obj1.title, obj2.title)
				&& Objects.equals(obj1.artist, obj2.artist)
				&& Objects.equals(obj1.album, obj2.album)
				&& Objects.equals(obj1.year, obj2.year)
				&& Objects.equals(obj1.comment, obj2.comment)
				&& Objects.equals(obj1.genre, obj2.genre);
	}

	/**
	 * Read ID3V1.0 from the file specified as argument.
	 * 
	 * @return the tag, or null if the file has no tag or an ID3v1.1 tag.
	 */
	public static ID3v10 readID3v10(String filename) throws IOException {
		ID3v10 result = null;
		// A v1.1 tag also sits in the last 128 bytes, so only the version check keeps it out and
		// yields null.
		if (TagFactory.ID3V_1_0.equals(ID3v11.readID3v1Version(filename))) {
			result = new ID3v10();
			result.read(filename);
		}
		return result;
	}

	/**
	 * Remove the last 128 bytes of the file where they are an ID3v1 tag.
	 */
	public static void removeID3v10(String filename) throws IOException {
		// Any ID3v1 version is cut, v1.1 included, since all take the same 128 bytes.
		if (ID3v11.readID3v1Version(filename) != null) {
			RandomAccessFile in = new RandomAccessFile(filename, "rw");
			try {
				in.setLength(in.length() - 128L);
			} finally {
				in.close();
			}
		}
	}

	/**
	 * Write an ID3v1.0 tag in place of the ID3v1 tag the file has, else at
	 * its end.
	 */
	public static void write(String filename, String title, String artist,
			String album, String year, String comment, String genre)
			throws IOException {
		// Checked before opening so an existing tag is overwritten in place instead of a second
		// one being appended.
		boolean hasTag = ID3v11.readID3v1Version(filename) != null;
		RandomAccessFile in = new RandomAccessFile(filename, "rw");
		try {
			// With a tag the file keeps its length; without one it grows by exactly 128 bytes.
			in.seek(hasTag ? in.length() - 128L : in.length());
			// 3 + 30 + 30 + 30 + 4 + 30 + 1 = 128
			in.write("TAG".getBytes("Cp437"));
			// Each field is padded or cut to its exact width so the next one starts at its fixed
			// offset. Cp437 gives one byte per char, so 30 chars give 30 bytes.
			in.write(fillWithNills(title, 30).getBytes("Cp437"));
			in.write(fillWithNills(artist, 30).getBytes("Cp437"));
			in.write(fillWithNills(album, 30).getBytes("Cp437"));
			in.write(fillWithNills(year, 4).getBytes("Cp437"));
			in.write(fillWithNills(comment, 30).getBytes("Cp437"));
			// A null genre writes 255. write(int) keeps only the low 8 bits of the value.
			in.write(genre == null ? VALUE_NO_GENRE : convertToByte(genre));
		} finally {
			in.close();
		}
	}

	/**
	 * The text cut or padded with 0 chars to length.
	 */
	protected static String fillWithNills(String text, int length) {
		// A null text becomes empty, so the field is written as all 0 chars.
		StringBuffer result = new StringBuffer((String) nvl(text, ""));
		result.setLength(length);
		return result.toString();
	}

	/**
	 * A decimal number gives its byte, a genre name its number, anything else
	 * 255.
	 */
	protected static int convertToByte(String text) {
		String value = text.trim();
		try {
			// Keeps the low byte: "300" gives 44, and "-1" gives 255, which is no genre.
			return Integer.parseInt(value) & 0xFF;
		} catch (NumberFormatException e) {
			// Names match after trimming and ignoring case. An unknown name falls through to 255.
			for (int i = 0; i < GENRES.length; i++) {
				if (GENRES[i].equalsIgnoreCase(value)) {
					return i;
				}
			}
			return VALUE_NO_GENRE;
		}
	}

	protected static Object nvl(Object value, Object defaultValue) {
		return value != null ? value : defaultValue;
	}

	/**
	 * The name of a genre number (the byte may be signed), or null.
	 */
	public static String toString(int genre) {
		// A signed byte such as (byte) -1 becomes 255. Any index at or past GENRES.length gives
		// null.
		int index = genre & 0xFF;
		return index < GENRES.length ? GENRES[index] : null;
	}

	/**
	 * Read the ID3v1 tag of the file into this object.
	 */
	public void read(String filename) throws IOException {
		RandomAccessFile file = new RandomAccessFile(filename, "r");
		try {
			byte[] buffer = new byte[128];
			// A file shorter than 128 bytes makes this seek negative, and seek throws IOException.
			file.seek(file.length() - 128L);
			file.readFully(buffer);
			// Cp437 decodes one char per byte, so the substring indexes below equal the byte
			// offsets of the layout.
			String tag = new String(buffer, 0, 128, "Cp437");
			// trim removes the 0-char padding and the spaces, since both are at or below ' '.
			title = tag.substring(3, 33).trim();
			artist = tag.substring(33, 63).trim();
			album = tag.substring(63, 93).trim();
			year = tag.substring(93, 97).trim();
			comment = tag.substring(97, 127).trim();
			// Byte 255 means no genre; genre and genreAsString are then left null.
			boolean noGenre = (buffer[127] & 0xFF) == VALUE_NO_GENRE;
			genre = noGenre ? null : Integer.toString(buffer[127] & 0xFF);
			// Passes the signed byte: 0xC8 arrives as -56 and toString masks it back to 200.
			genreAsString = noGenre ? null : toString(buffer[127]);
		} finally {
			file.close();
		}
	}

	public String getTitle() {
		return title;
	}

	public String getArtist() {
		return artist;
	}

	public String getAlbum() {
		return album;
	}

	public String getYear() {
		return year;
	}

	public String getComment() {
		return comment;
	}

	/**
	 * @return the genre byte as a decimal text, the empty text for no genre.
	 */
	public String getGenre() {
		return (String) nvl(genre, "");
	}
}
