package tag4j.frames;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Class <code>Registry</code> is a registry for validation data of tags and frames
 * (meta-data).
 * 
 */
public final class Registry {
    /** Logging. */
    private static final Logger logger = Logger.getLogger(Registry.class);

    /** Suffix that describes the frame according to ID3v2.4.0.
     * @attribute constant */
    public static final String ID3V24_SUFFIX = "";
    /** Suffix that describes the frame according to ID3v2.3.0.
     * @attribute constant */
    public static final String ID3V23_SUFFIX = "";
    /** Suffix that describes the frame according to ID3v2.2.0.
     * @attribute constant */
    public static final String ID3V22_SUFFIX = "";
    /** Suffix that describes the frame according to ID3v1.1.
     * @attribute constant */
    public static final String ID3V11_SUFFIX = "";
    /** Suffix that describes the frame according to ID3v1.0.
     * @attribute constant */
    public static final String ID3V10_SUFFIX = "";
 
    /** Indicates that frame is a list of binary values.
     * @attribute constant */
    public static final String FRAME_BINARY = "binaryFrame";
    /** Indicates that the frame should be discarded if a file is
     * changed in any way other than it's tag.
     * @attribute constant */
    public static final Boolean FRAME_DISCARD_IF_FILE_ALTERED = Boolean.TRUE;
    /** Indicates that the frame is encoded.
     * @attribute constant */
    public static final String FRAME_ENCODED = "encodedFrame";
    /** Indicates that frame needs some special treatment.
     * @attribute constant */
    public static final String FRAME_SPECIAL = "specialFrame";
    /** Indicates that frame is an encoded text.
     * @attribute constant */    
    public static final String FRAME_TEXT_ENCODED = "textFrameEncoded";
    /** Indicates that frame is an unencoded text.
     * @attribute constant */    
    public static final String FRAME_TEXT_UNENCODED = "textFrameUnencoded";
    /** Indicates that frame is a simple text (contains just one word).
     * @attribute constant */
    public static final String FRAME_TEXT_SIMPLE = "textFrameSimple";
    
    /** Indicates that frame has mixed type of value.
     * @attribute constant */
    public static final String FRAME_UNDEFINED = "undefinedFrame";
    /** Indicates that the frame is not encoded. 
     * @attribute constant */
    public static final String FRAME_UNENCODED = "noencodedFrame";

    /** Array of data tags from ID3v1.0.
     * @attribute constant */
    public static final Object ID3V_1_0_FRAMES[][] = {
    };

    /** Array of data tags from ID3v1.1.
     * @attribute constant */    
    public static final Object ID3V_1_1_FRAMES[][] = {
    };
    
    /** Array of data tags from ID3v2.2.0.
     * @attribute constant */    
    public static final Object ID3V_2_2_FRAMES[][] = {
        {"BUF", "Recommended buffer size"},
        {"CNT", "Play counter"},
        {"COM", "Comments" },
        {"CRA", "Audio encryption"},
        {"CRM", "Encrypted meta frame"},
        {"ETC", "Event timing codes"},
        {"EQU", "Equalization"},
        {"GEO", "General encapsulated object"},
        {"IPL", "Involved people list"},
        {"LNK", "Linked information"},
        {"MCI", "Music CD Identifier"},
        {"MLL", "MPEG location lookup table"},
        {"PIC", "Attached picture"},
        {"POP", "Popularimeter"},
        {"REV", "Reverb"},
        {"RVA", "Relative volume adjustment"},
        {"SLT", "Synchronized lyric/text"},
        {"STC", "Synced tempo codes"},
        {"TAL", "Album/Movie/Show title"},
        {"TBP", "BPM (Beats Per Minute)"},
        {"TCM", "Composer"},
        {"TCO", "Content type"},
        {"TCR", "Copyright message"},
        {"TDA", "Date"},
        {"TDY", "Playlist delay"},
        {"TEN", "Encoded by"},
        {"TFT", "File type"},
        {"TIM", "Time"},
        {"TKE", "Initial key"},
        {"TLA", "Language(s)"},
        {"TLE", "Length"},
        {"TMT", "Media type"},
        {"TOA", "Original artist(s)/performer(s)"},
        {"TOF", "Original filename"},
        {"TOL", "Original Lyricist(s)/text writer(s)"},
        {"TOR", "Original release year"},
        {"TOT", "Original album/Movie/Show title"},
        {"TP1", "Lead artist(s)/Lead performer(s)/Soloist(s)/Performing group"},
        {"TP2", "Band/Orchestra/Accompaniment"},
        {"TP3", "Conductor/Performer refinement"},
        {"TP4", "Interpreted, remixed, or otherwise modified by"},
        {"TPA", "Part of a set"},
        {"TPB", "Publisher"},
        {"TRC", "ISRC (International Standard Recording Code)"},
        {"TRD", "Recording dates"},
        {"TRK", "Track number/Position in set"},
        {"TSI", "Size"},
        {"TSS", "Software/hardware and settings used for encoding"},
        {"TT1", "Content group description"},
        {"TT2", "Title/Songname/Content description"},
        {"TT3", "Subtitle/Description refinement"},
        {"TXT", "Lyricist/text writer"},
        {"TXX", "User defined text information frame"},
        {"TYE", "Year"},
        {"UFI", "Unique file identifier"},
        {"ULT", "Unsychronized lyric/text transcription"},
        {"WAF", "Official audio file webpage"},
        {"WAR", "Official artist/performer webpage"},
        {"WAS", "Official audio source webpage"},
        {"WCM", "Commercial information"},
        {"WCP", "Copyright/Legal information"},
        {"WPB", "Publishers official webpage"},
        {"WXX", "User defined URL link frame"},
    };
    
