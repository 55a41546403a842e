/*
 * Charts hourly usage of one service type (IP traffic, dial-up or telephony) as a JFreeChart
 * time-series chart, and shows a minimum/average/maximum summary table beside it. The combo box
 * picks the type. refreshTab starts an ObtainReportFromCore worker thread that records that type,
 * fetches data through a URFA call and fills report_data as Date → series name → value. The worker
 * then posts summary rows and a goReport call to the Swing event thread. goReport turns
 * report_data into a dataset with createDataset, builds the chart with createChart and, for IP
 * traffic, colours each series by its traffic class. Rows and the chart of a load are dropped if
 * the selected type changed while it ran.
 */
package biz.evtaro.projects.utmadmin.gui.mainframe.forms.reports;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaGetGraphDataDialup;
import biz.evtaro.control.transport.urfa.functions.UrfaGetGraphDataIptraffic;
import biz.evtaro.control.transport.urfa.functions.UrfaGetGraphDataTelephony;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.swing.table.MapTableModel;
import biz.evtaro.utmutils.control.resolvers.Resolve;
import biz.evtaro.utmutils.swing.tab.ReportTab;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.DateAxis;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.XYItemRenderer;
import org.jfree.chart.renderer.xy.XYLineAndShapeRenderer;
import org.jfree.data.time.Hour;
import org.jfree.data.time.TimeSeries;
import org.jfree.data.time.TimeSeriesCollection;
import org.jfree.data.xy.XYDataset;
import org.jfree.ui.RectangleInsets;

/**
 * Graphic report class
 */
public class GraphReport extends ReportTab{
    /**
     * Charts represent
     */    
    private ChartPanel chp;
    /**
     * Report data.<br>
     * Sorting by date
     */
    public TreeMap  report_data;    
    /**
     * Current report
     */
    private String cur_report;
    /**
     * Y axis label
     */
    private String y_label;              
    /**
     * Time series numeration
     */
    private Map time_series_numeration;
    /**
     * Traffic class colors
     */
    private Map tclass_colors;             
    /**
     * Report type combo box
     */    
    private JComboBox typeComboBox;                       
    /**
     * Graph report
     * 
     * @param mode report mode
     */
    public GraphReport(int mode){        
        super(mode);
        // Both constructors set up the same maps, icons and refresh permissions and differ only in
        // which superclass constructor runs. ObtainReportFromCore.run replaces both maps with new
        // ones at the start of every load, so these instances only matter before the first load.
        this.time_series_numeration=new TreeMap();
        this.tclass_colors=new TreeMap();
        setSmallIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/report/graph_report_24.png")));
        setBigIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/report/graph_report.png")));
        setRefreshPermission(new int[]{20626,20625,20627});
    }

    /**
     * Graph report
     */
    public GraphReport(){
        super();
        this.time_series_numeration=new TreeMap();
        this.tclass_colors=new TreeMap();
        setSmallIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/report/graph_report_24.png")));
        setBigIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/report/graph_report.png")));
        setRefreshPermission(new int[]{20626,20625,20627});
    }

    @Override
    public int getMode() {
        // Always answers mode 1, whatever mode was passed to the constructor.
        return 1;
    }

    @Override
    public Map<String,String> getColumnNames() {
        // Column keys must match the keys of the row maps built in ObtainReportFromCore.
        // IP-traffic rows (type 0) carry id and name besides the three statistics. Dial-up,
        // telephony and the -1 type seen before init get only minimum, average and maximum. The
        // LinkedHashMap keeps insertion order, which becomes the column order.
        Map names = new LinkedHashMap();
        switch(this.getType()){
            case 0:
                names.put("id","Traffic class ID");
                names.put("name","Traffic class name");
                names.put("minimum","Minimum");
                names.put("average","Average");
                names.put("maximum","Maximum value");
                break;
            case 1:
                names.put("minimum","Minimum");
                names.put("average","Average");
                names.put("maximum","Maximum value");
                break;
            case 2:                
                names.put("minimum","Minimum");
                names.put("average","Average");
                names.put("maximum","Maximum value");
                break;
            default:
                names.put("minimum","Minimum");
                names.put("average","Average");
                names.put("maximum","Maximum value");
                break;
        }
        return names;
    }

