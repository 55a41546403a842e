/*
 * Edits local client settings as a two-column name/value table backed by the persistent settings
 * store. loadInfo first seeds a default for every known setting whose stored value is empty. It
 * then turns each stored UtmSetting into a row, attaching per-cell editors and renderers for
 * numeric, choice and on/off settings. saveInfo writes every row's value back as a string, with
 * on/off values stored as "1" or "0".
 */
package biz.evtaro.projects.utmadmin.gui.custom.properties;

import biz.evtaro.control.storage.Storage;
import biz.evtaro.control.storage.impl.StorageImpl;
import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.swing.table.CheckboxCellEditor;
import biz.evtaro.swing.table.CheckboxCellRenderer;
import biz.evtaro.swing.table.ComboBoxCellEditor;
import biz.evtaro.swing.table.IntegerCellEditor;
import biz.evtaro.swing.table.MapTableModel;
import biz.evtaro.swing.table.impl.TablePanelImpl;
import biz.evtaro.utmutils.control.Settings;
import biz.evtaro.utmutils.control.types.UtmSetting;
import biz.evtaro.utmutils.swing.dialog.DialogModel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * PropertiesDialog form class.
 */
public class PropertiesDialog extends DialogModel {

    private JPanel rootPanel;
    private TablePanelImpl mainTablePanel;
    Storage storage = StorageImpl.getInstance();

    /**
     * The no-argument constructor builds the form at once.
     */
    public PropertiesDialog(){
        $$$setupUI$$$();
    }

    /**
     * Builds no components, so getForm must run before loadInfo adds rows to mainTablePanel.
     */
    public PropertiesDialog(Map<String,Object> obj){
        super(obj);
    }

    private void createUIComponents() {
        createTable();
    }

    private void createTable(){
        // The table starts empty each time $$$setupUI$$$ rebuilds it; rows come only from
        // loadInfo.
        mainTablePanel = new TablePanelImpl(getClass().getName() + "_properties", true);
        MapTableModel tblModel =  mainTablePanel.getTableModel();
        tblModel.addColumn("name", "Name", true, false);
        tblModel.addColumn("value", "Value", true, true);
        mainTablePanel.setEditable(true);
        mainTablePanel.setAppendable(false);
        mainTablePanel.applyTableSettings();
    }

    @Override
    public Component getForm() {
        // Rebuilds the table on every call, so rows loaded earlier are discarded and loadInfo has
        // to run again.
        $$$setupUI$$$();
        return rootPanel;
    }

    @Override
    public String getItemName() {
        return "Properties";
    }

