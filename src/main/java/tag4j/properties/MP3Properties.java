package tag4j.properties;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import org.apache.log4j.Logger;

import raiser.util.Formatter;

import tag4j.Tag;
import tag4j.exceptions.MP3Exception;
import tag4j.util.Unsincronizer;

/**
 * Class for manipulating MP3 information that resides in the first frame of file.
 *
 */
public class MP3Properties {
    /** Apache Log4J class.**/
    private static final Logger logger = Logger.getLogger(MP3Properties.class);

    /** Constant for mode = Stereo */
    public static final int MODE_STEREO = 0;
    /** Constant for mode = Joint stereo. */
    public static final int MODE_JOINT_STEREO = 1;
    /** Constant for mode = Dual channel. */
    public static final int MODE_DUAL_CHANNEL = 2;
    /** Constant for mode = Mono */
    public static final int MODE_MONO = 3;

    /** Constant for emphasis = not defined */
    public static final int EMPHASIS_ILLEGAL = 2;
    /** Constant for emphasis = none */
    public static final int EMPHASIS_NONE = 0;
    /** Constant for emphasis = 50/15 msec */
    public static final int EMPHASIS_5015MS = 1;
    /** Constant for emphasis = CCIT J.17 */
    public static final int EMPHASIS_CCITT = 3;

    /** MPEG version: 1 or 2. */
    private int level;
    /** MPEG layer: 1, 2, or 3. */
    private int layer;
    /** Bitrate in bps */
    private int bitrate;
    /** Samplerate in Hz */
    private int samplerate;
    /** Modus mode (see above constants) */
    private int mode;
    /** Emphasis mode (see above) constants */
    private int emphasis;
    /** Is CRC16 present? */
    private boolean protection;
    /** Is Frame padded with one extra slot? */
    private boolean padding;
    /** Is private bit set? */
    private boolean privat;
    /** Is audio copyrighted? */
    private boolean copy;
    /** Is original bit set? */
    private boolean original;
    /** Duration of mp3-file in seconds */
    private long duration;
    /** File Length */
    private long fileLength;

    /**
     * @see #getMPEGLevel
     */
    private static final String[] TEXT_LEVEL = new String[]{"", "MPEG-1",
                                                            "MPEG-2",};
    /**
     * @see #getLayer
     */
    private static final String[] TEXT_LAYER = new
            String[]{"Not Defined",
                     "Layer I",
                     "Layer II",
                     "Layer III",};
    /**
     * @see #getEmphasis
     */
    private static final String[] TEXT_EMPHASIS = new
            String[]{"none",
                     "50/15ms",
                     "reserved",
                     "CCIT J.17",};
    /**
     * @see #getMode()
     */
    private static final String[] TEXT_CHANNEL_MODE = new String[]{"Stereo",
                                                                   "Joint Stereo",
                                                                   "Dual Channel",
                                                                   "Single Channel (Mono)"};
    /**
     * Offset in the file at which reading of the frame header started.
     */
    private int foundAt;

    /**
     * Constructor empty.
     */
    public MP3Properties() {
    }

    /**
     * Constructor.
     *
     * @param foundAt     Frame location in the file.
     * @param fileLength  Length of the mp3 file.
     * @param duration    Duration of the mp3 file in seconds.
     * @param level       MPEG level: MPEG-1 or MPEG-2.
     * @param layer       MPEG layer: I, II or III.
     * @param protection  CRC protection exists?
     * @param bitrate     Frame audio bitrate.
     * @param samplerate  Frame audio samplerate.
     * @param padding     Padding exists?
     * @param privat      Private bit set?
     * @param mode        MPEG mode: stereo, joint, etc.
     * @param copy        Copyright bit set?
     * @param original    Original bit set?
     * @param emphasis    Emphasis mode.
     *
     * @see #getMPEGLevel
     * @see #getLayer
     * @see #getProtection
     * @see #getBitrate
     * @see #getSamplerate()
     * @see #getPadding
     * @see #getPrivate
     * @see #getMode()
     * @see #getCopyright
     * @see #getOriginal
     * @see #getEmphasis()
     */
    public MP3Properties(int foundAt, long fileLength, long duration, int level, int layer, boolean protection,
                         int bitrate, int samplerate, boolean padding, boolean privat, int mode, boolean copy,
                         boolean original, int emphasis) {
        // foundAt is kept for reporting only; equals does not compare it.
        this.foundAt = foundAt;
        this.fileLength = fileLength;
        this.duration = duration;
        this.level = level;
        this.layer = layer;
        this.protection = protection;
        this.bitrate = bitrate;
        this.samplerate = samplerate;
        this.padding = padding;
        this.privat = privat;
        this.mode = mode;
        this.copy = copy;
        this.original = original;
        this.emphasis = emphasis;
    }

