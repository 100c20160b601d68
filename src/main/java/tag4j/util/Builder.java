/*
 * Accumulates a byte sequence in memory from text in ISO-8859-1 or Java's Unicode charset,
 * fixed-width ISO text, raw binary and an encoding byte. Zero terminators after a text field are
 * deferred: their count is stored and written only when the next field is appended, so the last
 * text field in getBytes ends without one.
 */
package tag4j.util;

import java.io.ByteArrayOutputStream;

/**
 * This class helps in building the bytes for text or other types.
 *
 */
public class Builder{
  private static final byte ISO = 0;

  private static final byte UNICODE = 1;

  public static Byte getISOEncoding(){
    return Builder.ISO_BYTE;
  }

  public static Byte getUNICODEEncoding(){
    return Builder.UNICODE_BYTE;
  }

  private static final Byte ISO_BYTE = new Byte(Builder.ISO);
  private static final Byte UNICODE_BYTE = new Byte(Builder.UNICODE);
  protected ByteArrayOutputStream arr;
  protected byte encoding;
  private boolean encoded;
  /**
   * Zero bytes owed by the previous text field: 1 after ISO text, 2 after Unicode text, and 0
   * after fixed-width text or binary.
   */
  byte terminators;


  public Builder(){
    this(false, Builder.ISO);
  }

  public Builder(final boolean encoded, final byte encoding){
    this.encoded = encoded;
    this.encoding = encoding;
    terminators = 0;
    arr = new ByteArrayOutputStream();
  }

  private void put(final String put, final byte encoding){
    try{
      putTerminators();
      byte[] encoded = null;
      switch(encoding){
        case Builder.ISO:
          encoded = put.getBytes("ISO8859_1");
          break;
        case Builder.UNICODE:
          encoded = put.getBytes("Unicode");
          break;
      }
      arr.write(encoded);
    } catch(final Exception e){

    }
  }

  private void putTerminators(){
    for(int i = 0; i < terminators; i++){
      arr.write(0);
    }
  }

  public byte[] getBytes(){
    return arr.toByteArray();
  }

  /**
   * With ISO, buildText("ab") followed by buildText("c") yields the bytes a, b, 0, c.
   */
  public void buildText(final String field){
    put(field, encoding);
    terminators = Builder.getTerminators(encoding);

  }

  public void buildISOText(final String field){
    put(field, Builder.ISO);
    terminators = Builder.getTerminators(Builder.ISO);

  }

  /**
   * Pads with spaces or truncates to exactly length chars, so "ab" with length 4 becomes "ab  ".
   * No terminator follows.
   */
  public void buildISOText(final String field, final int length){
    String value = field;
    if(field.length() < length){
      final StringBuffer buf = new StringBuffer(length);
      buf.append(field);
      int c = length - field.length();
      while(c > 0){
        buf.append(' ');
        c--;
      }
      value = buf.toString();
    }
    put(value.substring(0, length), Builder.ISO);
    terminators = 0;
  }


  public void buildBinary(final byte[] field){
    putTerminators();
    arr.write(field, 0, field.length);
    terminators = 0;
  }

  public void buildBinary(final byte[] field, final int length){
    putTerminators();
    arr.write(field, 0, length);
    terminators = 0;
  }

  /**
   * Any other encoding throws, after put has already written the text.
   */
  private static byte getTerminators(final byte encoding){
    switch(encoding){
      case ISO:
        return 1;
      case UNICODE:
        return 2;
      default:
        throw new RuntimeException("Unknown encoding [" + encoding + "].");
    }
  }

  /**
   * Writes the byte at once without flushing pending terminators, and later buildText calls encode
   * with it.
   */
  public void buildEncoding(final Byte encoding){
    encoded = true;
    this.encoding = encoding.byteValue();
    arr.write(this.encoding);
  }

}
