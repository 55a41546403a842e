/*
 * Writes the rows of a table panel's model to a file, either as HTML filled from a template or as
 * semicolon-separated CSV. Both exports walk the table's column model in view order and read each
 * cell through that column's model index. A Format, keyed by the model's column id, can be applied
 * to each cell. The HTML path loads the template, cuts it into marker-delimited blocks with
 * splitTemplate, and repeats the header, row and cell blocks with {COLUMN} substituted. Any
 * failure is rethrown unchecked, with a message from the class's resource bundle.
 */
package biz.evtaro.swing.table;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.text.Format;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.table.TableColumnModel;

public class TableExportManager {
    /**
     * The bundle is named after this class; if it cannot be found, loading the class fails.
     */
    private final static ResourceBundle RESOURCE = ResourceBundle.getBundle(TableExportManager.class.getName());

    /**
     * Reads the whole file in chunks of up to 131072 characters (1048576 / 8) with the platform
     * default charset; the size bounds each read, not the file.
     */
    private final static String readFileAsString(String path) throws IOException {
        StringBuffer result = new StringBuffer(1000);
        BufferedReader reader = new BufferedReader(new FileReader(path));
        char[] buf = new char[1048576 / 8];
        int numRead = 0;
        while ((numRead = reader.read(buf)) != -1) {
            result.append(String.valueOf(buf, 0, numRead));
            buf = new char[1048576 / 8];
        }
        reader.close();
        return result.toString();
    }
    
    /**
     * Returns {before, inside, after} around <!--BEGIN_name--> and <!--END_name-->, dropping
     * spaces and tabs before each marker and spaces, tabs and line breaks right after it; "a\n
     * <!--BEGIN_X-->\nb\n<!--END_X-->\nc" gives {"a\n", "b\n", "c"}. With no match it returns a
     * one-element array holding the whole template, which callers detect with length > 1.
     * blockName goes into the pattern as is, so it is read as regex syntax.
     */
    private final static String[] splitTemplate(String template, String blockName) {
        Pattern p = Pattern.compile(
                "^(.*?)[ \t]*<!--BEGIN_" + blockName + "-->[ \t]*[\r\n]*(.*?)" +
                "[ \t]*<!--END_" + blockName + "-->[ \t]*[\r\n]*(.*)$",
                Pattern.DOTALL | Pattern.MULTILINE);
        Matcher m = p.matcher(template);
        if (m.find()) {
            return new String[]{
                template.substring(m.start(1), m.end(1)),
                template.substring(m.start(2), m.end(2)),
                template.substring(m.start(3), m.end(3))
            };
        } else {
            return new String[]{template};
        }
    }
    
    /**
     * Ampersands are replaced first, so the entities added by the later replacements are not
     * escaped again: "a<b&c" becomes "a&lt;b&amp;c".
     */
    private final static String escapeHtml(String str) {
        return str.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    public final static void exportToHtml(TablePanel tablePanel, String fileName, Map<String, Format> formats) {
        String templateFileName = "export_template.html";
        String fileEncoding = "utf8";
        MapTableModel model = tablePanel.getTableModel();
        String template = "";
        try {
            template = readFileAsString(templateFileName);
        } catch(IOException ex) {
            throw new RuntimeException(RESOURCE.getString("error_template_loading").replace("{template}", templateFileName), ex);
        }
        // templateBlocks is {page head, row template, page tail}; with no DETAILS block it holds
        // only the whole template, which is written through the header step and no rows or tail
        // follow.
        String[] templateBlocks = splitTemplate(template, "DETAILS");
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(fileName);
            try {
                // The head is split on HEADER: prefix, one header cell per column with {COLUMN}
                // set to the header text, then suffix. Without a HEADER block the whole head is
                // written once.
                String[] blocks = splitTemplate(templateBlocks[0], "HEADER");
                fileOutputStream.write(blocks[0].getBytes(fileEncoding));
                TableColumnModel cm = tablePanel.getTable().getColumnModel();
                if (blocks.length > 1) {
                    for (int col = 0; col < cm.getColumnCount(); ++col) {
                        fileOutputStream.write(blocks[1].
                              replace("{COLUMN}", cm.getColumn(col).getHeaderValue().toString()).
                              getBytes(fileEncoding));
                    }
                    fileOutputStream.write(blocks[2].getBytes(fileEncoding));
                }
                if (templateBlocks.length > 1) {
                    String[] rowBlocks = splitTemplate(templateBlocks[1], "COLUMNS");
                    // Rows are read in the model's own order and count. Without a COLUMNS block
                    // the whole row template is written once per row, with no cells.
                    for (int row = 0; row < model.getRowCount(); row++) {
                        fileOutputStream.write(rowBlocks[0].getBytes(fileEncoding));
                        if (rowBlocks.length > 1) {
                            for (int col = 0; col < cm.getColumnCount(); ++col) {
                                // Values are read with the model index of each view column, so
                                // they line up with the headers.
                                int modelCol = cm.getColumn(col).getModelIndex();
                                String fieldName = model.getColumnId(modelCol);
                                Object value = model.getValueAt(row, modelCol);
                                // A Format is applied only to non-null values whose column id is a
                                // key in formats, so formats must not be null.
                                if (null != value && formats.containsKey(fieldName)) {
                                    value = formats.get(fieldName).format(value);
                                }                              
                                // Values are inserted with HTML escaping. Null becomes a
                                // non-breaking space so the cell is not empty.
                                fileOutputStream.write(rowBlocks[1].
                                      replace("{COLUMN}", null == value ? "&nbsp;" : escapeHtml(value.toString())).
                                      getBytes(fileEncoding));
                            }
                            fileOutputStream.write(rowBlocks[2].getBytes(fileEncoding));
                        }
                    }
                    fileOutputStream.write(templateBlocks[2].getBytes(fileEncoding));
                }
            } finally {
                // Closed even after a write error; the partly written file stays and the error is
                // rethrown as a RuntimeException.
                fileOutputStream.close();
            }
        } catch(Exception ex) {
            throw new RuntimeException(RESOURCE.getString("error_saving").replace("{file}", fileName), ex);
        }
    }
    
