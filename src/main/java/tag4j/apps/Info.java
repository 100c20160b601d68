/*
 * Command-line tool that reads the tags of the file named by the first argument, and of the same
 * name with ".temp" appended, and writes each frame's text to the debug log. An error on either
 * file is logged and does not stop the other file from being read.
 */
package tag4j.apps;

import java.io.IOException;
import java.util.Iterator;

import org.apache.log4j.Logger;

import raiser.io.FileUtils;

import tag4j.Tag;
import tag4j.TagFactory;
import tag4j.frames.Frame;

/**
 * Reads MP3 informations.
 */
public final class Info {

    private static final Logger logger = Logger.getLogger(Info.class);

    private Info() {
    }

    /**
     * Receives the file location and logs the informations about the file and its
     * ".temp" copy.
     */
    public static void main(String[] args) throws IOException {
        // At least one argument is required; without it, args[0] throws
        // ArrayIndexOutOfBoundsException.
        String fileName = args[0];
        String tempFileName = new StringBuffer(String.valueOf(fileName)).append(".temp").toString();
        mp3Info(fileName);
        mp3Info(tempFileName);
    }

    private static void mp3Info(final String fileName) {
        final StringBuffer result = new StringBuffer();
        try {
            result.append(new StringBuffer("Information for mp3 file [").append(fileName)
                    .append("]:\n").toString());
            if (logger.isDebugEnabled()) {
                logger.debug(new StringBuffer(
                        "mp3Info(String)").append(FileUtils.parsePath(fileName)).toString());
            }
            final Tag tag = TagFactory.read(fileName);
            final Iterator iter = tag.getFrames().iterator();
            while (iter.hasNext()) {
                final Frame frame = (Frame) iter.next();
                result.append(frame.toString()).append("\n");
            }
        } catch (final Exception e) {
            logger.error("mp3Info(String)", e);
        }
        // The collected text, which holds only the header when reading failed, is emitted only
        // when debug logging is enabled.
        if (logger.isDebugEnabled()) {
            logger.debug(
                    new StringBuffer("mp3Info(String)").append(result).toString());
        }
    }
}
