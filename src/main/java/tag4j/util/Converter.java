package tag4j.util;

/**
 * This class is to convert things!
 *
 */

public final class Converter {


  private Converter() {

  }

  /**
   * converts int to bytes
   *
   * @param val the value.
   * @return the bytes.
   */
  public static byte[] fromInt(final int val) {
    final byte[] result = new byte[4];
    result[0] = (byte) (((val >> 24) & 0xFF));
    result[1] = (byte) (((val >> 16) & 0xFF));
    result[2] = (byte) (((val >> 8) & 0xFF));
    result[3] = (byte) (((val) & 0xFF));
    return result;
  }

  /**
   * converts bytes to int
   *
   * @param byte1 byte
   * @param byte2 byte
   * @param byte3 byte
   * @param byte4 byte
   * @return int
   */
  public static int toInt(final byte byte1, final byte byte2, final byte byte3,
                          final byte byte4) {
    // This is a big-endian combine. A first byte of 0x80 or more gives a negative int.
    return ((byte1 & 0xFF) << 24) + ((byte2 & 0xFF) << 16) + ((byte3 & 0xFF) << 8)
        + (byte4 & 0xFF);
  }

  /**
   * converts int to bytes, using only the lower 7 bits of each byte
   *
   * @param val the value.
   * @return the bytes.
   */
  public static byte[] fromIntSpecial(final int val) {
    // Big-endian output with 7 bits per byte, so the high bit of each byte is always clear. Only
    // the low 28 bits survive, up to 268435455. For example, 257 = 2*128 + 1 gives {0, 0, 2, 1}.
    final byte[] result = new byte[4];
    result[0] = (byte) (((val >> 21) & 0x7F));
    result[1] = (byte) (((val >> 14) & 0x7F));
    result[2] = (byte) (((val >> 7) & 0x7F));
    result[3] = (byte) (((val) & 0x7F));
    return result;
  }

  /**
   * converts bytes to int, using only the lower 7 bits of each byte
   *
   * @param byte1 byte
   * @param byte2 byte
   * @param byte3 byte
   * @param byte4 byte
   * @return int
   */
  public static int toIntSpecial(final byte byte1, final byte byte2, final byte byte3,
                                 final byte byte4) {
    // The high bit of each byte is ignored, so the result is always between 0 and 268435455.
    return ((byte1 & 0x7F) << 21) | ((byte2 & 0x7F) << 14) | ((byte3 & 0x7F) << 7)
        | (byte4 & 0x7F);
  }

}
