/*
 * Wraps GZIP streams to compress and decompress whole byte arrays in memory.
 */
package tag4j.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import tag4j.exceptions.ID3Exception;

/**
 * This class is to compress and uncompress byte
 * arrays.
 *
 */

public final class Compresser{


  private Compresser(){

  }

  /**
   * Reads one byte at a time until end of stream. An IOException, such as one for input without a
   * GZIP header, is rethrown as ID3Exception.
   */
  public static byte[] decompress(final byte[] bytes) throws ID3Exception{
    final ByteArrayInputStream bin = new ByteArrayInputStream(bytes);
    try{
      final GZIPInputStream gin = new GZIPInputStream(bin);
      final ByteArrayOutputStream bout = new ByteArrayOutputStream();
      int res = 0;
      while((res = gin.read()) != -1){
        bout.write(res);
      }
      return bout.toByteArray();
    } catch(final IOException e){
      throw new ID3Exception(e);
    }

  }


  public static byte[] compress(final byte[] bytes){
    final ByteArrayOutputStream bout = new ByteArrayOutputStream();
    try{
      final GZIPOutputStream gout = new GZIPOutputStream(bout);
      gout.write(bytes, 0, bytes.length);
      // Closing finishes the GZIP stream and writes its trailer, so the output must be read only
      // after this call.
      gout.close();
      return bout.toByteArray();
    } catch(final IOException e){
      e.printStackTrace();
    }
    // Reached only when an IOException was caught, so callers get null.
    return null;
  }
}
