/*
 * Reads and writes 2.4.0 tags by extending the 2.3.0 reader and writer with 2.4.0 frame-flag
 * masks, the special size conversions and version identifiers. read checks the version before
 * create parses the header, extended header and frames from a stream, records the tag properties
 * and then adds each frame to the tag. On the write side, computeFlags rebuilds a frame's flag
 * word, and recomputePadding reports whether unsynchronization changed the frame bytes' length.
 */
package tag4j.io.id3v24;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;

import raiser.util.Formatter;

import tag4j.Tag;
import tag4j.TagFactory;
import tag4j.exceptions.ID3Exception;
import tag4j.frames.Frame;
import tag4j.io.id3v23.ExtendedHeader23;
import tag4j.io.id3v23.Header;
import tag4j.io.id3v23.ID3v23IO;
import tag4j.properties.ID3TagProperties;
import tag4j.util.Converter;

/**
 * Class that reads and writes frames to a mp3 file.
 *
 */
public class ID3v24IO extends ID3v23IO
	{
	//Logger
	private static final Logger logger = Logger.getLogger(ID3v24IO.class);

	//Frame Flags: 
	private static final int FLAG_V24_00_DATA_LENGTH_INDICATOR = 0x0001;
	/**
	 * Masks over the two-byte frame flag word: status bits 12 to 14 in the high byte, and format
	 * bits 0, 1, 2, 3 and 6 in the low byte.
	 */
	private static final int FLAG_V24_01_UNSYNCHRONIZATION = 0x0002;
	private static final int FLAG_V24_02_ENCRYPTION = 0x0004;
	private static final int FLAG_V24_03_COMPRESSION = 0x0008;
	private static final int FLAG_V24_06_GROUPING = 0x0040;
	private static final int FLAG_V24_12_READ_ONLY = 0x1000;
	private static final int FLAG_V24_13_DISCARD_IF_FILE_ALTERED = 0x2000;
	private static final int FLAG_V24_14_DISCARD_IF_TAG_ALTERED = 0x4000;

	public ID3v24IO()
		{
		super();
		}

	public Tag create(InputStream in) throws IOException, ID3Exception
		{
		Tag tag = new Tag();
		create(tag, in);
		return tag;
		}

	public void read(Tag result, String fileName) throws IOException, ID3Exception
		{
		// For any other version the tag is left untouched and no stream is opened.
		if (ID3v24Factory.hasTag(fileName))
			{
			// create closes this stream when it is done, even on failure.
			create(result, new FileInputStream(fileName));
			}
		}

	/**
	 * Cria o tag para o input stream especificado.
	 */
	public Tag create(Tag tag, InputStream in) throws IOException, ID3Exception
		{
		Header header = null;
		ExtendedHeader23 extendedHeader = null;
		List frames = null;

		try
			{
			//le o cabeca 
			header = readHeader(in);

			if (header != null)
				{
				// The header's size excludes the 10-byte tag header, so 10 is added here and
				// subtracted again when writing.
				tag.setFileID3v2Size(header.getSize() + 10);
				}

			//le o extendedheader
			extendedHeader = readExtendedHeader(header, in);

			//preenche propriedades tag
			tag.setId3TagProperties(new ID3TagProperties(
				false,
				true,
				header.getSize() + 10,
				header.getFlags(),
				header.isUnsynchronized(),
				header.hasExtendedHeader(),
				header.isExperimental(),
				header.hasFooter(),
				extendedHeader.getFlags(),
				extendedHeader.hasCRC(),
				extendedHeader.getCRC(),
				false,
				false,
				(byte) 0,
				(byte) 0,
				false,
				(byte) 0,
				false,
				(byte) 0,
				false,
				0));

			//le os frames
			frames = readFrames(header, extendedHeader, in);
			}
		finally
			{
			// Runs even when parsing throws, and in that case no frames are added to the tag.
			in.close();
			in = null;
			}

		for (Iterator iter = frames.iterator(); iter.hasNext();)
			{
			Frame element = (Frame) iter.next();
			if (logger.isDebugEnabled())
				{
				logger.debug(
					"create(Tag tag = "
						+ tag
						+ ", InputStream in = "
						+ in
						+ ")"
						+ element.getId());
				}
			tag.addFrame(element);
			}

		return tag;
		}

	/**
	 * Builds a new flag word. The preservation and read-only bits are copied from the frame.
	 * Compression needs both the caller's request and the frame's IO agreeing for the destination
	 * version. Encryption follows a nonzero encryption ID, and grouping a nonzero group. The
	 * unsynchronization bit is never set here.
	 */
	public int computeFlags(Frame frame, boolean shouldCompress)
		{
		int flags = 0;
		flags = setBit(flags, FLAG_V24_14_DISCARD_IF_TAG_ALTERED, isDiscardIfTagAltered(frame.getFlags()));
		flags = setBit(flags, FLAG_V24_13_DISCARD_IF_FILE_ALTERED, isDiscardIfFileAltered(frame.getFlags()));
		flags = setBit(flags, FLAG_V24_12_READ_ONLY, isReadOnly(frame.getFlags()));
		//compressed?
		flags =
			setBit(
				flags,
				FLAG_V24_03_COMPRESSION,
				shouldCompress && frame.getTagIO().shouldCompress(frame, getDestinationVersion()));
		//encrypted?
		flags = setBit(flags, FLAG_V24_02_ENCRYPTION, (frame.getEncryptionID() != 0x000));
		//a compressed frame carries its data length
		flags = setBit(flags, FLAG_V24_00_DATA_LENGTH_INDICATOR, verifyBit(flags, FLAG_V24_03_COMPRESSION));
		//belongs to group?
		flags = setBit(flags, FLAG_V24_06_GROUPING, (frame.getGroup() != 0));

		// Example: a read-only, compressed, ungrouped and unencrypted frame gives 0x1000 | 0x0008
		// | 0x0001 = 0x1009.
		return flags;
		}

	public int convert(byte b1, byte b2, byte b3, byte b4)
		{
		// Uses Converter's special variants rather than the plain toInt and fromInt used for the
		// extended header fields.
		return Converter.toIntSpecial(b1, b2, b3, b4);
		}

	public byte[] convert(int length)
		{
		return Converter.fromIntSpecial(length);
		}

	/**
	 * getId, getDestinationVersion and getVersion all report 2.4.0, the last as the number 4.
	 */
	public String getId()
		{
		return TagFactory.ID3V_2_4_0;
		}

	public String getSuffix()
		{
		return "";
		}

	public int getVersion()
		{
		return 4;
		}

	public boolean isCompressed(int flags)
		{
		return verifyBit(flags, FLAG_V24_03_COMPRESSION);
		}

	public boolean isDiscardIfFileAltered(int flags)
		{
		return verifyBit(flags, FLAG_V24_13_DISCARD_IF_FILE_ALTERED);
		}

	public boolean isDiscardIfTagAltered(int flags)
		{
		return verifyBit(flags, FLAG_V24_14_DISCARD_IF_TAG_ALTERED);
		}

	public boolean isEncrypted(int flags)
		{
		return verifyBit(flags, FLAG_V24_02_ENCRYPTION);
		}

	public boolean isGrouped(int flags)
		{
		return verifyBit(flags, FLAG_V24_06_GROUPING);
		}

	public boolean isReadOnly(int flags)
		{
		return verifyBit(flags, FLAG_V24_12_READ_ONLY);
		}

	public boolean isUnsynchronizate(int flags)
		{
		return verifyBit(flags, FLAG_V24_01_UNSYNCHRONIZATION);
		}

	public boolean isWithDataLength(int flags)
		{
		return verifyBit(flags, FLAG_V24_00_DATA_LENGTH_INDICATOR);
		}

	public boolean recomputePadding(
		byte[] framesBytes,
		ExtendedHeader23 newExtendedHeader,
		byte[] extendedHeaderUnsincronized,
		byte[] framesBytesUnsincronized)
		{
		// True only when the unsynchronized frame bytes differ in length from the raw ones; the
		// extended header arguments do not affect the result.
		if (framesBytesUnsincronized.length != framesBytes.length)
			return true;
		else
			return false;
		}

	/**
	 * Each setter changes only its own bit and keeps the frame's other flags.
	 */
	public void setDiscardIfFileAltered(Frame frame, boolean discardIfFileAltered)
		{
		frame.setFlags(setBit(frame.getFlags(), FLAG_V24_13_DISCARD_IF_FILE_ALTERED, discardIfFileAltered));

		}

	public void setDiscardIfTagAltered(Frame frame, boolean discardIfTagAltered)
		{
		frame.setFlags(setBit(frame.getFlags(), FLAG_V24_14_DISCARD_IF_TAG_ALTERED, discardIfTagAltered));
		}

	public void setReadOnly(Frame frame, boolean readOnly)
		{
		frame.setFlags(setBit(frame.getFlags(), FLAG_V24_12_READ_ONLY, readOnly));
		}

	/**
	 * Traduz os flags no formato string para debug.
	 * 
	 * @param flags
	 * @return
	 */
	public String translateFlags(int flags)
		{
		// Passes the high byte and the low byte to the binary formatter with width 8, separated by
		// a dot, then lists each flag as true or false. The preservation labels report the discard
		// bits, so true means discard.
		StringBuffer result = new StringBuffer();

		result.append("(");
		result.append(Formatter.toBinString(flags >> 8, 8));
		result.append(".");
		result.append(Formatter.toBinString(flags & 0x00ff, 8));
		result.append(")");

		//tagPreservation
		result.append(new StringBuffer(" tagPreservation=")
			.append(verifyBit(flags, FLAG_V24_14_DISCARD_IF_TAG_ALTERED))
			.append(" ")
			.toString());

		//filePreservation
		result.append(new StringBuffer(" filePreservation=")
			.append(verifyBit(flags, FLAG_V24_13_DISCARD_IF_FILE_ALTERED))
			.append(" ")
			.toString());

		//readOnly
		result.append(new StringBuffer(" readOnly=")
			.append(verifyBit(flags, FLAG_V24_12_READ_ONLY))
			.append(" ")
			.toString());

		//grouping
		result.append(new StringBuffer(" grouping=")
			.append(verifyBit(flags, FLAG_V24_06_GROUPING))
			.append(" ")
			.toString());

		//compression
		result.append(new StringBuffer(" compression=")
			.append(verifyBit(flags, FLAG_V24_03_COMPRESSION))
			.append(" ")
			.toString());

		//encryption
		result.append(new StringBuffer(" encryption=")
			.append(verifyBit(flags, FLAG_V24_02_ENCRYPTION))
			.append(" ")
			.toString());

		//unsynchronization
		result.append(new StringBuffer(" unsynchronization=")
			.append(verifyBit(flags, FLAG_V24_01_UNSYNCHRONIZATION))
			.append(" ")
			.toString());
			
		//dataLength
		result.append(new StringBuffer(" dataLength=")
			.append(verifyBit(flags, FLAG_V24_00_DATA_LENGTH_INDICATOR))
			.append(" ")
			.toString());

		return result.toString();
		}

	public String getDestinationVersion()
		{
		// Read by computeFlags when asking a frame's IO whether to compress.
		return TagFactory.ID3V_2_4_0;
		}
	}