    /**
     * Retrieve control code.
     *
     * @return Control Code.
     */
    public int getCRC() {
        // Always throws, so callers must not rely on a frame CRC from this object.
        throw new RuntimeException("Unimplemented yet.");
    }

    /**
     * Retrieve the number of MP3 frames.
     *
     * @return the number of MP3 frames.
     */
    public int getNumberOfFrames() {
        // Always throws. getFramesCount returns 0 instead of throwing.
        throw new RuntimeException("Unimplemented yet.");
    }

    /**
     * Retrieve MPEG-version.
     *
     * @return MPEG-version: 1 or 2.
     *
     * @see #TEXT_LEVEL
     */
    public int getMPEGLevel() {
        return level;
    }

    /**
     * Retrieve MPEG-layer.
     *
     * @return MPEG-layer: 1, 2 or 3.
     *
     * @see #TEXT_LAYER
     */
    public int getLayer() {
        return layer;
    }

    /**
     * Retrieve audio bitrate in bps.
     *
     * @return bitrate in bps (e.g. 96000 bps).
     */
    public int getBitrate() {
        return this.bitrate;
    }

    /**
     * Retrieve audio samplerate in Hz.
     *
     * @return Samplerate in Hz (e.g. 44100).
     */
    public int getSamplerate() {
        return samplerate;
    }

    /**
     * Retrieve MPEG mode.
     *
     * @return MPEG mode: one of MODE_STEREO, MODE_JOINT_STEREO, MODE_DUAL_CHANNEL, MODE_MONO
     *
     * @see #MODE_STEREO
     * @see #MODE_JOINT_STEREO
     * @see #MODE_DUAL_CHANNEL
     * @see #MODE_MONO
     */
    public int getMode() {
        return mode;
    }

    /**
     * Retrieve emphasis.
     *
     * @return emphasis: one of EMPHASIS_ILLEGAL, EMPHASIS_NONE, EMPHASIS_5015MS, EMPHASIS_CCITT
     *
     * @see #EMPHASIS_ILLEGAL
     * @see #EMPHASIS_NONE
     * @see #EMPHASIS_5015MS
     * @see #EMPHASIS_CCITT
     */
    public int getEmphasis() {
        return emphasis;
    }

    /**
     * Retrieve the protection bit value.
     * <p/>
     * <p>Indicates whether CRC16 information is part of the bitstream. The bit was set
     * to '0' when protection was on.</p>
     *
     * @return if Protection is enabled.
     */
    public boolean getProtection() {
        return protection;
    }

    /**
     * Retrieve the padding value.
     *
     * @return if padding is enabled.
     */
    public boolean getPadding() {
        return padding;
    }

    /**
     * Retrieve the private bit value.
     *
     * @return if private bit is enabled.
     */
    public boolean getPrivate() {
        return privat;
    }

    /**
     * Retrieve the copyright bit value.
     *
     * @return if copyright bit is enabled.
     */
    public boolean getCopyright() {
        return copy;
    }

    /**
     * Retrieves the original bit value.
     *
     * @return if original bit is enabled.
     */
    public boolean getOriginal() {
        return original;
    }

