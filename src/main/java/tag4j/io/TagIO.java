package tag4j.io;

import tag4j.TagFactory;
import tag4j.exceptions.ID3Exception;
import tag4j.exceptions.ParseException;
import tag4j.frames.Field;
import tag4j.frames.Frame;
import tag4j.frames.MetaField;
import tag4j.plugins.FrameTCON;
import tag4j.util.Builder;
import tag4j.util.Compresser;
import tag4j.util.Parser;

/**
 * The <code>TagIO</code> is the parent of all classes that need to read and
 * write label stored at ID3 format. It provides all the common actions and is
 * responsible with parsing (at read time) and building (at write time).
 */
public class TagIO {
	/** bytes -> the bytes that contain this instance, NOT compressed */
	private byte[] bytes;
	/** compressedBytes -> the bytes that contain this instance, compressed */
	private byte[] compressedBytes;
	static MetaField binaryField = new MetaField("Information", MetaField.BINARY, true);
	/** textField -> the meta information of a text field. */
	static MetaField textField = new MetaField("Information", MetaField.TEXT, true);


	/**
	 * @return the bytes
	 */
	public byte[] getBytes() {
		return bytes;
	}

	/**
	 * @param bytes
	 *            the bytes to set
	 */
	
	public void setBytes(byte[] bytes) {
		this.bytes = bytes;
	}

	/**
	 * @return the compressedBytes
	 */
	public byte[] getCompressedBytes() {
		return compressedBytes;
	}

	/**
	 * @param compressedBytes
	 *            the compressedBytes to set
	 */
	public void setCompressedBytes(byte[] compressedBytes) {
		this.compressedBytes = compressedBytes;
	}

	/**
	 * Returns null for null input, so callers can treat absent content as "no parser". setContent
	 * relies on this to skip parsing.
	 */
	public static Parser createParser(byte[] decompressedBytes) {
		if (decompressedBytes == null) {
			return null;
		} else {
			return new Parser(decompressedBytes);
		}
	}

	/**
	 * Writes every field of the frame in index order. For a genre frame it then adds the genre
	 * list in the layout the target version expects. Only "ID3v.2.3.0" and "ID3v.2.4.0" are
	 * accepted for genre frames; any other version string throws.
	 */
	public static void build(Builder builder, Frame frame, String version) {
		for (int i = 0, len = frame.getLength(); i < len; i++) {
			buildField(builder, frame.getFieldValue(i));
		}
		if (frame instanceof FrameTCON) {
			if (TagFactory.ID3V_2_3_0.equals(version)) {
				build23(builder, (FrameTCON) frame);
			} else if (TagFactory.ID3V_2_4_0.equals(version)) {
				build24(builder, (FrameTCON) frame);
			} else {
				throw new RuntimeException(new StringBuffer("Unknown version =")
						.append(frame.getVersion()).append(" .").toString());
			}
		}
	}

	/**
	 * The built bytes are cached in this instance on the first call. Later calls return the cache
	 * even if the frame or version differ, so setBytes(null) is needed to force a rebuild.
	 */
	public byte[] getUncompressedBytes(Frame frame, String version) {
		if (getBytes() == null) {
			Builder build = new Builder();
			build(build, frame, version);
			setBytes(build.getBytes());
		}
		return getBytes();
	}

	/**
	 * Compression works on the uncompressed bytes, so those are built first if needed. The
	 * compressed result is cached the same way.
	 */
	public byte[] getCompressedBytes(Frame frame, String destinationVersion) {
		if (getCompressedBytes() == null) {
			setCompressedBytes(Compresser
					.compress(getUncompressedBytes(frame, destinationVersion)));
		}
		return getCompressedBytes();
	}

	/**
	 * A length of -1 means the field has no fixed size. Any other length is passed to the builder
	 * along with the value. The value is cast by type, so it must match: byte[] for binary, String
	 * for text and Byte for encoding.
	 */
	public static void buildField(Builder builder, Field field) {
		int type = field.getType();
		int length = field.getLength();
		Object value = field.getValue();
		switch (type) {
		case MetaField.BINARY:
			if (length == MetaField.LENGTH_UNDEFINED) {
				builder.buildBinary((byte[]) value);
			} else {
				builder.buildBinary((byte[]) value, length);
			}
			break;
		case MetaField.ISO:
			if (length == MetaField.LENGTH_UNDEFINED) {
				builder.buildISOText((String) value);
			} else {
				builder.buildISOText((String) value, length);
			}
			break;
		case MetaField.TEXT:
			if (length == MetaField.LENGTH_UNDEFINED) {
				builder.buildText((String) value);
			} else {
				throw new RuntimeException("Unimplemented.");
			}
			break;
		case MetaField.ENCODING:
			// An encoding field with a fixed length writes nothing.
			if (length == MetaField.LENGTH_UNDEFINED) {
				builder.buildEncoding((Byte) value);
			}
			break;
		default:
			throw new RuntimeException(new StringBuffer("Invalid type = ")
					.append(type).append(".").toString());
		}
	}

