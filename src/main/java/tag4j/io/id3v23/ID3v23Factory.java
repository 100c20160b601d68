/*
 * Static helpers for the ID3v2 tag at the start of a file, keyed by file name. readSize opens the
 * file, reads ten bytes, closes it and decodes the tag size only if those bytes form a valid
 * header. remove uses that size to cut the tag from the file. read and write hand the work to a
 * new ID3v23IO. readVersion parses a Header to build a version string, which hasTag compares
 * against the 2.3.0 constant.
 */
package tag4j.io.id3v23;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import tag4j.Tag;
import tag4j.TagFactory;
import tag4j.exceptions.ID3Exception;
import tag4j.util.Converter;

public class ID3v23Factory {

	public static int readSize(String file) {
		byte[] head = new byte[10];
		InputStream in = null;
		int len;
		try {
			try {
				in = new FileInputStream(file);
			} catch (FileNotFoundException e) {
				ID3v23IO.logger.error("readID3v2Size(String)", e);
				return 0;
			}
			try {
				len = in.read(head);
			} catch (IOException e) {
				ID3v23IO.logger.error("readID3v2Size(String)", e);
				return 0;
			}
		} finally {
			try {
				if (in != null) {
					in.close();
				}
			} catch (IOException e) {
				ID3v23IO.logger.error("readID3v2Size(String)", e);
			}
			in = null;
		}
		// A short read or a non-header both give 0, so remove then leaves the file untouched.
		if (len != head.length) {
			return 0;
		}
		if (!ID3v23IO.isHeader(head)) {
			return 0;
		}
		return Converter.toIntSpecial(head[6], head[7], head[8], head[9]);
	}

	public static void write(String fileName, Tag tag) throws IOException {
		new ID3v23IO().write(tag, fileName, tag.getFileID3v2Size() - 10);
	}

	public static void remove(String fileName) throws ID3Exception, IOException {
		int size = readSize(fileName);
		if (size > 0) {
			// The stored size excludes the ten header bytes, so they are added to delete header
			// and body together.
			ID3v23IO.deleteFirstBytes(size + 10, fileName);
		}
	}

	public static void read(Tag tag, String fileName) throws IOException, ID3Exception {
		new ID3v23IO().read(tag, fileName);
	}

	public static String readVersion(String file) {
		FileInputStream fileInputStream = null;
		try {
			fileInputStream = new FileInputStream(file);
			Header header = new Header(fileInputStream);
			// Version 3, revision 0 yields "ID3v.2.3.0".
			return "ID3v." + header.getStringVersion();
		} catch (FileNotFoundException e) {
			ID3v23IO.logger.error("readID3v2Version(String)", e);
		} catch (ID3Exception e) {
			// A file that does not start with a valid header returns null without logging.
			return null;
		} catch (IOException e) {
			ID3v23IO.logger.error("readID3v2Version(String)", e);
			return null;
		} finally {
			try {
				if (fileInputStream != null) {
					fileInputStream.close();
				}
			} catch (IOException e) {
				ID3v23IO.logger.error("readID3v2Version(String)", e);
			}
		}
		return null;
	}

	public static boolean hasTag(String fileName) throws IOException {
		return TagFactory.ID3V_2_3_0.equals(readVersion(fileName));
	}

}