    /** Array of data tags from ID3v2.3.0.
     * @attribute constant */    
     public static final Object ID3V_2_3_FRAMES[][] = {
        {"AENC", "Audio encryption", FRAME_UNDEFINED, FRAME_UNDEFINED},
        {"APIC", "Attached picture", FRAME_SPECIAL, FRAME_ENCODED},
        {"COMM", "Comments", FRAME_SPECIAL, FRAME_ENCODED},
        {"COMR", "Commercial frame", FRAME_BINARY, FRAME_UNDEFINED},
        {"ENCR", "Encryption method registration", FRAME_SPECIAL, FRAME_UNENCODED},
        {"EQUA", "Equalization", FRAME_BINARY, FRAME_UNDEFINED, FRAME_DISCARD_IF_FILE_ALTERED},
        {"ETCO", "Event timing codes", FRAME_BINARY, FRAME_UNDEFINED, FRAME_DISCARD_IF_FILE_ALTERED},
        {"GEOB", "General encapsulated object", FRAME_SPECIAL, FRAME_ENCODED},
        {"GRID", "Group identification registration", FRAME_SPECIAL, FRAME_UNENCODED},
        {"IPLS", "Involved people list", FRAME_UNDEFINED, FRAME_UNDEFINED},
        {"LINK", "Linked information", FRAME_UNDEFINED, FRAME_UNDEFINED},
        {"MCDI", "Music CD identifier", FRAME_BINARY, FRAME_UNDEFINED},
        {"MLLT", "MPEG location lookup table", FRAME_BINARY, FRAME_UNDEFINED, FRAME_DISCARD_IF_FILE_ALTERED},
        {"OWNE", "Ownership frame", FRAME_BINARY, FRAME_UNDEFINED},
        {"PRIV", "Private frame", FRAME_SPECIAL, FRAME_UNENCODED},
        {"PCNT", "Play counter", FRAME_BINARY, FRAME_UNDEFINED},
        {"POPM", "Popularimeter", FRAME_BINARY, FRAME_UNDEFINED},
        {"POSS", "Position synchronisation frame", FRAME_BINARY, FRAME_UNDEFINED, FRAME_DISCARD_IF_FILE_ALTERED},
        {"RBUF", "Recommended buffer size", FRAME_BINARY, FRAME_UNDEFINED},
        {"RVAD", "Relative volume adjustment", FRAME_BINARY, FRAME_UNDEFINED, FRAME_DISCARD_IF_FILE_ALTERED},
        {"RVRB", "Reverb", FRAME_BINARY, FRAME_UNDEFINED},
        {"SYLT", "Synchronized lyric/text", FRAME_BINARY, FRAME_UNDEFINED, FRAME_DISCARD_IF_FILE_ALTERED},
        {"SYTC", "Synchronized tempo codes", FRAME_BINARY, FRAME_UNDEFINED, FRAME_DISCARD_IF_FILE_ALTERED},
        {"TALB", "Album/Movie/Show title", FRAME_TEXT_ENCODED},
        {"TBPM", "BPM (beats per minute)", FRAME_TEXT_ENCODED},
        {"TCOM", "Composer", FRAME_TEXT_ENCODED},
        {"TCON", "Content type", FRAME_TEXT_ENCODED},
        {"TCOP", "Copyright message", FRAME_TEXT_ENCODED},
        {"TDAT", "Date", FRAME_TEXT_ENCODED},
        {"TDLY", "Playlist delay", FRAME_TEXT_ENCODED},
        {"TENC", "Encoded by", FRAME_TEXT_ENCODED, FRAME_ENCODED, FRAME_DISCARD_IF_FILE_ALTERED},
        {"TEXT", "Lyricist/Text writer", FRAME_TEXT_ENCODED},
        {"TFLT", "File type", FRAME_TEXT_ENCODED},
        {"TIME", "Time", FRAME_TEXT_ENCODED},
        {"TIT1", "Content group description", FRAME_TEXT_ENCODED},
        {"TIT2", "Title/songname/content description", FRAME_TEXT_ENCODED},
        {"TIT3", "Subtitle/Description refinement", FRAME_TEXT_ENCODED},
        {"TKEY", "Initial key", FRAME_TEXT_ENCODED},
        {"TLAN", "Language(s)", FRAME_TEXT_ENCODED},
        {"TLEN", "Length", FRAME_TEXT_ENCODED, FRAME_ENCODED, FRAME_DISCARD_IF_FILE_ALTERED},
        {"TMED", "Media type", FRAME_TEXT_ENCODED},
        {"TOAL", "Original album/movie/show title", FRAME_TEXT_ENCODED},
        {"TOFN", "Original filename", FRAME_TEXT_ENCODED},
        {"TOLY", "Original lyricist(s)/text writer(s)", FRAME_TEXT_ENCODED},
        {"TOPE", "Original artist(s)/performer(s)", FRAME_TEXT_ENCODED},
        {"TORY", "Original release year", FRAME_TEXT_ENCODED},
        {"TOWN", "File owner/licensee", FRAME_TEXT_ENCODED},
        {"TPE1", "Lead performer(s)/Soloist(s)", FRAME_TEXT_ENCODED},
        {"TPE2", "Band/orchestra/accompaniment", FRAME_TEXT_ENCODED},
        {"TPE3", "Conductor/performer refinement", FRAME_TEXT_ENCODED},
        {"TPE4", "Interpreted, remixed, or otherwise modified by", FRAME_TEXT_ENCODED},
        {"TPOS", "Part of a set", FRAME_TEXT_ENCODED},
        {"TPUB", "Publisher", FRAME_TEXT_ENCODED},
        {"TRCK", "Track number/Position in set", FRAME_SPECIAL},
        {"TRDA", "Recording dates", FRAME_TEXT_ENCODED},
        {"TRSN", "Internet radio station name", FRAME_TEXT_ENCODED},
        {"TRSO", "Internet radio station owner", FRAME_TEXT_ENCODED},
        {"TSIZ", "Size", FRAME_TEXT_ENCODED, FRAME_ENCODED, FRAME_DISCARD_IF_FILE_ALTERED},
        {"TSRC", "ISRC (international standard recording code)", FRAME_TEXT_ENCODED},
        {"TSSE", "Software/Hardware and settings used for encoding", FRAME_UNDEFINED, FRAME_UNDEFINED},
        {"TYER", "Year", FRAME_TEXT_ENCODED},
        {"TXXX", "User defined text information frame", FRAME_SPECIAL, FRAME_ENCODED},
        {"UFID", "Unique file identifier", FRAME_SPECIAL, FRAME_UNENCODED},
        {"USER", "Terms of use", FRAME_SPECIAL, FRAME_ENCODED},
        {"USLT", "Unsychronized lyric/text transcription", FRAME_SPECIAL, FRAME_ENCODED},
        {"WCOM", "Commercial information", FRAME_TEXT_UNENCODED},
        {"WCOP", "Copyright/Legal information", FRAME_TEXT_UNENCODED},
        {"WOAF", "Official audio file webpage", FRAME_TEXT_UNENCODED},
        {"WOAR", "Official artist/performer webpage", FRAME_TEXT_UNENCODED},
        {"WOAS", "Official audio source webpage", FRAME_TEXT_UNENCODED},
        {"WORS", "Official internet radio station homepage", FRAME_TEXT_UNENCODED},
        {"WPAY", "Payment", FRAME_TEXT_UNENCODED},
        {"WPUB", "Publishers official webpage", FRAME_TEXT_UNENCODED},
        {"WXXX", "User defined URL link frame", FRAME_TEXT_UNENCODED},
    };
    