    @Override
    protected void loadInfo() throws UrfaException {
        // Runs first so that missing settings already hold their defaults when the store is read
        // below.
        initStorage();
        
        // Each combo box is built once and handed to the editor of the single row that uses it;
        // the offered choices include the defaults seeded in initStorage, "EN" and ";".
        JComboBox langComboBox = new JComboBox();
        langComboBox.addItem("RU");
        langComboBox.addItem("EN");

        JComboBox csvSeparatorComboBox = new JComboBox();
        csvSeparatorComboBox.addItem(";");
        csvSeparatorComboBox.addItem(",");
        
        // One row is added per stored UtmSetting, in the order the store's iterator yields them.
        // Names are matched by exact, case-sensitive string equality. A setting that matches none
        // of the cases below gets a plain text cell holding its stored value.
        Iterator<UtmSetting> settingsIterator = StorageImpl.getInstance().getEntities(UtmSetting.class);
        while (settingsIterator.hasNext()){
            UtmSetting setting = settingsIterator.next();
            Map<String, Object> item = new HashMap<String, Object>();
            item.put("name", setting.getName());
            item.put("value", setting.getValue());
            if("UsersPerPage".equals(setting.getName())){
                // Per-row editors go in a map under "X-EDITORS", keyed by column name, so only
                // this row's value cell uses the integer editor and the other rows keep the column
                // default.
                Map<String,Object> editors = new HashMap<String, Object>();
                editors.put("value", new IntegerCellEditor(1,0));
                item.put("X-EDITORS", editors);
            }
            if("Language".equals(setting.getName())){
                Map<String,Object> editors = new HashMap<String, Object>();
                editors.put("value", new ComboBoxCellEditor(langComboBox,true,false));
                item.put("X-EDITORS", editors);
            }
            if("CSVSeparator".equals(setting.getName())){
                Map<String,Object> editors = new HashMap<String, Object>();
                editors.put("value", new ComboBoxCellEditor(csvSeparatorComboBox,true,false));
                item.put("X-EDITORS", editors);
            }
            // On/off settings get a checkbox editor and a checkbox renderer under "X-RENDERERS".
            // Their stored string is replaced by a number: "1" becomes 1, and "0", an empty string
            // or any other text becomes 0.
            if("SavePassword".equals(setting.getName())){
                Map<String,Object> editors = new HashMap<String, Object>();
                editors.put("value", new CheckboxCellEditor("",""));
                Map<String,Object> renderers = new HashMap<String, Object>();
                renderers.put("value", new CheckboxCellRenderer(true));
                item.put("value", "1".equals(setting.getValue()) ? 1:0);
                item.put("X-EDITORS", editors);
                item.put("X-RENDERERS", renderers);
            }
            // Each following on/off setting repeats the same checkbox conversion; their names are
            // the same strings that initStorage seeds, so every seeded flag gets a checkbox.
            if("SaveSettings".equals(setting.getName())){
                Map<String,Object> editors = new HashMap<String, Object>();
                editors.put("value", new CheckboxCellEditor("",""));
                Map<String,Object> renderers = new HashMap<String, Object>();
                renderers.put("value", new CheckboxCellRenderer(true));
                item.put("value", "1".equals(setting.getValue()) ? 1:0);
                item.put("X-EDITORS", editors);
                item.put("X-RENDERERS", renderers);
            }
            if("TurnInternetOn".equals(setting.getName())){
                Map<String,Object> editors = new HashMap<String, Object>();
                editors.put("value", new CheckboxCellEditor("",""));
                Map<String,Object> renderers = new HashMap<String, Object>();
                renderers.put("value", new CheckboxCellRenderer(true));
                item.put("value", "1".equals(setting.getValue()) ? 1:0);
                item.put("X-EDITORS", editors);
                item.put("X-RENDERERS", renderers);
            }
            if("NotVPN".equals(setting.getName())){
                Map<String,Object> editors = new HashMap<String, Object>();
                editors.put("value", new CheckboxCellEditor("",""));
                Map<String,Object> renderers = new HashMap<String, Object>();
                renderers.put("value", new CheckboxCellRenderer(true));
                item.put("value", "1".equals(setting.getValue()) ? 1:0);
                item.put("X-EDITORS", editors);
                item.put("X-RENDERERS", renderers);
            }
            if("DoNotAffectFW".equals(setting.getName())){
                Map<String,Object> editors = new HashMap<String, Object>();
                editors.put("value", new CheckboxCellEditor("",""));
                Map<String,Object> renderers = new HashMap<String, Object>();
                renderers.put("value", new CheckboxCellRenderer(true));
                item.put("value", "1".equals(setting.getValue()) ? 1:0);
                item.put("X-EDITORS", editors);
                item.put("X-RENDERERS", renderers);
            }
            if("RecalcAbonPeriodicSL".equals(setting.getName())){
                Map<String,Object> editors = new HashMap<String, Object>();
                editors.put("value", new CheckboxCellEditor("",""));
                Map<String,Object> renderers = new HashMap<String, Object>();
                renderers.put("value", new CheckboxCellRenderer(true));
                item.put("value", "1".equals(setting.getValue()) ? 1:0);
                item.put("X-EDITORS", editors);
                item.put("X-RENDERERS", renderers);
            }
            if("RecalcAbonHotspotSL".equals(setting.getName())){
                Map<String,Object> editors = new HashMap<String, Object>();
                editors.put("value", new CheckboxCellEditor("",""));
                Map<String,Object> renderers = new HashMap<String, Object>();
                renderers.put("value", new CheckboxCellRenderer(true));
                item.put("value", "1".equals(setting.getValue()) ? 1:0);
                item.put("X-EDITORS", editors);
                item.put("X-RENDERERS", renderers);
            }
            if("RecalcAbonDialupSL".equals(setting.getName())){
                Map<String,Object> editors = new HashMap<String, Object>();
                editors.put("value", new CheckboxCellEditor("",""));
                Map<String,Object> renderers = new HashMap<String, Object>();
                renderers.put("value", new CheckboxCellRenderer(true));
                item.put("value", "1".equals(setting.getValue()) ? 1:0);
                item.put("X-EDITORS", editors);
                item.put("X-RENDERERS", renderers);
            }
            if("RecalcAbonTelSL".equals(setting.getName())){
                Map<String,Object> editors = new HashMap<String, Object>();
                editors.put("value", new CheckboxCellEditor("",""));
                Map<String,Object> renderers = new HashMap<String, Object>();
                renderers.put("value", new CheckboxCellRenderer(true));
                item.put("value", "1".equals(setting.getValue()) ? 1:0);
                item.put("X-EDITORS", editors);
                item.put("X-RENDERERS", renderers);
            }
            if("RecalcAbonIPSL".equals(setting.getName())){
                Map<String,Object> editors = new HashMap<String, Object>();
                editors.put("value", new CheckboxCellEditor("",""));
                Map<String,Object> renderers = new HashMap<String, Object>();
                renderers.put("value", new CheckboxCellRenderer(true));
                item.put("value", "1".equals(setting.getValue()) ? 1:0);
                item.put("X-EDITORS", editors);
                item.put("X-RENDERERS", renderers);
            }
            if("RecalcTrafficIPSL".equals(setting.getName())){
                Map<String,Object> editors = new HashMap<String, Object>();
                editors.put("value", new CheckboxCellEditor("",""));
                Map<String,Object> renderers = new HashMap<String, Object>();
                renderers.put("value", new CheckboxCellRenderer(true));
                item.put("value", "1".equals(setting.getValue()) ? 1:0);
                item.put("X-EDITORS", editors);
                item.put("X-RENDERERS", renderers);
            }
            if("UseCustomPassword".equals(setting.getName())){
                Map<String,Object> editors = new HashMap<String, Object>();
                editors.put("value", new CheckboxCellEditor("",""));
                Map<String,Object> renderers = new HashMap<String, Object>();
                renderers.put("value", new CheckboxCellRenderer(true));
                item.put("value", "1".equals(setting.getValue()) ? 1:0);
                item.put("X-EDITORS", editors);
                item.put("X-RENDERERS", renderers);
            }
            // CustomPasswordLength and DoubleRounding use the same integer editor as UsersPerPage;
            // CustomPasswordCharset has no case here, so it is edited as plain text.
            if("CustomPasswordLength".equals(setting.getName())){
                Map<String,Object> editors = new HashMap<String, Object>();
                editors.put("value", new IntegerCellEditor(1,0));
                item.put("X-EDITORS", editors);
            }
            if("DoubleRounding".equals(setting.getName())){
                Map<String,Object> editors = new HashMap<String, Object>();
                editors.put("value", new IntegerCellEditor(1,0));
                item.put("X-EDITORS", editors);
            }

            mainTablePanel.getTableModel().addRow(item);
        }
    }

