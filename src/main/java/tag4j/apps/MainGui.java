/*
 * Shows the tags of three fixed test files, found relative to the working directory, in a table
 * built on a Properties2TableModel, and keeps main running until the Console run ends.
 */
package tag4j.apps;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.JTable;

import raiser.gui.Console;
import raiser.gui.SmartTable;

import tag4j.Tag;
import tag4j.TagFactory;
import tag4j.exceptions.TagException;

public final class MainGui {

    private MainGui() {
    }

    public static void main(final String[] args) throws InterruptedException, TagException,
            IOException {
        final Tag file1 = TagFactory.read("test/test1.mp3");
        final Tag file2 = TagFactory.read("test/test2.mp3");
        final Tag file3 = TagFactory.read("test/test3.mp3");
        final ArrayList tags = new ArrayList(Arrays.asList(new Tag[] {
                file1, file2, file3
        }));
        final Properties2TableModel model = new Properties2TableModel(tags);
        final SmartTable table = new SmartTable(model);
        // With auto-resize off, columns keep their own widths instead of being squeezed to fit the
        // table's width.
        table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        Console.run(table).join();
    }
}