    /** Array of data tags from ID3v2.4.0.
     * @attribute constant */    
    public static final Object ID3V_2_4_FRAMES[][] = {
        {"AENC", "Audio encryption", FRAME_UNDEFINED, FRAME_UNDEFINED},
        {"APIC", "Attached picture", FRAME_SPECIAL, FRAME_ENCODED},
        {"ASPI", "Audio seek point index", FRAME_UNDEFINED, FRAME_UNDEFINED},
        {"COMM", "Comments", FRAME_SPECIAL, FRAME_ENCODED},
        {"COMR", "Commercial frame", FRAME_BINARY, FRAME_UNDEFINED},
        {"ENCR", "Encryption method registration", FRAME_SPECIAL, FRAME_UNENCODED},
        {"EQU2", "Equalisation (2)", FRAME_UNDEFINED, FRAME_UNDEFINED, FRAME_DISCARD_IF_FILE_ALTERED},
        {"ETCO", "Event timing codes", FRAME_BINARY, FRAME_UNDEFINED, FRAME_DISCARD_IF_FILE_ALTERED},
        {"GEOB", "General encapsulated object", FRAME_SPECIAL, FRAME_ENCODED},
        {"GRID", "Group identification registration", FRAME_SPECIAL, FRAME_UNENCODED},
        {"LINK", "Linked information", FRAME_UNDEFINED, FRAME_UNDEFINED},
        {"MCDI", "Music CD identifier", FRAME_BINARY, FRAME_UNDEFINED},
        {"MLLT", "MPEG location lookup table", FRAME_BINARY, FRAME_UNDEFINED, FRAME_DISCARD_IF_FILE_ALTERED},
        {"OWNE", "Ownership frame", FRAME_BINARY, FRAME_UNDEFINED},
        {"PRIV", "Private frame", FRAME_SPECIAL, FRAME_UNENCODED},
        {"PCNT", "Play counter", FRAME_BINARY, FRAME_UNDEFINED},
        {"POPM", "Popularimeter", FRAME_BINARY, FRAME_UNDEFINED},
        {"POSS", "Position synchronisation frame", FRAME_BINARY, FRAME_UNDEFINED, FRAME_DISCARD_IF_FILE_ALTERED},
        {"RBUF", "Recommended buffer size", FRAME_BINARY, FRAME_UNDEFINED},
        {"RVA2", "Relative volume adjustment (2)", FRAME_UNDEFINED, FRAME_UNDEFINED},
        {"RVRB", "Reverb", FRAME_BINARY, FRAME_UNDEFINED},
        {"SEEK", "Seek frame", FRAME_UNDEFINED, FRAME_UNDEFINED},
        {"SIGN", "Signature frame", FRAME_UNDEFINED, FRAME_UNDEFINED},
        {"SYLT", "Synchronised lyric/text", FRAME_BINARY, FRAME_UNDEFINED, FRAME_DISCARD_IF_FILE_ALTERED},
        {"SYTC", "Synchronised tempo codes", FRAME_BINARY, FRAME_UNDEFINED, FRAME_DISCARD_IF_FILE_ALTERED},
        {"TALB", "Album/Movie/Show title", FRAME_TEXT_ENCODED, FRAME_ENCODED},
        {"TBPM", "BPM (beats per minute)", FRAME_TEXT_ENCODED, FRAME_ENCODED},
        {"TCOM", "Composer", FRAME_TEXT_ENCODED, FRAME_ENCODED},
        {"TCON", "Content type", FRAME_TEXT_ENCODED, FRAME_ENCODED},
        {"TCOP", "Copyright message", FRAME_TEXT_ENCODED, FRAME_ENCODED},
        {"TDEN", "Encoding time", FRAME_UNDEFINED, FRAME_UNDEFINED},
        {"TDLY", "Playlist delay", FRAME_TEXT_ENCODED, FRAME_ENCODED},
        {"TDOR", "Original release time", FRAME_UNDEFINED, FRAME_UNDEFINED},
        {"TDRC", "Recording time", FRAME_UNDEFINED, FRAME_UNDEFINED},
        {"TDRL", "Release time", FRAME_UNDEFINED, FRAME_UNDEFINED},
        {"TDTG", "Tagging time", FRAME_UNDEFINED, FRAME_UNDEFINED},
        {"TENC", "Encoded by", FRAME_TEXT_ENCODED, FRAME_ENCODED, FRAME_DISCARD_IF_FILE_ALTERED},
        {"TEXT", "Lyricist/Text writer", FRAME_TEXT_ENCODED, FRAME_ENCODED},
        {"TFLT", "File type", FRAME_TEXT_ENCODED, FRAME_ENCODED},
        {"TIPL", "Involved people list", FRAME_UNDEFINED, FRAME_UNDEFINED},
        {"TIT1", "Content group description", FRAME_TEXT_ENCODED, FRAME_ENCODED},
        {"TIT2", "Title/songname/content description", FRAME_TEXT_ENCODED, FRAME_ENCODED},
        {"TIT3", "Subtitle/Description refinement", FRAME_TEXT_ENCODED, FRAME_ENCODED},
        {"TKEY", "Initial key", FRAME_TEXT_ENCODED, FRAME_ENCODED},
        {"TLAN", "Language(s)", FRAME_TEXT_ENCODED, FRAME_ENCODED},
        {"TLEN", "Length", FRAME_TEXT_ENCODED, FRAME_ENCODED, FRAME_DISCARD_IF_FILE_ALTERED},
        {"TMCL", "Musician credits list", FRAME_UNDEFINED, FRAME_UNDEFINED},
        {"TMED", "Media type", FRAME_TEXT_ENCODED, FRAME_ENCODED},
        {"TMOO", "Mood", FRAME_UNDEFINED, FRAME_UNDEFINED},
        {"TOAL", "Original album/movie/show title", FRAME_TEXT_ENCODED, FRAME_ENCODED},
        {"TOFN", "Original filename", FRAME_TEXT_ENCODED, FRAME_ENCODED},
        {"TOLY", "Original lyricist(s)/text writer(s)", FRAME_TEXT_ENCODED, FRAME_ENCODED},
        {"TOPE", "Original artist(s)/performer(s)", FRAME_TEXT_ENCODED, FRAME_ENCODED},
        {"TOWN", "File owner/licensee", FRAME_TEXT_ENCODED, FRAME_ENCODED},
        {"TPE1", "Lead performer(s)/Soloist(s)", FRAME_TEXT_ENCODED, FRAME_ENCODED},
        {"TPE2", "Band/orchestra/accompaniment", FRAME_TEXT_ENCODED, FRAME_ENCODED},
        {"TPE3", "Conductor/performer refinement", FRAME_TEXT_ENCODED, FRAME_ENCODED},
        {"TPE4", "Interpreted, remixed, or otherwise modified by", FRAME_TEXT_ENCODED, FRAME_ENCODED},
        {"TPOS", "Part of a set", FRAME_TEXT_ENCODED, FRAME_ENCODED},
        {"TPRO", "Produced notice", FRAME_UNDEFINED, FRAME_UNDEFINED},
        {"TPUB", "Publisher", FRAME_TEXT_ENCODED, FRAME_ENCODED},
        {"TRCK", "Track number/Position in set", FRAME_SPECIAL, FRAME_ENCODED},
        {"TRSN", "Internet radio station name", FRAME_TEXT_ENCODED, FRAME_ENCODED},
        {"TRSO", "Internet radio station owner", FRAME_TEXT_ENCODED, FRAME_ENCODED},
        {"TSOA", "Album sort order", FRAME_UNDEFINED, FRAME_UNDEFINED},
        {"TSOP", "Performer sort order", FRAME_UNDEFINED, FRAME_UNDEFINED},
        {"TSOT", "Title sort order", FRAME_UNDEFINED, FRAME_UNDEFINED},
        {"TSRC", "ISRC (international standard recording code)", FRAME_TEXT_ENCODED, FRAME_ENCODED},
        {"TSSE", "Software/Hardware and settings used for encoding", FRAME_UNDEFINED, FRAME_UNDEFINED},
        {"TSST", "Set subtitle", FRAME_UNDEFINED, FRAME_UNDEFINED},
        {"TXXX", "User defined text information frame", FRAME_SPECIAL, FRAME_ENCODED},
        {"UFID", "Unique file identifier", FRAME_SPECIAL, FRAME_UNENCODED},
        {"USER", "Terms of use", FRAME_SPECIAL, FRAME_ENCODED},
        {"USLT", "Unsynchronised lyric/text transcription", FRAME_SPECIAL, FRAME_ENCODED},
        {"WCOM", "Commercial information", FRAME_TEXT_UNENCODED, FRAME_UNENCODED},
        {"WCOP", "Copyright/Legal information", FRAME_TEXT_UNENCODED, FRAME_UNENCODED},
        {"WOAF", "Official audio file webpage", FRAME_TEXT_UNENCODED, FRAME_UNENCODED},
        {"WOAR", "Official artist/performer webpage", FRAME_TEXT_UNENCODED, FRAME_UNENCODED},
        {"WOAS", "Official audio source webpage", FRAME_TEXT_UNENCODED, FRAME_UNENCODED},
        {"WORS", "Official Internet radio station homepage", FRAME_TEXT_UNENCODED, FRAME_UNENCODED},
        {"WPAY", "Payment", FRAME_TEXT_UNENCODED, FRAME_UNENCODED},
        {"WPUB", "Publishers official webpage", FRAME_TEXT_UNENCODED, FRAME_UNENCODED},
        {"WXXX", "User defined URL link frame", FRAME_TEXT_UNENCODED, FRAME_ENCODED},
    };

