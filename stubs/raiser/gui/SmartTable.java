/*
 * Stand-in for the raiser library's SmartTable, which no registry serves.
 * Written from its callers in tag4j: a plain JTable over a TableModel.
 */
package raiser.gui;

import javax.swing.JTable;
import javax.swing.table.TableModel;

public class SmartTable extends JTable {

    private static final long serialVersionUID = 1L;

    public SmartTable(TableModel model) {
        super(model);
    }
}
