package tag4j;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import tag4j.exceptions.ID3Exception;
import tag4j.exceptions.ParseException;
import tag4j.frames.Frame;
import tag4j.frames.FrameFactory;
import tag4j.frames.IFrame;
import tag4j.properties.ID3TagProperties;
import tag4j.properties.MP3Properties;

/*
 * Represents a MP3 tag file.
 */
public class Tag {
    /**
     * The frames contained by this mp3 tag.
     */
    private List frames = new ArrayList();

    /**
     * Is this model changed since last save?
     */
    private boolean dirty;

    /**
     * This is the file fully pathed from which this tag comes.
     */
    private String fileName;

    /**
     * This should be used to know which is the version of this tag.
     */
    private String fileTagVersionID3V1;

    /**
     * This should be used to know which is the version of this tag.
     */
    private String fileTagVersionID3V2;

    /**
     * The real id3v2 size.
     */
    private int fileID3v2Size;
    /*
     * Some informations about the content of this mp3.
     */
    private MP3Properties mp3properties;

    /**
     * Some informations about the content of this tag.
     */
    private ID3TagProperties id3TagProperties;

    /**
     * Delegates to getFrame, so a missing frame surfaces as a RuntimeException wrapping the
     * ID3Exception rather than a checked exception.
     */
    public final IFrame getContent(final String id, final int index, boolean create) {
        return getFrame(id, index, create);
    }

    public final void addFrame(final IFrame indexableFrame) {
        if (frames == null) { // removed by removeFrames
            frames = new ArrayList();
        }
        frames.add(indexableFrame);
    }

    /**
     * Retorna um frame a partir do seu id.
     */
    public final Frame getFrame(final String id, final int index, final boolean create) {
        return getFrame(id, index, create, null);
    }