    /**
     * Retrieve the mp3-file duration in seconds.
     *
     * @return mp3-file duration in seconds.
     */
    public long getDuration() {
        return duration;
    }

    /**
     * Read properties from file.
     *
     * @param file          file with properties (mp3-file).
     * @param skippedBytes  Bytes to skip before reading properties
     *
     * @return properties for the file.
     *
     * @throws IOException    if an I/O error occurred.
     * @throws MP3Exception for other reasons.
     */
    public static MP3Properties read(
            final String file,
            final int skippedBytes) throws IOException, MP3Exception {


        final File inputFile = new File(file);
        final BufferedInputStream str
                = new BufferedInputStream(new FileInputStream(inputFile));

        try {
            // Jumps past the bytes before the first frame, normally the ID3v2 tag, so the header
            // read starts at the audio data.
            str.skip(skippedBytes);

            // mp3 frame header
            final int byte1 = Unsincronizer.synchronize(str);
            // byte1, byte2 and byte3 are read in stream order. The bit positions used below depend
            // on that order.
            final int byte2 = str.read();
            final int byte3 = str.read();

            // The recorded offset is where reading began, after skipping. It is not adjusted for
            // any bytes that synchronize consumed.
            final int foundAt = skippedBytes;

            if (MP3Properties.logger.isDebugEnabled()) {
                logger.debug("read(String file = " + file + ", int skippedBytes = " + skippedBytes + ")"
                             + " - Found at:" + foundAt);
            }

            boolean paddingBit;
            // first find level and layer
            final int level = MP3Properties.convertMPEGLevel(MP3Properties.getBit(byte1, 3));

            if (logger.isDebugEnabled()) {
                logger.debug("read(String file = " + file + ", int skippedBytes = " + skippedBytes + ") - level=" + level);
            }

            if (MP3Properties.logger.isDebugEnabled()) {
                logger.debug("read(String file = " + file + ", int skippedBytes = " + skippedBytes + ")"
                             + Formatter.toBinString(byte1, 3));
            }

            // Bits 2 and 1 of byte1 select the layer: 11 gives Layer I, 10 gives II, 01 gives III,
            // and 00 gives 0, which means not defined.
            final int layer = MP3Properties.convertLayer(MP3Properties.getBit(byte1, 2),
                                                         MP3Properties.getBit(byte1, 1));

            if (MP3Properties.logger.isDebugEnabled()) {
                logger.debug("read(String file = " + file + ", int skippedBytes = " + skippedBytes + ")"
                             + " - layer=" + layer);
            }

            // A cleared bit 0 means protection is on, hence the negation.
            final boolean protection = !MP3Properties.getBit(byte1, 0);
            int crc = 0;

            // When protected, the two bytes that follow the header are read as a big-endian 16-bit
            // value. For example, 0x12 and 0x34 give 0x1234.
            if (protection) {
                final int crc1 = str.read();
                final int crc2 = str.read();
                crc = (crc1 & 0xFF) << 8 | (crc2 & 0xFF);
            }

            // Bits 7 to 4 of byte2 form the bitrate index, most significant bit first.
            final int bitrate = MP3Properties.convertBitrate(level,
                                                             layer,
                                                             MP3Properties.getBit(byte2, 7),
                                                             MP3Properties.getBit(byte2, 6),
                                                             MP3Properties.getBit(byte2, 5),
                                                             MP3Properties.getBit(byte2, 4));
            final int samplerate = MP3Properties.convertSamplerate(level,
                                                                   MP3Properties.getBit(byte2, 3),
                                                                   MP3Properties.getBit(byte2, 2));
            // Bit 1 of byte2 is the padding bit. It adds one slot to the frame length.
            paddingBit = MP3Properties.getBit(byte2, 1);

            if (samplerate == 0) {
                throw new MP3Exception("Invalid 0 samplerate for file=[" + file + "]");
            }

            final boolean privat = MP3Properties.getBit(byte2, 0);

            final int mode = MP3Properties.convertMode(MP3Properties.getBit(byte3, 7),
                                                       MP3Properties.getBit(byte3, 6));
            final boolean copy = MP3Properties.getBit(byte3, 3);
            final boolean original = MP3Properties.getBit(byte3, 2);

            final int emphasis = MP3Properties.convertEmphasis(MP3Properties.getBit(byte3, 1),
                                                               MP3Properties.getBit(byte3, 0));

            // Duration is based on the first frame's bitrate and the file length minus the skipped
            // prefix.
            final long duration = MP3Properties.getTime(
                    inputFile.length(),
                    bitrate,
                    skippedBytes
            );

            // The padding bit from byte2 is passed as the padding field.
            final MP3Properties result = new MP3Properties(
                    foundAt,
                    inputFile.length(),
                    duration,
                    level,
                    layer,
                    protection,
                    bitrate,
                    samplerate,
                    paddingBit,
                    privat,
                    mode,
                    copy,
                    original,
                    emphasis
            );

            if (MP3Properties.logger.isDebugEnabled()) {
                logger.debug("read(String file = " + file + ", int skippedBytes = " + skippedBytes + ") - frameSize = " + result.getFrameLength());
                logger.debug("read(String file = " + file + ", int skippedBytes = " + skippedBytes + ")" + result);
            }

            return result;
        }
        finally {
            // Closes the stream on every exit path, including exceptions thrown while parsing.
            str.close();

        }
    }

