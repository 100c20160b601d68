/*
 * Reads and writes the ID3 tags of an mp3 file by passing one Tag object through the per-version
 * factories in turn. Reading records the file name and the ID3v1 and ID3v2 versions found, then
 * runs every version reader and the mp3 properties reader on that same Tag. Writing copies the
 * tag's source file to the target when the names differ, then writes or removes each tag family.
 */
package tag4j;

import java.io.IOException;

import org.apache.log4j.Logger;

import raiser.io.FileUtils;

import tag4j.exceptions.ID3Exception;
import tag4j.exceptions.TagException;
import tag4j.io.id3v10.ID3v10Factory;
import tag4j.io.id3v11.ID3v11Factory;
import tag4j.io.id3v23.ID3v23Factory;
import tag4j.io.id3v24.ID3v24Factory;
import tag4j.properties.MP3Properties;

/**
 * Reads and writes mp3 tags around the files.
 */
public final class TagFactory {

    private static final Logger logger = Logger.getLogger(TagFactory.class);

    /**
     * Identifier of the ID3v1.0 tag version.
     */
    public static final String ID3V_1_0 = "ID3v.1.0";

    /**
     * Identifier of the ID3v1.1 tag version.
     */
    public static final String ID3V_1_1 = "ID3v.1.1";

    /**
     * Identifier of the ID3v2.3.0 tag version.
     */
    public static final String ID3V_2_3_0 = "ID3v.2.3.0";

    /**
     * Identifier of the ID3v2.4.0 tag version.
     */
    public static final String ID3V_2_4_0 = "ID3v.2.4.0";

    private TagFactory() {
    }

    public static Tag read(final String fileName) throws IOException,
            TagException {
        return read(new Tag(), fileName);
    }

    /**
     * Reads the tags of the file into an ID3TagEnhanced.
     */
    public static ID3TagEnhanced readEnhancedID3(final String fileName)
            throws IOException, TagException {
        // The cast cannot fail, because read returns the very Tag it was given, and here that Tag
        // is an ID3TagEnhanced.
        return (ID3TagEnhanced) read(new ID3TagEnhanced(), fileName);
    }

    public static Tag read(Tag tag, final String fileName)
            throws IOException, TagException {

        // The file name is stored first because write later compares it with the target name to
        // decide whether a copy is needed.
        tag.setFileName(fileName);
        tag.setFileTagVersionID3V1(TagFactory.readID3V1Version(fileName));
        tag.setFileTagVersionID3V2(TagFactory.readID3V2Version(fileName));

        ID3v10Factory.read(tag, fileName);
        ID3v11Factory.read(tag, fileName);
        ID3v23Factory.read(tag, fileName);
        ID3v24Factory.read(tag, fileName);
        MP3Properties.readStatic(tag, fileName);

        return tag;
    }

    public static void write(final String fileName, final Tag tag,
            final String id3v1, final String id3v2) throws IOException,
            TagException {
        // Example: a tag read from a.mp3 and written to a.mp3 is written in place; written to
        // b.mp3 instead, a.mp3 is first copied to b.mp3 and only b.mp3 is then changed.
        write(fileName, tag, id3v1, id3v2, TagFactory.isInlineRename(fileName,
                tag.getFileName()));
    }

    private static void write(final String fileName, final Tag tag,
            final String id3v1, final String id3v2, final boolean inPlace)
            throws IOException, ID3Exception {
        if (!inPlace) {
            if (logger.isDebugEnabled()) {
                logger.debug(
                        new StringBuffer("write(String fileName = ").append(fileName)
                                .append(", Tag tag = ").append(tag).append(
                                        ", String id3v1 = ").append(id3v1).append(
                                        ", String id3v2 = ").append(id3v2).append(
                                        ", boolean inPlace = ").append(inPlace).append(
                                        ") - Must copy the ").append(
                                        tag.getFileName()).append(" before saving in ")
                                .append(fileName).append(".").toString());
            }

            // The writers and removers below work only on fileName, so the source file's content
            // must be copied there first.
            FileUtils.copy(tag.getFileName(), fileName, true);
        }

        // A null id3v1 means the ID3v1 tag is dropped, using the remover that matches the version
        // recorded at read time, and nothing happens if no version was recorded. A version string
        // other than the two constants is ignored.
        if (id3v1 == null) {
            if (ID3V_1_0.equals(tag.getFileTagVersionID3V1())) {
                ID3v10Factory.remove(fileName);
            } else if (ID3V_1_1.equals(tag.getFileTagVersionID3V1())) {
                ID3v11Factory.remove(fileName);
            }
        } else if (ID3V_1_0.equals(id3v1)) {
            ID3v10Factory.write(fileName, tag);
        } else if (ID3V_1_1.equals(id3v1)) {
            ID3v11Factory.write(fileName, tag);
        }

        // ID3v2 follows the same rule: null removes the 2.3.0 or 2.4.0 tag recorded at read time,
        // and otherwise the named version is written.
        if (id3v2 == null) {
            if (ID3V_2_3_0.equals(tag.getFileTagVersionID3V2())) {
                ID3v23Factory.remove(fileName);
            } else if (ID3V_2_4_0.equals(tag.getFileTagVersionID3V2())) {
                ID3v24Factory.remove(fileName);
            }
        } else if (ID3V_2_3_0.equals(id3v2)) {
            ID3v23Factory.write(fileName, tag);
        } else if (ID3V_2_4_0.equals(id3v2)) {
            ID3v24Factory.write(fileName, tag);
        }
    }

    public static String readID3V1Version(final String file) {
        return ID3v11Factory.readID3v1Version(file);
    }

    public static String readID3V2Version(final String file) {
        return ID3v23Factory.readVersion(file);
    }

    public static void removeID3v1(final String fileName) throws IOException {
        // Only the 1.1 factory's remover is called, whichever ID3v1 version the file has.
        ID3v11Factory.remove(fileName);
    }

    public static void removeID3v2(final String fileName) throws IOException,
            ID3Exception {
        // Only the 2.4 factory's remover is called, whichever ID3v2 version the file has.
        ID3v24Factory.remove(fileName);
    }

    public static boolean hasTag(final String fileName, final String version)
            throws IOException, ID3Exception {
        // version must not be null, because equals is called on it. It is checked against the
        // ID3v1 version first, and the ID3v2 version is read only when that does not match.
        final String firstVersion = TagFactory.readID3V1Version(fileName);
        if (version.equals(firstVersion)) {
            return true;
        }

        final String secondVersion = TagFactory.readID3V2Version(fileName);
        if (version.equals(secondVersion)) {
            return true;
        }

        return false;
    }

    private static boolean isInlineRename(final String fileName,
            final String oldFileName) {
        // Names are compared as exact strings, so two different path spellings of one file are
        // treated as a rename, not as in place.
        return fileName.equals(oldFileName);
    }
}
