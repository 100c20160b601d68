package tag4j.io.id3v23;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.zip.CRC32;

import org.apache.log4j.Logger;

import raiser.io.FileUtils;
import raiser.util.Formatter;

import tag4j.Tag;
import tag4j.TagFactory;
import tag4j.exceptions.ID3Exception;
import tag4j.frames.Frame;
import tag4j.frames.FrameFactory;
import tag4j.properties.ID3TagProperties;
import tag4j.util.Converter;
import tag4j.util.DirtyListener;
import tag4j.util.Unsincronizer;

/**
 * This class is used to Read/Write ID3v2.3.0 tag ( @see tag4j.Tag ) from/to input/out streams. Some static methods are implemented here too to help in reading
 * And some static methods are implemented here to help in writing.
 */

public class ID3v23IO {

	/**
	 * Frame flags are two bytes. The status flags (tag altered, file altered, read only) sit in
	 * the high byte and the format flags (compression, encryption, grouping) sit in the low byte.
	 */
	protected static final int FLAG_V23_COMPRESSION = 128;
	protected static final int FLAG_V23_DISCARD_IF_FILE_ALTERED = 16384;
	protected static final int FLAG_V23_DISCARD_IF_TAG_ALTERED = 32768;
	protected static final int FLAG_V23_ENCRYPTION = 64;
	protected static final int FLAG_V23_GROUPING = 32;
	protected static final int FLAG_V23_READ_ONLY = 8192;
	static final Logger logger =
		Logger.getLogger(ID3v23IO.class.getName());
	public ID3v23IO() {
		super();
	}

	public Tag create(InputStream in) throws IOException, ID3Exception {
		Tag tag = new Tag();
		
		create(tag,in);
		return tag;
	}

	public void read(Tag result, String fileName) throws IOException, ID3Exception {
		if(ID3v23Factory.hasTag(fileName))
			create(result,new FileInputStream(fileName));
	}
	
	/**
	 * Reads tag from InputStream in. After tag is loaded to memory the stream is automaticaly closed. After that
	 * the <code>in</code> is assigned to be null. 
	 * This method is for general use. Tag is filled with all frames from tag, frame size is assigned to all 
	 * tag flags that have them and all parameters are stored in Id3TagProperties. Stream in is also closed,
	 * because it is assumed that no other tags are in this stream, so there's no use of the stream after this method
	 * finishes.
	 * @param tag container for information from tag	
	 * @param in stream to read tag from.
	 * @throws IOException
	 * @throws ID3Exception
	 */
	public Tag create(Tag tag,InputStream in) throws IOException, ID3Exception {		
		List/* <Frame> */frames = null;
		try {
			Header header = readHeader(in);
			if(header!=null)
				tag.setFileID3v2Size(header.getSize()+10);//10 is size of the header
			ExtendedHeader23 extendedHeader = readExtendedHeader(header,in);		

			
			tag.setId3TagProperties(new ID3TagProperties(false, 
					true,
					header.getSize()+10,
					header.getFlags(),
					header.isUnsynchronized(),
					header.hasExtendedHeader(),
					header.isExperimental(), 
					header.hasFooter(),
					extendedHeader.getFlags(),
					extendedHeader.hasCRC(),
					extendedHeader.getCRC(), false, false, (byte) 0, (byte) 0,false,(byte)0,false,(byte)0,false,0));

			frames = readFrames(header,extendedHeader, in);
			// in stream will not be longer needed
		} finally {
			// The stream is closed even when reading fails, and the frames are then never added.
			in.close();
			in = null;
		}

		for (Iterator iter = frames.iterator(); iter.hasNext();) {
			Frame element = (Frame) iter.next();
			if(logger.isDebugEnabled())
				logger.debug(
					new StringBuffer(
						"create(Tag tag = ").append(
						tag).append(
						", InputStream in = ").append(
						in).append(
						")").append(
							element.getId()).toString());
			tag.addFrame(element);
		}

		return tag;
	}