    /**
     * Convert boolean level to integer constant.
     *
     * @param level level flag to convert.
     *
     * @return value of level as integer.
     *
     * @see #getMPEGLevel
     */
    private static int convertMPEGLevel(final boolean level) {
        // Returns 1 or 2. These values index TEXT_LEVEL and select the bitrate table column block.
        return level ? 1 : 2;
    }

    /**
     * Convert boolean flags to integer constant for layer.
     *
     * @param mpegLayerA layer A flag to convert.
     * @param mpegLayerB layer B flag to convert.
     *
     * @return layer as integer.
     *
     * @see #getLayer
     */
    private static int convertLayer(
            final boolean mpegLayerA,
            final boolean mpegLayerB) {

        if (!mpegLayerA && !mpegLayerB) {
            return 0;
        }
        // Example: bits 1,0 give index 2, so 4 - 2 = 2, which is Layer II.
        return 4 - (getBit(mpegLayerA, 1) | getBit(mpegLayerB, 0));
    }

    /**
     * Convert boolean flags to integer constant for bitrate.
     *
     * @param level level (MPEG-1 or MPEG-2).
     * @param layer the mpeg's layer.
     * @param bit0  first (most significant) bit of the bitrate index.
     * @param bit1  second bit of the bitrate index.
     * @param bit2  third bit of the bitrate index.
     * @param bit3  fourth (least significant) bit of the bitrate index.
     *
     * @return bitrate as integer.
     * @see #getBitrate
     */
    private static int convertBitrate(
            final int level,
            final int layer,
            final boolean bit0,
            final boolean bit1,
            final boolean bit2,
            final boolean bit3) {

        // bit0 = MSB, bit3 = LSB
        final int index = MP3Properties.getBit(bit0, 3) |
                          MP3Properties.getBit(bit1, 2) |
                          MP3Properties.getBit(bit2, 1) |
                          MP3Properties.getBit(bit3, 0);
        // The table holds kbps, and multiplying by 1000 gives bps. For example, index 9 with
        // MPEG-1 Layer III gives 128, which becomes 128000.
        return MP3Properties.getBitRate(index, level, layer) * 1000;
    }

    //CHECKSTYLE:OFF


