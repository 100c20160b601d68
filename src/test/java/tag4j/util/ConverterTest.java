/*
 * Checks the 7-bit packing in both directions. 257 is 2*128 + 1, so it splits into the bytes 0, 0,
 * 2, 1 and reassembles to 257.
 */
package tag4j.util;

import junit.framework.TestCase;

/**
 * Test case for Converter.
 *
 */
public class ConverterTest
    extends TestCase {


  public void testFromIntSpecial() {
    assertEquals(0, Converter.fromIntSpecial(257)[0]);
    assertEquals(0, Converter.fromIntSpecial(257)[1]);
    assertEquals(2, Converter.fromIntSpecial(257)[2]);
    assertEquals(1, Converter.fromIntSpecial(257)[3]);
  }

  public void testToIntSpecial() {
    assertEquals(257, Converter.toIntSpecial((byte) 0, (byte) 0, (byte) 2, (byte) 1));
  }
  
  
}