    /**
     * Null becomes an empty field. A value is quoted when it starts or ends with whitespace or
     * holds a quote, comma, semicolon, CR, LF or tab, and inner quotes are doubled: say "hi"; ok
     * becomes "say ""hi""; ok".
     */
    private final static String escapeCsv(Object object) {
        String str = null == object ? "" : object.toString();
        if (str.length() > 0 && 
                (Character.isWhitespace(str.charAt(0)) ||
                Character.isWhitespace(str.charAt(str.length() - 1)) ||
                -1 != str.indexOf('"') ||
                -1 != str.indexOf(',') ||
                -1 != str.indexOf(';') ||
                -1 != str.indexOf('\r') ||
                -1 != str.indexOf('\n') ||
                -1 != str.indexOf('\t'))) {
            str = '"' + str.replace("\"", "\"\"") + '"';
        }
        return str;
    }
    
    /**
     * Writes a header row of column titles, then one line per model row, with fields separated by
     * semicolons and lines ended by a bare LF. The output is encoded as windows-1251, and
     * characters it cannot hold become the encoder's replacement byte.
     */
    public final static void exportToCsv(TablePanel tablePanel, String fileName, Map<String, Format> formats) {
        String csvEncoding = "windows-1251";
        MapTableModel model = tablePanel.getTableModel();
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(fileName);
            try {
                TableColumnModel cm = tablePanel.getTable().getColumnModel();
                for (int col = 0; col < cm.getColumnCount(); ++col) {
                    if (col > 0) {
                        fileOutputStream.write(";".getBytes(csvEncoding));
                    }
                    fileOutputStream.write(escapeCsv(cm.getColumn(col).getHeaderValue().toString()).
                          getBytes(csvEncoding));
                }
                fileOutputStream.write("\n".getBytes(csvEncoding));

                for (int row = 0; row < model.getRowCount(); row++) {
                    for (int col = 0; col < cm.getColumnCount(); ++col) {
                        if (col > 0) {
                            fileOutputStream.write(";".getBytes(csvEncoding));
                        }
                        int modelCol = cm.getColumn(col).getModelIndex();
                        String fieldName = model.getColumnId(modelCol);
                        Object value = model.getValueAt(row, modelCol);
                        if (null != value && formats.containsKey(fieldName)) {
                            value = formats.get(fieldName).format(value);
                        }
                        fileOutputStream.write(escapeCsv(value).getBytes(csvEncoding));
                    }
                    fileOutputStream.write("\n".getBytes(csvEncoding));
                }
            } finally {
                fileOutputStream.close();
            }
        } catch(Exception ex) {
            throw new RuntimeException(RESOURCE.getString("error_saving").replace("{file}", fileName), ex);
        }
    }
}