    /**
     * Get bitrate
     * @param index Bitrate-Index from mp3-frame.
     * @param level MPEG-level: 1 or 2.
     * @param layer MPEG-layer: 1, 2 or 3.
     * @return Bitrate
     */
    private static int getBitRate(int index, int level, int layer) {
        final int[][] convert = {
                new int[6],
                {32,32,32,32,8,8},
                {64,48,40,48,16,16},
                {96,56,48,56,24,24},
                {128,64,56,64,32,32},
                {160,80,64,80,40,40},
                {192,96,80,96,48,48},
                {224,112,96,112,56,56},
                {256,128,112,128,64,64},
                {288,160,128,144,80,80},
                {320,192,160,160,96,96},
                {352,224,192,176,112,112},
                {384,256,224,192,128,128},
                {416,320,256,224,144,144},
                {448,384,320,256,160,160},
                new int[6],
        };
        // Column = 3 * (level - 1) + layer - 1. For example, level 2 and layer 3 give column 5.
        // Layer must be 1 to 3: layer 0 with level 1 gives column -1 and throws
        // ArrayIndexOutOfBoundsException.
        final int result = convert[index][3 * (level - 1) + layer -1];
        if(logger.isDebugEnabled()) {
            logger.debug("getBitRate(int index = " + index + ", int level = " + level + ", int layer = " + layer + ") " + "- getBitRate(" + index + "," + level + "," + layer + ")=" + result);
        }

        return result;
    }

    //CHECKSTYLE:ON

    /**
     * Convert boolean flags to integer constant for samplerate.
     *
     * @param level level (MPEG-1 or MPEG-2)
     * @param bit0  first bit of samplerate conversion
     * @param bit1  second bit of samplerate conversion
     *
     * @return Samplerate as integer
     *
     * @see #getSamplerate()
     */
    private static int convertSamplerate(final int level,
                                         final boolean bit0,
                                         final boolean bit1) {
        int sample = 0;
        // The two bits form an index from 0 to 3. Index 3 is reserved and yields 0.
        switch (getBit(bit0, 1) + getBit(bit1, 0)) {
            case 0:
                sample = 44100;
                break;
            case 1:
                sample = 48000;
                break;
            case 2:
                sample = 32000;
                break;
            case 3:
                sample = 0;
                break;
            default : break;
        }
        // MPEG-2 rates are half the MPEG-1 ones. For example, index 0 gives 22050 Hz.
        return (level == 1) ? sample : sample / 2;
    }

    /**
     * Convert boolean flags to integer constant for mode.
     *
     * @param mpegmode0 first mpegmode to convert.
     * @param mpegmode1 second mpegmode to convert.
     *
     * @return MPEG mode as integer
     *
     * @see #MODE_STEREO
     * @see #MODE_JOINT_STEREO
     * @see #MODE_DUAL_CHANNEL
     * @see #MODE_MONO
     * @see #getMode()
     */
    private static int convertMode(
            final boolean mpegmode0,
            final boolean mpegmode1) {

        final int[] convert = new int[]{MODE_STEREO,
                                        MODE_JOINT_STEREO,
                                        MODE_DUAL_CHANNEL,
                                        MODE_MONO};
        // Example: bits 1,1 give index 3, which is MODE_MONO.
        return convert[getBit(mpegmode0, 1) | getBit(mpegmode1, 0)];
    }

    /**
     * Convert boolean flags to integer constant for emphasis
     *
     * @param emphasis0 first emphasis to convert.
     * @param emphasis1 second emphasis to convert.
     *
     * @return the emphasis
     * @see #EMPHASIS_ILLEGAL
     * @see #EMPHASIS_NONE
     * @see #EMPHASIS_5015MS
     * @see #EMPHASIS_CCITT
     * @see #getEmphasis()
     */
    private static int convertEmphasis(
            final boolean 
            emphasis0,
            final boolean emphasis1) {

        final int[] convert = new int[]{EMPHASIS_NONE,
                                        EMPHASIS_5015MS,
                                        EMPHASIS_ILLEGAL,
                                        EMPHASIS_CCITT,};
        // The lookup maps index 2 to EMPHASIS_ILLEGAL, which matches TEXT_EMPHASIS "reserved".
        return convert[getBit(emphasis0, 1) | getBit(emphasis1, 0)];
    }

