/*
 * Builds and drives a Swing tab for editing a service's periodic cost and IPTV settings: cost,
 * charge method, charge policy, contract type, IPTV system type, custom data, and the media
 * content or media group the service points to. The constructor lays out the form and fills the
 * system-type list from the server's license list. It then wires listeners so that choosing a
 * system type shows, hides or disables groups of fields, and choosing a content type refills the
 * media pickers. Callers push lists in through setMediaData, loadChargePolicies and
 * loadContractTypes, set values through the setters, read them back through the getters, and call
 * validate before saving. The full media lists live in two vectors, and setMediaType is the only
 * code that fills the pickers, always with the slice matching one content type.
 */
package biz.evtaro.projects.utmadmin.gui.serviceframe.forms;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaGetLicenseList;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.projects.utmadmin.gui.serviceframe.ServiceFrame;
import biz.evtaro.utmutils.swing.tab.TabPanel;

import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * The TabPanel host identifies this tab through getTabName, getTabType and getGroupName, and both
 * getMainPanel and $$$getRootComponent$$$ return the single mainPanel built by $$$setupUI$$$.
 */
public class ServiceIptvMain extends TabPanel {

    private JPanel mainPanel;
    /**
     * Holds the cost as free text, starting at "0". No check happens on entry; the text is only
     * passed to serviceFrame.checkDouble when validate runs.
     */
    public JTextField costTextField;
    /**
     * The constructor adds three entries in a fixed order, so the selected index 0, 1 or 2 is the
     * value exchanged through getChargeMethodComboBox and setChargeMethodComboBox.
     */
    protected JComboBox chargeMethodComboBox;
    protected JComboBox chargePolicyCB;
    /**
     * Shows only the channels whose type matches the selected content type. Under system type 0,
     * the radio buttons keep just one of the two pickers enabled, and that enabled state decides
     * which getter returns a non-zero id.
     */
    private JComboBox mediaContentCB;
    private JComboBox mediaGroupCB;
    /**
     * The two radio buttons share a ButtonGroup, so selecting one deselects the other; the change
     * listeners and validate depend on that.
     */
    private JRadioButton mediaContentRB;
    private JRadioButton mediaGroupRB;
    /**
     * Holds the localized display strings taken from tvTypesMap, not numbers; getTvType and
     * setTvType translate between the two by string equality.
     */
    private JComboBox tvTypeComboBox;
    /**
     * Carries free-form custom data for system types other than 1. For type 1, the text is parsed
     * into the three dedicated fields instead.
     */
    private JTextField customDataTextField;
    /**
     * Holds MediaTypeItem entries, TV at index 0 and radio at index 1; the content type listener
     * relies on those positions.
     */
    private JComboBox contentTypeComboBox;

    /**
     * These three labels and the three fields below belong to system type 1 and are visible only
     * while megogoEnable(true) is in effect.
     */
    private JLabel serviceIdLabel;
    private JLabel testPeriodLabel;
    private JLabel additionalPackelLabel;

    private JTextField serviceIdTextField;
    private JTextField testPeriodTextField;
    private JCheckBox additionalPacketCheckBox;

    private JLabel customOptionLabel;
    private JLabel typeLabel;
    private JLabel mediaContentLabel;
    private JLabel mediaGroupLabel;
    /**
     * Displays contract type names only; the numeric ids live in contractTypeMap under the same
     * names.
     */
    private JComboBox contractTypeCB;

    /**
     * The full, unfiltered group list from setMediaData. It is null until that call, so
     * setMediaType and setMediaGroup need setMediaData to run first.
     */
    Vector<MediaGroupItem> mediaGroups;
    /**
     * The full, unfiltered channel list from setMediaData, with the same null-until-loaded
     * precondition as mediaGroups.
     */
    Vector<MediaContentItem> mediaContents;
    /**
     * Maps each numeric system type 0 to 5 to its localized name. It must be filled before
     * fillTvTypeCB runs, because that method copies its values into the combo box.
     */
    Map<Integer, String> tvTypesMap;
    /**
     * Maps contract type name to id. A name loaded twice keeps only the last id, while the combo
     * box shows the name twice.
     */
    private Map<String, Integer> contractTypeMap;