    /**
     * Left empty: ObtainReportFromCore fills the table through addRowLater instead.
     */
    @Override
    public void setTableData() throws UrfaException {

    }

    @Override
    protected void init() {
        // The combo box is created and filled before super.init(), so any getType() call made
        // while the superclass initialises already sees index 0 (the first item added is selected)
        // rather than -1. The order of the items fixes the type codes: 0 IP traffic, 1 dial-up, 2
        // telephony.
        this.typeComboBox=new JComboBox();
        this.typeComboBox.addItem(this.resource.getString("IP-Traffic gr"));
        this.typeComboBox.addItem(this.resource.getString("Dial-UP gr"));
        this.typeComboBox.addItem(this.resource.getString("Telephony gr"));
        super.init();
        // Only the graph panel and the summary table are used; the export button and the ap panel
        // are hidden.
        getGraphPanel().setVisible(true);
        getApPanel().setVisible(false);
        getExportButton().setVisible(false);
        getAdditionalButtonsPanel().add(this.typeComboBox,BorderLayout.SOUTH);
        getAdditionalButtonsPanel().add(new JLabel(this.resource.getString("Service type")),BorderLayout.NORTH);
        // Switching service type rebuilds the table columns for the new type and clears the chart
        // but starts no load, so the new type's data appears only after the next refresh.
        this.typeComboBox.addActionListener(new ActionListener(){
            @Override
            public void actionPerformed(ActionEvent ae) {
                MapTableModel mtm=getReportTablePanel().getTableModel();
                mtm.removeAllRows();
                // Columns are removed from the last index down, so the indices still to be visited
                // do not shift after each removal.
                for(int i=mtm.getColumnCount()-1;i>=0;i--)
                    mtm.removeColumn(mtm.getColumnId(i));
                for(String id : getColumnNames().keySet())
                    mtm.addColumn(id, getColumnNames().get(id),true,false);
                getReportTablePanel().repaint();
                getGraphPanel().removeAll();
                getGraphPanel().revalidate();
            }
        });
    }

    @Override
    public int getType() {
        // Returns -1 until init() has created the combo box, and the selected index 0 to 2 after
        // that.
        if(this.typeComboBox!=null)
            return (Integer)this.typeComboBox.getSelectedIndex();
        else
            return -1;
    }

    @Override
    public String getTabName() {
        return "Graphic Report";
    }

    public void goReport()
    {
        // Runs on the event thread once a load finishes and needs report_data to have been
        // assigned by ObtainReportFromCore.run, since it is null before the first load. Clearing
        // first keeps repeated loads from stacking charts. An empty result shows a No data label,
        // and a type outside 0 to 2 leaves the panel empty.
        getGraphPanel().removeAll();
        if(this.report_data.size()==0)
        {
            System.out.println("Empty report data. Continue ... ");
            getGraphPanel().add(new JLabel(this.resource.getString("No data")),BorderLayout.CENTER);
            return;
        }
        if(getType()==0)
           CreateIPTrafficReport();
        else if(getType()==1)
           CreateDialupReport();
        else if(getType()==2)
           CreateTelephonyReport();
    }

                   private void CreateDialupReport()
                   {
                      // createChart reads y_label as the range-axis title, so it must be set
                      // before that call. Dial-up values are plotted exactly as the server
                      // returned them.
                      this.y_label="Count";
                      try
                      {
                         JFreeChart chart=createChart(createDataset(this.report_data),"Dialup report");
                         // The chart panel has no off-screen buffer. Mouse-drag zoom is enabled on
                         // both axes, and the zoom rectangle is drawn as an outline rather than
                         // filled.
                         this.chp = new ChartPanel(chart, false);
                         this.chp.setPreferredSize(new Dimension(500, 270));                         
                         this.chp.setMouseZoomable(true, false);
                         this.chp.setVisible(true);
                         getGraphPanel().add(this.chp,BorderLayout.CENTER);
                         getGraphPanel().revalidate();
                      }
                      catch(Exception e)
                      {
                         // A chart failure is only printed, and the graph panel stays empty.
                         e.printStackTrace();
                      }
                   }