    /**
     * Get time in seconds for the file.
     *
     * @param length              the length of file
     * @param bitrate             the bitrate of the file
     * @param preFrameRegionSize  the number of bytes before the first frame
     *
     * @return time in seconds.
     */
    private static long getTime(long length, int bitrate, long preFrameRegionSize) {
        // A zero bitrate occurs for table rows 0 and 15.
        if(bitrate <= 0) {
            logger.error(
                    "getTime(long fileLength = " + length +
                    ", int bitrate = " + bitrate + ", long preFrameRegionSize = " +
                    preFrameRegionSize + ") - Bad bitrate = " + bitrate +
                    ". Assume a 8000 value for bitrate.",
                    null);
            bitrate = 8000;
        }
        // All operands are integers and long, so the divisions truncate before Math.floor is
        // applied.
        return (long) Math.floor((length - preFrameRegionSize) * 8 / bitrate);
    }

    /**
     * Get bit value of a byte as boolean.
     *
     * @param value   a byte as integer.
     * @param bitmask position of the bit.
     *
     * @return value as boolean (true for 1, false for 0)
     */
    private static boolean getBit(
            final int value,
            final int bitmask) {

        // Bit 0 is the least significant bit. For example, value 0x08 with position 3 gives true.
        return ((value >> bitmask) & 1) == 1;
    }

    /**
     * Get integer for setting bit value of a byte.
     *
     * @param value   boolean to specify on/off for bit
     * @param bitmask position of the bit to turn on/off
     *
     * @return value for the bit
     */
    private static int getBit(
            final boolean value,
            final int bitmask) {
        // Inverse of the int overload. true at position 2 gives 4.
        return value ? 1 << bitmask : 0;
    }

    /**
     * Retrieve the file size.
     *
     * @return the file size.
     */
    public long getFileLength() {
        return fileLength;
    }

    /**
     * Does nothing.
     *
     * @param fileName
     * @param oldHeaderSize
     */
    public void write(final String fileName,
                      final int oldHeaderSize) {

    }

    /**
     * Does nothing.
     *
     * @param fileName
     */
    public void remove(final String fileName) {

    }


    /**
     * @see java.lang.Object#equals(Object)
     */
    public boolean equals(final Object obj) {
        return obj instanceof MP3Properties && MP3Properties.equals(this, (MP3Properties) obj);
    }

    /**
     * @see java.lang.Object#hashCode()
     */
    public int hashCode() {
        return (int) (31 * fileLength + 17 * duration) + bitrate + samplerate;
    }

    /**
     * Compare two models.
     *
     * @param obj1 first model to compare.
     * @param obj2 second model to compare.
     *
     * @return true if models are equals, otherwise - false.
     */
    public static boolean equals(final MP3Properties obj1, final MP3Properties obj2) {
        // foundAt is not compared, so frames read at different offsets can still be equal.
        if (obj1 == obj2) {
            return true;
        }
        if ((obj1 == null) || (obj2 == null)) {
            return false;
        }
        if (obj1.bitrate != obj2.bitrate) {
            return false;
        }

        if (obj1.copy != obj2.copy) {
            return false;
        }

        if (obj1.duration != obj2.duration) {
            return false;
        }

        if (obj1.emphasis != obj2.emphasis) {
            return false;
        }

        if (obj1.fileLength != obj2.fileLength) {
            return false;
        }

        if (obj1.layer != obj2.layer) {
            return false;
        }
        if (obj1.level != obj2.level) {
            return false;
        }
        if (obj1.mode != obj2.mode) {
            return false;
        }
        if (obj1.original != obj2.original) {
            return false;
        }
        if (obj1.padding != obj2.padding) {
            return false;
        }

        if (obj1.privat != obj2.privat) {
            return false;
        }

        if (obj1.protection != obj2.protection) {
            return false;
        }

        if (obj1.samplerate != obj2.samplerate) {
            return false;
        }

        return true;
    }