    /** Default value is provided in case of data absence.
     * @attribute nullMetaData */
    private static Object[] nullMetaData =
        new Object[] { "....", "Unknown tag name", FRAME_SPECIAL, FRAME_ENCODED  };
    
    /** Map of tag names (IDs).
     * @attribute tagNamesMap */
    private static Map tagNamesMap = getTagNamesMap();
    
    /**
     * Sorted list of known IDs, built when first needed.
     */
    private static List knownIds = null;
    
    /**
     * Creates a new Registry.
     */
    private Registry(){
    }
    
    /** Method used to get the meta-data of a frame. If the frame is
     * unknown, default meta-data is returned.
     * @param id - frame identifier
     * @return Meta-data of the frame.
     */
    public static Object[] getMetaData(String id) {
        // A HashMap accepts null keys, so a null id simply finds no entry and falls through to the
        // default meta-data below.
        Object[] result = (Object[]) getTagNamesMap().get(id);
        if (result == null) {
            // Every unknown id gets this one shared array. A caller that writes into the returned
            // array changes the default for all later unknown lookups.
            return nullMetaData;
        }
        // The returned array is the row stored in the frame tables, not a copy.
        return result;
    }

    /** Method used to get frame description. 
     * @return Frame description (just description)
     * @param id - frame identifier
     */
    public static String getFrameDescription(String id) {
        // Every row, including the default, has a description at index 1, so this read always
        // finds an element.
        return (String) Registry.getMetaData(id)[1];
    }