              private void CreateTelephonyReport()
              {
                   // Set before createChart, which uses it as the range-axis title.
                   this.y_label="Calls";
                   if(this.report_data.size()==0)
                   {
                       System.out.println("Empty report data. Continue ... ");
                       return;
                   }
                   try
                   {
                       JFreeChart chart=createChart(createDataset(this.report_data),"Telephony report");
                       this.chp = new ChartPanel(chart, false);
                       this.chp.setPreferredSize(new Dimension(500, 270));
                       this.chp.setMouseZoomable(true, false);
                       this.chp.setVisible(true);
                       getGraphPanel().add(this.chp);
                       getGraphPanel().revalidate();
                   }
                   catch(Exception e)
                   {
                       e.printStackTrace();
                   }
              }


             private void CreateIPTrafficReport()
             {
                // Becomes the range-axis title in createChart; the plotted values are those
                // urfa_traffic stored after its *8/3600 conversion.
                this.y_label="Mbit/sec";
                if(this.report_data.size()==0)
                {
                       System.out.println("Empty report data. Continue ... ");
                       return;
                }
                try
                {
                     // createDataset must run before the colouring loop below, because it refills
                     // time_series_numeration with each series index and its traffic-class name.
                     JFreeChart chart=createChart(createDataset(this.report_data),"IP-traffic report");
                     this.chp = new ChartPanel(chart, false);
                     this.chp.setPreferredSize(new Dimension(500, 270));
                     this.chp.setMouseZoomable(true, false);
                    Font f=new Font("Serif",Font.PLAIN,23);
                     XYItemRenderer renderer = chart.getXYPlot().getRenderer();
                     // colour every series after its traffic class
                     Iterator i=this.time_series_numeration.entrySet().iterator();
                     while(i.hasNext())
                     {
                          Map.Entry e=(Map.Entry)i.next();
                          // A name with no recorded colour falls back to 0, which new Color(int)
                          // reads as RGB 0x000000, black. Lookups match because urfa_traffic keys
                          // both report_data and tclass_colors by the same "name (id)" string.
                          int color=0;
                          // The series index is the position createDataset gave the series in
                          // alphabetical name order.
                          int serie_id=((Integer)e.getKey()).intValue();
                          String class_name=(String)e.getValue();
                          if(this.tclass_colors.containsKey(class_name))
                                   color=((Integer)this.tclass_colors.get(class_name)).intValue();
                          renderer.setSeriesPaint(serie_id,new Color(color));
                          renderer.setSeriesItemLabelFont(serie_id, f);
                          System.out.println("SERIE:"+serie_id+" COLOR:"+color+" FONT:"+renderer.getSeriesItemLabelFont(serie_id));
                     }
                     this.chp.setVisible(true);
                     getGraphPanel().add(this.chp);
                     getGraphPanel().revalidate();
                }
                catch(Exception e)
                {
                     e.printStackTrace();
                }
             }

             @Override
             protected void refreshTab() throws UrfaException {
                // Clears the old chart and rows at once, then starts a background load. The
                // ObtainReportFromCore constructor starts its own thread, so no reference needs to
                // be kept.
                getGraphPanel().removeAll();
                getGraphPanel().repaint();
                getReportTablePanel().getTableModel().removeAllRows();
                new ObtainReportFromCore();
             }
                                        /**
                                         * Per-traffic-class accumulator for urfa_traffic. mbytes
                                         * holds the running sum of the raw byte values, min and
                                         * max the smallest and largest byte values seen, and count
                                         * the number of samples. avg is filled in only after all
                                         * slots are read.
                                         */
                                        class AVG
                                        {
                                            double mbytes;
                                            double avg;
                                            double min;
                                            double max;
                                            int count;
                                        }