    private void initStorage() {
        // A setting counts as missing only when its stored value is an empty string. Only then is
        // the default written, so values saved earlier are never overwritten. For example, a
        // stored CSVSeparator of "," stays, while an empty one becomes ";".
        if(Settings.getValueFromPerst("UsersPerPage").isEmpty())
             Settings.writeValueToPerst("UsersPerPage", "100");
        if(Settings.getValueFromPerst("Language").isEmpty())
             Settings.writeValueToPerst("Language", "EN");
        if(Settings.getValueFromPerst("CSVSeparator").isEmpty())
            Settings.writeValueToPerst("CSVSeparator", ";");
        if(Settings.getValueFromPerst("SavePassword").isEmpty())
            Settings.writeValueToPerst("SavePassword", "0");
        if(Settings.getValueFromPerst("SaveSettings").isEmpty())
            Settings.writeValueToPerst("SaveSettings", "0");
        if(Settings.getValueFromPerst("TurnInternetOn").isEmpty())
            Settings.writeValueToPerst("TurnInternetOn", "1");
        if(Settings.getValueFromPerst("NotVPN").isEmpty())
            Settings.writeValueToPerst("NotVPN", "0");
        if(Settings.getValueFromPerst("DoNotAffectFW").isEmpty())
            Settings.writeValueToPerst("DoNotAffectFW", "0");
        if(Settings.getValueFromPerst("RecalcAbonPeriodicSL").isEmpty())
            Settings.writeValueToPerst("RecalcAbonPeriodicSL", "0");
        if(Settings.getValueFromPerst("RecalcAbonHotspotSL").isEmpty())
            Settings.writeValueToPerst("RecalcAbonHotspotSL", "0");
        if(Settings.getValueFromPerst("RecalcAbonTelSL").isEmpty())
            Settings.writeValueToPerst("RecalcAbonTelSL", "0");
        if(Settings.getValueFromPerst("RecalcAbonDialupSL").isEmpty())
            Settings.writeValueToPerst("RecalcAbonDialupSL", "0");
        if(Settings.getValueFromPerst("RecalcAbonIPSL").isEmpty())
            Settings.writeValueToPerst("RecalcAbonIPSL", "0");
        if(Settings.getValueFromPerst("RecalcTrafficIPSL").isEmpty())
            Settings.writeValueToPerst("RecalcTrafficIPSL", "0");
        if(Settings.getValueFromPerst("UseCustomPassword").isEmpty())
            Settings.writeValueToPerst("UseCustomPassword", "0");
        if(Settings.getValueFromPerst("CustomPasswordCharset").isEmpty())
            Settings.writeValueToPerst("CustomPasswordCharset","qwertyupasdfghjkzxcvbnmQWERTYUPASDFGHJKLZXCVBNM23456789");
        if(Settings.getValueFromPerst("CustomPasswordLength").isEmpty())
            Settings.writeValueToPerst("CustomPasswordLength", "0");
        if(Settings.getValueFromPerst("DoubleRounding").isEmpty())
            Settings.writeValueToPerst("DoubleRounding", "3");
    }