    /** Method used to find out frame field type.
     * @return Frame field type 
     * @param id - frame identifier
     */
    public static String getFrameType(String id) {
        // The type is the third element of the row; the ID3v2.2.0 rows have none and give
        // FRAME_UNDEFINED. For an unknown id the default gives FRAME_SPECIAL.
        Object[] metaData = Registry.getMetaData(id);
        return metaData.length > 2 ? (String) metaData[2] : FRAME_UNDEFINED;
    }
    
    /** Method that gets tag names (IDs). 
     * @return Map of tag names
     */
    private static Map getTagNamesMap(){
        // This runs while the class is being initialised, when tagNamesMap is still null, so the
        // map is built here. The frame arrays, the suffix constants and nullMetaData are declared
        // above tagNamesMap, so they are already set when this runs. Moving the tagNamesMap
        // declaration above them would make these loops read arrays that are not yet assigned.
        if (tagNamesMap == null) {
            tagNamesMap = new HashMap();
            // Versions are loaded from oldest to newest. When two rows produce the same key, the
            // later loop's put replaces the earlier row. So an ID shared by two versions resolves
            // to the newer version's row, and its layout, not the older one's.
            for (int i=0; i<ID3V_1_0_FRAMES.length; i++) {
                tagNamesMap.put(ID3V_1_0_FRAMES[i][0]+ID3V10_SUFFIX, ID3V_1_0_FRAMES[i]);
            }
            for (int i=0; i<ID3V_1_1_FRAMES.length; i++) {
                tagNamesMap.put(ID3V_1_1_FRAMES[i][0]+ID3V11_SUFFIX, ID3V_1_1_FRAMES[i]);
            }
            // ID3v2.2.0 rows hold only an ID and a description. Any key that keeps one of these
            // rows has no type, encoding or discard element.
            for (int i=0; i<ID3V_2_2_FRAMES.length; i++) {
                tagNamesMap.put(ID3V_2_2_FRAMES[i][0]+ID3V22_SUFFIX, ID3V_2_2_FRAMES[i]);
            }
            // ID3v2.3.0 rows vary in length. Some have only the ID, description and type, some add
            // an encoding flag, and a few add a discard flag in a fifth element.
            for (int i=0; i<ID3V_2_3_FRAMES.length; i++) {
                tagNamesMap.put(ID3V_2_3_FRAMES[i][0]+ID3V23_SUFFIX, ID3V_2_3_FRAMES[i]);
            }
            for (int i=0; i<ID3V_2_4_FRAMES.length; i++) {
                tagNamesMap.put(ID3V_2_4_FRAMES[i][0]+ID3V24_SUFFIX, ID3V_2_4_FRAMES[i]);
            }
        }
        
        // The same map instance is returned on every call and is never copied. Changes made by a
        // caller are seen by every later lookup.
        return tagNamesMap;
    }
    