    /**
     * Retorna um frame a partir do seu id apenas de uma determinada versão.
     */
    public final Frame getFrame(final String id, final int index, final boolean create,
            final String version) {
        try {
            return findFrame(id, index, create, version);
        } catch (ID3Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Index counts only frames matching both id and version; with three matching "TIT2" frames,
     * indexes 0 to 2 return them and 3 either creates one or throws.
     */
    private Frame findFrame(final String id, final int index,
            final boolean createTagsIfNotExistent, final String version)
            throws ID3Exception {
        int pos = 0;
        // With create set, this call replaces a removed (null) frame list with an empty one, so
        // asking for a frame can bring the list back.
        final Iterator iter = getFrames(createTagsIfNotExistent).iterator();
        while (iter.hasNext()) {
            final Frame frame = (Frame) iter.next();
            if (frame.getId().equals(id)
                    && (version == null || version.equals(frame.getVersion()))) {
                if (pos == index) {
                    return frame;
                }
                pos++;
            }
        }

        // A created frame is returned but never added to the list; the caller must pass it to
        // addFrame for it to be kept.
        if (createTagsIfNotExistent && pos == index) {
            final Frame newFrame = FrameFactory.create(id,
                    TagFactory.ID3V_2_3_0);
            // The factory builds the frame in 2.3.0 form; it is labelled with the version asked
            // for, or 2.4.0 when none was.
            newFrame.setVersion(version == null ? TagFactory.ID3V_2_4_0 : version);
            // TODO: Is o right place to manipulate frames version?
            return newFrame;
        } else if (createTagsIfNotExistent && version != null) {
            final Frame newFrame = FrameFactory.create(id,
                    TagFactory.ID3V_2_3_0);
            newFrame.setVersion(version); // The generated same as asked
            // TODO: Is o right place to manipulate frames version?
            return newFrame;
        }

        // pos is the count of matches here, so zero means the id was never seen and the message
        // gives no range.
        if (pos == 0) {
            throw new ID3Exception(new StringBuffer("No frame ").append(id).append(
                    " found.").toString());
        }
        throw new ID3Exception(new StringBuffer("No frame ").append(
                id).append("[").append(index).append("] found. Found ").append(id).append(
                "[0..").append(pos - 1).append("] only.").toString());
    }

    public final boolean hasFrame(final String id) {
        // A null list is the state left by removeFrames, not the same as an empty list.
        if (frames == null) {
            return false;
        }

        final Iterator iter = frames.iterator();
        while (iter.hasNext()) {
            Frame frame = (Frame) iter.next();
            if (frame.getId().equals(id)) {
                return true;
            }
        }
        return false;
    }

    public final int countFrames(final String id) {
        int i = 0;

        if (frames == null) {
            return i;
        }

        final Iterator iter = frames.iterator();

        while (iter.hasNext()) {
            Frame frame = (Frame) iter.next();
            if (frame.getId().equals(id)) {
                i++;
            }
        }

        return i;
    }

    public final void removeFrames() {
        // Setting null rather than clearing makes getFrames(false) throw until a frame is added or
        // getFrames(true) rebuilds the list.
        this.frames = null;
        setDirty(true);
    }

    public void setDirty(final boolean b) {
        this.dirty = b;
    }

    /**
     * Only ever raises the flag: a false value keeps an existing dirty state. The constraint
     * argument is ignored.
     */
    public void setDirty(final Object constraint, final boolean value) {
        setDirty(value || isDirty());
    }

    private boolean isDirty() {
        return dirty;
    }

    public String toString() {
        final StringBuffer result = new StringBuffer();
        result.append(getClass().getName()).append("[\n");
        if (frames != null) {
            final Iterator iterator = frames.iterator();
            while (iterator.hasNext()) {
                final Frame frame = (Frame) iterator.next();
                result.append("   ").append(frame.toString()).append("\n");
            }
        }
        result.append("]");
        return result.toString();
    }

    /**
     * Coloca todos os frames de tags dentro deste arquivo. Esses frames devem ser : 1-
     * se v1- AbstractTextFrame. 2- se v2- FrameData
     */
    public final void addFrames(final List list) {
        // Skips self-adding, which would double the list; after removeFrames a new list is made.
        if (frames != list && list != null) {
            if (frames == null) {
                frames = new ArrayList();
            }
            frames.addAll(list);
        }
    }

    /**
     * Retorna a lista de frames do id3v2. Normalmente retorna list de FrameData.
     */
    public final List getFrames() {
        // Returns the live list, or null after removeFrames; callers that change it change this
        // tag.
        return frames;
    }

    /**
     * Retorna a lista de frames do id3v2 apenas da versão passada. Normalmente retorna
     * list de FrameData.
     */
    public final List getOnlyFrames(final String version) {
        // Throws NullPointerException when frames is null. A null version matches only frames
        // whose version is also null.
        final List result = new ArrayList();

        final Iterator iter = frames.iterator();
        while (iter.hasNext()) {
            final Frame frame = (Frame) iter.next();
            if (Objects.equals(version, frame.getVersion())) { // The
                // same
                // content
                result.add(frame);
            }
        }
        return result;
    }

    public static Frame getFirstFrameData(final List list)
            throws ParseException {
        // Throws IndexOutOfBoundsException on an empty list; no ParseException is raised here.
        return (Frame) list.get(0);
    }

    public final Frame getFirstFrame(final String id) throws ID3Exception {
        return getFirstFrame(id, false);
    }

    public final Frame getFirstFrame(final String id,
            final boolean returnNullIfNotExists) throws ID3Exception {
        if (frames == null) {
            if (returnNullIfNotExists) {
                return null;
            }

            throw new ID3Exception(new StringBuffer("No frame with id=").append(id).append(".").toString());
        }

        final Iterator iter = frames.iterator();
        while (iter.hasNext()) {
            final Frame frame = (Frame) iter.next();
            if (frame.getId().equals(id)) {
                return frame;
            }
        }

        if (returnNullIfNotExists) {
            return null;
        }

        throw new ID3Exception("No frame found.");
    }

    public final Frame getFirstFrameData(final String id) throws ID3Exception {
        return getFirstFrame(id);
    }

    public final List getFrames(final boolean createTagsIfNotExistent) throws ID3Exception {
        // Null frames is read as a file without an id3v2 tag.
        if (frames == null) {
            // TODO: ID3v1
            if (!createTagsIfNotExistent) {
                throw new ID3Exception("File does not contain id3v2 tag.");
            }

            frames = new ArrayList();
        }

        return frames;
    }

    public final void setFileName(final String string) {
        // This is the file fully pathed from which this tag comes.
        this.fileName = string;
    }

    /**
     * @return Returns the fileName.
     */
    public final String getFileName() {
        return fileName;
    }

    public final String getFileTagVersionID3V1() {
        return fileTagVersionID3V1;
    }

    public final String getFileTagVersionID3V2() {
        return fileTagVersionID3V2;
    }

    public final void setFileTagVersionID3V2(final String string) {
        this.fileTagVersionID3V2 = string;
    }

    public final void setFileTagVersionID3V1(final String s) {
        this.fileTagVersionID3V1 = s;
    }

    /**
     * @return Returns the id3v2Size.
     */
    public final int getFileID3v2Size() {
        return fileID3v2Size;
    }

    /**
     * @param reservedID3v2Size
     *            The reservedID3v2Size to set.
     */
    public final void setFileID3v2Size(final int reservedID3v2Size) {
        this.fileID3v2Size = reservedID3v2Size;
    }

    public final void setMp3properties(final MP3Properties mp3properties) {
        this.mp3properties = mp3properties;
    }

    public final void setId3TagProperties(final ID3TagProperties id3TagProperties) {
        this.id3TagProperties = id3TagProperties;
    }

    public final ID3TagProperties getId3TagProperties() {
        return id3TagProperties;
    }

    public final MP3Properties getMP3properties() {
        return mp3properties;
    }
}