	/**
	 * Delete first size bytes from file fileName.
	 * 
	 * 
	 * @param size
	 *            number of bytes to delete.
	 * @param fileName
	 *            name of file to delete bytes.
	 * @throws IOException
	 */
	public static void deleteFirstBytes(int size, String fileName)
		throws IOException {
		// The bytes from offset size to the end are copied to a temporary file, which then takes
		// the original name.
		String temp = FileUtils.getTempFile("temp", fileName);
		FileUtils.subfile(fileName, temp, true, size, -1);
		FileUtils.rename(temp, fileName);
	}

	/**
	 * Returns true if head is head of ID3v2 tag
	 * 
	 * @param head
	 *            The complete header
	 * @return boolean
	 */
	public static boolean isHeader(byte[] head) {
		// A header is exactly 10 bytes. It starts with "ID3", and its version and revision bytes
		// are not 0xFF. Each of the four size bytes must be below 128 because it holds only 7
		// bits.
		if (head.length != 10)
			return false;

		if ((head[0] == 'I')
			&& (head[1] == 'D')
			&& (head[2] == '3')
			&& (head[3] != (byte) 0xFF)
			&& (head[4] != (byte) 0xFF)
			&& (head[6] & 0xFF) < 128
			&& (head[7] & 0xFF) < 128
			&& (head[8] & 0xFF) < 128
			&& (head[9] & 0xFF) < 128) {
			return true;
		} else
			return false;
	}

	public int computeCRC(byte[] framesBytes) {
		CRC32 crc32 = new CRC32();
		crc32.update(framesBytes);
		// CRC32 gives an unsigned 32-bit value in a long. The cast keeps the low 32 bits, so the
		// result may be negative, and validateCRC compares it with the int stored in the extended
		// header.
		return (int) crc32.getValue();
	}

	public ExtendedHeader23 computeExtendedHeader(
		byte[] framesBytes,
		boolean useCRC) {
				
		Integer crc = null;
		if (useCRC)
			crc = new Integer(computeCRC(framesBytes));
		return new ExtendedHeader23(crc, 0);
	}

	public int computeFlags(Frame frame, boolean shouldCompress) {
		int flags = 0;
		flags =
			setBit(
				flags,
				FLAG_V23_DISCARD_IF_TAG_ALTERED,
				isDiscardIfTagAltered(frame.getFlags()));
		flags =
			setBit(
				flags,
				FLAG_V23_DISCARD_IF_FILE_ALTERED,
				isDiscardIfFileAltered(frame.getFlags()));
		flags =
			setBit(
				flags,
				FLAG_V23_READ_ONLY,
				isReadOnly(frame.getFlags()));

		// Compression is flagged only when the caller asks for it and the frame's TagIO agrees.
		// This must be the same test used in computeLength and getContentBytes, or the flags,
		// length and bytes would disagree.
		flags =
			setBit(
				flags,
				FLAG_V23_COMPRESSION,
				shouldCompress && frame.getTagIO().shouldCompress(frame,getDestinationVersion()));
		// A zero encryption id or group means "none", so a frame cannot use 0 as a real id.
		flags =
			setBit(
				flags,
				FLAG_V23_ENCRYPTION,
					frame.getEncryptionID() != 0);
		flags =
			setBit(
				flags,
				FLAG_V23_GROUPING,
					frame.getGroup() != 0);
		return flags;
	}

	public int computeLength(Frame frame, boolean shouldCompress) {
		// The length is 10 header bytes, plus 4 for the decompressed size when compressed, plus 1
		// each for the encryption id and group, plus the content. For example, a compressed,
		// grouped frame with 100 content bytes gives 10+4+1+100 = 115.
		int length = 10;
		if(shouldCompress && frame.getTagIO().shouldCompress(frame,getDestinationVersion()))
			length += 4;
		if (frame.getEncryptionID()!=0)
			length++;
		if (frame.getGroup() !=0)
			length++;
		length += getContentBytes(frame, shouldCompress, getDestinationVersion()).length;	
		return length;
	}