    /** Method used to find out if frame is encoded.
     * @param id - frame identifier
     * @return True of the frame is encoded, false otherwise
     */
    public static boolean isFrameEncoded(String id) {
        // some entries carry no encoding field
        if ((getMetaData(id).length > 3) &&
            getMetaData(id)[3] == FRAME_ENCODED) {
            // The check uses reference equality, so it is true only when the row holds the
            // FRAME_ENCODED constant itself. Rows shorter than four elements count as not encoded.
            // For an unknown id the default row holds FRAME_ENCODED, so this returns true.
            return true;
        }
        // Rows whose fourth element is FRAME_UNENCODED or FRAME_UNDEFINED end up here as well.
        return false;
    }
    
    /** Method used to find out if frame is discarded after altering.
     * @param id - frame identifier
     * @return True if frame is discarded after altering, false otherwise.
     */
    public static boolean discardFrameIfFileAltered(String id) {
        // Only rows with a fifth element can be discarded. That element is cast to Boolean, so
        // anything placed there must be a Boolean. The tables only ever store
        // FRAME_DISCARD_IF_FILE_ALTERED there. Example: "TLEN" has five elements and gives true,
        // while "TALB" has at most four and gives false.
        if ((getMetaData(id).length > 4) &&
            ((Boolean) getMetaData(id)[4]).booleanValue()) {
            // The default row for unknown ids has four elements, so unknown frames never reach
            // this line.
            return true;    
        }
        return false;
    }

