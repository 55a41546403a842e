/*
 * Base Swing frame for dialogs that add or edit one item held as a string-keyed map; a subclass
 * supplies the form, the item name and the load, save and validation steps. The constructor builds
 * a fixed layout, chooses add mode when no map is given, inserts the subclass form and wires OK,
 * Cancel, Escape and window closing. The frame is opened through load() on the calling thread or
 * through run() on a new thread. In both, loadInfo fills the form, then checkInfo runs with
 * settingListeners set so the check helpers only colour fields and attach live listeners, and then
 * the frame is shown. Pressing OK runs checkInfo again with the flag cleared, so the first invalid
 * field throws and stops the save; otherwise save calls saveInfo, records success, refreshes the
 * tab panel handed to run() and disposes the frame.
 */
package biz.evtaro.utmutils.swing.dialog;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.swing.table.TablePanel;
import biz.evtaro.utmutils.control.Checkers;
import biz.evtaro.utmutils.control.Logger;
import biz.evtaro.utmutils.control.Utils;
import biz.evtaro.utmutils.control.resolvers.Resolve;
import biz.evtaro.utmutils.control.trayicon.UTMTrayIcon;
import biz.evtaro.utmutils.swing.hs.BytesTextField;
import biz.evtaro.utmutils.swing.localization.ResourceBundleWrapper;
import biz.evtaro.utmutils.swing.tab.TabPanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.ResourceBundle;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.JTextComponent;

/**
 * Abstract class for all dialog forms representation <code>DFModel</code> in frame form.
 * 
 */
public abstract class FrameModel extends JFrame implements DFModel {
  /**
   * Root panel created in setupUI; the overridden getContentPane returns it, and the constructor
   * installs it with setContentPane.
   */
  private JPanel contentPane;
  protected JButton buttonOK;
  protected JButton buttonCancel;
  /**
   * Holds the subclass form at BorderLayout.CENTER; setReadOnly walks this panel to lock every
   * field inside it.
   */
  private JPanel mainModelPanel;
  protected Logger log = Utils.getLogger();
  protected ResourceBundleWrapper resource=Utils.getResource();
  /**
   * Becomes true only after saveInfo has returned without an exception, so Cancel, Escape, window
   * closing or a failed save leave it false for isOkPressed.
   */
  private boolean okPressed=false;
  /**
   * In add mode this is a new empty HashMap; in edit mode it is the caller's own map reference, so
   * subclass writes to it reach the caller's object.
   */
  protected Map<String,Object> item;
  private boolean addMode;
  /**
   * Assigned only inside run(); after load() it stays null and save skips the refresh.
   */
  protected TabPanel tp;
  /**
   * Carries the titled border; setupUI gives it a placeholder title, and the constructor replaces
   * it with the item name plus "details".
   */
  private JPanel surroundPanel;
  /**
   * Mode switch read by every check helper: true means attach a live listener and only colour the
   * field, false means validate once and throw on bad input. Each pass with true adds one more
   * listener per checked field, and the flag is not reset if checkInfo throws before it is
   * cleared.
   */
  protected boolean settingListeners=false;
  
  /**
   * Runs no setupUI, so contentPane, the buttons and the panels stay null and no form is added;
   * only the map constructor builds a usable frame.
   */
  public FrameModel(){
    
  }
  /**
   * Does nothing here; subclasses may override it to react to a finished action.
   */
  public void actionFinished(Map<String,Object> map) {
    
  }
  /**
   * Returns the field instead of JFrame's own pane, so callers of getContentPane receive the panel
   * that setupUI built.
   */
  @Override
  public JPanel getContentPane(){
    return contentPane;
  }
  
  public JPanel getMainModelPanel(){
    return mainModelPanel;
  }
  
