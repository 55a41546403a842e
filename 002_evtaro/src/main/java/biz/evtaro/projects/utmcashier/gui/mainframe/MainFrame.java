/*
 * Builds the cashier's main tabbed window as one shared instance, giving the MainTabbedWindow base
 * its size, title, menu bar, tab list and a bottom strip with a server clock. init creates both
 * tab panels and reads the cashier settings from the server into a map, which getTabPanels uses to
 * decide which tabs appear. Closing and Exit disconnect from the server, save settings and end the
 * process. Reconnect disconnects and saves the same way, then drops the shared instance and starts
 * over through Start.run instead of exiting.
 */
package biz.evtaro.projects.utmcashier.gui.mainframe;

import biz.evtaro.control.storage.impl.StorageImpl;
import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaManagerException;
import biz.evtaro.control.transport.urfa.functions.UrfaGetCasierSettings;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.projects.utmcashier.Start;
import biz.evtaro.projects.utmcashier.gui.custom.properties.PropertiesDialog;
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.about.AboutDialog;
import biz.evtaro.projects.utmcashier.gui.mainframe.forms.cashier.CashierPaymentReport;
import biz.evtaro.projects.utmcashier.gui.mainframe.forms.cashier.CashierPaymentTab;
import biz.evtaro.utmutils.control.TZ;
import biz.evtaro.utmutils.control.shortcuts.ShortcutsDialog;
import biz.evtaro.utmutils.swing.tab.TabPanel;
import biz.evtaro.utmutils.swing.tabbedwindow.MainTabbedWindow;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.Timer;

public class MainFrame extends MainTabbedWindow{
    /**
     * Returned by getInstance; reconnect sets it back to null so the next call builds a new frame.
     */
    private static MainFrame mf = null;
    private JLabel timeLabel;
    TabPanel cashierPayment,paymentsReport;
    private Timer timer;
    /**
     * Cashier settings from the server, keyed by attribute name; stays null when fetching them
     * fails, and then getTabPanels shows every tab.
     */
    private Map<String,String> attrribs;
        
    @Override
    protected Component getBottomPanel(){
        final JPanel bottomPanel = new JPanel();
        bottomPanel.setLayout(new BorderLayout(0, 0));
        final JPanel panel1 = new JPanel();
        panel1.setLayout(new GridBagLayout());
        bottomPanel.add(panel1, BorderLayout.EAST);
        final JLabel label1 = new JLabel(resource.getString("Server time:"));
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        panel1.add(label1, gridBagConstraints);
        
        timeLabel = new JLabel();
        timeLabel.setText("");
        gridBagConstraints = new GridBagConstraints();
        // The clock text goes in column 2, with an empty panel in column 1 between it and the
        // caption.
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        panel1.add(timeLabel, gridBagConstraints);
        final JPanel panel2 = new JPanel();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        panel1.add(panel2, gridBagConstraints);
        return bottomPanel;
    
    }
    