                           /**
                            * Loads the report data in a background thread and builds the report
                            */
                           class ObtainReportFromCore implements Runnable
                           {
                                  int image_size;
                                  byte[] imageData;
                                  /**
                                   * Service type selected when this load was started
                                   */
                                  final int report_type;
                                  ObtainReportFromCore()
                                  {
                                      // report_type is read on the thread that calls refreshTab,
                                      // before the worker starts, so later combo changes cannot
                                      // change which query this load runs.
                                      report_type=getType();
                                      // The worker runs run() on a new thread named "create
                                      // image".
                                      Thread t = new Thread(this, "create image");
                                      t.start();
                                  }

                                  private void addRowLater(final Map map)
                                  {
                                      // The row is added on the event thread only if the user has
                                      // not switched service type since this load began, so rows
                                      // of one type never land under another type's columns.
                                      SwingUtilities.invokeLater(new Runnable(){
                                          public void run(){
                                              if(getType()==report_type)
                                                  getReportTablePanel().getTableModel().addRow(map);
                                          }
                                      });
                                  }

                                  private void urfa_traffic()
                                  {
                                       try
                                       {
                                            // aid and uid come from the enclosing tab. The call
                                            // blocks this worker thread, not the event thread.
                                            UrfaGetGraphDataIptraffic urfa=new UrfaGetGraphDataIptraffic(UrfaManagerImpl.getInstance());
                                            urfa.setAid(aid);urfa.setUid(uid);
                                            urfa.setTStart(getStartTime());
                                            urfa.setTEnd(getEndTime());
                                            urfa.call();
                                            // time1[i] is the timestamp in seconds of slot i.
                                            // getSizeArray1()[i] gives how many entries slot i
                                            // holds in the parallel getTclass2 and getBytes2
                                            // arrays.
                                            int[] time1=urfa.getTime1();
                                            // Maps traffic class ID to its AVG accumulator; being
                                            // a TreeMap, it later yields summary rows in ascending
                                            // class ID order.
                                            TreeMap avg=new TreeMap();
                                            AVG tmp=null;
                                            for(int i=0;i<urfa.getTrafficDiscountSize();i++)
                                            {
                                                 TreeMap sdata=new TreeMap();
                                                 int time_in_seconds=time1[i];
                                                 for(int j=0;j<urfa.getSizeArray1()[i];j++)
                                                 {
                                                      int tclass=urfa.getTclass2()[i][j];
                                                      // The series name pairs the resolved class name with
                                                      // its ID, e.g. class 5 resolving to http becomes
                                                      // "http (5)", so two classes that share a name still
                                                      // form separate series.
                                                      String tclass_str=(Resolve.getTCname(tclass))+" ("+tclass+")";
                                                      // Example: 450,000,000 bytes in a slot give
                                                      // 450,000,000*8/3600 = 1,000,000 bit/s. If one slot
                                                      // lists the same class twice, the later value
                                                      // replaces the earlier one in sdata, while both
                                                      // still count in the accumulator.
                                                      double bytes=urfa.getBytes2()[i][j];
                                                      // bytes per hour to bit/sec
                                                      sdata.put(tclass_str,new Double(((bytes*8D)/3600D)));

                                                      // Only the first colour resolved for a name is kept.
                                                      if(!tclass_colors.containsKey(tclass_str))
                                                      {                                                          
                                                          tclass_colors.put(tclass_str,new Integer(Resolve.getTCColour(tclass)));
                                                      }

                                                      // min and max stay in bytes here; after the loop
                                                      // they get the same *8/3600 factor as the average.
                                                      if(avg.containsKey(new Integer(tclass)))
                                                      {
                                                          tmp=(AVG)avg.get(new Integer(tclass));
                                                          tmp.mbytes=tmp.mbytes+bytes;
                                                          tmp.count++;if(bytes<tmp.min)tmp.min=bytes;
                                                          if(bytes>tmp.max)tmp.max=bytes;
                                                      }
                                                      else
                                                      {
                                                          tmp=new AVG();
                                                          tmp.mbytes=bytes;
                                                          tmp.min=bytes;
                                                          tmp.max=bytes;
                                                          tmp.count=1;
                                                          avg.put(new Integer(tclass),tmp);
                                                      }
                                                 }
                                                 // Seconds become milliseconds for Date. The long
                                                 // cast happens before multiplying, so large
                                                 // timestamps cannot overflow int. report_data is a
                                                 // TreeMap keyed by Date, so slots sort by time, and
                                                 // a later slot with the same timestamp replaces the
                                                 // earlier one.
                                                 java.util.Date date=new java.util.Date(((long)time_in_seconds)*1000L);
                                                 report_data.put(date,sdata);
                                            }
                                                   // This clear is queued before any addRowLater task,
                                                   // and invokeLater runs tasks in order, so it cannot
                                                   // wipe rows of this load. Unlike addRowLater, it
                                                   // does not check the current type.
                                                   SwingUtilities.invokeLater(new Runnable(){
                                                       public void run(){
                                                           getReportTablePanel().getTableModel().removeAllRows();
                                                       }
                                                   });
                                                   Iterator i1=avg.entrySet().iterator();
                                                   while(i1.hasNext())
                                                   {
                                                         Map.Entry en=(Map.Entry)i1.next();
                                                         int tclass=((Integer)en.getKey()).intValue();
                                                         AVG avg_value=(AVG)en.getValue();
                                                         // The average is the mean byte value per sample
                                                         // turned into bit/s. Example: 7,200,000 bytes over 2
                                                         // samples give 7,200,000*8/(3600*2) = 8,000 bit/s.
                                                         avg_value.avg=(avg_value.mbytes*8D)/(3600*avg_value.count);
                                                         avg_value.min=(avg_value.min*8D)/3600D;
                                                         avg_value.max=(avg_value.max*8D)/3600D;
                                                         Map map=new HashMap();
                                                         // The name column uses the bare resolved name,
                                                         // without the "(id)" suffix used for series names.
                                                         String tclass_str=Resolve.getTCname(tclass);
                                                         map.put("id", ((Integer)tclass).toString());
                                                         map.put("name", tclass_str);
                                                         // Rounding to three decimals works by scaling:
                                                         // 1234.56789*1000 rounds to 1234568, and dividing
                                                         // back gives 1234.568. These values are stored as
                                                         // strings, whereas dial-up and telephony rows hold
                                                         // Double objects.
                                                         map.put("minimum", ((Double)(Math.round((avg_value.min)*1000D)/1000D)).toString());
                                                         map.put("average", ((Double)(Math.round((avg_value.avg)*1000D)/1000D)).toString());
                                                         map.put("maximum", ((Double)(Math.round((avg_value.max)*1000D)/1000D)).toString());
                                                         addRowLater(map);
                                                   }
                                       }
                                       catch(Exception e)
                                       {
                                           // Any failure, including a failed URFA call, is only
                                           // printed. run() still posts goReport, which then
                                           // charts whatever was stored before the failure or
                                           // shows No data.
                                           e.printStackTrace();
                                       }                                       
                                  }

