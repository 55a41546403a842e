package biz.evtaro.utmutils.control.export;

import biz.evtaro.swing.table.impl.TablePanelImpl;
import biz.evtaro.utmutils.control.Logger;
import biz.evtaro.utmutils.control.Settings;
import biz.evtaro.utmutils.control.Utils;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;
import javax.swing.filechooser.FileView;

/**
 * Class for .csv and .xml export and .csv import
 */
public class ExportClass {
	static Logger log = Utils.getLogger();
	
	/**
	 * Shared by export, import and getNextVal; an empty CSVSeparator setting falls back to ";".
	 * Each public entry point re-reads the setting so a change takes effect without restarting.
	 */
	static String separator =(Settings.getValueFromPerst("CSVSeparator").isEmpty())?";":Settings.getValueFromPerst("CSVSeparator");
	public static void exportToCsv(final TablePanelImpl tablePanel){
		ExportClass.exportToCsv(tablePanel, "");
	}
	
	/** Export current table content to .csv or .xml file
	 * @param tablePanel Report table panel
	 * @param filename initially selected file name
	 */
	public static void exportToCsv(final TablePanelImpl tablePanel, String filename){
		separator =(Settings.getValueFromPerst("CSVSeparator").isEmpty())?";":Settings.getValueFromPerst("CSVSeparator");
		//Create chooser dialog
	    JFileChooser fc = new JFileChooser(".");
	    File file =new File(filename);
	    fc.setSelectedFile(file);
	    ExtensionFilter csvfilter = new ExtensionFilter("csv",".csv");
	    ExtensionFilter xmlfilter = new ExtensionFilter("xml",".xml");
	    // Removing the accept-all filter makes sure getFileFilter below returns one of the two
	    // ExtensionFilters.
	    fc.removeChoosableFileFilter(fc.getAcceptAllFileFilter());
	    fc.addChoosableFileFilter(xmlfilter);
	    fc.addChoosableFileFilter(csvfilter);
	    //choose your directory or complete file (it's suitable for files without extension)
	    int rVal = fc.showSaveDialog(null);  
	    if (rVal == JFileChooser.APPROVE_OPTION) { 
	    	File destinationFile=null;
	        //Create file
	    	if((!fc.getSelectedFile().getAbsolutePath().endsWith(".csv"))&&(!fc.getSelectedFile().getAbsolutePath().endsWith(".xml"))){
	    		destinationFile = new File(fc.getSelectedFile().getAbsolutePath()+"."+fc.getFileFilter().getDescription());
	    	} else {
	    		destinationFile = new File(fc.getSelectedFile().getAbsolutePath());
	    	}
	        
	        //Fill file
	        BufferedWriter out2;
			try {
				out2 = new BufferedWriter(new OutputStreamWriter(
						new FileOutputStream(destinationFile), "UTF-8"));
				// Format is picked by suffix alone; a suffix without the dot, e.g. "datacsv",
				// still selects the format.
				if(destinationFile.getAbsolutePath().endsWith("xml")){
					out2.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
					out2.write("<UTM_export>\n");
					//send content rows
					for (int i=0;i<tablePanel.getTableModel().getRowCount();i++){
						out2.write("<row>\n");
						out2.write("<row_id>"+i+"</row_id>\n");
						for(int j=0;j<tablePanel.getTableModel().getColumnCount();j++){
							// Element names come from column ids with spaces turned to "_" and
							// parentheses removed; other characters are not changed.
							out2.write("<col_"+tablePanel.getTableModel().getColumnId(j).replace(' ','_').replace("(","").replace(")","")+">");
							// Text is passed through fixXML, which escapes "<", ">" and "&".
							out2.write(""+fixXML(tablePanel.getTableModel().data.get(i).get(tablePanel.getTableModel().getColumnId(j))));
							out2.write("</col_"+tablePanel.getTableModel().getColumnId(j).replace(' ','_').replace("(","").replace(")","")+">\n");
						}
						out2.write("</row>\n");
					}
					out2.write("</UTM_export>\n");
				} else if(destinationFile.getAbsolutePath().endsWith("csv")){
					//send header
					for(int i=0;i<tablePanel.getTableModel().getColumnCount();i++)
	        			out2.write(fixCSV(tablePanel.getTableModel().getColumnName(i))+separator);
	        		
	        		// Writes '\n' (char 10). Each header and row ends with the separator, which
	        		// getNextVal needs to read the last field.
	        		out2.write(10);
	        		//send content rows
	        		for (Map row : tablePanel.getTableModel().data){
	        			for(int i=0;i<tablePanel.getTableModel().getColumnCount();i++)
	        				out2.write(fixCSV(row.get(tablePanel.getTableModel().getColumnId(i)))+separator);
	        			out2.write(10);
	        		}
				}
				// out2 is not closed when a write fails, so the partly written file stays open.
				out2.close();
			} catch (IOException e1) {
				log.error(e1);
			}
		}
	}
	