	public int convert(byte b1, byte b2, byte b3, byte b4) {
		return Converter.toInt(b1, b2, b3, b4);
	}

	public byte[] convert(int length) {
		return Converter.fromInt(length);
	}

	/**
	 * Returns frame as an array of bytes to store it on disk.
	 * 
	 * @param frame
	 *            frame to convert to bytes array.
	 * @param shouldCompress
	 * 				flag that this frame should be compressed if that it is possible;
	 * 				compression happens only if the frame's TagIO also agrees.
	 * @return array of bytes of this frame
	 */
	public byte[] getBytes(Frame frame, boolean shouldCompress) {
		// getContentBytes is called here through computeLength and again below. Both calls must
		// return the same length, or the array is the wrong size for the copy.
		int length = computeLength(frame,shouldCompress);
		byte[] ret = new byte[length];
		for (int i = 0; i < 4; i++) {
			// Ids shorter than 4 characters are padded with zero bytes, and only the first 4
			// characters of longer ids are written.
			if(frame.getId().length() <= i)
				ret[i] = 0;
			else
				ret[i] = (byte) frame.getId().charAt(i);
		}
		// The size field excludes the 10-byte frame header; in the 115-byte example it holds 105.
		System.arraycopy(convert(length - 10), 0, ret, 4, 4);


		int flags = computeFlags(frame,shouldCompress);
		// The high byte of the flags carries the status flags and the low byte carries the format
		// flags.
		ret[8] = (byte) ((flags >> 8) & 0xFF);
		ret[9] = (byte) (flags & 0xFF);

		short contentOffset = 10;
		if (shouldCompress && frame.getTagIO().shouldCompress(frame,getDestinationVersion())) {
			System.arraycopy(convert(frame.getTagIO().getUncompressedBytes(frame,getDestinationVersion()).length), 0, ret, 10, 4);
			contentOffset += 4;
		}

		if (frame.getEncryptionID()!=0) {
			ret[contentOffset] = frame.getEncryptionID();
			contentOffset++;
		}

		if (frame.getGroup() != 0) {
			ret[contentOffset] = frame.getGroup();
			contentOffset++;
		}

		byte[] result = getContentBytes(frame,shouldCompress,getDestinationVersion());
		System.arraycopy(result, 0, ret, contentOffset, result.length);
		return ret;

	}

	/**
	 * Return tag to write to a file or other OutputStream. 
	 * @param frames frames to write.
	 * @param showAll if true, all frames are saved even if they have no content 
	 * otherwise only frames with some content will be saved.
	 * @return tag to write.
	 */
	public byte[] getBytes(List/* <Frame> */frames, boolean showAll, boolean shouldCompress) {
		// A null list gives an empty byte array. Empty frames are skipped unless showAll is set;
		// write always passes true.
		if (frames == null)
			return new byte[0];
		ByteArrayOutputStream out = new ByteArrayOutputStream(500);
		for (Iterator iter = frames.iterator(); iter.hasNext();) {
			Frame frame = (Frame) iter.next();
			if (!showAll && frame.isEmpty())
				continue;
			byte[] bytes = getBytes(frame, shouldCompress);
			out.write(bytes, 0, bytes.length);
		}
		return out.toByteArray();
	}

	protected byte[] getContentBytes(Frame frame, boolean shouldCompress, String destinationVersion) {
		return shouldCompress && frame.getTagIO().shouldCompress(frame,destinationVersion) ? frame
			.getTagIO()
			.getCompressedBytes(frame, destinationVersion)
			: frame.getTagIO().getUncompressedBytes(frame, destinationVersion);
	}

	public String getId() {
		return TagFactory.ID3V_2_3_0;
	}
	
	public String getSuffix() {
		return "";
	}
	
	public String getDestinationVersion() {
		return TagFactory.ID3V_2_3_0;
	}
	