    /**
     * Uses timeLabel, which getBottomPanel creates, so that method must have run before the
     * constructor calls this one.
     */
    private void generateTimePanel(){
       // Stopping any earlier timer keeps a single clock updater running if this is called again.
       if(timer!=null){
            timer.stop();
            timer=null;
       }
       final SimpleDateFormat sdf = new SimpleDateFormat();
       final String tz=TimeZone.getDefault().getDisplayName();
       // Sets the text at once, because the timer's first tick comes only after a full minute.
       timeLabel.setText(sdf.format((TZ.getCoreTime().getTime()))+" "+tz);
       // 60000 ms, so the label is refreshed once a minute from TZ.getCoreTime, with the default
       // time zone's name appended.
       timer = new Timer(60000, new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                timeLabel.setText(sdf.format((TZ.getCoreTime().getTime()))+" "+tz);
                timeLabel.repaint();
            }
        });      
       timer.start();
    }
    
    /** Process window events of the main form */
    @Override
    protected void processWindowEvent(WindowEvent e) {
         switch(e.getID()) {
            case WindowEvent.WINDOW_CLOSING:
                
                try {
                    UrfaManagerImpl.getInstance().disconnect();
                } catch(UrfaManagerException ex) {
                    log.log(2,ex.getMessage());
                } finally {
                    // The save runs in finally, so settings are written even when disconnecting
                    // fails, before the process exits.
                    StorageImpl.getInstance().saveSettings();
                }
                System.exit(0);
                break;
         }
         // Reached only for events other than closing, since System.exit ends the process first.
         super.processWindowEvent(e);
    }
    
  public static MainFrame getInstance(){
      if(mf==null){
          mf=new MainFrame();
      }
      return mf;
  } 
  
  private MainFrame(){
      // Sets the time zone before the clock panel first formats TZ.getCoreTime.
      TZ.setTimeZone();
      generateTimePanel();
  }    
  
  @Override
  protected void init(){
      cashierPayment=new CashierPaymentTab();
      paymentsReport=new CashierPaymentReport();
      final UrfaGetCasierSettings getCasierSettings=new UrfaGetCasierSettings(UrfaManagerImpl.getInstance());
      try{
        getCasierSettings.call();
        // Created only after call returns, so a failed call leaves attrribs null; entry i of
        // getAttribute1 is paired with entry i of getValue1 for each of getCount entries.
        attrribs=new HashMap<String,String>();
        for(int i=0;i<getCasierSettings.getCount();i++){
            attrribs.put(getCasierSettings.getAttribute1()[i], getCasierSettings.getValue1()[i]);
        }
      }catch(UrfaException ex){
      }
  }
  
  @Override
  protected Dimension getWindowSize(){
      return new Dimension(810,600);
  } 
  
  @Override
  protected JMenuBar getWindowMenuBar() {
         JMenuBar mb = new JMenuBar();
         mb.setBorderPainted(false);

         JMenu menuFile = new JMenu();
         menuFile.setText(resource.getString("System"));
         mb.add(menuFile);
         JMenu menuOptions = new JMenu();
         menuOptions.setText(resource.getString("Options"));
         mb.add(menuOptions);
         JMenu menuHelp = new JMenu();
         menuHelp.setText(resource.getString("Help"));
         mb.add(menuHelp);

         JMenuItem mi;
         
         mi=new JMenuItem();
         mi.setText(resource.getString("About"));
         menuHelp.add(mi);

         // The properties item is not placed in any menu
         JMenuItem miProperties=new JMenuItem();
         miProperties.setText(resource.getString("Properties"));
         
         mi=new JMenuItem();
         mi.setText(resource.getString("Shortcuts"));
         menuOptions.add(mi);
         
         mi=new JMenuItem();
         mi.setText(resource.getString("Reconnect"));
         menuFile.add(mi);
         menuFile.addSeparator();
         mi=new JMenuItem();
         mi.setText(resource.getString("Exit"));
         menuFile.add(mi);
        // This handler belongs to the Exit item, the last one assigned to mi, and it exits through
        // the disconnect and save that window closing does.
        mi.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                processWindowEvent(new WindowEvent(MainFrame.this, WindowEvent.WINDOW_CLOSING));
            }
        });
         miProperties.addActionListener(new ActionListener(){
              public void actionPerformed(ActionEvent e){
                 showProperties();
              }
         });
         // Listeners are attached by position: item 0 of Options is Shortcuts, item 0 of Help is
         // About, and item 0 of File is Reconnect, with the separator and Exit after it.
         mi=menuOptions.getItem(0);
         mi.addActionListener(new ActionListener(){
              public void actionPerformed(ActionEvent e){
                 showShortcuts();
              }
         });
          mi=menuHelp.getItem(0);
         mi.addActionListener(new ActionListener(){
              public void actionPerformed(ActionEvent e){
                 showAbout();
              }
         });
         mi=menuFile.getItem(0);
         mi.addActionListener(new ActionListener(){
              public void actionPerformed(ActionEvent e){
                 reconnect();
              }
         });
         return mb;
  }
  
  private void showShortcuts(){
       new ShortcutsDialog(null).run(null);
  }
  
  private void reconnect(){
    // Cleared first so a later getInstance builds a fresh frame instead of returning this disposed
    // one.
    mf=null;
    this.dispose();
    try {
        UrfaManagerImpl.getInstance().disconnect();
    } catch(UrfaManagerException e) {
        log.error(e);
    } finally {
        StorageImpl.getInstance().saveSettings();
    } 
    // Unlike closing, this does not exit; control passes to Start.run once the connection is
    // closed and settings are saved.
    Start.run(null);
  }
/** Show about dialog */
    private void showAbout() {
        AboutDialog d = new AboutDialog(null);
        d.setReadOnly();
        d.linkButton.setEnabled(true);
        d.load();
    }

    /** Show properties dialog */
    private void showProperties() {
        PropertiesDialog dlg = new PropertiesDialog(null);
         dlg.load();
    }
    
   @Override
   protected String getWindowTitle(){
       return "UTM5";
   } 
   
   @Override
   protected Vector<TabPanel> getTabPanels(){
       final Vector vct=new Vector();
       // Without settings both tabs are shown, payment first.
       if(attrribs==null){
            vct.add(cashierPayment);
            vct.add(paymentsReport);
       }else{
           // A tab is hidden only when its key is present with a value other than "1": for example
           // show_user_search=0 drops the payment tab, while a missing key keeps it.
           if(!attrribs.containsKey("show_user_search")||attrribs.get("show_user_search").compareTo("1")==0)
            vct.add(cashierPayment);
           if(!attrribs.containsKey("show_payment_report")||attrribs.get("show_payment_report").compareTo("1")==0)
            vct.add(paymentsReport);
       }
       return vct;
   }
  
}
