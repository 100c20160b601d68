/*
 * Presents a list of Tag objects as a Swing table, one row a tag: getValueAt casts the row's
 * element to Tag and picks a value by column, the first three from the tag itself and the rest
 * from its MP3 properties.
 */
package tag4j.apps;

import java.util.List;

import javax.swing.table.AbstractTableModel;

import tag4j.Tag;
import tag4j.properties.MP3Properties;

/**
 * Shows a list of tags as a table: one row a tag, with its file name, tag
 * versions and MP3 properties.
 */
public class Properties2TableModel extends AbstractTableModel {

    private static final long serialVersionUID = 1L;

    private static final String[] COLUMNS = {"File", "ID3v1", "ID3v2",
            "MPEG level", "Layer", "Bitrate", "Samplerate", "Mode", "Duration"};

    /**
     * Held as given, not copied; every element must be a Tag for the cast in getValueAt.
     */
    private final List tags;

    public Properties2TableModel(final List tags) {
        this.tags = tags;
    }

    public int getRowCount() {
        return tags.size();
    }

    public int getColumnCount() {
        return COLUMNS.length;
    }

    public String getColumnName(final int column) {
        return COLUMNS[column];
    }

    public Object getValueAt(final int row, final int column) {
        final Tag tag = (Tag) tags.get(row);
        final MP3Properties properties = tag.getMP3properties();
        switch (column) {
        case 0:
            return tag.getFileName();
        case 1:
            return tag.getFileTagVersionID3V1();
        case 2:
            return tag.getFileTagVersionID3V2();
        case 3:
            // Numbers are boxed as Integer and the duration as Long, and an Integer never equals a
            // Long, so callers must compare with the matching type.
            return Integer.valueOf(properties.getMPEGLevel());
        case 4:
            return Integer.valueOf(properties.getLayer());
        case 5:
            return Integer.valueOf(properties.getBitrate());
        case 6:
            return Integer.valueOf(properties.getSamplerate());
        case 7:
            return Integer.valueOf(properties.getMode());
        default:
            return Long.valueOf(properties.getDuration());
        }
    }
}