	/**
	 * The header size excludes the 10-byte header. Removing the extended header and the padding
	 * leaves the bytes taken by frames. For example, 1000 - 10 - 200 = 790.
	 */
	public int getUsedTagSize(
		Header header,
		ExtendedHeader23 extendedHeader) {
		int result;
		if (extendedHeader != null)
			result = header.getSize() -
					 extendedHeader.getTotalSize() -
					 extendedHeader.getPaddingSize();
			
		else 
			result = header.getSize();  	
		return result;
	}

	/**
	 * Returns header version: 3 for ID3v2.3 tags
	 * @return 3
	 */
	public int getVersion() {
		return 3;
	}

	public boolean hasCRC(ExtendedHeader23 extendedHeader) {
		if (extendedHeader != null && extendedHeader.hasCRC())
			return true;
		else
			return false;
	}

	/**
	 * Initialize frame flags, encryption, group and content.
	 * 
	 * @param frame
	 *            frame to manipulate
	 * @param content content of the frame as read from file.
	 * @param discardIfTagAltered
	 *            discard frmae if this tag is altered
	 * @param discardIfFileAltered
	 *            discard frmae if this file is altered
	 * @param readOnly
	 *            frame is read only by user
	 * @param encryptionId
	 *            encryption id; 0 for no encryption.
	 * @param group
	 *            group id of this frame; 0 for no group
	 * @param isCompressed flag if this frame is compressed or not
	 * @throws ID3Exception
	 */
	public void init(	Frame frame, byte[] content,
		boolean discardIfTagAltered,
		boolean discardIfFileAltered,
		boolean readOnly,
		byte encryptionId,
		byte group,
		boolean isCompressed	) throws ID3Exception {
		// Flags are reset first because setBit can only add bits. Any flags left from an earlier
		// use of the frame would otherwise carry over.
		frame.setFlags(0);
		setDiscardIfTagAltered(frame, discardIfTagAltered);
		setDiscardIfFileAltered(frame, discardIfFileAltered);	
		setReadOnly(frame, readOnly);
		frame.setEncryption(encryptionId);
		frame.setGroup(group);
		frame.getTagIO().setContent(frame, content, isCompressed);
	}

	public boolean isCompressed(int flags) {
		//we support compress always. It is checked when used.
		return verifyBit(flags, FLAG_V23_COMPRESSION);
	}

	public boolean isDiscardIfFileAltered(int flags) {
		return verifyBit(flags, FLAG_V23_DISCARD_IF_FILE_ALTERED);
	}

	public boolean isDiscardIfTagAltered(int flags) {
		return verifyBit(flags, FLAG_V23_DISCARD_IF_TAG_ALTERED);
	}

	public boolean isEncrypted(int flags) {
		return verifyBit(flags, FLAG_V23_ENCRYPTION);
	}

	public boolean isGrouped(int flags) {
		return verifyBit(flags, FLAG_V23_GROUPING);
	}

	public boolean isReadOnly(int flags) {
		return verifyBit(flags, FLAG_V23_READ_ONLY);
	}

	public boolean isUnsynchronizate(int flags) {
		//not supported
		return false;
	}

	/**
	 * In v2.3 only a compressed frame carries the 4-byte decompressed size after its header.
	 */
	public boolean isWithDataLength(int flags) {
		//v2.3 has it only as the decompressed size of a compressed frame
		return isCompressed(flags);
	}