	/** Fix object to XML element. Change representation of floating point
	 * @param obj input object
	 * @return String string representing object
	 */
	private static String fixXML(Object obj){
		if(obj==null) return "";
		if(obj instanceof Double){
			// Same 3-decimal rounding as fixCSV.
			Double a = ((double)Math.round(((Double)obj)*1000))/1000;
			DecimalFormat df = new DecimalFormat("0.000");
			return df.format(a).replaceAll(",", ".").toString();
		} else
			return obj.toString().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
	
	/** Fix object to .csv element. Change representation of floating point and add quotes if necessary
	 * @param obj input object
	 * @return String string representing object
	 */
	private static String fixCSV(Object obj){
		if(obj==null) return "";
		if(obj instanceof Double){
			// Rounds to 3 decimals, e.g. 2.34567 -> 2346 / 1000 -> "2.346". replaceAll turns a
			// locale decimal comma into a dot; numbers are never quoted, so with a "." separator
			// they would split.
			Double a = ((double)Math.round(((Double)obj)*1000))/1000;
			DecimalFormat df = new DecimalFormat("0.000");
			return df.format(a).replaceAll(",", ".").toString();
		} else {
			String str = obj.toString();
			// Quotes a value that holds the separator or a quote, doubling inner quotes: a"b ->
			// "a""b". Line breaks are not quoted and would split a row on import.
			if ((str.contains(separator))||(str.contains("\""))){
				return "\""+str.replaceAll("\"", "\"\"")+"\"";
			} else
				return str;
		}
	}
	
	/** Import rows from .csv file into the table. The header must name existing table columns
	 * and every row must have as many items as the header.
	 * @param tablePanel Report table panel
	 * @return boolean import complete correctly or not
	 */
	public static boolean importFromCsv(final TablePanelImpl tablePanel){
		separator =(Settings.getValueFromPerst("CSVSeparator").isEmpty())?";":Settings.getValueFromPerst("CSVSeparator");
		//Create chooser dialog
		JFileChooser fc = new JFileChooser();
		fc.addChoosableFileFilter(new FileFilter() {//only show CSV files
		    public boolean accept(File f) {
		        if (f != null) {
		            if (f.isDirectory()) {
		                return true;
		            }
		            String extension = getExtension(f);
		            if (extension != null) {
		                return (extension.equalsIgnoreCase("csv"));
		            }
		        }
		        return false;
		    }
		
		    //The description of this filter
		    public String getDescription() {
		        return "*.CSV";
		    }
		
		    String getExtension(File f) {
		        String ext = null;
		        String s = f.getName();
		        int i = s.lastIndexOf('.');

		        // A leading dot (hidden file) or a trailing dot gives no extension, so such files
		        // are hidden.
		        if (i > 0 && i < s.length() - 1) {
		            ext = s.substring(i + 1).toLowerCase();
		        }
		        return ext;
		    }
		});
		String str;
		String col;
		Vector<String> vec= new Vector<String>();
		int cnt=0;
		int str_cnt=0;
		
		int rVal = fc.showOpenDialog(null); 
	    
	    if (rVal == JFileChooser.APPROVE_OPTION) { 
	    	File file = fc.getSelectedFile();
	    	InputStreamReader is=null;
	    	BufferedReader in=null;
			try {
				//Read header first
				is = new InputStreamReader(new FileInputStream(file.getPath()),
						Charset.forName("UTF-8"));
				in = new BufferedReader(is);
		        // line is the static field read by getNextVal, so this method and getNextVal are
		        // not safe to run from two threads at once.
		        line = in.readLine();
		        str_cnt++;
		        if(line!=null){
		    		//continue read
		    	    col=getNextVal();	    		
		        } else {
					log.log(1, "Error in .csv. File is empty");
					return false;
				}
		        //found header
	    		if(col==null){
					log.log(1, "Error in .csv header. Header has incorrect format");
					return false;
				}
	    		while ((col!=null)){
	    			cnt++;
	    			//check if column exists in the table
	    			if(tablePanel.getTableModel().getColumnId(col).isEmpty()){
	    				log.log(1, "Error in .csv header. No such column: "+col);
	    				return false;
	    			}
	        		vec.add(tablePanel.getTableModel().getColumnId(col));
	    	    	col=getNextVal();
	    		}
	    		//header found successfully. Go reading fields from file
    	        line = in.readLine();
    	        if(line==null){
    	  			log.log(1, "Error in .csv. Import file has no data");
    	  			return false;
    	        }
    	        //read while have something to read
    	        while ((line!=null)){
    	        	int tmpstr_count=0;
    	        	str_cnt++;
    	        	Map val = new HashMap();
    	        	str=getNextVal();
    	        	//read while have something to read
	    	        while (str!=null){
	    	        	// Too many fields: fail as soon as the count passes the header width,
	    	        	// before indexing vec past its end.
	    	        	if(tmpstr_count>=cnt){
		    	  			log.log(1, "Error in .csv row "+(str_cnt)+". Incorrect items count");
		    	  			return false;
		    	        }
	    	        	// A blank column id is skipped here; the header loop already rejects
	    	        	// unknown names, so this only matters if getColumnId returns an empty
	    	        	// string for a known column.
	    	        	if(!(vec.elementAt(tmpstr_count)).isEmpty()){
	    	        		val.put(vec.elementAt(tmpstr_count), str);
	    	        	}
	    	        	tmpstr_count++;
	    	        	str=getNextVal();
	    	        }
	    	        // Too few fields is caught only after the row ends, so a short row fails the
	    	        // whole import; rows added before it stay in the table.
	    	        if(tmpstr_count!=cnt){
	    	  			log.log(1, "Error in .csv row "+(str_cnt)+". Incorrect items count");
	    	  			return false;
	    	        }
			        // Values are added as read strings; no conversion back to Double is done.
			        tablePanel.getTableModel().addRow(val);
			        line = in.readLine();
	    		}
	    		
				// The reader is closed only on success; early returns and exceptions leave the
				// file open.
				in.close();
				is.close();
				return true;
			} catch (IOException e) {
				log.error(e);
			}
	    }
		return false; 
	}
	
	static String line;
	
	/** Read next value from input string
	 * @return String Next value to process, or null if no more values in string
	 */
	private static String getNextVal(){
		// Parses one field from the front of the shared static line and cuts it off. Only the
		// first char of separator ends an unquoted field, so a multi-char separator splits on its
		// first char alone. A line with no separator after its last field returns null for that
		// field, so rows must end with a separator, as exportToCsv writes them.
		String out="";
		boolean isQuot=false;
		//Read char by char
		for(int i=0;i<line.length();i++){
			if(isQuot){
				if(line.charAt(i)=='"'){
					//quotes inside quotes supported
					if((line.length()>(i+1))&&(line.charAt(i+1)=='"')){
						out+='"';
						i++;
					} else {				
						// After the closing quote, everything up to the next separator is dropped;
						// if no separator follows, the rest stays in line and the next call
						// returns null.
						line=line.substring(i+1);
						//looking for separator
				    	if(line.indexOf(separator)!=-1){
				    		line=line.substring(line.indexOf(separator)+1);
				    	}
						return out;
					}
				} else {
					out+=line.charAt(i);
				}
			} else {
				//process separator
				if(line.charAt(i)==separator.charAt(0)){
					line=line.substring(i+1);
					return out;
				} else if(line.charAt(i)=='"'){
					// A quote outside a quoted field opens quoting wherever it appears, and the
					// quote itself is not kept.
					isQuot=true;
				} else {
					out+=line.charAt(i);
				}
			}
		}
		//line ended
		return null;
	}
	
	/** Extension filter for file dialog
	 */
	public static class ExtensionFilter extends FileFilter {
        private String description;
        private String[] extensions;

        public ExtensionFilter (String description, String extensions) {
           this (description, new String[] { extensions });
        }

        public ExtensionFilter (String description, String[] extensions) {
           this.description = description;
           // Clones the array so later changes by the caller do not affect the filter.
           this.extensions = extensions.clone();
        }

        public boolean accept (File file) {
           if (file.isDirectory()) {
              return true;
           } else {
              int count = extensions.length;
              String path = file.getAbsolutePath();
              for (int i = 0; i < count; i++) {
                 String ext = extensions[i];
                 // The char before the matched suffix must be a dot; constructors in this file
                 // already pass ".csv", so this checks the char before that dot.
                 if (path.endsWith(ext) && (path.charAt(path.length() - ext.length()) == '.')) {
                    return true;
                 }
              }
              return false;
           }
        }

        public String getDescription () {
           // With no description, the first extension is shown.
           return (description == null ? extensions[0] : description);
        }
	}

	/** Icon view for file dialog with .xml and .csv sheet icons
	 * 
	 *
	 */
	public static class IconView extends FileView {
	    private HashMap hash = new HashMap();
	
	    public IconView() {
	        hash.put("csv", new AnOvalIcon(Color.RED));
	        hash.put("xml", new AnOvalIcon(Color.GREEN));
	    }
	
	    public String getName(File f) {
	        String filename = f.getName();
	        // Roots such as drive letters have an empty name, so the full path is shown.
	        if (filename.length() == 0)
	            filename = f.getAbsolutePath();
	        return filename;
	    }
	
	    public String getDescription(File f) {
	        return f.getName();
	    }
	
	    public String getTypeDescription(File f) {
	        return f.getAbsolutePath();
	    }
	
	    public Icon getIcon(File f) {
	        Icon icon = null;
	        String path = f.getAbsolutePath();
	        int i = path.lastIndexOf('.');
	        // Case-insensitive lookup; a dot in a directory name can also match when the file has
	        // no extension.
	        if (i >= 0 && i < path.length() - 1) {
	            String extension = path.substring(i + 1).toLowerCase();
	            icon = (Icon) hash.get(extension);
	        }
	        return icon;
	    }
	
	    public Boolean isTraversable(File f) {
	        return new Boolean(f.isDirectory());
	    }
	}
	
	/** Class implements .xml and .csv icon
	 * 
	 *
	 */
	static class AnOvalIcon implements Icon {
	    Color color;
	
	    public AnOvalIcon(Color color) {
	        this.color = color;
	    }
	
	    public void paintIcon(Component c, Graphics g, int x, int y) {
	        g.setColor(color);
	        g.fillOval(x, y, getIconWidth(), getIconHeight());
	    }
	
	    public int getIconWidth() {
	        return 10;
	    }
	
	    public int getIconHeight() {
	        return 15;
	    }
	}
}