  /**
   * @param item - when it null, it's add mode of dialog, otherwise edit mode of dialog
   */
  public FrameModel(Map<String,Object> item){
    super();
    // Must run first: mainModelPanel, surroundPanel and both buttons are created here and are used
    // by the steps below.
    setupUI();
    // A null argument selects add mode with an empty map, and a non-null map selects edit mode on
    // that same map.
    if(item==null){
      addMode=true;
      this.item=new HashMap<String, Object>();
    }
    else{
      addMode=false;
      this.item=item;
    }
    // getForm is called while the superclass constructor is still running, so subclass fields that
    // are set by field initializers or in the subclass constructor are not yet assigned when it
    // executes.
    mainModelPanel.add(getForm(),BorderLayout.CENTER);
    // Frame icon loaded from the classpath; the resource must exist, because ImageIcon is given
    // whatever URL the lookup returns.
    URL url=this.getClass().getResource("/biz/evtaro/utmutils/swing/resourses/icons/logo32.png");
    ImageIcon icon = new ImageIcon(url);
    // The preferred size at this point includes the form just added, and it also becomes the
    // minimum size, so the user cannot shrink the frame below it.
    setSize(getPreferredSize());
    setMinimumSize(getPreferredSize());
    Dimension dimension=Toolkit.getDefaultToolkit().getScreenSize();
    Dimension frameSize=this.getPreferredSize();
    // Centres the frame, then shifts it 200 pixels left and up, clamping each coordinate at 0.
    // Example: on a 1920x1080 screen a 600x400 frame gets x=(1320/2)-200=460 and
    // y=(680/2)-200=140; on an 800x600 screen both values come out at -100 and are clamped to 0.
    this.setLocation((dimension.width-frameSize.width)/2-200<0?0:(dimension.width-frameSize.width)/2-200,
        (dimension.height-frameSize.height)/2-200<0?0:(dimension.height-frameSize.height)/2-200);
    // getItemName is used as a resource key here, so every subclass name needs an entry in the
    // localization bundle.
    this.setTitle(resource.getString(getItemName()));
    this.surroundPanel.setBorder(BorderFactory.createTitledBorder(resource.getString(getItemName())+" "+resource.getString("details")));
    this.setIconImage(icon.getImage());
    setContentPane(contentPane);
    if(isModalDialog()){
    }
    // Makes Enter trigger OK anywhere in the frame, which runs the same validation and save path
    // as a click.
    getRootPane().setDefaultButton(buttonOK);
    
    buttonOK.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        onOK();
      }
    });
    
    buttonCancel.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        onCancel();
      }
    });
    
    // Closing the window both disposes the frame by default and runs onCancel through the listener
    // below, so the cancel is logged before the frame goes away.
    this.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
    this.addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) {
        onCancel();
      }
    });
    
    // The binding uses WHEN_ANCESTOR_OF_FOCUSED_COMPONENT, so Escape cancels while focus is in any
    // field inside the content pane.
    contentPane.registerKeyboardAction(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        onCancel();
      }
    }, KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
  }
  /**
   * Method that determine is dialog will be modal or not. Default value is modal
   * @return true if modal dialog, and false otherwise.
   */
  protected boolean isModalDialog(){
    return true;
  }
  
  /**
   * checkInfo runs with settingListeners false, so the first invalid field throws
   * IllegalArgumentException. That exception is caught and dropped, which skips save and leaves
   * the frame open with the offending field focused and coloured. Only after every check passes
   * does save run.
   */
  protected void onOK() {
    try{
      log.log(10, "Dialog "+getItemName()+" OK pressed");
      checkInfo();
      save();
    } catch(IllegalArgumentException e){
      ;
    }
  }
  
  /**
   * Does not touch okPressed, so isOkPressed reports false after a cancel.
   */
  private void onCancel() {
    log.log(10, "Dialog "+getItemName()+" Cancel pressed");
    dispose();
  }
  
  /**
   * Loads and shows the frame on the calling thread. The lock is the runtime Class object, so load
   * calls on dialogs of the same concrete subclass run one at a time. If loadInfo throws
   * UrfaException, the error is logged and the frame is never shown.
   */
  @Override
  public void load(){
    synchronized (getClass()) {
      try{
        log.log(10, "Loading dialog "+getItemName()+"");
        loadInfo();
        // With the flag true, checkInfo attaches live listeners and colours the fields instead of
        // throwing, so data that starts out incomplete is marked without blocking the opening.
        settingListeners=true;
        checkInfo();
        settingListeners=false;
        // pack runs after the load so the size fits the data that was filled in.
        pack();
        setVisible(true);
        log.log(10, "Loading dialog "+getItemName()+" complete");
      } catch (UrfaException e) {
        log.error(resource.getString(getItemName())+": "+resource.getString("Cannot load details"),e);
      }
    }
  }
  
  /**
   * saveInfo must succeed before okPressed is set, the tab panel is refreshed and the frame is
   * disposed. On UrfaException the error is logged, the frame stays open with its input and
   * okPressed keeps its value, so the user can retry.
   */
  @Override
  public void save(){
    try {
      log.log(10, "Saving dialog "+getItemName()+"");
      saveInfo();
      okPressed=true;
      if(tp!=null)
        tp.refresh();
      dispose();
      log.log(10, "Saving dialog "+getItemName()+" complete");
    } catch (UrfaException e) {
      log.error(resource.getString(getItemName())+": "+resource.getString("Cannot save details"),e);
    }
  }
  
  /**
   * Component placed in the centre of mainModelPanel; it is requested once, from the map
   * constructor.
   */
  @Override
  public abstract Component getForm();
  
  /**
   * Used as a resource key for the title, the border and error messages, and as raw text in log
   * lines.
   */
  @Override
  public abstract String getItemName();
  
  /**
   * Fills the form from the item or a backend. run() calls it on a worker thread and load() calls
   * it on the caller's thread.
   */
  protected abstract void loadInfo()throws UrfaException;
  
  /**
   * Writes the form back; throwing UrfaException keeps the frame open and okPressed unchanged.
   */
  protected abstract void saveInfo()throws UrfaException;
  
  /**
   * Expected to call the check helpers below; whether they throw or only attach listeners depends
   * on settingListeners at the time of the call.
   */
  protected abstract void checkInfo() throws IllegalArgumentException;
  
  /**
   * Requires non-empty text; whitespace-only text such as "  " counts as filled, because only
   * isEmpty is tested. In listener mode every insert, remove or attribute change recolours the
   * field. In validate mode empty text is logged, coloured, focused and rejected with the
   * localized label plus "field is invalid".
   */
  protected void checkName(final JTextComponent comp, String str) throws IllegalArgumentException{
    if(settingListeners){
      comp.getDocument().addDocumentListener(new DocumentListener() {
        @Override
        public void insertUpdate(DocumentEvent e) {
          check();
        }
        
        @Override
        public void removeUpdate(DocumentEvent e) {
          check();
        }
        
        @Override
        public void changedUpdate(DocumentEvent e) {
          check();
        }
        
        void check(){
          if(comp.getText().isEmpty()){
            comp.setBackground(new Color(255, 204, 204));
          }
          else{
            comp.setBackground(Color.WHITE);
          }
        }
      });
      if(comp.getText().isEmpty()){
        comp.setBackground(new Color(255, 204, 204));
      }
      else{
        comp.setBackground(Color.WHITE);
      }
    }
    else{
      if(comp.getText().isEmpty()){
        log.log(1, resource.getString(str)+" "+resource.getString("field is invalid"));
        comp.setBackground(new Color(255, 204, 204));
        comp.requestFocus();
        throw new IllegalArgumentException(resource.getString(str)+" "+
            resource.getString("field is invalid"));
      }
      else
        comp.setBackground(Color.WHITE);
    }
  }
  
  /**
   * The combo box is invalid when nothing is selected or the selection's toString is empty. In
   * listener mode recolouring is tied to keyTyped events on the combo itself, so picking an item
   * from the list does not refresh the colour until the next typed key or the next check.
   */
  protected void checkName(final JComboBox comp, String str) throws IllegalArgumentException{
    if(settingListeners){
      comp.addKeyListener(new KeyListener() {
        @Override
        public void keyTyped(KeyEvent e) {
          if(comp.getSelectedItem()==null || comp.getSelectedItem().toString().isEmpty()){
            comp.setBackground(new Color(255, 204, 204));
          }
          else{
            comp.setBackground(Color.WHITE);
          }
        }
        @Override
        public void keyPressed(KeyEvent e) {
        }
        @Override
        public void keyReleased(KeyEvent e) {
        }
      });
      if(comp.getSelectedItem()==null || comp.getSelectedItem().toString().isEmpty()){
        comp.setBackground(new Color(255, 204, 204));
      }
      else{
        comp.setBackground(Color.WHITE);
      }
    }
    else{
      if(comp.getSelectedItem()==null || comp.getSelectedItem().toString().isEmpty()){
        log.log(1, resource.getString(str)+" "+resource.getString("field is invalid"));
        comp.setBackground(new Color(255, 204, 204));
        comp.requestFocus();
        throw new IllegalArgumentException(resource.getString(str)+" "+
            resource.getString("field is invalid"));
      }
      else
        comp.setBackground(Color.WHITE);
    }
  }
  
  /**
   * Validity is decided entirely by BytesTextField.getValue: the field is valid when getValue
   * returns without IllegalArgumentException. In validate mode that exception is replaced by a new
   * one that carries the localized message instead of getValue's own.
   */
  protected void checkBytes(final BytesTextField comp, String str) throws IllegalArgumentException{
    if(settingListeners){
      comp.getDocument().addDocumentListener(new DocumentListener() {
        @Override
        public void insertUpdate(DocumentEvent e) {
          check();
        }
        
        @Override
        public void removeUpdate(DocumentEvent e) {
          check();
        }
        
        @Override
        public void changedUpdate(DocumentEvent e) {
          check();
        }
        
        void check(){
          try{
            comp.getValue();
            comp.setBackground(Color.WHITE);
          }
          catch(IllegalArgumentException e){
            comp.setBackground(new Color(255, 204, 204));
          }
        }
      });
      try{
        comp.getValue();
        comp.setBackground(Color.WHITE);
      }
      catch(IllegalArgumentException e){
        comp.setBackground(new Color(255, 204, 204));
      }
    }
    else{
      try{
        comp.getValue();
        comp.setBackground(Color.WHITE);
      }
      catch(IllegalArgumentException e){
        log.log(1, resource.getString(str)+" "+resource.getString("field is invalid"));
        comp.setBackground(new Color(255, 204, 204));
        comp.requestFocus();
        throw new IllegalArgumentException(resource.getString(str)+" "+resource.getString("field is invalid"));
      }
    }
  }
  
  /**
   * Validity comes from Checkers.loginOk on the current text; the listener, colouring and
   * exception follow the same scheme as checkName.
   */
  protected void checkLogin(final JTextComponent comp, String str) throws IllegalArgumentException{
    if(settingListeners){
      comp.getDocument().addDocumentListener(new DocumentListener() {
        @Override
        public void insertUpdate(DocumentEvent e) {
          check();
        }
        
        @Override
        public void removeUpdate(DocumentEvent e) {
          check();
        }
        
        @Override
        public void changedUpdate(DocumentEvent e) {
          check();
        }
        
        void check(){
          if(!Checkers.loginOk(comp.getText())){
            comp.setBackground(new Color(255, 204, 204));
          }
          else{
            comp.setBackground(Color.WHITE);
          }
        }
      });
      if(!Checkers.loginOk(comp.getText())){
        comp.setBackground(new Color(255, 204, 204));
      }
      else{
        comp.setBackground(Color.WHITE);
      }
    }else if(!Checkers.loginOk(comp.getText())){
      log.log(1, resource.getString(str)+" "+resource.getString("field is invalid"));
      comp.requestFocus();
      comp.setBackground(new Color(255, 204, 204));
      throw new IllegalArgumentException(resource.getString(str)+" "+
          resource.getString("field is invalid"));
    }else{
        comp.setBackground(Color.WHITE);
      }
    }
    
    /**
     * Integer.parseInt decides validity: "42" and "-7" pass, while "", " 42", "4.0" and
     * "2147483648" fail; the last one fails because it exceeds the int range.
     */
    protected void checkInt(final JTextComponent comp, String str) throws IllegalArgumentException{
      if(settingListeners){
        comp.getDocument().addDocumentListener(new DocumentListener() {
          @Override
          public void insertUpdate(DocumentEvent e) {
            check();
          }
          
          @Override
          public void removeUpdate(DocumentEvent e) {
            check();
          }
          
          @Override
          public void changedUpdate(DocumentEvent e) {
            check();
          }
          
          void check(){
            try{
              Integer.parseInt(comp.getText());
              comp.setBackground(Color.WHITE);
            }
            catch(NumberFormatException e){
              comp.setBackground(new Color(255, 204, 204));
            }
          }
        });
        try{
          Integer.parseInt(comp.getText());
          comp.setBackground(Color.WHITE);
        }
        catch(NumberFormatException e){
          comp.setBackground(new Color(255, 204, 204));
        }
      }
      else{
        try{
          Integer.parseInt(comp.getText());
          comp.setBackground(Color.WHITE);
        }
        catch(NumberFormatException e){
          log.log(1, resource.getString(str)+" "+resource.getString("field is invalid"));
          comp.requestFocus();
          comp.setBackground(new Color(255, 204, 204));
          throw new IllegalArgumentException(resource.getString(str)+" "+
              resource.getString("field is invalid"));
        }
      }
    }
    
    /**
     * Same scheme with Long.parseLong, so "2147483648" passes here while it fails checkInt; values
     * beyond 9223372036854775807 still fail.
     */
    protected void checkLong(final JTextComponent comp, String str) throws IllegalArgumentException{
      if(settingListeners){
        comp.getDocument().addDocumentListener(new DocumentListener() {
          @Override
          public void insertUpdate(DocumentEvent e) {
            check();
          }
          
          @Override
          public void removeUpdate(DocumentEvent e) {
            check();
          }
          
          @Override
          public void changedUpdate(DocumentEvent e) {
            check();
          }
          
          void check(){
            try{
              Long.parseLong(comp.getText());
              comp.setBackground(Color.WHITE);
            }
            catch(NumberFormatException e){
              comp.setBackground(new Color(255, 204, 204));
            }
          }
        });
        try{
          Long.parseLong(comp.getText());
          comp.setBackground(Color.WHITE);
        }
        catch(NumberFormatException e){
          comp.setBackground(new Color(255, 204, 204));
        }
      }
      else{
        try{
          Long.parseLong(comp.getText());
          comp.setBackground(Color.WHITE);
        }
        catch(NumberFormatException e){
          log.log(1, resource.getString(str)+" "+resource.getString("field is invalid"));
          comp.requestFocus();
          comp.setBackground(new Color(255, 204, 204));
          throw new IllegalArgumentException(resource.getString(str)+" "+
              resource.getString("field is invalid"));
        }
      }
    }
    
    /**
     * Empty text counts as valid and returns early, after the listener has already been attached
     * in listener mode. Otherwise it follows the checkInt rules, so "-" or "abc" are still
     * rejected.
     */
    protected void checkIntOrEmpty(final JTextComponent comp, String str) throws IllegalArgumentException{
      if(settingListeners){
        comp.getDocument().addDocumentListener(new DocumentListener() {
          @Override
          public void insertUpdate(DocumentEvent e) {
            check();
          }
          
          @Override
          public void removeUpdate(DocumentEvent e) {
            check();
          }
          
          @Override
          public void changedUpdate(DocumentEvent e) {
            check();
          }
          
          void check(){
            if(comp.getText().isEmpty()){
              comp.setBackground(Color.WHITE);
              return;
            }
            try{
              Integer.parseInt(comp.getText());
              comp.setBackground(Color.WHITE);
            }
            catch(NumberFormatException e){
              comp.setBackground(new Color(255, 204, 204));
            }
          }
        });
        if(comp.getText().isEmpty()){
          comp.setBackground(Color.WHITE);
          return;
        }
        try{
          Integer.parseInt(comp.getText());
          comp.setBackground(Color.WHITE);
        }
        catch(NumberFormatException e){
          comp.setBackground(new Color(255, 204, 204));
        }
      }
      else{
        if(comp.getText().isEmpty()){
          comp.setBackground(Color.WHITE);
          return;
        }
        try{
          Integer.parseInt(comp.getText());
          comp.setBackground(Color.WHITE);
        }
        catch(NumberFormatException e){
          log.log(1, resource.getString(str)+" "+resource.getString("field is invalid"));
          comp.requestFocus();
          comp.setBackground(new Color(255, 204, 204));
          throw new IllegalArgumentException(resource.getString(str)+" "+
              resource.getString("field is invalid"));
        }
      }
    }
    
    /**
     * Commas are replaced by dots in the field text before either mode runs. The live listener
     * parses the raw text, so typing "3,5" shows as invalid until the next checkDouble call
     * rewrites it to "3.5" and accepts it. "1,000.5" becomes "1.000.5" and fails.
     * Double.parseDouble also accepts surrounding spaces, "NaN" and "Infinity".
     */
    protected void checkDouble(final JTextComponent comp, String str) throws IllegalArgumentException{
      // setText fires document events, so any listener added by an earlier listener-mode pass
      // recolours the field at this point.
      comp.setText(comp.getText().replace(',', '.'));
      if(settingListeners){
        comp.getDocument().addDocumentListener(new DocumentListener() {
          @Override
          public void insertUpdate(DocumentEvent e) {
            check();
          }
          
          @Override
          public void removeUpdate(DocumentEvent e) {
            check();
          }
          
          @Override
          public void changedUpdate(DocumentEvent e) {
            check();
          }
          
          void check(){
            try{
              Double.parseDouble(comp.getText());
              comp.setBackground(Color.WHITE);
            }
            catch(NumberFormatException e){
              comp.setBackground(new Color(255, 204, 204));
            }
          }
        });
        try{
          Double.parseDouble(comp.getText());
          comp.setBackground(Color.WHITE);
        }
        catch(NumberFormatException e){
          comp.setBackground(new Color(255, 204, 204));
        }
      }
      else{
        try{
          Double.parseDouble(comp.getText());
          comp.setBackground(Color.WHITE);
        }
        catch(NumberFormatException e){
          log.log(1, resource.getString(str)+" "+resource.getString("field is invalid"));
          comp.requestFocus();
          comp.setBackground(new Color(255, 204, 204));
          throw new IllegalArgumentException(resource.getString(str)+" "+
              resource.getString("field is invalid"));
        }
      }
    }
    
    /**
     * Empty text is rejected first, then any Exception thrown by Resolve.parse_ip marks the field
     * invalid. Both failures in validate mode give the same localized message.
     */
    protected void checkIP(final JTextComponent comp, String str) throws IllegalArgumentException{
      if(settingListeners){
        comp.getDocument().addDocumentListener(new DocumentListener() {
          @Override
          public void insertUpdate(DocumentEvent e) {
            check();
          }
          
          @Override
          public void removeUpdate(DocumentEvent e) {
            check();
          }
          
          @Override
          public void changedUpdate(DocumentEvent e) {
            check();
          }
          
          void check(){
            if(comp.getText().isEmpty()){
              comp.setBackground(new Color(255, 204, 204));
              return;
            }
            try{
              Resolve.parse_ip(comp.getText());
              comp.setBackground(Color.WHITE);
            }
            catch(Exception e){
              comp.setBackground(new Color(255, 204, 204));
            }
          }
        });
        if(comp.getText().isEmpty()){
          comp.setBackground(new Color(255, 204, 204));
          return;
        }
        try{
          Resolve.parse_ip(comp.getText());
          comp.setBackground(Color.WHITE);
        }
        catch(Exception e){
          comp.setBackground(new Color(255, 204, 204));
        }
      }
      else{
        if(comp.getText().isEmpty()){
          log.log(1, resource.getString(str)+" "+resource.getString("field is invalid"));
          comp.requestFocus();
          comp.setBackground(new Color(255, 204, 204));
          throw new IllegalArgumentException(resource.getString(str)+" "+
              resource.getString("field is invalid"));
        }
        try{
          Resolve.parse_ip(comp.getText());
          comp.setBackground(Color.WHITE);
        }
        catch(Exception e){
          log.log(1, resource.getString(str)+" "+resource.getString("field is invalid"));
          comp.requestFocus();
          comp.setBackground(new Color(255, 204, 204));
          throw new IllegalArgumentException(resource.getString(str)+" "+
              resource.getString("field is invalid"));
        }
      }
    }
    
    /**
     * Same structure as checkIP, but the text goes through Resolve.parse_mask; empty text and any
     * exception from parsing are both invalid.
     */
    protected void checkMask(final JTextComponent comp, String str) throws IllegalArgumentException{
      if(settingListeners){
        comp.getDocument().addDocumentListener(new DocumentListener() {
          @Override
          public void insertUpdate(DocumentEvent e) {
            check();
          }
          
          @Override
          public void removeUpdate(DocumentEvent e) {
            check();
          }
          
          @Override
          public void changedUpdate(DocumentEvent e) {
            check();
          }
          
          void check(){
            if(comp.getText().isEmpty()){
              comp.setBackground(new Color(255, 204, 204));
              return;
            }
            try{
              Resolve.parse_mask(comp.getText());
              comp.setBackground(Color.WHITE);
            }
            catch(Exception e){
              comp.setBackground(new Color(255, 204, 204));
            }
          }
        });
        if(comp.getText().isEmpty()){
          comp.setBackground(new Color(255, 204, 204));
          return;
        }
        try{
          Resolve.parse_mask(comp.getText());
          comp.setBackground(Color.WHITE);
        }
        catch(Exception e){
          comp.setBackground(new Color(255, 204, 204));
        }
      }
      else{
        if(comp.getText().isEmpty()){
          log.log(1, resource.getString(str)+" "+resource.getString("field is invalid"));
          comp.requestFocus();
          comp.setBackground(new Color(255, 204, 204));
          throw new IllegalArgumentException(resource.getString(str)+" "+
              resource.getString("field is invalid"));
        }
        try{
          Resolve.parse_mask(comp.getText());
          comp.setBackground(Color.WHITE);
        }
        catch(Exception e){
          log.log(1, resource.getString(str)+" "+resource.getString("field is invalid"));
          comp.requestFocus();
          comp.setBackground(new Color(255, 204, 204));
          throw new IllegalArgumentException(resource.getString(str)+" "+
              resource.getString("field is invalid"));
        }
      }
    }
    
    /**
     * Like checkIP except that empty text is accepted and coloured as valid, so only non-empty
     * text has to pass Resolve.parse_ip.
     */
    protected void checkIPOrEmpty(final JTextComponent comp, String str) throws IllegalArgumentException{
      if(settingListeners){
        comp.getDocument().addDocumentListener(new DocumentListener() {
          @Override
          public void insertUpdate(DocumentEvent e) {
            check();
          }
          
          @Override
          public void removeUpdate(DocumentEvent e) {
            check();
          }
          
          @Override
          public void changedUpdate(DocumentEvent e) {
            check();
          }
          
          void check(){
            if(comp.getText().isEmpty()){
              comp.setBackground(Color.WHITE);
              return;
            }
            try{
              Resolve.parse_ip(comp.getText());
              comp.setBackground(Color.WHITE);
            }
            catch(Exception e){
              comp.setBackground(new Color(255, 204, 204));
            }
          }
        });
        if(comp.getText().isEmpty()){
          comp.setBackground(Color.WHITE);
          return;
        }
        try{
          Resolve.parse_ip(comp.getText());
          comp.setBackground(Color.WHITE);
        }
        catch(Exception e){
          comp.setBackground(new Color(255, 204, 204));
        }
      }
      else{
        if(comp.getText().isEmpty()){
          comp.setBackground(Color.WHITE);
          return;
        }
        
        try{
          Resolve.parse_ip(comp.getText());
          comp.setBackground(Color.WHITE);
        }
        catch(Exception e){
          log.log(1, resource.getString(str)+" "+resource.getString("field is invalid"));
          comp.requestFocus();
          comp.setBackground(new Color(255, 204, 204));
          throw new IllegalArgumentException(resource.getString(str)+" "+
              resource.getString("field is invalid"));
        }
      }
    }
    
    /**
     * Listener mode does nothing for tables: no listener is attached and nothing is coloured.
     * Validate mode requires at least one row and throws with "table is empty", without moving
     * focus or changing colours.
     */
    protected void checkTablePanel(final TablePanel comp, String str) throws IllegalArgumentException{
      if(settingListeners)
        return;
      else{
        if(comp.getTable().getRowCount()==0){
          log.log(1, resource.getString(str)+" "+resource.getString("table is empty"));
          throw new IllegalArgumentException(resource.getString(str)+" "+
              resource.getString("table is empty"));
        }
      }
    }
    
    /**
     * Locks the form, hides OK so no save can be triggered by a click, and relabels Cancel with
     * the localized "Close".
     */
    @Override
    public void setReadOnly(){
      setReadOnlyForComponent(mainModelPanel);
      buttonOK.setVisible(false);
      buttonCancel.setText(resource.getString("Close"));
    }
    
    /**
     * Recurses depth-first. Text components are only made non-editable, so their text can still be
     * selected and copied, and their children are not visited. Labels are skipped. Any other
     * Container, which includes buttons, combo boxes and panels because JComponent extends
     * Container, has its children processed and is then disabled, since disabling a Swing
     * container does not disable its children.
     */
    private static void setReadOnlyForComponent(Component c){
      
      if (c instanceof JTextComponent)
      {
        ((JTextComponent)c).setEditable(false);
      }else if(c instanceof JLabel){
      }else if(c instanceof Container){
        Container con = (Container)c;
        Component[] comp = con.getComponents();
        for (Component component : comp)
          setReadOnlyForComponent(component);
        con.setEnabled(false);
      }
    }
    
    /**
     * Loads on a new thread, so the caller returns at once; the tab panel passed in is stored for
     * the refresh after a successful save.
     */
    @Override
    public void run(final TabPanel tpan) {
      // Inside this anonymous Thread, "this" is the thread, so the tray entry is added and removed
      // under the thread object.
      Thread th = new Thread(){
        public void run(){
          try{
            UTMTrayIcon.getInstance().addProcess(this,"Dialog - "+resource.getString(getItemName()));
            tp=tpan;
            loadInfo();
            // pack is queued to the event thread, while checkInfo and setVisible below run on this
            // worker thread, so the order between pack and those calls is not fixed.
            SwingUtilities.invokeLater(new Runnable() {
              public void run() {
                pack();
              }
            });
            settingListeners=true;
            checkInfo();
            settingListeners=false;
            // The tray entry is removed on success and on UrfaException; any other exception ends
            // the thread without removing it.
            UTMTrayIcon.getInstance().removeProcess(this);
            setVisible(true);
          } catch (UrfaException e) {
            UTMTrayIcon.getInstance().removeProcess(this);
            log.error(resource.getString(getItemName())+": "+resource.getString("Cannot load details"),e);
          }
        }
      };
      th.start();
    }
    /**
     * Set by the map constructor from whether the map was null; the setter changes only the flag,
     * not the item map.
     */
    @Override
    public boolean isAddMode() {
      return addMode;
    }
    
    @Override
    public void setAddMode(boolean addMode) {
      this.addMode = addMode;
    }
    
    @Override
    public Map<String, Object> getItem() {
      return item;
    }
    
    /**
     * Replaces the map reference that subclasses read and write; addMode is left as it was.
     */
    @Override
    public void setItem(Map<String, Object> item) {
      this.item = item;
    }
    
    @Override
    public boolean isOkPressed() {
      return okPressed;
    }
    
    /**
     * Builds the fixed frame layout. contentPane has a spacer at the top, surroundPanel in the
     * middle row between left and right spacers, and a bottom row whose panel1 holds the buttons
     * at EAST. panel2 places OK and Cancel in row 1 with a spacer between them. Each empty JPanel
     * keeps its default FlowLayout and so has a small nonzero preferred size, acting as a margin.
     */
    private void setupUI(){
      contentPane = new JPanel();
      contentPane.setLayout(new GridBagLayout());
      final JPanel panel1 = new JPanel();
      panel1.setLayout(new BorderLayout(0, 0));
      GridBagConstraints gbc;
      gbc = new GridBagConstraints();
      gbc.gridx = 1;
      gbc.gridy = 2;
      gbc.weightx = 1.0;
      gbc.fill = GridBagConstraints.BOTH;
      contentPane.add(panel1, gbc);
      
      final JPanel panel2 = new JPanel();
      panel2.setLayout(new GridBagLayout());
      panel1.add(panel2, BorderLayout.EAST);
      buttonOK = new JButton();
      // The OK label is the literal "OK", while Cancel is read from the Language bundle and passed
      // through loadButtonText, so an '&' in its translation sets a mnemonic.
      buttonOK.setIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/icons/ok16.png")));
      buttonOK.setText("OK");
      gbc = new GridBagConstraints();
      gbc.gridx = 0;
      gbc.gridy = 1;
      gbc.weightx = 1.0;
      gbc.weighty = 1.0;
      gbc.fill = GridBagConstraints.HORIZONTAL;
      panel2.add(buttonOK, gbc);
      buttonCancel = new JButton();
      buttonCancel.setIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/icons/cancel16.png")));
      loadButtonText(buttonCancel,ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Cancel"));
      gbc = new GridBagConstraints();
      gbc.gridx = 2;
      gbc.gridy = 1;
      gbc.weightx = 1.0;
      gbc.weighty = 1.0;
      gbc.fill = GridBagConstraints.HORIZONTAL;
      panel2.add(buttonCancel, gbc);
      final JPanel panel3 = new JPanel();
      gbc = new GridBagConstraints();
      gbc.gridx = 0;
      gbc.gridy = 0;
      gbc.gridwidth = 3;
      gbc.fill = GridBagConstraints.HORIZONTAL;
      panel2.add(panel3, gbc);
      final JPanel panel4 = new JPanel();
      gbc = new GridBagConstraints();
      gbc.gridx = 0;
      gbc.gridy = 2;
      gbc.gridwidth = 3;
      gbc.fill = GridBagConstraints.HORIZONTAL;
      panel2.add(panel4, gbc);
      final JPanel panel5 = new JPanel();
      gbc = new GridBagConstraints();
      gbc.gridx = 1;
      gbc.gridy = 1;
      gbc.fill = GridBagConstraints.VERTICAL;
      panel2.add(panel5, gbc);
      surroundPanel = new JPanel();
      surroundPanel.setLayout(new GridBagLayout());
      gbc = new GridBagConstraints();
      gbc.gridx = 1;
      gbc.gridy = 1;
      gbc.weightx = 1.0;
      gbc.weighty = 1.0;
      gbc.fill = GridBagConstraints.BOTH;
      contentPane.add(surroundPanel, gbc);
      // Placeholder title; the map constructor replaces it with the localized item name plus
      // "details".
      surroundPanel.setBorder(BorderFactory.createTitledBorder("test"));
      mainModelPanel = new JPanel();
      mainModelPanel.setLayout(new BorderLayout(0, 0));
      gbc = new GridBagConstraints();
      gbc.gridx = 1;
      gbc.gridy = 0;
      gbc.weightx = 1.0;
      gbc.weighty = 1.0;
      gbc.fill = GridBagConstraints.BOTH;
      // Only mainModelPanel and surroundPanel get weights on both axes, so extra frame space goes
      // to the form rather than to the spacers or the button row.
      surroundPanel.add(mainModelPanel, gbc);
      final JPanel panel6 = new JPanel();
      gbc = new GridBagConstraints();
      gbc.gridx = 2;
      gbc.gridy = 0;
      gbc.fill = GridBagConstraints.VERTICAL;
      surroundPanel.add(panel6, gbc);
      final JPanel panel7 = new JPanel();
      gbc = new GridBagConstraints();
      gbc.gridx = 0;
      gbc.gridy = 0;
      gbc.fill = GridBagConstraints.VERTICAL;
      surroundPanel.add(panel7, gbc);
      final JPanel panel8 = new JPanel();
      gbc = new GridBagConstraints();
      gbc.gridx = 1;
      gbc.gridy = 0;
      gbc.fill = GridBagConstraints.HORIZONTAL;
      contentPane.add(panel8, gbc);
      final JPanel panel9 = new JPanel();
      gbc = new GridBagConstraints();
      gbc.gridx = 2;
      gbc.gridy = 1;
      gbc.fill = GridBagConstraints.VERTICAL;
      contentPane.add(panel9, gbc);
      final JPanel panel10 = new JPanel();
      gbc = new GridBagConstraints();
      gbc.gridx = 0;
      gbc.gridy = 1;
      gbc.fill = GridBagConstraints.VERTICAL;
      contentPane.add(panel10, gbc);
    }
    
    /**
     * Strips '&' markers and turns the first "&x" into the mnemonic. Example: "&Cancel" gives the
     * text "Cancel", mnemonic 'C' at index 0. "Save && &Exit" gives "Save & Exit": "&&" yields a
     * literal '&', and 'E' becomes the mnemonic at index 7, the buffer length when it was found. A
     * trailing lone '&' is dropped, and later "&y" pairs only lose their '&'.
     */
    private void loadButtonText(AbstractButton button, String castedText) {
      StringBuffer buffer = new StringBuffer();
      boolean foundMnemonic = false;
      char mnemonic = '\0';
      int mnemonicIndex = -1;
      
      for(int i = 0; i < castedText.length(); i++) {
        if(castedText.charAt(i) == '&') {
          i++;
          
          if(i == castedText.length()) {
            break;
          }
          
          if(!foundMnemonic && castedText.charAt(i) != '&') {
            foundMnemonic = true;
            mnemonic = castedText.charAt(i);
            // The index is taken from the output buffer, not from the input, so removed '&'
            // characters do not shift the underlined position.
            mnemonicIndex = buffer.length();
          }
        }
        
        buffer.append(castedText.charAt(i));
      }
      
      button.setText(buffer.toString());
      if(foundMnemonic) {
        button.setMnemonic(mnemonic);
        button.setDisplayedMnemonicIndex(mnemonicIndex);
      }
      
    }
    
    /**
     * Returns the same panel that getContentPane returns.
     */
    public JComponent $$$getRootComponent$$$() {
      return this.contentPane;
    }
  }