    /**
     * @see Object#toString
     */
    public String toString() {
        final StringBuffer result = new StringBuffer();
        result.append(getClass().getName());
        result.append("[\n");
        result.append("    fileLength:     [" + getFileLength() + "]\n");
        result.append("    foundAt:        [" + getFoundAt() + "]\n");
        result.append("    duration:       [" + getDuration() + "]\n");
        // Array lookups assume level is 1 or 2, layer 0 to 3, and mode and emphasis 0 to 3. The
        // no-argument constructor leaves level at 0, which maps to the empty first entry.
        result.append("    mpegLevel:      [" + getMPEGLevel() + ":"
                      + TEXT_LEVEL[getMPEGLevel()] + "]\n");
        result.append("    layer:          [" + getLayer() + ":"
                      + TEXT_LAYER[getLayer()] + "]\n");
        result.append("    bitrate:        [" + getBitrate() + "]\n");
        // The frame count is always 0.
        result.append("    framesCount:    [" + getFramesCount() + "]\n");
        result.append("    frameSize:      [" + getFrameSize() + "]\n");
        // 0 when samplerate is 0.
        result.append("    frameLength:    [" + getFrameLength() + "]\n");
        result.append("    samplerate:     [" + getSamplerate() + "]\n");
        result.append("    mode:           [" + getMode() + ":"
                      + TEXT_CHANNEL_MODE[getMode()] + "]\n");
        result.append("    protection:     [" + getProtection() + "]\n");
        result.append("    copyright:      [" + getCopyright() + "]\n");
        result.append("    original:       [" + getOriginal() + "]\n");
        result.append("    emphasis:       [" + getEmphasis() + ":"
                      + TEXT_EMPHASIS[getEmphasis()] + "]\n");
        result.append("    padding:        [" + getPadding() + "]\n");
        result.append("    private:        [" + getPrivate() + "]\n");
        result.append("]");
        return result.toString();
    }

    /**
     * Retrieve the offset in the file at which reading of the frame header started.
     * @return the offset at which reading of the frame header started
     */
    public int getFoundAt() {
        return foundAt;
    }

    /**
     * TODO Unimplemented method.
     * @return zero.
     */
    public int getFramesCount() {
        return 0;
    }

    /**
     * Compute the frame length in bytes.
     * @return Frame length in bytes
     */
    public int getFrameLength() {
        int frameLength = 0;
        int paddingValue = (padding) ? 1 : 0;
        if(samplerate == 0) {
            return frameLength;
        }
        if(layer == 1) {
            // For example, 12 * 32000 / 32000 = 12, plus padding, times 4
            // gives 48 or 52 bytes.
            frameLength = ( 12  * bitrate / samplerate + paddingValue) * 4;
        } else {
            //TODO handle MPEG 2.5
            //TODO calculate bitRate for derived from file VBR, factually
            frameLength = (level == 2 && layer == 3 ? 72 : 144) * bitrate / samplerate + paddingValue;
        }
        return frameLength;
    }


    /**
     * Number of samples per frame: 384 for Layer I, otherwise 1152.
     * @return Frame size.
     */
    public int getFrameSize() {
        // Layer 0 falls into the 1152 branch.
        if( getLayer() == 1) {
            return 384;
        } else {
            return 1152;
        }
    }

    /**
     * Read the MP3 properties of a file and store them in the tag.
     *
     * @param tag  tag that receives the properties.
     * @param file file with tag.
     *
     * @throws IOException   if an I/O error occurs.
     * @throws MP3Exception for other reasons.
     */
    public static void readStatic(final Tag tag, final String file)
            throws IOException, MP3Exception {
        // Skips the ID3v2 tag size recorded on the tag, so parsing starts at the first audio
        // frame. The result replaces any properties stored earlier.
        tag.setMp3properties(MP3Properties.read(file, tag.getFileID3v2Size()));
    }
}