    /**
     * A group entry whose long id comes from the "id" value of a setMediaData map. toString
     * returns the name, so the combo box displays names while getMediaGroup reads the id.
     */
    private class MediaGroupItem {
        MediaGroupItem(long id, String name, String type) {
            this.id = id;
            this.name = name;
            this.type = type;
        }
        public long id;
        public String name;
        public String type;
        @Override
        public String toString() {
            return name;
        }
    }

    /**
     * A content-type choice whose id is one of the MediaType strings; setMediaContentType matches
     * on that id, and the combo box displays the name.
     */
    private class MediaTypeItem {
        MediaTypeItem(String id, String name) {
            this.id = id;
            this.name = name;
        }
        public String id;
        public String name;
        @Override
        public String toString() {
            return name;
        }
    }

    /**
     * These strings are compared against the "type" value of every group and channel. The content
     * type combo offers only TV and radio, so nothing of type "vod" ever reaches either picker.
     */
    private static class MediaType {
        public static final String TV = "tv";
        public static final String VOD = "vod";
        public static final String RADIO = "radio";
    }

    /**
     * A channel entry whose int id comes from the "id" value of a setMediaData channel map,
     * displayed by name.
     */
    private class MediaContentItem {
        MediaContentItem(int id, String name, String type) {
            this.id = id;
            this.name = name;
            this.type = type;
        }
        public int id;
        public String name;
        public String type;
        @Override
        public String toString() {
            return name;
        }
    }

    /**
     * A charge policy displayed as name followed by id in parentheses. For example, name "Basic"
     * with id 3 shows as "Basic (3)".
     */
    private class ChargePolicyItem {
        ChargePolicyItem(int id, String name) {
            this.id = id;
            this.name = name;
        }
        public int id;
        public String name;
        @Override
        public String toString() {
            return name + " (" + id + ")";
        }
    }