                           public void urfa_dialup()
                           {
                                       try
                                       {
                                            // Same aid, uid and time window as the IP-traffic
                                            // query, sent through the dial-up URFA function.
                                            UrfaGetGraphDataDialup urfa=new UrfaGetGraphDataDialup(UrfaManagerImpl.getInstance());
                                             urfa.setAid(aid);urfa.setUid(uid);
                                             urfa.setTStart(getStartTime());
                                             urfa.setTEnd(getEndTime());
                                             urfa.call();
                                             // first makes the first value seen seed both min and
                                             // max. With no values at all, min, max and avg stay
                                             // 0.
                                             boolean first=true;
                                             double value,min=0,max=0,avg=0;
                                             for(int i=0;i<urfa.getGdataSize();i++)
                                             {
                                                  TreeMap sdata=new TreeMap();
                                                  int time_in_seconds=urfa.getDate1()[i];
                                                  for(int j=0;j<urfa.getSizeArray1()[i];j++)
                                                  {
                                                       String service=urfa.getName2()[i][j];
                                                       value=urfa.getBytes2()[i][j];
                                                       if(first)
                                                       {
                                                          min=value;
                                                          max=value;
                                                          first=false;
                                                       }
                                                       else
                                                       {
                                                          if(value>max)
                                                              max=value;
                                                          if(value<min)
                                                              min=value;
                                                       }
                                                       // Each value is divided by the slot count, not by
                                                       // the number of values, so avg ends as the sum of
                                                       // all values over the number of slots. Example: two
                                                       // slots holding 4 and 6, and 2, give (4+6+2)/2 = 6.
                                                       avg=avg+(value/(((double)urfa.getGdataSize())));                                                       
                                                       // The service name keys the series in createDataset.
                                                       sdata.put(service,new Double(value));
                                                  }
                                                  java.util.Date date=new java.util.Date(((long)time_in_seconds)*1000L);
                                                  report_data.put(date,sdata);
                                             }
                                             // The row carries only the three statistics, matching
                                             // the columns getColumnNames gives types 1 and 2.
                                             Map map=new HashMap();
                                             map.put("minimum", min);
                                             map.put("average", avg);
                                             map.put("maximum", max);
                                             addRowLater(map);
                                       }
                                       catch(Exception e)
                                       {
                                           e.printStackTrace();
                                       }
                           }

