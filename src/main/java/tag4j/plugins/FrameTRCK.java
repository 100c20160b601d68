package tag4j.plugins;

import tag4j.exceptions.ParseException;
import tag4j.frames.Field;
import tag4j.frames.FrameEncodedText;
import tag4j.frames.MetaField;
import tag4j.util.Builder;
import tag4j.util.Parser;

/**
 * Stored as a single "track/tracks" text at index 1, with the Track and Tracks values mirrored at
 * indexes 2 and 3.
 */
public class FrameTRCK extends FrameEncodedText {
    private static final long serialVersionUID = 3618978984004629297L;

    private static final MetaField[] FIELDS = {
            new MetaField(FIELD_ENCODING, MetaField.ENCODING, false),
            new MetaField(FIELD_INFORMATION, MetaField.TEXT, true)
    };

    public MetaField[] getMetaFields() {
        return FIELDS;
    }

    /**
     * Fields used for concrete field of frame TRCK.
     */
    MetaField fieldTrack =
            new MetaField(FIELD_TRACK, MetaField.ENCODING, true);

    MetaField fieldTracks =
            new MetaField(FIELD_TRACKS, MetaField.ENCODING, true);

    /**
     * This is needed to revert back to two fields when information getField
     * is called.
     */
    private boolean dirty;

    public MetaField getMetaField(int theIndex) {
        if (theIndex == 2) {
            return fieldTrack;
        }
        else if (theIndex == 3) {
            return fieldTracks;
        }
        else {
            return super.getMetaField(theIndex);
        }
    }

    /**
     * This method call is made just after parsing was made
     */
    public void postParse(Parser theParser)
            throws ParseException {
        // Example: "3/12" gives Track "3" and Tracks "12"; in "3/" Tracks stays unset. A missing
        // Information value throws NullPointerException.
        String track = (String) searchFieldValue(FIELD_INFORMATION);
        //now split text track/tracks
        String[] values = track.split("/");
        if (values.length > 0) {
            addField(2, values[0]);
            if (values.length > 1 && values[1].trim().length() > 0) {
                addField(3, values[1].trim());
            }
        }
        //a new text encoding has to be set
        setFieldEncoding(Builder.getISOEncoding());
    }

    /**
     * This will update concrete fields for track and tracks to generic text
     * field.
     */
    private void update() {
        // Builds "track/tracks", or only the track when Tracks is empty; a missing Track gives the
        // text "null".
        String result = getTextField(FIELD_TRACK);
        //add tracks if it is defined
        if (getTextField(FIELD_TRACKS) != null &&
                getTextField(FIELD_TRACKS).length() > 0) {
            result = result + "/" + getTextField(FIELD_TRACKS);
        }
        addField(1, result);
    }

    public String getFieldTrack() {
        return (String) searchFieldValue(FIELD_TRACK);
    }

    public String getFieldTracks() {
        return (String) searchFieldValue(FIELD_TRACKS);
    }

    public void setFieldTrack(String theTrack) {
        setFieldEncoding(Builder.getISOEncoding());
        // Index 1 is cleared so the stale combined text is not kept; getFieldValue rebuilds it.
        addField(1, "");
        addField(2, theTrack);
        dirty = true;
    }

    public void setFieldTracks(String theTracks) {
        setFieldEncoding(Builder.getISOEncoding());
        addField(3, theTracks);
        dirty = true;
    }

    /**
     * Only the encoding and the combined information field are written.
     */
    public int getLength() {
        // Indexes 2 and 3 are never written; they exist only in memory.
        return 2;
    }

    public Field getFieldValue(int theIndex) {
        // Index 1 is rebuilt lazily after either setter, so the written text always matches the
        // track fields.
        if (theIndex == 1 && dirty) {
            update();
            dirty = false;
        }
        return super.getFieldValue(theIndex);
    }

    public void setFieldInformation(Object theTrack) {
        setFieldTrack((String) theTrack);
    }

    public Object getFieldInformation() {
        return getFieldTrack();
    }
}