    public ServiceIptvMain() {
        setSmallIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/service/service_parameters_24.png")));
        // Must run first, because every later step in the constructor touches components this call
        // creates.
        $$$setupUI$$$();
        contractTypeMap = new HashMap<String, Integer>();
        tvTypesMap = new HashMap<Integer, String>(6);
        // These keys are the numbers exchanged by getTvType and setTvType, and the values are what
        // tvTypeComboBox displays.
        tvTypesMap.put(0, resource.getString("EvtaRo"));
        tvTypesMap.put(1, resource.getString("Megogo"));
        tvTypesMap.put(2, resource.getString("Lifestream"));
        tvTypesMap.put(3, resource.getString("Other system"));
        tvTypesMap.put(4, resource.getString("IptvPortal"));
        tvTypesMap.put(5, resource.getString("Irdeto CAS"));
        // Items are added here before the tv type listener is registered, so no listener fires
        // yet; the setSelectedIndex(0) at the end of the constructor applies the first layout.
        fillTvTypeCB();
        contentTypeComboBox.addItem(new MediaTypeItem(MediaType.TV, resource.getString("TV-channels")));
        contentTypeComboBox.addItem(new MediaTypeItem(MediaType.RADIO, resource.getString("Radio")));
        // Starts with the type-1 fields hidden and the generic fields visible, before any system
        // type is applied.
        megogoEnable(false);
        // Only under system type 0 does a radio button switch which picker is enabled. For other
        // types the tv type listener owns the enabled state, and the early return keeps those
        // pickers disabled.
        mediaContentRB.addChangeListener(new ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent changeEvent) {
                if(getTvType() != 0) {
                    return;
                }
                if(mediaContentRB.isSelected()) {
                    mediaContentCB.setEnabled(true);
                    mediaGroupCB.setEnabled(false);
                }
            }
        });
        mediaGroupRB.addChangeListener(new ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent changeEvent) {
                if(getTvType() != 0) {
                    return;
                }
                if(mediaGroupRB.isSelected()) {
                    mediaContentCB.setEnabled(false);
                    mediaGroupCB.setEnabled(true);
                }
            }
        });
        // Chooses one of three layouts. Type 0 enables the content type combo and the radio
        // buttons, then enables the picker that matches the selected radio. Type 1 swaps in its
        // own fields. Every other type leaves the generic fields visible but disabled.
        tvTypeComboBox.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent actionEvent) {
                switch(getTvType()) {
                    case 0:
                        megogoEnable(false);
                        contentTypeComboBox.setEnabled(true);
                        mediaContentRB.setEnabled(true);
                        mediaGroupRB.setEnabled(true);
                        if(mediaGroupRB.isSelected()) {
                            mediaGroupCB.setEnabled(true);
                            mediaContentCB.setEnabled(false);
                        } else {
                            mediaGroupCB.setEnabled(false);
                            mediaContentCB.setEnabled(true);
                        }
                        break;
                    case 1:
                        megogoEnable(true);
                        break;
                    // The disabling lines must come after megogoEnable(false), because that call
                    // enables these same components; in the opposite order they would stay
                    // editable.
                    default:
                        megogoEnable(false);
                        contentTypeComboBox.setEnabled(false);
                        mediaContentCB.setEnabled(false);
                        mediaGroupCB.setEnabled(false);
                        mediaContentRB.setEnabled(false);
                        mediaGroupRB.setEnabled(false);
                        break;
                }
            }
        });
        // Index 1 maps to radio; every other index, including -1 for no selection, maps to TV.
        // Because setMediaType reads both vectors, this listener must not fire before
        // setMediaData.
        contentTypeComboBox.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent actionEvent) {
                switch(contentTypeComboBox.getSelectedIndex()) {
                    case 1:
                        setMediaType(MediaType.RADIO);
                        break;
                    default:
                        setMediaType(MediaType.TV);
                        break;
                }

            }
        });
        // The order of these three additions defines the index values used by the charge method
        // getter and setter.
        chargeMethodComboBox.addItem(resource.getString("at the beginning of the period"));
        chargeMethodComboBox.addItem(resource.getString("at the end of the period"));
        chargeMethodComboBox.addItem(resource.getString("flow method"));
        // Selecting the group radio first means the type 0 layout applied below starts with the
        // group picker enabled and the content picker disabled.
        mediaGroupRB.setSelected(true);
        // With no licensed entries there is nothing to select, so the media pickers and radios
        // stay disabled as $$$setupUI$$$ left them.
        if(tvTypeComboBox.getItemCount() != 0) {
            tvTypeComboBox.setSelectedIndex(0);
        }
    }

    /**
     * Asks the server for its license list through the UrfaManagerImpl singleton. For each
     * matching entry it adds all six names in key order 0 to 5, so with exactly one match the
     * combo index equals the type number.
     */
    void fillTvTypeCB() {
        try {
            UrfaGetLicenseList getLicTypes = new UrfaGetLicenseList(UrfaManagerImpl.getInstance());
            getLicTypes.call();
            // Every matching entry adds the six names again, so a repeated license id produces
            // duplicates; setTvType then ends on the last matching index.
            for(int i=0 ; i<getLicTypes.getLicCount() ; i++) {
                switch(getLicTypes.getLicenseId1()[i]) {
                    case 19:  //lic iptv
                        tvTypeComboBox.addItem(tvTypesMap.get(0));
                        tvTypeComboBox.addItem(tvTypesMap.get(1));
                        tvTypeComboBox.addItem(tvTypesMap.get(2));
                        tvTypeComboBox.addItem(tvTypesMap.get(3));
                        tvTypeComboBox.addItem(tvTypesMap.get(4));
                        tvTypeComboBox.addItem(tvTypesMap.get(5));

                        break;
                }
            }
        } catch (UrfaException e) {
        }

    }

    /**
     * Passing true shows the three type-1 rows and hides and disables the generic custom-data,
     * content type and media rows. Passing false reverses this and enables both pickers and both
     * radios, so a caller needing one picker disabled must set that afterwards, as the tv type
     * listener does.
     */
    private void megogoEnable(boolean enable) {
        serviceIdLabel.setVisible(enable);
        testPeriodLabel.setVisible(enable);
        additionalPackelLabel.setVisible(enable);

        serviceIdTextField.setVisible(enable);
        testPeriodTextField.setVisible(enable);
        additionalPacketCheckBox.setVisible(enable);

        customOptionLabel.setEnabled(!enable);
        typeLabel.setEnabled(!enable);
        mediaContentLabel.setEnabled(!enable);
        mediaGroupLabel.setEnabled(!enable);
        mediaContentCB.setEnabled(!enable);
        mediaGroupCB.setEnabled(!enable);
        mediaContentRB.setEnabled(!enable);
        mediaGroupRB.setEnabled(!enable);
        customDataTextField.setEnabled(!enable);
        contentTypeComboBox.setEnabled(!enable);

        customOptionLabel.setVisible(!enable);
        typeLabel.setVisible(!enable);
        mediaContentLabel.setVisible(!enable);
        mediaGroupLabel.setVisible(!enable);
        mediaContentCB.setVisible(!enable);
        mediaGroupCB.setVisible(!enable);
        mediaContentRB.setVisible(!enable);
        mediaGroupRB.setVisible(!enable);
        customDataTextField.setVisible(!enable);
        contentTypeComboBox.setVisible(!enable);
    }

    /**
     * Each call replaces both vectors. Group maps must carry "id" as a Long and channel maps "id"
     * as an Integer: any other number type fails the cast, and a missing id fails on unboxing.
     */
    public void setMediaData(Vector<Map<String, Object>> groups, Vector<Map<String, Object>> channels) {
        mediaGroups = new Vector<MediaGroupItem>();
        for(int i=0 ; i<groups.size() ; i++) {
            Map<String, Object> group = groups.get(i);
            mediaGroups.add(new MediaGroupItem(((Long)group.get("id")).longValue(), (String)group.get("name"), (String)group.get("type")));
        }
        mediaContents = new Vector<MediaContentItem>();
        for(int i=0 ; i<channels.size() ; i++) {
            Map<String, Object> channel = channels.get(i);
            mediaContents.add(new MediaContentItem(((Integer)channel.get("id")).intValue(), (String)channel.get("name"), (String)channel.get("type")));
        }
        // Re-selecting the current index still makes JComboBox fire an action event, so the
        // content type listener refills both pickers from the new vectors without changing the
        // selection.
        contentTypeComboBox.setSelectedIndex(contentTypeComboBox.getSelectedIndex());
    }

    /**
     * Empties each picker and re-adds only the entries whose type equals the given string. For
     * example, "radio" against groups typed tv, radio, radio leaves two groups. Adding to the
     * emptied list makes the first match the selected item.
     */
    private void setMediaType(String type) {
        mediaGroupCB.removeAllItems();
        for(int i=0 ; i<mediaGroups.size() ; i++) {
            MediaGroupItem item = mediaGroups.get(i);
            if(type.equals(item.type)) {
                mediaGroupCB.addItem(item);
            }
        }
        mediaContentCB.removeAllItems();
        for(int i=0 ; i<mediaContents.size() ; i++) {
            MediaContentItem item = mediaContents.get(i);
            if(String.valueOf(type).equals(item.type)) {
                mediaContentCB.addItem(item);
            }
        }
    }

    @Override
    public String getTabName() {
        return "Periodic service parameters";
    }

    @Override
    protected void refreshTab() throws UrfaException {

    }

    @Override
    protected Component getMainPanel() {
        return mainPanel;
    }

    @Override
    public int getTabType() {
        return 4;
    }

    @Override
    public String getGroupName() {
        return "Service";
    }

    /**
     * Returns the text, not the field, so any string typed in comes back unchecked.
     */
    public String getCostTextField() {
        return costTextField.getText();
    }

    public void setCostTextField(String text) {
        this.costTextField.setText(text);
    }

    public void setChargeMethodEnabled(boolean enabled) {
        chargeMethodComboBox.setEnabled(enabled);
    }
    
    /**
     * Returns the selected index, or -1 when the combo box has no selection.
     */
    public int getChargeMethodComboBox() {
        return chargeMethodComboBox.getSelectedIndex();
    }

    /**
     * Expects 0 to 2; JComboBox rejects an index outside its item range with
     * IllegalArgumentException.
     */
    public void setChargeMethodComboBox(int value) {
        this.chargeMethodComboBox.setSelectedIndex(value);
    }

    public void setChargePolicyCbEnabled(boolean enabled) {
        this.chargePolicyCB.setEnabled(enabled);
    }

    /**
     * Reads the capitalized keys "Id" (as Integer) and "Name". It appends without clearing, so a
     * second call adds every policy a second time.
     */
    public void loadChargePolicies(Vector<Map<String, Object>> policies) {
        for(int i=0 ; i<policies.size() ; i++) {
            Map<String, Object> policy = policies.get(i);
            chargePolicyCB.addItem(new ChargePolicyItem((Integer)policy.get("Id"), (String)policy.get("Name")));
        }
    }

    /**
     * Requires at least one loaded policy, since the selected item is cast and dereferenced
     * without a null check.
     */
    public int getChargePolicy() {
        return ((ChargePolicyItem)chargePolicyCB.getSelectedItem()  ).id;
    }

    /**
     * Scans every entry without stopping, so when several items share the id the last one stays
     * selected. With no match the current selection is kept.
     */
    public void setChargePolicy(int id) {
        for(int i=0 ; i<chargePolicyCB.getItemCount() ; i++) {
            ChargePolicyItem item = (ChargePolicyItem)chargePolicyCB.getItemAt(i);
            if(item.id == id) {
                chargePolicyCB.setSelectedItem(item);
            }
        }
    }

    /**
     * Appends both to the map and to the combo box without clearing either, so the two stay in
     * step only while names are unique.
     */
    public void loadContractTypes(Vector<Map<String, Object>> types) {
        for(int i=0 ; i<types.size() ; i++) {
            Map<String, Object> type = types.get(i);
            contractTypeMap.put((String)type.get("name"), (Integer) type.get("id"));
            contractTypeCB.addItem((String)type.get("name"));
        }
    }

    /**
     * Selects the first map key found with that id; HashMap iteration order decides which one when
     * several names share an id. With no match it falls back to the first entry.
     */
    public void setContractType(int contractTypeId) {
        for(String key : contractTypeMap.keySet()) {
            if(contractTypeMap.get(key).intValue() == contractTypeId) {
                contractTypeCB.setSelectedItem(key);
                return;
            }
        }
        // if nothing found
        contractTypeCB.setSelectedIndex(0);
    }

    /**
     * Looks the selected name up among the map keys and returns its id, or 0 when nothing is
     * selected or no key matches.
     */
    public int getContractTypeId() {
        for(String key : contractTypeMap.keySet()) {
            if(key == contractTypeCB.getSelectedItem()) {
                return contractTypeMap.get(key);
            }
        }
        return 0;
    }

    /**
     * Compares against MediaTypeItem ids. A match fires the content type listener, which refills
     * both pickers; a type with no entry, such as "vod" or null, leaves everything unchanged.
     */
    public void setMediaContentType(String type) {
        for(int i=0 ; i<contentTypeComboBox.getItemCount() ; i++) {
            MediaTypeItem item = (MediaTypeItem)contentTypeComboBox.getItemAt(i);
            if(item.id.equals(type)) {
                contentTypeComboBox.setSelectedItem(item);
            }
        }
    }

    /**
     * A disabled picker yields 0, so only the picker the radio buttons enabled contributes. For
     * example, under type 0 with the group radio selected this returns 0 even if a channel is
     * shown; under any other type both getters return 0.
     */
    public int getMediaContent() {
        if(!mediaContentCB.isEnabled()) {
            return 0;
        }
        return mediaContentCB.getSelectedItem() == null ? 0 : ((MediaContentItem)mediaContentCB.getSelectedItem()).id;
    }

    /**
     * An id of 0 means the service uses a group, so the group radio is selected. A non-zero id
     * does not select the content radio; that happens through setMediaGroup(0), so callers restore
     * a channel service with both calls.
     */
    public void setMediaContent(int id) {
        if(id == 0) {
            mediaGroupRB.setSelected(true);
        } else {
            // The type switch must come before the selection loop, because switching the type
            // repopulates mediaContentCB; otherwise the channel might not be in the list. If
            // several channels share the id, the last one's type wins.
            for(MediaContentItem item : mediaContents) {
                if(item.id == id) {
                    setMediaContentType(item.type);
                }
            }
            for(int i=0 ; i<mediaContentCB.getItemCount() ; i++) {
                MediaContentItem item = (MediaContentItem)mediaContentCB.getItemAt(i);
                if(item.id == id) {
                    mediaContentCB.setSelectedItem(item);
                }
            }
        }
    }

    /**
     * Mirrors getMediaContent for groups: 0 when the picker is disabled or empty, otherwise the
     * selected group's long id.
     */
    public long getMediaGroup() {
        if(!mediaGroupCB.isEnabled()) {
            return 0;
        }
        return mediaGroupCB.getSelectedItem() == null ? 0 : ((MediaGroupItem)mediaGroupCB.getSelectedItem()).id;
    }

    /**
     * An id of 0 selects the content radio. Otherwise the content type is switched to the group's
     * type so that mediaGroupCB holds it, and the matching entry is selected.
     */
    public void setMediaGroup(long id) {
        if(id == 0) {
            mediaContentRB.setSelected(true);
        } else {
            for(MediaGroupItem item : mediaGroups) {
                if(item.id == id) {
                    setMediaContentType(item.type);
                }
            }
            for(int i=0 ; i<mediaGroupCB.getItemCount() ; i++) {
                MediaGroupItem item = (MediaGroupItem)mediaGroupCB.getItemAt(i);
                if(item.id == id) {
                    mediaGroupCB.setSelectedItem(item);
                }
            }
        }
    }

    /**
     * Translates the selected display string back to its key by comparing it with each map value.
     * When no key's value matches, the result is 3, the same fallback used for an empty list.
     */
    public int getTvType() {
        if(tvTypeComboBox.getItemCount() == 0) {
            // no licensed IPTV types loaded
            return 3;
        }
        for(Integer key : tvTypesMap.keySet()) {
            if( tvTypeComboBox.getSelectedItem().equals(tvTypesMap.get(key))    ) {
                return key;
            }
        }
        return 3;
    }

    /**
     * Clamps out-of-range input to 3; for example 7 becomes 3. Selecting an index fires the tv
     * type listener, which rearranges the fields. For type 1 the current custom data text is
     * parsed, so setCustomData must run before setTvType. The exception comes after that parsing,
     * when no entry matched.
     */
    public void setTvType(int type) {
        if(type < 0 || type > 5) {
            type = 3;
        }
        boolean found = false;
        for(int i=0 ; i<tvTypeComboBox.getItemCount() ; i++) {
            if(tvTypeComboBox.getItemAt(i).equals(tvTypesMap.get(type))) {
                tvTypeComboBox.setSelectedIndex(i);
                found = true;
            }
        }
        if(type == 1) {
            setMegogoData(customDataTextField.getText());
        }
        if(! found) {
            throw new IllegalArgumentException(resource.getString("License not found"));
        }
    }

    /**
     * Given "ServiceId:12,delay:7,additional:true,movieId:0", the service id becomes "12", the
     * test period "7" and the checkbox is checked. Any value other than exactly "true" unchecks
     * it, the movieId part is ignored, and text that does not match leaves all three fields as
     * they were.
     */
    private void setMegogoData(String s) {
        Pattern pattern = Pattern.compile("ServiceId:(.*),delay:(.*),additional:(.*),movieId:(.*)$");
        Matcher matcher = pattern.matcher(s);
        if(matcher.find()) {
            serviceIdTextField.setText(matcher.group(1));
            testPeriodTextField.setText(matcher.group(2));
            additionalPacketCheckBox.setSelected(matcher.group(3).compareTo("true") == 0 ? true : false);

        }
    }
    
    /**
     * Rebuilds the type 1 string in the same layout setMegogoData parses, always ending in movieId
     * 0. For example, service id "12", period "7" and an unchecked box give
     * "ServiceId:12,delay:7,additional:false,movieId:0". Other types return the raw text field.
     */
    public String getCustomData() {
        if(getTvType() == 1) {
            return    "ServiceId:" + serviceIdTextField.getText() +
                            ",delay:" + testPeriodTextField.getText() +
                            ",additional:" + (additionalPacketCheckBox.isSelected() ? "true" : "false") +
                            ",movieId:0";
        }
        return customDataTextField.getText();
    }

    /**
     * Sets raw text only; for type 1 the three dedicated fields pick it up when setTvType(1) is
     * called afterwards.
     */
    public void setCustomData(String data) {
        this.customDataTextField.setText(data);
    }

    public void validate(ServiceFrame serviceFrame) throws IllegalArgumentException {
        // Resets the cost field's background first, so a highlight left by an earlier failed check
        // does not linger when the cost check passes.
        costTextField.setBackground(Color.WHITE);
        serviceFrame.checkDouble(this, costTextField, "Cost", false);
        // Only system type 0 requires a media choice. Because the getters return 0 for disabled
        // pickers, this fails when the enabled picker is empty or has no selection. The picker of
        // the selected radio is then tinted light red and focused before the localized exception
        // is thrown.
        if(getTvType() == 0) {
            if(getMediaContent() == 0 && getMediaGroup() == 0) {
                if(mediaContentRB.isSelected() ) {
                    mediaContentCB.setBackground(new Color(255, 204, 204));
                    mediaContentCB.requestFocus();
                } else {
                    mediaGroupCB.setBackground(new Color(255, 204, 204));
                    mediaGroupCB.requestFocus();
                }
                throw new IllegalArgumentException(resource.getString("Media content or media group not selected"));
            }
        }
    }

    private void createUIComponents() {
    }

    /**
     * Builds the form layout.
     *
     * @noinspection ALL
     */
    private void $$$setupUI$$$() {
        // Rows on the grid: cost 1, charge method 3, charge policy 5, contract type 7, separator
        // 8, system type 10, custom options 12, content type 14, media content 16, media group 18,
        // service id 20, test period 22, additional packet 24. Labels go in column 1 and inputs in
        // column 3, most spanning four columns.
        mainPanel = new JPanel();
        mainPanel.setLayout(new GridBagLayout());
        // This empty panel in row 25 has the only vertical weight, so it absorbs extra height and
        // keeps the rows packed at the top.
        final JPanel panel1 = new JPanel();
        GridBagConstraints gridBagConstraints;
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 25;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        mainPanel.add(panel1, gridBagConstraints);
        mediaContentLabel = new JLabel();
        $$$loadLabelText$$$(mediaContentLabel, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Media content"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        mainPanel.add(mediaContentLabel, gridBagConstraints);
        mediaContentCB = new JComboBox();
        // Both media pickers and both radios start disabled; only the tv type listener's type 0
        // branch enables them.
        mediaContentCB.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(mediaContentCB, gridBagConstraints);
        mediaContentRB = new JRadioButton();
        mediaContentRB.setEnabled(false);
        mediaContentRB.setSelected(false);
        mediaContentRB.setText("");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        mainPanel.add(mediaContentRB, gridBagConstraints);
        mediaGroupLabel = new JLabel();
        $$$loadLabelText$$$(mediaGroupLabel, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Media group"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 18;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        mainPanel.add(mediaGroupLabel, gridBagConstraints);
        mediaGroupCB = new JComboBox();
        mediaGroupCB.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 18;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(mediaGroupCB, gridBagConstraints);
        mediaGroupRB = new JRadioButton();
        mediaGroupRB.setEnabled(false);
        mediaGroupRB.setSelected(false);
        mediaGroupRB.setText("");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 18;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        mainPanel.add(mediaGroupRB, gridBagConstraints);
        final JPanel panel2 = new JPanel();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        mainPanel.add(panel2, gridBagConstraints);
        final JLabel label1 = new JLabel();
        $$$loadLabelText$$$(label1, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Periodic cost"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        mainPanel.add(label1, gridBagConstraints);
        final JPanel panel3 = new JPanel();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        // Empty panels like this one fill the even and odd gap rows (2, 4, 6, 9, 11, 13, 15, 17,
        // 19, 21, 23) and a few columns, so they act purely as spacing.
        mainPanel.add(panel3, gridBagConstraints);
        costTextField = new JTextField();
        costTextField.setText("0");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(costTextField, gridBagConstraints);
        final JPanel panel4 = new JPanel();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(panel4, gridBagConstraints);
        final JLabel label2 = new JLabel();
        $$$loadLabelText$$$(label2, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Charge method"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        mainPanel.add(label2, gridBagConstraints);
        final JPanel panel5 = new JPanel();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        mainPanel.add(panel5, gridBagConstraints);
        chargeMethodComboBox = new JComboBox();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(chargeMethodComboBox, gridBagConstraints);
        final JPanel panel6 = new JPanel();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(panel6, gridBagConstraints);
        chargePolicyCB = new JComboBox();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(chargePolicyCB, gridBagConstraints);
        final JPanel panel7 = new JPanel();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(panel7, gridBagConstraints);
        final JPanel panel8 = new JPanel();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        mainPanel.add(panel8, gridBagConstraints);
        final JLabel label3 = new JLabel();
        $$$loadLabelText$$$(label3, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Charge policy"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        mainPanel.add(label3, gridBagConstraints);
        final JSeparator separator1 = new JSeparator();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        mainPanel.add(separator1, gridBagConstraints);
        final JPanel panel9 = new JPanel();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        mainPanel.add(panel9, gridBagConstraints);
        final JLabel label4 = new JLabel();
        $$$loadLabelText$$$(label4, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("IPTV system type"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        mainPanel.add(label4, gridBagConstraints);
        final JPanel panel10 = new JPanel();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        mainPanel.add(panel10, gridBagConstraints);
        tvTypeComboBox = new JComboBox();
        final DefaultComboBoxModel defaultComboBoxModel1 = new DefaultComboBoxModel();
        tvTypeComboBox.setModel(defaultComboBoxModel1);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(tvTypeComboBox, gridBagConstraints);
        customOptionLabel = new JLabel();
        $$$loadLabelText$$$(customOptionLabel, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Custom options"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        mainPanel.add(customOptionLabel, gridBagConstraints);
        final JPanel panel11 = new JPanel();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        mainPanel.add(panel11, gridBagConstraints);
        customDataTextField = new JTextField();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(customDataTextField, gridBagConstraints);
        typeLabel = new JLabel();
        $$$loadLabelText$$$(typeLabel, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Type"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        mainPanel.add(typeLabel, gridBagConstraints);
        contentTypeComboBox = new JComboBox();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(contentTypeComboBox, gridBagConstraints);
        final JPanel panel12 = new JPanel();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        mainPanel.add(panel12, gridBagConstraints);
        testPeriodLabel = new JLabel();
        $$$loadLabelText$$$(testPeriodLabel, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Test period"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 22;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        mainPanel.add(testPeriodLabel, gridBagConstraints);
        testPeriodTextField = new JTextField();
        testPeriodTextField.setText("0");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 22;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(testPeriodTextField, gridBagConstraints);
        serviceIdTextField = new JTextField();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 20;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(serviceIdTextField, gridBagConstraints);
        additionalPackelLabel = new JLabel();
        $$$loadLabelText$$$(additionalPackelLabel, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Additional packet"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 24;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        mainPanel.add(additionalPackelLabel, gridBagConstraints);
        additionalPacketCheckBox = new JCheckBox();
        additionalPacketCheckBox.setText("");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 24;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        mainPanel.add(additionalPacketCheckBox, gridBagConstraints);
        final JPanel panel13 = new JPanel();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 19;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        mainPanel.add(panel13, gridBagConstraints);
        final JPanel panel14 = new JPanel();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 21;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        mainPanel.add(panel14, gridBagConstraints);
        final JPanel panel15 = new JPanel();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 23;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        mainPanel.add(panel15, gridBagConstraints);
        final JPanel panel16 = new JPanel();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(panel16, gridBagConstraints);
        final JPanel panel17 = new JPanel();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        mainPanel.add(panel17, gridBagConstraints);
        final JPanel panel18 = new JPanel();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(panel18, gridBagConstraints);
        serviceIdLabel = new JLabel();
        $$$loadLabelText$$$(serviceIdLabel, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Service ID"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 20;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        mainPanel.add(serviceIdLabel, gridBagConstraints);
        contractTypeCB = new JComboBox();
        final DefaultComboBoxModel defaultComboBoxModel2 = new DefaultComboBoxModel();
        contractTypeCB.setModel(defaultComboBoxModel2);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(contractTypeCB, gridBagConstraints);
        final JLabel label5 = new JLabel();
        $$$loadLabelText$$$(label5, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Contract type"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        mainPanel.add(label5, gridBagConstraints);
        // Grouping the radios makes them mutually exclusive; the form's state rules assume exactly
        // one of them can be selected.
        final ButtonGroup buttonGroup1;
        buttonGroup1 = new ButtonGroup();
        buttonGroup1.add(mediaContentRB);
        buttonGroup1.add(mediaGroupRB);
    }

    /**
     * @noinspection ALL
     */
    private void $$$loadLabelText$$$(JLabel component, String text) {
        // Strips '&' markers and takes the first single marker as the mnemonic. For example,
        // "&Cost" gives text "Cost" with mnemonic 'C' at index 0, "A&&B" gives "A&B" with no
        // mnemonic, and a trailing '&' is dropped.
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
            component.setDisplayedMnemonic(mnemonic);
            component.setDisplayedMnemonicIndex(mnemonicIndex);
        }
    }

    /**
     * @noinspection ALL
     */
    @Override
    public JComponent $$$getRootComponent$$$() {
        // Returns the same panel as getMainPanel, so the layout's root and the tab's content are
        // one component.
        return mainPanel;
    }

    /*
Evtaro                   0
Megogo                  1
Lifestream              2
Other system            3
IptvPortal              4
Irdeto CAS              5
     */
}