                           public void urfa_telephony()
                           {
                                       try{
                                            // Follows the same steps as urfa_dialup through the
                                            // telephony URFA function: per-service values per
                                            // slot, one overall min and max, and an average taken
                                            // over the slot count.
                                            UrfaGetGraphDataTelephony urfa=new UrfaGetGraphDataTelephony(UrfaManagerImpl.getInstance());
                                            urfa.setAid(aid);urfa.setUid(uid);
                                            urfa.setTStart(getStartTime());
                                            urfa.setTEnd(getEndTime());
                                            urfa.call();
                                            double value,min=0,max=0,avg=0;
                                            boolean first=true;
                                            for(int i=0;i<urfa.getGdataSize();i++)
                                            {
                                                 TreeMap sdata=new TreeMap();
                                                 int time_in_seconds=urfa.getDate1()[i];
                                                 for(int j=0;j<urfa.getSizeArray1()[i];j++)
                                                 {
                                                      String service=urfa.getName2()[i][j];
                                                      value=urfa.getBytes2()[i][j];
                                                      // As in urfa_dialup, the first value seeds min and
                                                      // max, and all three statistics stay 0 when no value
                                                      // arrives.
                                                      if(first)
                                                      {
                                                          min=value;
                                                          max=value;
                                                          first=false;
                                                      }
                                                      else
                                                      {
                                                          if(value>max)
                                                              max=value;
                                                          if(value<min)
                                                              min=value;
                                                      }
                                                      avg+=(value/(((double)urfa.getGdataSize())));
                                                      sdata.put(service,new Double(value));
                                                 }
                                                 java.util.Date date=new java.util.Date(((long)time_in_seconds)*1000L);
                                                 report_data.put(date,sdata);                                                 
                                            }
                                            Map map=new HashMap();
                                            map.put("minimum", min);
                                            map.put("average", avg);
                                            map.put("maximum", max);
                                            addRowLater(map);
                                       }
                                       catch(Exception e){
                                           e.printStackTrace();
                                       }
                                   }

                               public void run()
                               {
                                   try {
                                         // Every load starts from new maps, so series, colours and
                                         // slots of an earlier load or type never mix into this
                                         // one. The urfa methods fill them on this worker thread,
                                         // and goReport reads them later on the event thread.
                                         report_data=new TreeMap();
                                         time_series_numeration=new TreeMap();
                                         tclass_colors=new TreeMap();
                                         // A report_type of -1 (refresh before init) runs no
                                         // query, leaving report_data empty.
                                         if(report_type==0)
                                            urfa_traffic();
                                         else if(report_type==1)
                                            urfa_dialup();
                                         else if(report_type==2)
                                            urfa_telephony();
                                         // goReport runs on the event thread only if the selected
                                         // type still equals report_type. Otherwise the chart is
                                         // skipped, and the combo listener has already cleared the
                                         // panel for the new type.
                                         SwingUtilities.invokeLater(new Runnable(){
                                             public void run(){
                                                 if(getType()==report_type)
                                                     goReport();
                                             }
                                         });
                                   }
                                   catch(Exception e)
                                   {
                                       e.printStackTrace();
                                   }
                               }

                           }


