package tag4j.util;

import java.io.IOException;
import java.io.InputStream;

import tag4j.exceptions.MP3Exception;

public final class Unsincronizer {
    private Unsincronizer() {
        // static
    }

    /** Tells whether <code>data</code> contains bytes that need unsynchronization.
     * @param data The frames to check.
     * @return true if a 0xff is followed by 0xe0 or higher, or by 0x00.
     */
    public static boolean mustUnsynchronize(byte[] data) {
        /* A 0xff followed by a byte of 0xe0 or higher, or by 0x00,
         * needs a 0x00 inserted between them.
         */
        // A trailing 0xff has no byte after it and needs nothing.
        for(int i = 0; i < data.length - 1; ++i) {
            if(data[i] == (byte) 0xff && ((data[i + 1] & 0xff) >= SYNCH_BYTE_2 || data[i + 1] == 0)) {
                return true;
            }
        }
        
        return false;
    }
    
    public static byte[] unsynchronize(byte[] data) {
        byte[] out = new byte[data.length];
        int outpos = 0;
        
        boolean usedUnsincronization = false;
        
        for(int i = 0; i < data.length; ++i) {
            if(data[i] == (byte) 0xff) {
                /* A 0xff followed by a byte of 0xe0 or higher, or by 0x00,
                 * needs a 0x00 inserted between them.
                 */
                if(i + 1 < data.length && ((data[i + 1] & 0xff) >= SYNCH_BYTE_2 || data[i + 1] == 0)) {
                    // Every inserted 0x00 grows the output by one byte; the copy keeps only the
                    // outpos bytes already written.
                    byte[] tmp = new byte[out.length + 1];
                    
                    System.arraycopy(out, 0, tmp, 0, outpos);
                    
                    out = tmp;
                    tmp = null;
                    
                    out[outpos++] = (byte) 0xff;
                    out[outpos++] = (byte) 0x00;
                    out[outpos++] = data[i + 1];
                    
                    // The byte after 0xff has already been copied, so it is skipped here so it is
                    // not written twice.
                    ++i;
                    
                    usedUnsincronization = true;
                }
                else {
                    out[outpos++] = data[i];
                }
            }
            else{
                out[outpos++] = data[i];
            }
        }
        
        // null means the input had no pattern needing a 0x00, so the caller can keep the original
        // bytes.
        if(usedUnsincronization) {
            return out;
        }
        
        return null;
    }
    
    public static byte[] synchronize(byte[] data) {
        return synchronize(data, data.length);
    }

    /**
     * Return null if this data doesn't use den des-sincronization scheme.
     * @param data The frame data.
     * @param len The number of bytes read.
     * @return The des-sincronized frame.
     */
    public static byte[] synchronize(byte[] data, int len) {
        boolean foundSincronization = false;
        
        byte[] out = new byte[len];
        int outpos = 0;
        for(int i = 0; i < len; ++i) {
            
            if(data[i] == (byte) 0xff) {
                // Only a 0xff followed by 0x00 is an inserted pair; the 0x00 is dropped and a lone
                // 0xff is kept.
                if(i + 1 < len && data[i + 1] == (byte) 0x00) {
                    foundSincronization = true;
                    
                    out[outpos++] = (byte) 0xff;
                    
                    ++i;
                }
                else {
                    out[outpos++] = (byte) 0xff;
                }
            }
            else {
                out[outpos++] = data[i];
            }
        }
        
        // Each dropped 0x00 leaves the buffer one byte too long, so it is trimmed to outpos.
        if(outpos != len) {
            byte[] tmp = new byte[outpos];
            
            System.arraycopy(out, 0, tmp, 0, outpos);
            
            out = tmp;
        }
        
        if(foundSincronization) {
            return out;
        }
        
        return null;
    }
    
    /**
     * @param result In this x frames will be read.
     * @param input From this stream will be read the frames.
     * @return The total of bytes read.
     */
    public static int synchronize(byte[] result, InputStream input) throws IOException {
        int index = 0;
        
        int newByte = input.read();
        
        while(newByte != -1) {
            // result fills up to its length; index counts the decoded bytes, not the bytes taken
            // from the stream.
            result[index++] = (byte) newByte;
            
            int oldByte = newByte;
            
            if(index == result.length) {
                break;
            }

            newByte = input.read();
            
            if(newByte == -1) {
                return index;
            }
            
            // After a stored 0xff a 0x00 is discarded, and another byte must follow it; a byte of
            // 0xe0 or higher there is a false synchronization, any other byte is kept.
            if(oldByte == SYNCH_BYTE_1) {
                if(newByte >= SYNCH_BYTE_2) {
                    throw new IOException("The unsynchronization scheme is bad.");
                }
                
                if(newByte == 0) {
                    newByte = input.read();
                }
                
                if(newByte == -1) {
                    throw new IOException("The unsynchronization scheme is bad.");
                }
            }
        }
        
        return index;
    }
    
    public static int synchronize(InputStream input) throws IOException, MP3Exception {
        
        // Reads bytes until a 0xff is followed by a byte of at least 0xE0, then returns that
        // second byte.
        int skip1, skip2 = input.read();
        
        do {
            skip1 = skip2;
            skip2 = input.read();
            
            // End of stream before such a pair is found means there is no frame.
            if(skip1 == -1 || skip2 == -1) {
                throw new MP3Exception("The stream doesn't have an mp3 frame.");
            }
        }
        while(skip1 != SYNCH_BYTE_1 || skip2 < SYNCH_BYTE_2);
        
        return skip2;
    }
    
    private static final int SYNCH_BYTE_1 = 0xff;
    private static final int SYNCH_BYTE_2 = 0xe0;
}