	public Frame read(InputStream in) throws IOException, ID3Exception {
		// 1. first 4 bytes of frame is frame id
		byte[] head = new byte[10];
		in.read(head);

		// A zero first byte means padding has been reached. Returning null ends the loop in
		// readFrames.
		if (head[0] == 0)
			return null;

		StringBuffer id = new StringBuffer(4);
		for (int i = 0; i < 4; i++)
			id.append((char) (head[i] & 0xFF));

		// 2. Size of the frame
		int length = convert(head[4], head[5], head[6], head[7]);
		// 3. flags of the frame
		int flags = ((head[8] & 0xFF) << 8) | (head[9] & 0xFF);
		
		
		isUnsynchronizate(flags);

		// Each extra byte read before the content is taken off length, so that length counts only
		// the content bytes.
		byte encryptionId = 0;
		if (isEncrypted(flags)) {
			encryptionId = (byte) in.read();
			length--;
		}

		byte group = 0;
		if (isGrouped(flags)) {
			group = (byte) in.read();
			length--;
			if(logger.isDebugEnabled())
				logger.debug(
					new StringBuffer(
						"read(InputStream) - group=").append(
						group).toString());
		}

		if (isWithDataLength(flags)) {
			byte[] dataLengthBytes = new byte[4];
			int len = in.read(dataLengthBytes);
			if (len != 4)
				throw new ID3Exception("Bad frame format.");
			length -= 4;
			int dataLength =
				Converter.toIntSpecial(
					dataLengthBytes[0],
					dataLengthBytes[1],
					dataLengthBytes[2],
					dataLengthBytes[3]);
			if(logger.isDebugEnabled())
				logger.debug(
					new StringBuffer(
						"read(InputStream) - dataLength3=").append(
						dataLength).toString());
		}

		// 4. data of the frame with length length
		if (length < 0 || length > in.available())
			throw new ID3Exception("Possible error on reading length of the file:"+length);
		byte[] content = null;
		try {
			content = new byte[length];
		} catch (OutOfMemoryError e) {
			throw new ID3Exception("Possible error on reading length of the file:"+length,e);
		}
		in.read(content);
		
		try {
			Frame result =
				FrameFactory.create(id.toString()+getSuffix(), getId());
			init(
				result,
				content,
				isDiscardIfTagAltered(flags),
				isDiscardIfFileAltered(flags),
				isReadOnly(flags),
				encryptionId,
				group,
				isCompressed(flags));
			result.setId(id.toString());
			result.setVersion(getDestinationVersion());
			// The raw flags read from the file replace the bits set by init, so unknown bits are
			// kept as well.
			result.setFlags(flags);
			// The stored size is the content length only, without the header or the extra bytes.
			result.setSize(length);
			return result;
		} catch (ID3Exception e) {
			throw new RuntimeException(e);
		}

	}

	/**
	 * Exactly the frames area is read. Unsynchronized data is restored while reading, and any
	 * short read fails with an IOException.
	 */
	public byte[] readDecodedFrames(Header header,ExtendedHeader23 extendedHeader, InputStream in) throws IOException {
		byte[] result = new byte[getUsedTagSize(header,extendedHeader)];
		int len;
		if (header.isUnsynchronized()) {
			len = Unsincronizer.synchronize(result, in);
		} else {
			len = in.read(result);
		}
		if (len != result.length)
			throw new IOException(
				"I didn't read all data. Only "
					+ len
					+ " but should be "
					+ result.length
					+ " bytes.");
		return result;
	}

	public ExtendedHeader23 readExtendedHeader(Header header, InputStream in)
		throws IOException {

		if (header.hasExtendedHeader()) {
			return ExtendedHeader23.read(in, header.isUnsynchronized());
		} else {
			return ExtendedHeader23.create();
		}
	}

	public List/* <Frame> */readFrames(	Header header,
											ExtendedHeader23 extendedHeader,
											InputStream in)
		throws IOException, ID3Exception {

		byte[] framesBytes = readDecodedFrames(header,extendedHeader,in);
		// The CRC is checked on the decoded frame bytes before any frame is parsed.
		validateCRC(extendedHeader, framesBytes);

		List/* <Frame> */frames = new ArrayList();
		ByteArrayInputStream bis = new ByteArrayInputStream(framesBytes);

		// Only versions 3.0 and 4.0 are parsed; any other version or revision ends in an
		// ID3Exception.
		if (header.getVersion() == 3) {
			if (header.getRevision() == 0) {
				Frame frame = null;
				while (bis.available() > 0 && (frame = read(bis)) != null) {
					frames.add(frame);
					if(logger.isDebugEnabled())
						logger.debug(frame);
				}
				return frames;
			}
		} else if (header.getVersion() == 4) {
			if (header.getRevision() == 0) {
				Frame frame = null;
				while (bis.available() > 0 && (frame = read(bis)) != null) {
					frames.add(frame);
				}
				return frames;
			}
		}

		throw new ID3Exception(
			"Don't know how to read "
				+ header.getStringVersion()
				+ " frames.");
	}

