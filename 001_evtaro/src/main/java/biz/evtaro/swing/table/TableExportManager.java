/*
 * Writes the rows of a table panel to a file, either as HTML built from a marker-split template or
 * as semicolon-separated CSV. Both exporters walk the view's column model, so the output follows
 * the columns' on-screen order and visibility. Each cell is read from the model through the
 * column's model index and passed through an optional per-column-id format. The HTML path reads
 * the template, splits it on BEGIN/END marker pairs into fixed text and repeated fragments, and
 * fills {COLUMN} in each fragment. Any failure is rethrown as a RuntimeException whose message
 * comes from the class's resource bundle.
 */
package biz.evtaro.swing.table;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Утилиты для экспорта таблиц
 */
public class TableExportManager {

    /**
     * The bundle is loaded when the class initialises, so a missing bundle makes the class itself
     * fail to load rather than only an export call.
     */
    private static final ResourceBundle       RESOURCE = ResourceBundle.getBundle(TableExportManager.class.getName());
    
    /**
     * Reads the whole file into memory in chunks of up to 128K chars. FileReader decodes with the
     * platform default charset, whatever encoding the output later uses.
     */
    private static final String readFileAsString(String code_path) throws java.io.IOException
    {
        int bufsz = 128*1024;
        StringBuffer fileData = new StringBuffer(1000);
        BufferedReader reader = new BufferedReader(new FileReader(code_path));
        char[] buf = new char[bufsz];
        int numRead=0;
        while((numRead=reader.read(buf)) != -1) {
            String readData = String.valueOf(buf, 0, numRead);
            fileData.append(readData);
            buf = new char[bufsz];
        }
        reader.close();
        return fileData.toString();
    }

    private static final String[] splitTemplate(String template_text, String template_name)
    {
        // Group 1 is everything before the BEGIN marker, group 2 the fragment between the markers
        // and group 3 the rest; spaces or tabs next to a marker and the line breaks after it are
        // dropped. Example: "a\n<!--BEGIN_X-->\nrow\n<!--END_X-->\nz" gives ["a\n", "row\n", "z"].
        Pattern p = Pattern.compile("^(.*?)[ \t]*<!--BEGIN_"+template_name+"-->[ \t]*[\r\n]*(.*?)[ \t]*<!--END_"+template_name+"-->[ \t]*[\r\n]*(.*)$",
                                    Pattern.MULTILINE+Pattern.DOTALL);
        Matcher m = p.matcher(template_text);
        // Without a marker pair the whole text comes back as a one-element array, which callers
        // detect with length>1.
        if (!m.find())
            return new String[]{template_text};
        return new String[]{ template_text.substring(m.start(1), m.end(1)),
                             template_text.substring(m.start(2), m.end(2)),
                             template_text.substring(m.start(3), m.end(3)) };
    }