                private XYDataset createDataset( TreeMap data)
                {
                    // Because series is a TreeMap, series enter the collection in alphabetical
                    // name order, and that order is the index recorded in time_series_numeration.
                    // Example: names "ftp (3)" and "http (1)" get indices 0 and 1.
                    Map series=new TreeMap();
                    int next_id=0;
                    System.out.println("CreateDataset called. Generating chart ... ");
                    // report_data is walked in date order, so each TimeSeries receives its points
                    // chronologically.
                    Iterator i=data.entrySet().iterator();
                    while(i.hasNext())
                    {
                        Map.Entry e=(Map.Entry)i.next();
                        java.util.Date date=(java.util.Date)e.getKey();
                        TreeMap time_data=(TreeMap)e.getValue();
                        Iterator i2=time_data.entrySet().iterator();
                        while(i2.hasNext())
                        {
                            Map.Entry e2=(Map.Entry)i2.next();
                            double mbyte=((Double)e2.getValue()).doubleValue();
                            if(series.containsKey(e2.getKey()))
                                    ((TimeSeries)series.get(e2.getKey())).addOrUpdate(new Hour(date),mbyte);
                                else
                               {
                                    TimeSeries ts=new TimeSeries((String)e2.getKey(),Hour.class);
                                    ts.addOrUpdate(new Hour(date), mbyte);
                                    series.put((String)e2.getKey(),ts);
                                    System.out.println("Adding timeserie. Name:"+(String)e2.getKey());
                               }
                        }
                   }
                   TimeSeriesCollection dataset = new TimeSeriesCollection();
                   Iterator i3=series.entrySet().iterator();
                   while(i3.hasNext())
                   {
                       Map.Entry en=(Map.Entry)i3.next();
                       dataset.addSeries((TimeSeries)en.getValue());
                       // series index in the collection order
                       time_series_numeration.put(new Integer(next_id),(String)en.getKey());
                       next_id++;
                   }
                   // Marks the x values as points in time rather than hour-long periods.
                   dataset.setDomainIsPointsInTime(true);
                   return(dataset);
                }

                private JFreeChart createChart(XYDataset dataset,String title)
                {
                   // The legend and tooltips are on and URLs are off. y_label is read from the
                   // field, so each caller sets it before calling.
                   JFreeChart chart=ChartFactory.createTimeSeriesChart(
                              title,
                              "Date",
                              this.y_label,
                              dataset,
                              true,
                              true,
                              false
                   );
                    chart.setBackgroundPaint(Color.white);
                    XYPlot plot = (XYPlot)chart.getPlot();
                    plot.setBackgroundPaint(Color.lightGray);
                    plot.setDomainGridlinePaint(Color.white);
                    plot.setRangeGridlinePaint(Color.white);
                    plot.setAxisOffset(new RectangleInsets(5D, 5D, 5D, 5D));
                    plot.setDomainCrosshairVisible(true);
                    plot.setRangeCrosshairVisible(true);
                    XYItemRenderer renderer = plot.getRenderer();
                    if(renderer instanceof XYLineAndShapeRenderer)
                    {
                            XYLineAndShapeRenderer renderer_1=(XYLineAndShapeRenderer)renderer;
                    }
                    // The cast holds because createTimeSeriesChart gives the plot a DateAxis. In
                    // the pattern, kk is the hour as 1 to 24, so midnight shows as 24:00.
                    DateAxis x = (DateAxis)plot.getDomainAxis();
                    x.setDateFormatOverride(new SimpleDateFormat("kk:mm dd-MM-yyyy"));
                    return(chart);
                }
                
}