	public Header readHeader(InputStream in) throws ID3Exception, IOException {
		return new Header(in);
	}

	/**
	 * Unsynchronization can lengthen the bytes. When either length changed, the padding must be
	 * recomputed from the unsynchronized lengths so that the total still equals the header size.
	 */
	public boolean recomputePadding(
		byte[] framesBytes,
		ExtendedHeader23 newExtendedHeader,
		byte[] extendedHeaderUnsincronized,
		byte[] framesBytesUnsincronized) {
		
		boolean result;
		if (extendedHeaderUnsincronized.length
			!= newExtendedHeader.getTotalSize()
			|| framesBytesUnsincronized.length != framesBytes.length)
			result = true;
		else
			result = false;
		return result;
	}
	
	/**
	 * This only ever sets bits and never clears them, so callers must start from flags that are
	 * already cleared, as init does with setFlags(0).
	 */
	public int setBit(int flags, int mask, boolean value) {
		if (value)
			flags |= mask;
		return flags;
	}
	
	public void setDirtyListener(DirtyListener dirtyListener,List/* <Frame> */frames) {
		for (Iterator iter = frames.iterator(); iter.hasNext();) {
			Frame frame = (Frame) iter.next();
			frame.setDirtyListener(dirtyListener);
		}

	}
	
	public void setDiscardIfFileAltered(Frame frame,boolean discardIfFileAltered) {
		frame.setFlags(
			setBit(
				frame.getFlags(),
				FLAG_V23_DISCARD_IF_FILE_ALTERED,
				discardIfFileAltered));
	}
	
	public void setDiscardIfTagAltered(Frame frame,boolean discardIfTagAltered) {
		frame.setFlags(
			setBit(
				frame.getFlags(),
				FLAG_V23_DISCARD_IF_TAG_ALTERED,
				discardIfTagAltered));

	}

	public void setReadOnly(Frame frame, boolean readOnly) {
		frame.setFlags(
			setBit(
				frame.getFlags(),
				FLAG_V23_READ_ONLY,
				readOnly));
	}
	
	public String translateFlags(int flags) {
		StringBuffer result = new StringBuffer();
		result.append("(");
		result.append(Formatter.toBinString(flags >> 8, 8));
		result.append(".");
		result.append(Formatter.toBinString(flags & 0xFF, 8));
		result.append(")");
		result.append(" tagPreservation=").append(verifyBit(flags , FLAG_V23_DISCARD_IF_TAG_ALTERED)).append(" ");
		result.append(" filePreservation=").append(verifyBit(flags , FLAG_V23_DISCARD_IF_FILE_ALTERED)).append(" ");
		result.append(" readOnly=").append(verifyBit(flags , FLAG_V23_READ_ONLY)).append(" ");
		result.append(" grouping=").append(verifyBit(flags , FLAG_V23_GROUPING)).append(" ");
	result.append(" compression=").append(verifyBit(flags , FLAG_V23_COMPRESSION)).append(" ");
		result.append(" encryption=").append(verifyBit(flags , FLAG_V23_ENCRYPTION)).append(" ");
		return result.toString();
	}
	
	public void validateCRC(ExtendedHeader23 extendedHeader, byte[] framesBytes) throws ID3Exception {
		if (hasCRC(extendedHeader)&& (computeCRC(framesBytes) != extendedHeader.getCRC().intValue())) {
				throw new ID3Exception("Bad crc.");
		}
	}
	
