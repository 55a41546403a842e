package biz.evtaro.projects.utmadmin.gui.userframe.forms.tarification.sl.sldialogs;

import biz.evtaro.projects.utmadmin.functions.dealer.custom.ServiceFunctions;
import biz.evtaro.swing.table.MapTableModel;
import biz.evtaro.swing.table.TablePanelAdapter;
import biz.evtaro.swing.table.impl.TablePanelImpl;
import biz.evtaro.utmutils.control.Logger;
import biz.evtaro.utmutils.control.Utils;
import biz.evtaro.utmutils.control.types.ServiceType;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;
import java.util.ArrayList;
import java.util.Map;
import java.util.ResourceBundle;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

public class SelectServiceInTariffDialog extends JDialog {
  private JPanel contentPane;
    private JButton buttonOK;
    private JButton buttonCancel;
  private TablePanelImpl servicesTablePanel; 
  private int uid;
  private int aid;
  private int tplinkId;
  private int tariffId;
  private int discountPeriod;
  private static final Logger logger = Utils.getLogger();

  public SelectServiceInTariffDialog(int uid,int aid,int tplinkId,int tariffId,int discountPeriod) {
  this.uid=uid;
  this.aid=aid;
  this.tplinkId=tplinkId;
  this.tariffId=tariffId;
  this.discountPeriod=discountPeriod;
  
    
  $$$setupUI$$$();
  
  refreshTable();
  URL iconURL = getClass().getResource("/biz/evtaro/utmutils/swing/resourses/icons/logo32.png");
  ImageIcon new_icon = new ImageIcon(iconURL);
  
  setSize(400,400);
  setResizable(false);
  Dimension sr=Toolkit.getDefaultToolkit().getScreenSize();
  Dimension wr=getSize();
  setLocation((sr.width-wr.width)/2,(sr.height-wr.height)/2);
  
  this.setTitle(Utils.getResource().getString("Select service"));
  this.setIconImage(new_icon.getImage());
  servicesTablePanel.registerOneRowButton(buttonOK);
  
  setContentPane(contentPane);
  setModal(true);
  getRootPane().setDefaultButton(buttonOK);

  buttonOK.addActionListener(new ActionListener() {
   public void actionPerformed(ActionEvent e) {
    onOK();
   }
  });

  buttonCancel.addActionListener(new ActionListener() {
   public void actionPerformed(ActionEvent e) {
    onCancel();
   }
  });

  setDefaultCloseOperation(DISPOSE_ON_CLOSE);
  addWindowListener(new WindowAdapter() {
   public void windowClosing(WindowEvent e) {
    onCancel();
   }
  });

  
  contentPane.registerKeyboardAction(new ActionListener() {
   public void actionPerformed(ActionEvent e) {
    onCancel();
   }
  }, KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
 }

 private void onOK() {
  dispose();
  String type=(String)servicesTablePanel.getSelectedTableRows()[0].get("service_type");
  Integer id=(Integer)servicesTablePanel.getSelectedTableRows()[0].get("service_id");
  String name=(String)servicesTablePanel.getSelectedTableRows()[0].get("service_name");
  
  // open the link dialog matching the selected service type
  if(type.equals(ServiceType.getName(ServiceType.st_once)))
  new AddOnceServiceLinkDialog(uid,aid,id,name,0,tplinkId,discountPeriod).setVisible(true);
  if(type.equals(ServiceType.getName(ServiceType.st_periodic)))
   new AddPeriodicServiceLinkDialog(uid,aid,id,name,0,tplinkId,discountPeriod).setVisible(true);
  if(type.equals(ServiceType.getName(ServiceType.st_iptraffic)))
   new AddIPServiceLinkDialog(uid,aid,id,name,0,tplinkId,discountPeriod).setVisible(true);
  if(type.equals(ServiceType.getName(ServiceType.st_hotspot)))
   new AddHotspotServiceLinkDialog(uid,aid,id,name,0,tplinkId,discountPeriod).setVisible(true);
  if(type.equals(ServiceType.getName(ServiceType.st_dialup)))
   new AddDialupServiceLinkDialog(uid,aid,id,name,0,tplinkId,discountPeriod).setVisible(true);
  if(type.equals(ServiceType.getName(ServiceType.st_telephony)))
    new AddTelServiceLinkDialog(uid,aid,id,name,0,tplinkId,discountPeriod).setVisible(true);


 }

 private void onCancel() {
  dispose();
 }
 private void createUIComponents() {
  createTable();
 }

 private void createTable(){
  servicesTablePanel=new TablePanelImpl(getClass().getName()+"_services",true);
  MapTableModel model=servicesTablePanel.getTableModel();
  model.addColumn("service_id","Service ID",true,false);
  model.addColumn("service_name","Service name",true,false);
  model.addColumn("service_type","Service type",true,false);
  model.addColumn("comment","Comment",true,false);
  servicesTablePanel.setEditable(false);
  servicesTablePanel.setAppendable(false);

  servicesTablePanel.setTablePanelListener(new TablePanelAdapter(){
   public void performTableRowDoubleClicked(Map<String, Object> row) {
    onOK();
   }

   public void performColumnVisibilityChanged(String columnName, boolean settedVisible) {
   }

   public void performRowModified(Map<String, Object> row) {
   }

   public void performSelectionChanged(Map<String, Object>[] rows) {
   }

   public JMenuItem[] getTableContextMenuItems(Map<String, Object>[] selectedRows) {
    JMenuItem refreshItem=new JMenuItem(ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Refresh"));
    refreshItem.addActionListener(new ActionListener(){
     public void actionPerformed(ActionEvent e) {
      refreshTable();
     }
    });
    if(selectedRows.length<1) return new JMenuItem[]{refreshItem};
    if(selectedRows.length>1){
     return new JMenuItem[]{refreshItem};
    }
    java.util.List<JMenuItem> menu=new ArrayList<JMenuItem>();

    menu.add(refreshItem);
    return menu.toArray(new JMenuItem[menu.size()]);
    
   }
  });
  servicesTablePanel.applyTableSettings();

 }
 
 private void refreshTable(){
  servicesTablePanel.getTableModel().removeAllRows();
  java.util.List<Map<String,Object>> rows= ServiceFunctions.getTlinkServicesList(uid,aid,tplinkId);
  for(Map<String,Object> row:rows){
   servicesTablePanel.getTableModel().addRow(row);
  }

  
 }

 /**
  * Method generated by IntelliJ IDEA GUI Designer
  * >>> IMPORTANT!! <<<
  * DO NOT edit this method OR call it in your code!
  *
  * @noinspection ALL
  */
 private void $$$setupUI$$$() {
  createUIComponents();
  contentPane = new JPanel();
  contentPane.setLayout(new BorderLayout(0, 0));
  final JPanel panel1 = new JPanel();
  panel1.setLayout(new BorderLayout(0, 0));
  contentPane.add(panel1, BorderLayout.CENTER);
  panel1.add(servicesTablePanel, BorderLayout.CENTER);
  final JPanel panel2 = new JPanel();
  panel2.setLayout(new BorderLayout(0, 0));
  contentPane.add(panel2, BorderLayout.SOUTH);
  final JPanel panel3 = new JPanel();
  panel3.setLayout(new GridBagLayout());
  panel2.add(panel3, BorderLayout.EAST);
  buttonOK = new JButton();
  buttonOK.setEnabled(true);
  buttonOK.setIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/icons/ok16.png")));
  this.$$$loadButtonText$$$(buttonOK, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Ok"));
  GridBagConstraints gbc;
  gbc = new GridBagConstraints();
  gbc.gridx = 1;
  gbc.gridy = 1;
  gbc.weightx = 1.0f;
  gbc.weighty = 1.0f;
  gbc.fill = GridBagConstraints.HORIZONTAL;
  panel3.add(buttonOK, gbc);
  buttonCancel = new JButton();
  buttonCancel.setIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/icons/cancel16.png")));
  this.$$$loadButtonText$$$(buttonCancel, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Cancel"));
  gbc = new GridBagConstraints();
  gbc.gridx = 3;
  gbc.gridy = 1;
  gbc.weightx = 1.0f;
  gbc.weighty = 1.0f;
  gbc.fill = GridBagConstraints.HORIZONTAL;
  panel3.add(buttonCancel, gbc);
  final JPanel panel4 = new JPanel();
  gbc = new GridBagConstraints();
  gbc.gridx = 2;
  gbc.gridy = 1;
  gbc.fill = GridBagConstraints.HORIZONTAL;
  panel3.add(panel4, gbc);
  final JPanel panel5 = new JPanel();
  gbc = new GridBagConstraints();
  gbc.gridx = 1;
  gbc.gridy = 0;
  gbc.fill = GridBagConstraints.VERTICAL;
  panel3.add(panel5, gbc);
  final JPanel panel6 = new JPanel();
  gbc = new GridBagConstraints();
  gbc.gridx = 1;
  gbc.gridy = 2;
  gbc.fill = GridBagConstraints.VERTICAL;
  panel3.add(panel6, gbc);
  final JPanel panel7 = new JPanel();
  gbc = new GridBagConstraints();
  gbc.gridx = 4;
  gbc.gridy = 1;
  gbc.fill = GridBagConstraints.HORIZONTAL;
  panel3.add(panel7, gbc);
  final JPanel panel8 = new JPanel();
  gbc = new GridBagConstraints();
  gbc.gridx = 0;
  gbc.gridy = 1;
  gbc.fill = GridBagConstraints.HORIZONTAL;
  panel3.add(panel8, gbc);
 }

 /**
  * Sets the button text, taking the first character after a single '&' as the mnemonic.
  */
 private void $$$loadButtonText$$$(AbstractButton button, String text) {
  StringBuffer result = new StringBuffer();
  boolean haveMnemonic = false;
  char mnemonic = '\0';
  int mnemonicIndex = -1;
  for (int i = 0; i < text.length(); i++) {
   if (text.charAt(i) == '&') {
    i++;
    if (i == text.length()) break;
    if (!haveMnemonic && text.charAt(i) != '&') {
     haveMnemonic = true;
     mnemonic = text.charAt(i);
     mnemonicIndex = result.length();
    }
   }
   result.append(text.charAt(i));
  }
  button.setText(result.toString());
  if (haveMnemonic) {
   button.setMnemonic(mnemonic);
   button.setDisplayedMnemonicIndex(mnemonicIndex);
  }
 }

 /**
  * @noinspection ALL
  */
 public JComponent $$$getRootComponent$$$() {
  return contentPane;
 }
}