    private static final String escapeHtml(String str)
    {
        // '&' is replaced first so the ampersands of the entities added afterwards are not escaped
        // a second time.
        return str.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    public static final void exportToHtml(TablePanel panel, String file, Map<String, java.text.Format> formats)
    {
        // A relative path, so the template is looked up in the process's working directory.
        String sTemplate = "export_template.html";
        MapTableModel model = panel.getTableModel();
        String tmpl = "";
        try
        {
            tmpl = readFileAsString(sTemplate);
        }
        catch(java.io.IOException ex)
        {
            throw new RuntimeException(RESOURCE.getString("error_template_loading").replace("{template}", sTemplate), ex);
        }

        // The DETAILS block is the per-row fragment; parts 0 and 2 are the text before and after
        // the rows.
        String[] templateParts = splitTemplate(tmpl, "DETAILS");
        
        try
        {
            FileOutputStream fos = new FileOutputStream(file);
            try
            {
                // The HEADER block, inside the text before DETAILS, is repeated once per visible
                // column with {COLUMN} set to the column title.
                String[] header = splitTemplate(templateParts[0], "HEADER");
                fos.write(header[0].getBytes("utf8"));

                TableColumnModel table = panel.getTable().getColumnModel();

                if (header.length>1)
                {
                    for(int i=0;i<table.getColumnCount(); ++i)
                    {
                        TableColumn column = table.getColumn(i);
                        fos.write(header[1].replace("{COLUMN}", column.getHeaderValue().toString()).getBytes("utf8"));
                    }
                    fos.write(header[2].getBytes("utf8"));
                }

                // Rows and the closing text after DETAILS are written only when the template has a
                // DETAILS block; otherwise the output is just the header part.
                if (templateParts.length>1)
                {
                    String[] body = splitTemplate(templateParts[1], "COLUMNS");
                    for(int i=0; i<model.getRowCount(); ++i)
                    {
                        fos.write(body[0].getBytes("utf8"));

                        // Inside a row the COLUMNS fragment is repeated per visible column.
                        // Without it, body[0] alone is written once per row and body[2] is never
                        // written.
                        if (body.length>1)
                        {
                            for(int c=0;c<table.getColumnCount();++c)
                            {
                                // The view column c is mapped to its model column index, so cells
                                // follow the order and visibility of the titles.
                                int mc = table.getColumn(c).getModelIndex();
                                String columnId = model.getColumnId(mc);
                                Object value = model.getValueAt(i,mc);

                                // Formats are keyed by the model's column id, and a null cell is
                                // never passed to a format.
                                if (null != value && formats.containsKey(columnId))
                                    value = formats.get(columnId).format(value);
                                

                                // Cell text is HTML-escaped. An empty cell becomes a non-breaking
                                // space, so table cells keep their height in browsers.
                                fos.write(body[1].replace("{COLUMN}", null==value ? "&nbsp;" : escapeHtml(value.toString())).getBytes("utf8"));
                            }
                            fos.write(body[2].getBytes("utf8"));                           
                        }
                    }
                    
                    fos.write(templateParts[2].getBytes("utf8"));
                }
            }
            finally
            {
                // The stream is closed even when a write fails; the failure still reaches the
                // handler below.
                fos.close();
            }
        }
        catch(Exception ex)
        {
            // Any error while writing, including an unsupported charset name, is reported with the
            // target file name put into the message.
            throw new RuntimeException(RESOURCE.getString("error_saving").replace("{file}", file), ex);
        }
    }

    private static final String escapeCsv(Object OValue)
    {
        // A null value becomes an empty field. A non-empty value is quoted when it starts or ends
        // with whitespace or holds a quote, comma, semicolon, CR, LF or tab. Inner quotes are
        // doubled, so say "hi" becomes "say ""hi""".
        String value = null == OValue ? "" : OValue.toString();
        if (value.length()>0)
        {
            if (Character.isWhitespace(value.charAt(0)) || // First char must be not a whitespace
                Character.isWhitespace(value.charAt(value.length()-1)) || // Last char must be not a whitespace
                -1 != value.indexOf('"') || // Double quote not acceptable outside escape
                -1 != value.indexOf(',') || // Comma not acceptable outside escape
                -1 != value.indexOf(';') || // Semicolon not acceptable outside escape
                -1 != value.indexOf('\r') || // \r not acceptable outside escape
                -1 != value.indexOf('\n') || // \n not acceptable outside escape
                -1 != value.indexOf('\t')) // \t not acceptable outside escape
                value = "\"" + value.replace("\"", "\"\"") + "\"";
        }
        return value;
    }

    public static final void exportToCsv(TablePanel panel, String file, Map<String, java.text.Format> formats)
    {
        // Every byte, including separators and line ends, is encoded in this fixed charset.
        String charset = "windows-1251";
        MapTableModel model = panel.getTableModel();
        try
        {
            FileOutputStream fos = new FileOutputStream(file);
            try
            {
                TableColumnModel table = panel.getTable().getColumnModel();

                // The first line holds the column titles in view order, joined by ';' and escaped
                // like data cells.
                for(int i=0;i<table.getColumnCount(); ++i)
                {
                    if (i>0)
                        fos.write(";".getBytes(charset));
                    TableColumn column = table.getColumn(i);
                    fos.write(escapeCsv(column.getHeaderValue().toString()).getBytes(charset));
                }
                // Lines end with LF only, with no CR.
                fos.write("\n".getBytes(charset));

                for(int i=0; i<model.getRowCount(); ++i)
                {
                    for(int c=0;c<table.getColumnCount();++c)
                    {
                        if (c>0)
                            fos.write(";".getBytes(charset));

                        // The view column c is mapped to its model column index, as in the HTML export.
                        int mc = table.getColumn(c).getModelIndex();
                        String columnId = model.getColumnId(mc);
                        Object value = model.getValueAt(i,mc);

                        // Values are formatted exactly as in the HTML export, but are escaped for
                        // CSV instead of HTML.
                        if (null != value && formats.containsKey(columnId))
                            value = formats.get(columnId).format(value);

                        fos.write(escapeCsv(value).getBytes(charset));
                    }
                    fos.write("\n".getBytes(charset));
                }                
            }
            finally
            {
                fos.close();
            }
        }
        catch(Exception ex)
        {
            throw new RuntimeException(RESOURCE.getString("error_saving").replace("{file}", file), ex);
        }
    }

}