	public boolean verifyBit(int flags, int mask) {
		boolean result;
		if ((flags & mask) == mask) {
			result = true;
		} else {
			result = false;
		}
		return result;
	}
	
	/**
	 * The same array is returned when unsynchronization is off or not needed.
	 */
	public byte[] verifyUnsincronized(byte[] framesBytes, boolean useUnsynchronization) {
		if (useUnsynchronization) {
			if (Unsincronizer.mustUnsynchronize(framesBytes))
				return Unsincronizer.unsynchronize(framesBytes);
		}
		return framesBytes;
	}
	
	public void writeRemainingData(
		String source,
		int sourceTagSize,
		RandomAccessFile destination)
		throws IOException {
		File sourceFile = new File(source);
		BufferedInputStream originalStream =
			new BufferedInputStream(new FileInputStream(sourceFile));
		// The old tag is skipped, and the data after it is copied in chunks of at most 1024 bytes.
		// Copying stops at the file length taken before the loop or at end of stream.
		if (sourceTagSize > 0)
			originalStream.skip(sourceTagSize);

		int bufLength = 1024;
		byte[] buf = new byte[bufLength];
		long fileLength = sourceFile.length();
		int len;
		for (long i = sourceTagSize; i < fileLength; i += len) {
			int maxlen = (int) Math.min(fileLength - i, bufLength);
			len = originalStream.read(buf, 0, maxlen);
			if (len <= 0)
				break;
			destination.write(buf, 0, len);
		}
		originalStream.close();
		originalStream = null;
	}

	public void writeTag(
		RandomAccessFile file,
		byte[] headerBytes,
		byte[] newExtendedHeaderBytes,
		byte[] framesBytes,
		long padding)
		throws IOException {
		file.write(headerBytes);
		file.write(newExtendedHeaderBytes);
		file.write(framesBytes);
		// Padding is written as zero bytes.
		for (long i = 0; i < padding; i++)
			file.write(0);
	}
	
	/**
	 * Writes header, frames and padding to the file at the beginning. If the
	 * tag we write has not to fit into the same space then the rest of the data
	 * should be copied from the original file.
	 * 
	 * @param file
	 *            name of file where to add this tag.
	 * @param headerBytes
	 *            bytes of the header to write.
	 * @param newExtendedHeaderBytes
	 *            bytes of the extended header to write.
	 * @param framesBytes
	 *            bytes of the frames to write.
	 * @param temporaryFileNeeded
	 *            flag if the temporary file has to be created to hold the
	 *            soource data too
	 * @param paddingSize
	 *            size of the padding to write.
	 * @param tagSize
	 *            size of the tag in the file, header included: the data
	 *            after it is copied after the new tag.
	 * @throws IOException
	 */
	public void writeTag(
		String file,
		byte[] headerBytes,
		byte[] newExtendedHeaderBytes,
		byte[] framesBytes,
		boolean temporaryFileNeeded,
		long paddingSize,
		int tagSize) throws IOException {
		// Without a temporary file the new tag overwrites the start of the original file and the
		// rest is left untouched. The written bytes must therefore fill exactly the old tag's
		// space.
		String newFile = file;
		if (temporaryFileNeeded)
			newFile =
				FileUtils.getTempFile("ID3", new File(file)).getAbsolutePath();
		RandomAccessFile randomFile = new RandomAccessFile(newFile, "rw");
		writeTag(
			randomFile,
			headerBytes,
			newExtendedHeaderBytes,
			framesBytes,
			paddingSize);

		if (temporaryFileNeeded)
			writeRemainingData(file, tagSize, randomFile);

		randomFile.close();
		randomFile = null;
		// The original is deleted only after the new file holds both the new tag and the old audio
		// data, and then the temporary file takes its name.
		if (temporaryFileNeeded) {
			FileUtils.delete(file);
			FileUtils.rename(new File(newFile), new File(file));
		}
	}
	
