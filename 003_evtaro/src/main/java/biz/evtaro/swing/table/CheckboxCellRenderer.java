/*
 * Renders a table cell as a check box whose tick comes from an Integer, Boolean or text value and
 * whose label is one of two given texts. Focused cells get the look and feel's focus border, and
 * editable focused cells that are not selected also get its focus colours; other cells get an
 * empty one-pixel border.
 */
package biz.evtaro.swing.table;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.table.TableCellRenderer;

public class CheckboxCellRenderer extends JCheckBox implements TableCellRenderer {
    String labelChecked = "";
    String labelUnchecked = "";

    public CheckboxCellRenderer() {
        this("", "");
    }

    public CheckboxCellRenderer(boolean isEnabled) {
        this("", "");
        setEnabled(isEnabled);
    }

    public CheckboxCellRenderer(String labelChecked, String labelUnchecked) {
        this.labelChecked = labelChecked;
        this.labelUnchecked = labelUnchecked;
        setBorderPainted(true);
    }

    public Component getTableCellRendererComponent(JTable table, Object val, boolean isSelected, boolean hasFocus, int row, int col) {
        // Integers tick when nonzero, Booleans as they are, and anything else only when its text
        // is exactly "1": "1" ticks, while "true" and "2" do not.
        boolean checked = null != val && (val instanceof Integer ? 0 != (Integer) val : val instanceof Boolean ? (Boolean) val : "1".equals(val.toString()));
        setSelected(checked);
        setText(isSelected() ? labelChecked : labelUnchecked);
        // A null value or the empty string yields no component at all.
        if (val != null && !"".equals(val)) {
            if (hasFocus) {
                Border border = null;
                // A focused selected cell prefers the selected-focus border and falls back to the
                // plain focus border when the look and feel has none.
                if (isSelected) {
                    border = UIManager.getBorder("Table.focusSelectedCellHighlightBorder");
                }
                if (border == null) {
                    border = UIManager.getBorder("Table.focusCellHighlightBorder");
                }
                setBorder(border);
                if (!isSelected && table.isCellEditable(row, col)) {
                    Color col2;
                    if ((col2 = UIManager.getColor("Table.focusCellForeground")) != null) {
                        super.setForeground(col2);
                    }
                    if ((col2 = UIManager.getColor("Table.focusCellBackground")) != null) {
                        super.setBackground(col2);
                    }
                }
            } else {
                setBorder(getNoFocusBorder());
            }
        } else {
            return null;
        }
        return this;
    }

    /**
     * Border used for cells without focus.
     */
    protected static Border noFocusBorder = new EmptyBorder(1, 1, 1, 1);
    /**
     * Border used for cells without focus when a security manager is installed.
     */
    private static final Border SAFE_NO_FOCUS_BORDER = new EmptyBorder(1, 1, 1, 1);

    /**
     * Returns the "no-focus" border; the private one when a security manager is installed.
     *
     * @return the appropriate "no-focus" border
     */
    private static Border getNoFocusBorder() {
        // With a security manager present the private constant is used, so code that replaces the
        // protected static field cannot change it.
        if (System.getSecurityManager() != null) {
            return SAFE_NO_FOCUS_BORDER;
        } else {
            return noFocusBorder;
        }
    }

}
