/*
 * Reads consecutive values from the inclusive byte range data[start..stop], moving the shared
 * cursor pos past each value it reads. parseEncoding stores one byte as the current encoding, and
 * the no-argument parseText uses it to choose a zero-terminated decoder. So parseEncoding must run
 * before parseText whenever the text is not ISO. parseBinary and parseISOText(int) take fixed
 * lengths, and hasMoreValues tells whether pos is still at or before stop.
 */
package tag4j.util;

import java.io.UnsupportedEncodingException;

import org.apache.log4j.Logger;

import tag4j.exceptions.ParseException;

public class Parser {
    private static final Logger logger = Logger.getLogger(Parser.class);
    
    public static final byte ISO = 0;
    public static final byte UTF_16 = 1;
    public static final byte UTF_16BE = 2;
    public static final byte UTF_8 = 3;
    
    private byte[] data;
    private int start;
    private int stop;
    private int pos;
    private byte encoding;
    
    public Parser(byte[] data) {
        // stop is inclusive, so the last index is length - 1; an empty array gives stop -1, and
        // hasMoreValues is then false.
        this(data, 0, data.length - 1);
    }
    
    public Parser(byte[] data, int start, int stop) {
        this.data = data;
        this.start = start;
        this.pos = start;
        this.stop = stop;
        // The encoding starts as ISO (0), so parseText decodes ISO-8859-1 until parseEncoding is
        // called.
        this.encoding = 0;
    }
    
    public byte parseEncoding() {
        // This consumes one byte whatever its value; an unknown value only fails later, in
        // parseText.
        encoding = data[pos];
        pos++;
        
        return encoding;
    }
    
    public String parseText() throws ParseException {
        return parseText(encoding);
    }
    
    private String parseText(byte encoding) throws ParseException {
        try {
            if(encoding == ISO) {
                return parseISOText();
            }
            else if(encoding == UTF_16) {
                return parseUnicodeText();  
            }
            else if(UTF_16BE == encoding) {
                // For UTF_16BE and UTF_8 nothing is consumed: execution falls through to return ""
                // with pos unchanged.
                logger.error("parseText(byte encoding = " + encoding + ") - Reading UTF_16BE not implemented yet.",null);
            }
            else if(UTF_8 == encoding) {
                logger.error("parseText(byte encoding = " + encoding + ") - Reading UTF_8 not implemented yet.",null);
            }
            else {
                // This is thrown inside the try, so the catch below wraps it in a second
                // ParseException.
                throw new ParseException("Unexpected encoding [" + encoding + "].");   
            }
        }
        catch (Exception e)
        {
            throw new ParseException(e);
        }
        
        return "";
    }
    
    private String parseUnicodeText() throws UnsupportedEncodingException {
        int term = pos;
        
        // look for two 0 in a row, at a character boundary
        while(term < stop && (data[term] != 0 || data[term + 1] != 0)) term += 2;
        
        // in case of non termination
        if(term >= stop){
            // With no terminator, the whole rest of the range up to stop is decoded.
            term = stop + 1;
        }
        
        // Java's "Unicode" charset is UTF-16 and honours a leading byte order mark.
        String ret = new String(data, pos, term - pos, "Unicode");
        
        // This skips the two-byte terminator: with pos 10 and a terminator at 14, four bytes are
        // decoded and pos becomes 16.
        pos = term + 2;
        
        return ret;
    }
    
    public String parseISOText() {
        int term = pos;
        
        // look for a terminating 0
        while(term < stop && data[term] != 0) ++term;
        
        // in case of non termination
        if(term == stop && data[term] != 0){
            // With stop 9 and no zero byte, the scan ends at 9 on a nonzero byte, term becomes 10,
            // bytes pos..9 are decoded and pos becomes 11.
            term = stop + 1;
        }
        
        String ret = null;
        try {
            ret = new String(data, pos, term - pos, "ISO8859_1");
        }
        catch (UnsupportedEncodingException e) {
            logger.error("parseISOText()",e);
        }
        
        pos = term + 1;
        return ret;
    }
    
    public byte[] parseBinary() throws ParseException {
        // The length is every byte left up to and including stop.
        return parseBinary(stop - pos + 1);
    }
    
    public byte[] parseBinary(int number) throws ParseException {
        // The bound is stop, so a length cannot read past the range.
        if(number < 0 || number > stop - pos + 1) {
            throw new ParseException("Unexpected length [" + number + "].");
        }
        try{
            byte[] ret = new byte[number];
            System.arraycopy(data, pos, ret, 0, number);
            pos += number;
            return ret;
        }
        catch (Exception e) {
            throw new ParseException(e);
        }
    }   

    public Byte getEncodingAsByte()
    {
        return new Byte(encoding);
    }

    public String parseISOText(int length) throws ParseException {
        try {
            return new String(parseBinary(length), "ISO8859_1");
        }
        catch (UnsupportedEncodingException ex) {
            // ISO-8859-1 is a charset that every Java platform must support.
            throw new RuntimeException("This cannot happen.");
        }
    }

    public static Object getUTF16EncodingAsByte() {
        return new Byte(UTF_16);
    }

    public static Object getISOEncodingAsByte() {
        return new Byte(ISO);
    }

    public boolean hasMoreValues() {
        // Only values up to stop count as remaining.
        if(pos <= stop) {
            return true;
        }
        
        return false;
    }
}