	public static void build23(Builder builder, FrameTCON content) {
		// ID3v2.3: every genre but the last is written in parentheses,
		// with '(' inside a genre escaped as '(('.
		StringBuffer result = new StringBuffer();
		int len = content.getFieldGenreCount();
		for (int i = 0; i < len - 1; i++) {
			result.append('(').append(escaped(content.getFieldGenre(i)))
					.append(')');
		}
		// The last genre is appended without parentheses or escaping. For example, genres "Rock"
		// and "Pop" yield "(Rock)Pop". With zero genres the text is empty.
		if (len > 0)
			result.append(content.getFieldGenre(len - 1));
		builder.buildText(result.toString());
	}

	/**
	 * return the string escaped for ID3V2.3
	 * 
	 * @param fieldGenre
	 * @return the genre with every '(' doubled
	 */
	public static String escaped(String fieldGenre) {
		// replaceAll takes a regular expression, and "[(]" matches a literal '(' that would
		// otherwise open a group. For example, "A(B" becomes "A((B".
		return fieldGenre.replaceAll("[(]", "((");
	}

	/**
	 * ID3v2.4 writes each genre as its own text value, in order, with no escaping.
	 */
	public static void build24(Builder builder, FrameTCON content) {
		for (int i = 0, len = content.getFieldGenreCount(); i < len; i++) {
			builder.buildText(content.getFieldGenre(i));
		}
	}

	public byte[] getContentBytes(Frame frame, String destinationVersion) {
		// Choosing requires both forms, so after this call both caches are filled.
		if (shouldCompress(frame, destinationVersion)) {
			return getCompressedBytes(frame, destinationVersion);
		} else {
			return getUncompressedBytes(frame, destinationVersion);
		}
	}

	public boolean shouldCompress(Frame frame, String destinationVersion) {
		// Compressed bytes are used only when strictly shorter; an equal size keeps the
		// uncompressed form.
		if (getCompressedBytes(frame, destinationVersion).length < getUncompressedBytes(
				frame, destinationVersion).length) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * @param parser
	 *            -> where the bytes are kept
	 * @param field
	 *            -> the meta information about the field
	 * @param frame
	 *            -> the frame the parsed field is added to
	 * @throws ParseException
	 *             -> invalid parsing
	 */
	public void parseField(Parser parser, MetaField field, Frame frame)
			throws ParseException {
		int type = field.getType();
		int length = field.getLength();
		switch (type) {
		case MetaField.BINARY:
			if (length == MetaField.LENGTH_UNDEFINED) {
				frame.addField(new Field(field, parser.parseBinary()));
			} else {
				frame.addField(new Field(field, parser.parseBinary(length)));
			}
			break;
		case MetaField.ISO:
			if (length == MetaField.LENGTH_UNDEFINED) {
				frame.addField(new Field(field, parser.parseISOText()));
			} else {
				frame.addField(new Field(field, parser.parseISOText(length)));
			}
			break;
		case MetaField.TEXT:
			if (length == MetaField.LENGTH_UNDEFINED) {
				frame.addField(new Field(field, parser.parseText()));
			} else {
				throw new RuntimeException("Unimplemented.");
			}
			break;
		case MetaField.ENCODING:
			if (length == MetaField.LENGTH_UNDEFINED) {
				frame.addField(new Field(field, new Byte(parser
						.parseEncoding())));
			}
			break;
		default:
			throw new RuntimeException(new StringBuffer("Invalid type = ")
					.append(type).append(".").toString());
		}
	}

	/**
	 * Fields are parsed in the order of the frame's meta fields. The parser advances through the
	 * bytes, so this order must match the order fields were built in.
	 */
	public void parse(Parser parser, Frame frame) throws ParseException {
		MetaField[] fields = frame.getMetaFields();
		for (int i = 0; i < fields.length; i++) {
			parseField(parser, fields[i], frame);
		}
	}

	/**
	 * When the input is compressed, the bytes as given are cached as the compressed form and the
	 * decompressed bytes become the parse input. Both caches then hold the read content. Null
	 * bytes leave this instance and the frame unchanged.
	 */
	public void setContent(Frame frame, byte[] bytes, boolean isCompressed)
			throws ID3Exception {
		if (bytes != null) {
			if (isCompressed) {
				setCompressedBytes(bytes);
				bytes = Compresser.decompress(bytes);
			}
			setBytes(bytes);
			Parser parser = createParser(bytes);
			if (parser != null) {
				frame.isEncoded();
				parse(parser, frame);
				// postParse runs only after all meta fields are read, with the parser positioned
				// after them.
				frame.postParse(parser);

			} else if (frame.isEncoded()) {
				throw new RuntimeException("Invalid code here.");
			}
		}
	}
}
