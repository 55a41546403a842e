/*
 * Creates or edits one tariff link for an account: the item map gives uid and aid, and a missing
 * tlink_id means add mode. loadInfo fills both tariff plan combos from the server and, when
 * editing, loads the link and locks the current plan and the period. checkInfo asks for
 * confirmation of risky plan changes. saveInfo then calls addTL with 0 to create a link or with
 * the existing id to update it, and after creating it opens the add dialogs for services linked by
 * default. tpMap is the state the steps share, turning a combo's text back into a plan id. The
 * widgets exist only after $$$setupUI$$$ runs, from the no-argument constructor or from getForm,
 * so one of those must run before loadInfo.
 */
package biz.evtaro.projects.utmadmin.gui.userframe.forms.tarification.tl.tldialogs;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.projects.utmadmin.functions.dealer.custom.ServiceFunctions;
import biz.evtaro.projects.utmadmin.functions.dealer.custom.TPFunctions;
import biz.evtaro.projects.utmadmin.functions.dealer.user.tarification.tl.TLFunctions;
import biz.evtaro.projects.utmadmin.functions.objects.TL;
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.tariffication.ap.MainAPTab;
import biz.evtaro.projects.utmadmin.gui.userframe.forms.tarification.sl.sldialogs.AddDialupServiceLinkDialog;
import biz.evtaro.projects.utmadmin.gui.userframe.forms.tarification.sl.sldialogs.AddHotspotServiceLinkDialog;
import biz.evtaro.projects.utmadmin.gui.userframe.forms.tarification.sl.sldialogs.AddIPServiceLinkDialog;
import biz.evtaro.projects.utmadmin.gui.userframe.forms.tarification.sl.sldialogs.AddOnceServiceLinkDialog;
import biz.evtaro.projects.utmadmin.gui.userframe.forms.tarification.sl.sldialogs.AddPeriodicServiceLinkDialog;
import biz.evtaro.projects.utmadmin.gui.userframe.forms.tarification.sl.sldialogs.AddTelServiceLinkDialog;
import biz.evtaro.projects.utmadmin.gui.userframe.forms.tarification.sl.sldialogs.SelectServiceInTariffDialog;
import biz.evtaro.swing.AutoCompletionExt;
import biz.evtaro.utmutils.control.Utils;
import biz.evtaro.utmutils.control.permissions.Permissions;
import biz.evtaro.utmutils.control.resolvers.Resolve;
import biz.evtaro.utmutils.control.types.ServiceType;
import biz.evtaro.utmutils.swing.dialog.DialogModel;
import biz.evtaro.utmutils.swing.dialog.SelectFromTableDialogModel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class TLDialog extends DialogModel {
    private JComboBox previousTPComboBox;
    private JComboBox nextTPComboBox;
    private JTextField accountingPeriodTextField;
    private JButton selectButton;
    private JButton createServiceLinkButton; 
    private JPanel panel;
    /**
     * Plan display name to plan id, filled by fillComboBoxes; afterwards it also holds the
     * "Current" and "Disable TP" resource strings mapped to 0, so the text of any entry in either
     * combo resolves to an id.
     */
    private Map<String, Integer> tpMap;
    /**
     * True only when the server returned at least one plan; checkInfo refuses to save otherwise.
     */
    private boolean TPFounded = false;

    /**
     * Serial id of the accounting period, taken from the loaded link in edit mode or from
     * selectPeriod; passed to addTL and to every default-service dialog.
     */
    private int ap;

    private int aid;
    private int uid;
    /**
     * Stays 0 in add mode until saveInfo stores the id that addTL returns.
     */
    private int tlId;

    /**
     * Loaded only in edit mode; selectService reads it, which is why its button is disabled in add
     * mode.
     */
    private TL tl;

    public TLDialog() {
        $$$setupUI$$$();
    }

    /**
     * Builds no widgets; getForm must be called before the fields are used.
     */
    public TLDialog(Map<String, Object> item) {
        super(item);
    }

    @Override
    public Component getForm() {
        // Each call replaces every widget field, so state set on earlier widgets is lost.
        $$$setupUI$$$();
        return this.panel;
    }

    @Override
    public String getItemName() {
        return "Tariff link";
    }

    @Override
    protected void loadInfo() throws UrfaException {
        // The else covers only the tlId assignment; aid and uid are read in both modes, and a
        // missing value fails when it is unboxed into the int field.
        if(item.get("tlink_id") == null)
            setAddMode(true);
        else
        tlId = (Integer) item.get("tlink_id");
        aid = (Integer) item.get("aid");
        uid = (Integer) item.get("uid");

        // The combos and tpMap must be filled before loadTLdetails, which selects entries by
        // looking up names in tpMap.
        fillComboBoxes();
        // Runs before the add-mode check, so the setEnabled(false) below has the last word in add
        // mode.
        Permissions.apply(createServiceLinkButton, "add_sl_tl");
        if (isAddMode()){
            createServiceLinkButton.setEnabled(false);
        }
        else {      
            // When editing, the current plan and the period are fixed and only the next plan can
            // be changed.
            selectButton.setEnabled(false);
            previousTPComboBox.setEnabled(false);
            loadTLdetails();
        }

        selectButton.addActionListener(new ActionListener() { //listeners
            @Override
            public void actionPerformed(ActionEvent e) {
                selectPeriod();
            }
        });

        
        createServiceLinkButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                selectService();
            }
        });
    }

    /**
     * Selects, in each combo, each name whose id equals the link's current or next tariff. Because
     * tpMap already holds the two placeholder names with id 0, a next tariff of 0 is matched by
     * those placeholders rather than by a plan.
     */
    private void loadTLdetails() throws UrfaException {
        tl = TLFunctions.getTL(uid, aid, tlId);
        for(String name:tpMap.keySet()) {
            if( tpMap.get(name) == tl.getTariffCurrent())
                previousTPComboBox.setSelectedItem(name);
            if( tpMap.get(name) == tl.getTariffNext())
                nextTPComboBox.setSelectedItem(name);
        }
        // Keeping the loaded period in ap means a save without reselecting sends the same period
        // back.
        ap = tl.getDiscountPeriodId();
        accountingPeriodTextField.setText(Resolve.getAPName(tl.getDiscountPeriodId()));
    }

    /**
     * Uses the loaded link's current tariff and period, so it needs tl; in add mode loadInfo
     * disables the button that leads here.
     */
    private void selectService() {// вызываем диалог выбора сервиса
        SelectServiceInTariffDialog selectService = new SelectServiceInTariffDialog(
                uid, aid, tlId, this.tl.getTariffCurrent(), this.tl.getDiscountPeriodId());
        selectService.setVisible(true);
    }

    // добавляем сервис ''по-умолчанию''
    private void addDefaultServices(int tlinkId) {//выборка все сервисов,включенных в ТП
        // Fetches the services of the newly created link and, for each one, opens the add dialog
        // for its type code when isLinkByDefault confirms it; each dialog gets 0, the new link id
        // and the period. Codes: 1 once, 2 periodic, 3 IP, 4 hotspot, 5 dialup, 6 telephone.
        List<Map<String, Object>> servicesInTariff;
        servicesInTariff = ServiceFunctions.getTlinkServicesList(uid, aid, tlinkId);
        Iterator<Map<String, Object>> iter = servicesInTariff.iterator();
        while(iter.hasNext())
        {
            Map<String, Object> map = iter.next();
            String type = (String)map.get("service_type");
            Integer id =  (Integer)map.get("service_id");
            String name = (String)map.get("service_name");
            // The period chosen for the link in this dialog is reused, so default services start
            // on the same period as the link.
            Integer apId = this.ap;
            // Thanks to &&, isLinkByDefault is queried only after the type name matches. The six
            // tests are separate ifs, and a service whose type matches none of the six names opens
            // no dialog.
            if(type.equals(ServiceType.getName(1)) &&
                    (ServiceFunctions.isLinkByDefault(id, 1)))
            {
                //диалог добавления разовой услуги
                AddOnceServiceLinkDialog once = new AddOnceServiceLinkDialog(uid, aid, id,
                        name, 0, tlinkId, apId);
                once.setVisible(true);
            }
            if(type.equals(ServiceType.getName(2)) &&
                    (ServiceFunctions.isLinkByDefault(id, 2)))
            {//Диалог периодической услуги
                AddPeriodicServiceLinkDialog periodic = new AddPeriodicServiceLinkDialog(uid, aid, id, name,
                        0, tlinkId, apId);
                periodic.setVisible(true);
            }
            if(type.equals(ServiceType.getName(3)) &&
                    (ServiceFunctions.isLinkByDefault(id, 3)))
            {//Диалог IP сервиса
                AddIPServiceLinkDialog ip = new AddIPServiceLinkDialog(uid, aid, id, name, 0, tlinkId, apId);
                ip.setVisible(true);
            }
            if(type.equals(ServiceType.getName(4)) &&
                    (ServiceFunctions.isLinkByDefault(id, 4)))
            {//Диалог HotSpot сервиса
                AddHotspotServiceLinkDialog hotspot = new AddHotspotServiceLinkDialog(uid, aid, id, name,
                        0, tlinkId, apId);
                hotspot.setVisible(true);
            }
            if(type.equals(ServiceType.getName(5)) &&
                    (ServiceFunctions.isLinkByDefault(id, 5)))
            {//Диалог Dialup сервиса
                AddDialupServiceLinkDialog  dialup= new AddDialupServiceLinkDialog(uid, aid, id, name,
                        0, tlinkId, apId);
                dialup.setVisible(true);
            }
            if(type.equals(ServiceType.getName(6)) &&
                    (ServiceFunctions.isLinkByDefault(id, 6)))
            {//Диалог телефонного сервиса
                AddTelServiceLinkDialog tel= new AddTelServiceLinkDialog(uid, aid, id, name,
                        0, tlinkId, apId);
                tel.setVisible(true);
            }
        }
    }

    /**
     * Changes the period only when OK is pressed; cancelling keeps the previous ap and text.
     */
    private void selectPeriod(){
        SelectFromTableDialogModel model = new SelectFromTableDialogModel(new MainAPTab());
        model.setVisible(true);
        if(model.isOkPressed()){
            // serial_id of the chosen row becomes ap, and the read-only field shows its resolved
            // name.
            ap = (Integer)model.getItem().get("serial_id");
            accountingPeriodTextField.setText(Resolve.getAPName(ap));
        }
    }

    public boolean isTPFounded() {
        return TPFounded;
    }

    private void fillComboBoxes() throws UrfaException {
        tpMap = TPFunctions.getTPMap(); //выборка ТП
        // Computed before the placeholders are added below, because after that the map is never
        // empty.
        TPFounded = tpMap.size() != 0;
        // The first entry of the next combo is "Current" in add mode and "Disable TP" in edit
        // mode; as the first item it is the default selection.
        if(isAddMode())
            nextTPComboBox.addItem(Utils.getResource().getString("Current"));
        else
            nextTPComboBox.addItem(Utils.getResource().getString("Disable TP"));
        // The previous combo receives only real plans, so a real current plan is always what gets
        // selected there.
        for(String name : tpMap.keySet()){
            previousTPComboBox.addItem(name);
            nextTPComboBox.addItem(name);
        }
        // Added after the loop so that the placeholders are not listed a second time. Mapping both
        // to 0 lets saveInfo and checkInfo read their id like any plan's; for example, "Current"
        // as the next plan sends 0 as the next tariff to addTL.
        tpMap.put(Utils.getResource().getString("Current"), 0);
        tpMap.put(Utils.getResource().getString("Disable TP"), 0);
        new AutoCompletionExt(this.previousTPComboBox);
        new AutoCompletionExt(this.nextTPComboBox);
    }

    @Override
    protected void saveInfo() throws UrfaException {
        // In add mode 0 is passed as the link id and the returned id is kept. In edit mode the
        // existing tlId is passed and the result is ignored.
        if(isAddMode()){
            tlId = TLFunctions.addTL(uid, aid, tpMap.get(this.previousTPComboBox.getSelectedItem().toString()),
                    tpMap.get(this.nextTPComboBox.getSelectedItem().toString()), ap, 0);
            // A returned 0 is treated as no link created, so no default services are offered.
            if(tlId != 0) // добавляем сервисы ''по-умолчанию''
                addDefaultServices(tlId);
        }
        else TLFunctions.addTL(uid, aid, tpMap.get(this.previousTPComboBox.getSelectedItem().toString()),
                tpMap.get(this.nextTPComboBox.getSelectedItem().toString()), ap, tlId);
    }

    @Override
    protected void checkInfo() throws IllegalArgumentException {
        // settingListeners comes from DialogModel; while it is true the plan checks are skipped,
        // but the period is still checked at the end.
        if(!settingListeners){
            if(!TPFounded){
                log.log(1, resource.getString("No TP found"));
                throw new IllegalArgumentException("No TP found");
            }
            try {
                // When the current and next ids differ and Resolve.checkTP does not accept the
                // pair, the user must confirm. Example: current 5 with next "Current" (0) in add
                // mode gives 5 != 0, so checkTP(5, 0) is consulted.
                if((tpMap.get(this.previousTPComboBox.getSelectedItem().toString()) != //если текущий и следующий ТП не равны
                        tpMap.get(this.nextTPComboBox.getSelectedItem().toString())) &&
                        !Resolve.checkTP(tpMap.get(this.previousTPComboBox.getSelectedItem().toString()), //и комбинации текущего и следующего ТП нет в справочнике
                                tpMap.get(this.nextTPComboBox.getSelectedItem().toString())))
                    if(JOptionPane.showConfirmDialog(this,                //выводим предупреждение
                            resource.getString("Change TP warning"),
                            resource.getString("Warning"),
                            JOptionPane.YES_NO_OPTION) != 0)
                        throw new IllegalArgumentException("TP doesn't match");
            } catch (UrfaException e) {}
            //если при переподключении(не добавлении) выбираем 'отключить ТП'(значение 0)
            if((isAddMode() == false) && (tpMap.get(this.nextTPComboBox.getSelectedItem().toString()) == 0))
                if(JOptionPane.showConfirmDialog(this, resource.getString("Disable TP warning"),
                        resource.getString("Warning"),
                        JOptionPane.YES_NO_OPTION) != 0)
                    throw new IllegalArgumentException("Disable TP");


        }
        // Runs in every case, whatever settingListeners holds.
        checkName(accountingPeriodTextField, "Accounting period");
    }

    /**
     * Lays out a GridBagLayout grid. Labels sit in column 1 anchored EAST (13), fields in column 3
     * anchored WEST (17) and filling HORIZONTAL (2), and the select button in column 5. Rows 1, 3
     * and 5 hold the two plans and the period, and row 7 holds the add-service button. Empty
     * JPanels in the even rows and columns act as gaps; fill 3 is VERTICAL.
     */
    private void $$$setupUI$$$() {
        JPanel rootPanel;
        JPanel spacer;
        JLabel label;
        GridBagConstraints gridBagConstraints;
        rootPanel = new JPanel();
        rootPanel.setLayout(new BorderLayout(0, 0));

        // The panel getForm returns; rootPanel exists only as a local variable.
        panel = new JPanel();
        panel.setLayout(new GridBagLayout());

        rootPanel.add(panel, BorderLayout.CENTER);
        label = new JLabel();
        $$$loadLabelText$$$(label, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language")
                .getString("Current TP name"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.weighty = 1.0D;
        gridBagConstraints.anchor = 13;
        panel.add(label, gridBagConstraints);
        previousTPComboBox = new JComboBox();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.weightx = 1.0D;
        gridBagConstraints.weighty = 1.0D;
        gridBagConstraints.anchor = 17;
        gridBagConstraints.fill = 2;
        panel.add(previousTPComboBox, gridBagConstraints);
        label = new JLabel();
        $$$loadLabelText$$$(label, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language")
                .getString("Next TP name"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.weighty = 1.0D;
        gridBagConstraints.anchor = 13;
        panel.add(label, gridBagConstraints);
        nextTPComboBox = new JComboBox();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.weightx = 1.0D;
        gridBagConstraints.weighty = 1.0D;
        gridBagConstraints.anchor = 17;
        gridBagConstraints.fill = 2;
        panel.add(nextTPComboBox, gridBagConstraints);
        label = new JLabel();
        $$$loadLabelText$$$(label, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language")
                .getString("Accounting period"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.weighty = 1.0D;
        gridBagConstraints.anchor = 13;
        panel.add(label, gridBagConstraints);
        accountingPeriodTextField = new JTextField();
        // Read-only, so the user can change the period only through selectPeriod.
        accountingPeriodTextField.setEditable(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.weightx = 1.0D;
        gridBagConstraints.weighty = 1.0D;
        gridBagConstraints.anchor = 17;
        gridBagConstraints.fill = 2;
        panel.add(accountingPeriodTextField, gridBagConstraints);
        selectButton = new JButton();
        selectButton.setIcon(new ImageIcon(getClass()
                .getResource("/biz/evtaro/utmutils/swing/resourses/icons/configure16.png")));
        $$$loadButtonText$$$(selectButton, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language")
                .getString("Select"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.weighty = 1.0D;
        gridBagConstraints.fill = 2;
        panel.add(selectButton, gridBagConstraints);
        spacer = new JPanel();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.fill = 2;
        panel.add(spacer, gridBagConstraints);
        spacer = new JPanel();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = 2;
        panel.add(spacer, gridBagConstraints);
        spacer = new JPanel();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = 2;
        panel.add(spacer, gridBagConstraints);
        spacer = new JPanel();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = 3;
        panel.add(spacer, gridBagConstraints);
        spacer = new JPanel();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = 3;
        panel.add(spacer, gridBagConstraints);
        spacer = new JPanel();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = 3;
        panel.add(spacer, gridBagConstraints);
        spacer = new JPanel();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = 3;
        panel.add(spacer, gridBagConstraints);
        createServiceLinkButton = new JButton();
        // Enabled here; loadInfo later decides, by permission and mode, whether it stays enabled.
        createServiceLinkButton.setEnabled(true);
        createServiceLinkButton.setIcon(new ImageIcon(getClass()
                .getResource("/biz/evtaro/utmutils/swing/resourses/icons/network16.png")));
        $$$loadButtonText$$$(createServiceLinkButton, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language")
                .getString("Add service"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.weighty = 1.0D;
        panel.add(createServiceLinkButton, gridBagConstraints);
        spacer = new JPanel();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.fill = 2;
        panel.add(spacer, gridBagConstraints);
    }

    /**
     * @noinspection ALL
     */
    private void $$$loadLabelText$$$(JLabel component, String text) {
        // Strips '&' markers: "&&" becomes a literal '&'. The first "&x" makes x the mnemonic at
        // its index in the stripped text, a later "&x" keeps only x, and a trailing '&' is
        // dropped. Example: "Sa&ve" gives "Save" with mnemonic 'v' at index 2; "A&&B" gives "A&B"
        // with no mnemonic.
        StringBuffer result = new StringBuffer();
        boolean haveMnemonic = false;
        char mnemonic = '\0';
        int mnemonicIndex = -1;
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) == '&') {
                i++;
                // A lone '&' at the end has no character to mark, so it is dropped.
                if (i == text.length()) break;
                if (!haveMnemonic && text.charAt(i) != '&') {
                    haveMnemonic = true;
                    mnemonic = text.charAt(i);
                    // Measured before the character is appended, so the index points at the
                    // mnemonic character in the output.
                    mnemonicIndex = result.length();
                }
            }
            result.append(text.charAt(i));
        }
        component.setText(result.toString());
        if (haveMnemonic) {
            component.setDisplayedMnemonic(mnemonic);
            component.setDisplayedMnemonicIndex(mnemonicIndex);
        }
    }

    /**
     * @noinspection ALL
     */
    private void $$$loadButtonText$$$(AbstractButton component, String text) {
        // Same parsing as the label version, but the result goes to setMnemonic, so on a button
        // the key triggers it as well as being underlined.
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
        component.setText(result.toString());
        if (haveMnemonic) {
            component.setMnemonic(mnemonic);
            component.setDisplayedMnemonicIndex(mnemonicIndex);
        }
    }
}