    @Override
    protected void saveInfo() throws UrfaException {
        // Every row is written back, whether or not it was edited.
        for (Map<String, Object> item : mainTablePanel.getTableModel().data){
            // Boolean values become "1" or "0". Any other value is written with toString, so the
            // integers 1 and 0 set by loadInfo are also stored as "1" and "0", and an integer
            // setting such as UsersPerPage 50 is stored as "50". A null name or value throws
            // NullPointerException here.
            if(item.get("value") instanceof Boolean)
                Settings.writeValueToPerst(item.get("name").toString(), ((Boolean) item.get("value") ? "1" : "0"));
            else
                Settings.writeValueToPerst(item.get("name").toString(), item.get("value").toString());
        }
    }

    /**
     * Performs no checks, so every edited value is accepted and saved as is.
     */
    @Override
    protected void checkInfo() throws IllegalArgumentException {
    }

    /**
     * Call this method from constructor to load this form into root JPanel.
     */
    private void $$$setupUI$$$() {
        // The table is created before the root panel so that it can be added to the panel's center
        // at the end.
        createUIComponents();
        rootPanel = new JPanel();
        rootPanel.setLayout(new BorderLayout(0, 0));
        rootPanel.setMinimumSize(new Dimension(300, 200));
        rootPanel.setPreferredSize(new Dimension(300, 200));
        rootPanel.add(mainTablePanel, BorderLayout.CENTER);
    }

    /** @noinspection ALL */
    public JComponent $$$getRootComponent$$$() {
        return rootPanel;
    }
}