	/**
	 * Writes tag to file fileName.
	 *
	 * @param id3 tag to writes	
	 * @param fileName name of the file to write tag.
	 * @throws IOException
	 */
	public void write(Tag id3, String fileName, int oldHeaderSize) throws IOException {
		ID3TagProperties id3p = id3.getId3TagProperties();
		// A file without an ID3v2 tag is written with default properties.
		if (id3p == null) // the file has no ID3v2 tag
			id3p = new ID3TagProperties(false, false, 0, (byte) 0, false, false, false, false, 0,
					false, null, false, false, (byte) 0, (byte) 0, false, (byte) 0, false, (byte) 0, false, 0);
		byte[] framesBytes =
			getBytes(id3.getFrames(), true, id3p.isCompressed());
		ExtendedHeader23 newExtendedHeader =
			id3p.isWithExtendedHeader()
				? computeExtendedHeader(framesBytes, id3p.isWithCRC())
				: ExtendedHeader23.create();
		int newLength =
			Header.computeHeaderSize(
				framesBytes.length,
				newExtendedHeader.getTotalSize(),
				oldHeaderSize);
		Header newHeader = new Header(
			getVersion(),
			0,
			false,
			id3p.isWithExtendedHeader(),
			false,
			newLength,
			id3p.isWithHeader() ? ((byte)0) : id3p.getHeaderFlags()
			);
		// Both sides of this comparison include the 10-byte header, because the properties size
		// was stored as header size + 10 when the tag was read.
		boolean isTemporaryFileNeeded = isTemporaryFileNeeded(
				newLength + 10,
				id3p.isWithHeader(),
				id3p.getSize(),
				id3p.isPadded());
		long padding =
			newHeader.getSize()
				- newExtendedHeader.getTotalSize()
				- framesBytes.length;
		// The padding is stored in the extended header before its bytes are taken below.
		newExtendedHeader.setPadding(padding);
	
		// The unsynchronized flag is set only when it is requested and the bytes actually contain
		// sequences that need it.
		newHeader.setUnsynchronized(
			id3p.isUnsynchronized()
				&& (Unsincronizer.mustUnsynchronize(newExtendedHeader.getBytes()) || Unsincronizer.mustUnsynchronize(framesBytes)));
		byte[] extendedHeaderUnsincronized =
			verifyUnsincronized(
				newExtendedHeader.getBytes(),
				id3p.isUnsynchronized());
		byte[] framesBytesUnsincronized =
			verifyUnsincronized(framesBytes, id3p.isUnsynchronized());
		// Only the padding assignment depends on this condition. writeTag below always runs,
		// whatever recomputePadding returns.
		if(recomputePadding(framesBytes, newExtendedHeader, extendedHeaderUnsincronized, framesBytesUnsincronized))
		padding =
				newHeader.getSize()
					- extendedHeaderUnsincronized.length
					- framesBytesUnsincronized.length;
			writeTag(
			fileName,
			newHeader.getBytes(),
			extendedHeaderUnsincronized,
			framesBytesUnsincronized,
			isTemporaryFileNeeded,
			padding,
			id3p.getSize());		
			// The tag is marked clean only after it has been written without an exception.
			id3.setDirty(false);
	}
	  
	/**
	 * Returns true when the new tag does not take the old tag's place, so the temporary file is
	 * needed; sizes include the header.
	 */
	private boolean isTemporaryFileNeeded(int newSize, boolean hasTag, int tagSize, boolean usePadding) {
		// The tag is written in place only when the file already has a tag and the new one fits
		// its space. If padding is not allowed, the sizes must match exactly. For example, a new
		// size of 1500 against an old 2048 without padding still needs the temporary file.
		boolean result = true;
		if(hasTag)//a file without a tag always needs the temporary file.
			if(newSize <= tagSize) {
				if(usePadding || newSize == tagSize)
				result = false;	
			}
		return result;		
			
	}
	
		
}