    /** Method used to find out if frame is discarded after altering of
     * its set of tags.
     * @param id - frame identifier
     * @return True if frame is discarded after altering, false otherwise.
     */
    public static boolean discardFrameIfTagAltered(String id) {
        // The result does not depend on the id; every frame, known or unknown, gives false.
        return false;
    }
    
    /** Method called to obtain list of known tag IDs.
     * @return List of known tag IDs
     */
    public static List getKnownIds() {
        // The list is built once, on the first call, from the map as it stands then. Entries added
        // to the map later do not appear in it.
        if (knownIds == null) {
            knownIds = new ArrayList();
            Map result = getTagNamesMap();
            // The keys are unique, so each ID appears once even when several versions define it.
            Iterator iter = result.keySet().iterator();
            Object element;
            while (iter.hasNext()) {
                element = iter.next();
                // The level check avoids building the message string when debug output is off.
                if (logger.isDebugEnabled()) logger.debug("getKnownIds()"+element);
                knownIds.add(element);
            }
            // The keys are all Strings, so they sort in natural String order. For example, "AENC"
            // comes before "APIC", which comes before "BUF".
            Collections.sort(knownIds);
        }
        // The cached list itself is returned. A caller that adds to it or reorders it changes what
        // every later call receives.
        return knownIds;
    }

}
