/*
 * Builds and runs a Swing tab for editing a service's cost, duration, contract type, an IPTV
 * system type, and either free-form custom data or a choice of one media content or one media
 * group. The caller fills the choice lists through setMediaData and loadContractTypes, pushes
 * stored values in through the setters, calls validate, and then reads the values back through the
 * getters. The selected index of tvTypeComboBox drives which rows are shown or enabled, through
 * megogoEnable and the listeners set up in the constructor. getMediaContent and getMediaGroup
 * return 0 for a disabled combo box, so only the active media choice is reported. The ID fields
 * are filled from the custom data text, so setCustomData must run before setTvType.
 */
package biz.evtaro.projects.utmadmin.gui.serviceframe.forms;

import biz.evtaro.control.transport.urfa.UrfaException;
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
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSeparator;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class ServiceVodMain extends TabPanel {
    private JPanel mainPanel;
    public JTextField costTextField;
    private JComboBox mediaContentCB;
    private JComboBox mediaGroupCB;
    private JRadioButton mediaContentRB;
    private JRadioButton mediaGroupRB;
    private JComboBox tvTypeComboBox;
    private JTextField customDataTextField;
    /**
     * Public and created in the constructor rather than in $$$setupUI$$$, which only places this
     * existing spinner into the layout.
     */
    public JSpinner durationSpinner;
    private JLabel movieIdLabel;
    private JLabel customOptionsLabel;
    private JLabel mediaContentLabel;
    private JLabel mediaGroupLabel;
    private JTextField movieIdTextField;
    private JLabel typeLabel;
    private JLabel serviceIdLabel;
    private JTextField serviceIdTextField;
    private JComboBox contractTypeCB;
    /**
     * Maps each contract type name to its id; loadContractTypes fills it, and setContractType and
     * getContractTypeId translate between ids and combo box entries through it.
     */
    private Map<String, Integer> contractTypeMap;

    public void setDurationEnabled(boolean value){
        durationSpinner.setEnabled(value);
    }

    public void setDuration(int value){
        durationSpinner.setValue(value);
    }

    public int getDuration(){
        // The cast holds because the model is built from int arguments and setDuration boxes an
        // int, so the value is always an Integer.
        return (Integer)durationSpinner.getValue();
    }

    /**
     * Returns the same panel as getMainPanel.
     */
    public JComponent $$$getRootComponent$$$() { return mainPanel; }
    public ServiceVodMain() {
        setSmallIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/service/service_parameters_24.png")));
        // Starts at 24, with a minimum of 1, no practical maximum and a step of 1; it must exist
        // before $$$setupUI$$$ runs, or a null component would be added to the layout.
        SpinnerNumberModel durationSpinnerModel = new SpinnerNumberModel(24,1,Integer.MAX_VALUE,1);
        this.durationSpinner = new JSpinner(durationSpinnerModel);
        $$$setupUI$$$();
        contractTypeMap = new HashMap<String, Integer>();
        // The order of these three items fixes the indices 0, 1 and 2 that getTvType, setTvType,
        // getCustomData, validate and the listeners below all test. The first addItem selects
        // index 0 before any listener is attached, so no action event fires here.
        tvTypeComboBox.addItem(resource.getString("EvtaRo"));
        tvTypeComboBox.addItem(resource.getString("Megogo"));
        tvTypeComboBox.addItem(resource.getString("Other system"));
        // Index 0 is selected at this point, so the service ID and movie ID rows are hidden and
        // the media and custom rows are shown.
        megogoEnable(false);

        // A ChangeListener also fires on rollover and press, so it acts only when the button is
        // actually selected. The index guard keeps the radio buttons from re-enabling a combo box
        // while another system type is chosen.
        this.mediaContentRB.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent changeEvent) {
                if(tvTypeComboBox.getSelectedIndex()!= 0) return;
                if(mediaContentRB.isSelected()){
                    mediaContentCB.setEnabled(true);
                    mediaGroupCB.setEnabled(false);
                }
            }
        }   );
        this.mediaGroupRB.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent changeEvent) {
                if(tvTypeComboBox.getSelectedIndex() != 0) return;
                if(mediaGroupRB.isSelected()){
                    mediaContentCB.setEnabled(false);
                    mediaGroupCB.setEnabled(true);
                }
            }
        });
        // Index 0 turns the media choice back on and enables only the combo box that matches the
        // selected radio button. megogoEnable(false) has just enabled both, so the other one is
        // disabled again. Index 1 hides the media rows and shows the ID fields. Any other index
        // keeps the media rows visible but disabled.
        this.tvTypeComboBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent actionEvent) {
                switch(tvTypeComboBox.getSelectedIndex()){
                    case 0:
                        megogoEnable(false);
                        mediaContentRB.setEnabled(true);
                        mediaGroupRB.setEnabled(true);
                        if(mediaGroupRB.isSelected()){
                            mediaGroupCB.setEnabled(true);
                            mediaContentCB.setEnabled(false);
                        }else{
                            mediaContentCB.setEnabled(true);
                            mediaGroupCB.setEnabled(false);
                        }
                        break;
                    case 1:
                        megogoEnable(true);
                        break;
                    default:
                        megogoEnable(false);
                        mediaContentCB.setEnabled(false);
                        mediaGroupCB.setEnabled(false);
                        mediaContentRB.setEnabled(false);
                        mediaGroupRB.setEnabled(false);
                        break;
                }
            }
        });
        // This fires the media group listener above, which enables the group combo box and
        // disables the content one. Through the ButtonGroup it also clears mediaContentRB.
        mediaGroupRB.setSelected(true);
    }

    /**
     * With true, the service ID and movie ID rows are shown and the type, media and custom option
     * rows are hidden and disabled; false does the reverse. False enables both media combo boxes
     * and both radio buttons, so callers must narrow them again.
     */
    private void megogoEnable(boolean enable){
        serviceIdLabel.setVisible(enable);
        serviceIdTextField.setVisible(enable);
        movieIdLabel.setVisible(enable);
        movieIdTextField.setVisible(enable);
        customOptionsLabel.setEnabled(!enable);
        typeLabel.setEnabled(!enable);
        mediaContentLabel.setEnabled(!enable);
        mediaGroupLabel.setEnabled(!enable);
        mediaContentCB.setEnabled(!enable);
        mediaGroupCB.setEnabled(!enable);
        mediaContentRB.setEnabled(!enable);
        mediaGroupRB.setEnabled(!enable);
        customDataTextField.setEnabled(!enable);
        customOptionsLabel.setVisible(!enable);
        typeLabel.setVisible(!enable);
        mediaContentLabel.setVisible(!enable);
        mediaGroupLabel.setVisible(!enable);
        mediaContentCB.setVisible(!enable);
        mediaGroupCB.setVisible(!enable);
        mediaContentRB.setVisible(!enable);
        mediaGroupRB.setVisible(!enable);
        customDataTextField.setVisible(!enable);
    }

    /**
     * Both lists are rebuilt from scratch and only rows whose type equals MediaType.VOD are kept.
     * The casts need "type" to be a String in both lists, and "id" to be a Long for groups and
     * an Integer for content.
     */
    public void setMediaData(Vector<Map<String, Object>> mediaGroups, Vector<Map<String, Object>> mediaContent){
        // Each combo box is emptied even when its vector is empty. A row with a missing or null
        // "type" fails the equals test and is skipped. For example, groups of types "vod", "live"
        // and "vod" leave two entries, in input order.
        mediaGroupCB.removeAllItems();
        for(int i=0;i<mediaGroups.size();i++){
            Map<String,Object> row = mediaGroups.get(i);
            if(MediaType.VOD.equals(row.get("type")))
                mediaGroupCB.addItem(new MediaGroupItem((Long)row.get("id"),(String)row.get("name"),(String)row.get("type")));
        }
        mediaContentCB.removeAllItems();
        for(int i=0;i<mediaContent.size();i++){
            Map<String,Object> row = mediaContent.get(i);
            if(MediaType.VOD.equals(row.get("type")))
                mediaContentCB.addItem(new MediaContentItem((Integer)row.get("id"),(String)row.get("name"),(String)row.get("type")));
        }
    }

    public String getTabName() {
        return "Periodic service parameters";
    }

    protected void refreshTab() throws UrfaException {
    }

    protected Component getMainPanel() {
        return mainPanel;
    }

    public int getTabType() {
        return 4;
    }

    public String getGroupName() {
        return "Service";
    }


    public String getCostTextField() {
        return costTextField.getText();
    }

    public void setCostTextField(String costTextField) {
        this.costTextField.setText(costTextField);
    }

    /**
     * Rows are appended to both the map and the combo box without clearing either. A repeated name
     * keeps only the last id in the map but still appears twice in the combo box.
     */
    public void loadContractTypes(Vector<Map<String,Object>> contractTypes) {
        for(int i=0;i<contractTypes.size();i++){
            Map<String,Object> row = contractTypes.get(i);
            contractTypeMap.put((String)row.get("name"),(Integer)row.get("id"));
            contractTypeCB.addItem((String)row.get("name"));
        }
    }

    /**
     * The Integer from the map is unboxed for the comparison with typeId. If no id matches, the
     * first entry is selected; this needs at least one loaded contract type, because
     * setSelectedIndex(0) on an empty JComboBox throws IllegalArgumentException.
     */
    public void setContractType(int typeId){
        for(String type: contractTypeMap.keySet())
            if(contractTypeMap.get(type) == typeId) {
                contractTypeCB.setSelectedItem(type);
                return;
            }
        contractTypeCB.setSelectedIndex(0);
    }

    /**
     * The test compares references. It finds a match because loadContractTypes uses the same
     * String object as both the map key and the combo box item. Returns 0 when nothing is selected
     * or no key matches.
     */
    public int getContractTypeId()  {
        for(String type: contractTypeMap.keySet())
            if(type == contractTypeCB.getSelectedItem()) return contractTypeMap.get(type);
        return 0;
    }

    /**
     * The content combo box is enabled only when the system type is index 0 and mediaContentRB is
     * selected, so in every other state this returns 0.
     */
    public int getMediaContent(){
        if(!mediaContentCB.isEnabled()) return 0;
        return (mediaContentCB.getSelectedItem() == null) ? 0 : ((MediaContentItem)mediaContentCB.getSelectedItem()).id;
    }

    /**
     * With 0, the group radio button is selected; otherwise the matching item is selected without
     * touching the radio buttons. An id not in the list leaves the selection unchanged. For
     * example, setMediaContent(5) followed by setMediaGroup(0) selects item 5 and then switches to
     * the content radio button.
     */
    public void setMediaContent(int content){
        if(content == 0)
            mediaGroupRB.setSelected(true);
        else{
            for(int i=0;i<mediaContentCB.getItemCount();i++){
                MediaContentItem item = (MediaContentItem)mediaContentCB.getItemAt(i);
                if(item.id == content){
                    mediaContentCB.setSelectedItem(item);
                }
            }
        }
    }

    /**
     * This mirrors getMediaContent: it returns 0 unless the system type is index 0 and
     * mediaGroupRB is selected.
     */
    public long getMediaGroup(){
        if(!mediaGroupCB.isEnabled()) return 0;
        return (mediaGroupCB.getSelectedItem() == null) ? 0 : ((MediaGroupItem)mediaGroupCB.getSelectedItem()).id;
    }

    /**
     * A group of 0 selects the content radio button; otherwise the matching group item is selected
     * and the radio buttons are left as they are. An unknown id changes nothing.
     */
    public void setMediaGroup(long group){
        if(group == 0)
            mediaContentRB.setSelected(true);
        else{
            for(int i=0;i<mediaGroupCB.getItemCount();i++){
                MediaGroupItem item = (MediaGroupItem)mediaGroupCB.getItemAt(i);
                if(item.id == group){
                    mediaGroupCB.setSelectedItem(item);
                }
            }
        }
    }

    public int getTvType() {
        return this.tvTypeComboBox.getSelectedIndex();
    }

    /**
     * An out-of-range index is clamped to 2, so setTvType(5) or setTvType(-1) selects the third
     * item. For index 1, the ID fields are parsed from the current custom data text, which
     * therefore has to be set first.
     */
    public void setTvType(int selectedIndex) {
        if(selectedIndex < 0 || selectedIndex > 2)
            selectedIndex = 2;
        this.tvTypeComboBox.setSelectedIndex(selectedIndex);
        if(selectedIndex == 1)
            setMegogoData(customDataTextField.getText());
    }

    /**
     * The pattern is searched with find, so text may surround it.
     * "ServiceId:12,delay:0,additional:false,movieId:345" fills the service ID with "12" and the
     * movie ID with "345". Text that does not match leaves both fields unchanged.
     */
    private void setMegogoData(String data){
        Pattern p = Pattern.compile("ServiceId:(.*),delay:(.*),additional:(.*),movieId:(.*)");
        Matcher m = p.matcher(data);
        if(m.find()){
           this.serviceIdTextField.setText(m.group(1));
           this.movieIdTextField.setText(m.group(4));
        }
    }

    /**
     * For index 1, the string is rebuilt in the format setMegogoData parses, with delay fixed at 0
     * and additional fixed at false. Service and movie IDs survive a round trip, while other
     * values of delay and additional in the loaded text are not kept.
     */
    public String getCustomData() {
        if(this.tvTypeComboBox.getSelectedIndex() == 1)
            return "ServiceId:"+serviceIdTextField.getText()+",delay:0,additional:false,movieId:"+movieIdTextField.getText();

        return this.customDataTextField.getText();
    }

    public void setCustomData(String customData) {
        this.customDataTextField.setText(customData);
    }

    /**
     * Backgrounds are reset to white first, so a field marked in an earlier failed run loses its
     * mark. Cost is checked through parent.checkDouble before anything else.
     */
    public void validate(ServiceFrame parent) throws IllegalArgumentException {
        costTextField.setBackground(Color.WHITE);
        durationSpinner.setBackground(Color.WHITE);
        parent.checkDouble(this, costTextField, "Cost", false);
        // A media choice is required only for system type index 0. The combo box that matches the
        // selected radio button is tinted pink and given focus before the exception is raised.
        if(getTvType() == 0 && getMediaContent() == 0 && getMediaGroup() == 0){
            if(mediaContentRB.isSelected()){
                mediaContentCB.setBackground(new Color(0xff, 204, 204));
                mediaContentCB.requestFocus();
            }else {
                mediaGroupCB.setBackground(new Color(0xff, 204, 204));
                mediaGroupCB.requestFocus();
            }
            throw new IllegalArgumentException(resource.getString("Media content or media group not selected"));
        }
        // SpinnerNumberModel.setValue does not enforce the minimum of 1, so a value below 1 can
        // still arrive through setDuration; this check rejects it.
        if(0 >= ((Integer)durationSpinner.getValue())){
            durationSpinner.setBackground(new Color(0xff, 204, 204));
            durationSpinner.requestFocus();
            throw new IllegalArgumentException(resource.getString("Invalid duration value"));
        }
    }

    private void createUIComponents() {
    }

    /**
     * Media type string that marks VOD rows in setMediaData.
     */
    private static class MediaType{
        public static final String VOD = "vod";
    }

    /**
     * The combo boxes render items through toString, so only the name is shown. Content ids are
     * int and group ids are long, matching the Integer and Long casts in setMediaData.
     */
    private class MediaContentItem{
        public int id;
        public String name;
        public String type;
        MediaContentItem(int id, String name, String type){
            this.id = id;
            this.name = name;
            this.type = type;
        }
        public String toString(){
            return name;
        }
    }

    private class MediaGroupItem{
        public long id;
        public String name;
        public String type;
        MediaGroupItem(long id, String name, String type){
            this.id = id;
            this.name = name;
            this.type = type;
        }
        public String toString(){
            return name;
        }
    }

    private void $$$setupUI$$$() {
        createUIComponents();
        // The layout is a GridBagLayout grid with labels in column 1 anchored east, fields in
        // column 3 and radio buttons in column 5. Rows run cost 1, duration 3, contract type 5,
        // separator 6, system type 8, custom options 10, media content 12, media group 14, service
        // ID 16 and movie ID 18. Empty JPanels in the gap rows and columns add spacing.
        mainPanel = new JPanel();
        mainPanel.setLayout(new GridBagLayout());
        final JPanel spacer1 = new JPanel();
        GridBagConstraints gbc;
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 19;
        // The weighty of 1.0 on this bottom spacer takes all spare height, which keeps the form
        // packed at the top.
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.VERTICAL;
        mainPanel.add(spacer1, gbc);
        final JPanel spacer2 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 12;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(spacer2, gbc);
        mediaContentLabel = new JLabel();
        $$$loadLabelText$$$(mediaContentLabel, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Media content"));
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 12;
        gbc.anchor = GridBagConstraints.EAST;
        mainPanel.add(mediaContentLabel, gbc);
        mediaContentCB = new JComboBox();
        gbc = new GridBagConstraints();
        gbc.gridx = 3;
        gbc.gridy = 12;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(mediaContentCB, gbc);
        mediaContentRB = new JRadioButton();
        mediaContentRB.setSelected(false);
        mediaContentRB.setText("");
        gbc = new GridBagConstraints();
        gbc.gridx = 5;
        gbc.gridy = 12;
        gbc.anchor = GridBagConstraints.WEST;
        mainPanel.add(mediaContentRB, gbc);
        mediaGroupLabel = new JLabel();
        $$$loadLabelText$$$(mediaGroupLabel, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Media group"));
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 14;
        gbc.anchor = GridBagConstraints.EAST;
        mainPanel.add(mediaGroupLabel, gbc);
        mediaGroupCB = new JComboBox();
        gbc = new GridBagConstraints();
        gbc.gridx = 3;
        gbc.gridy = 14;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(mediaGroupCB, gbc);
        mediaGroupRB = new JRadioButton();
        mediaGroupRB.setSelected(false);
        mediaGroupRB.setText("");
        gbc = new GridBagConstraints();
        gbc.gridx = 5;
        gbc.gridy = 14;
        gbc.gridwidth = 2;
        gbc.anchor = GridBagConstraints.WEST;
        mainPanel.add(mediaGroupRB, gbc);
        final JPanel spacer3 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 12;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(spacer3, gbc);
        final JPanel spacer4 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 5;
        gbc.gridy = 0;
        gbc.gridwidth = 2;
        gbc.fill = GridBagConstraints.VERTICAL;
        mainPanel.add(spacer4, gbc);
        final JLabel label1 = new JLabel();
        $$$loadLabelText$$$(label1, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Cost"));
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 1;
        gbc.anchor = GridBagConstraints.EAST;
        mainPanel.add(label1, gbc);
        final JPanel spacer5 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 4;
        gbc.fill = GridBagConstraints.VERTICAL;
        mainPanel.add(spacer5, gbc);
        costTextField = new JTextField();
        costTextField.setText("0");
        gbc = new GridBagConstraints();
        gbc.gridx = 3;
        gbc.gridy = 1;
        gbc.gridwidth = 4;
        gbc.weightx = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(costTextField, gbc);
        final JPanel spacer6 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 4;
        gbc.gridy = 12;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(spacer6, gbc);
        final JPanel spacer7 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 6;
        gbc.gridy = 12;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(spacer7, gbc);
        final JPanel spacer8 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 7;
        gbc.gridy = 1;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(spacer8, gbc);
        final JSeparator separator1 = new JSeparator();
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 6;
        gbc.gridwidth = 6;
        gbc.fill = GridBagConstraints.BOTH;
        mainPanel.add(separator1, gbc);
        final JPanel spacer9 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 7;
        gbc.fill = GridBagConstraints.VERTICAL;
        mainPanel.add(spacer9, gbc);
        typeLabel = new JLabel();
        $$$loadLabelText$$$(typeLabel, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("IPTV system type"));
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 8;
        gbc.anchor = GridBagConstraints.EAST;
        mainPanel.add(typeLabel, gbc);
        final JPanel spacer10 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 11;
        gbc.fill = GridBagConstraints.VERTICAL;
        mainPanel.add(spacer10, gbc);
        tvTypeComboBox = new JComboBox();
        final DefaultComboBoxModel defaultComboBoxModel1 = new DefaultComboBoxModel();
        tvTypeComboBox.setModel(defaultComboBoxModel1);
        gbc = new GridBagConstraints();
        gbc.gridx = 3;
        gbc.gridy = 8;
        gbc.gridwidth = 4;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(tvTypeComboBox, gbc);
        customOptionsLabel = new JLabel();
        $$$loadLabelText$$$(customOptionsLabel, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Custom options"));
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 10;
        gbc.anchor = GridBagConstraints.EAST;
        mainPanel.add(customOptionsLabel, gbc);
        final JPanel spacer11 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 9;
        gbc.fill = GridBagConstraints.VERTICAL;
        mainPanel.add(spacer11, gbc);
        customDataTextField = new JTextField();
        gbc = new GridBagConstraints();
        gbc.gridx = 3;
        gbc.gridy = 10;
        gbc.gridwidth = 4;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(customDataTextField, gbc);
        final JLabel label2 = new JLabel();
        $$$loadLabelText$$$(label2, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Duration"));
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 3;
        gbc.anchor = GridBagConstraints.EAST;
        mainPanel.add(label2, gbc);
        final JPanel spacer12 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 2;
        gbc.fill = GridBagConstraints.VERTICAL;
        mainPanel.add(spacer12, gbc);
        // durationSpinner is not created here; the constructor builds it before calling this
        // method.
        gbc = new GridBagConstraints();
        gbc.gridx = 3;
        gbc.gridy = 3;
        gbc.gridwidth = 4;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(durationSpinner, gbc);
        movieIdLabel = new JLabel();
        $$$loadLabelText$$$(movieIdLabel, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Movie ID"));
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 18;
        gbc.anchor = GridBagConstraints.EAST;
        mainPanel.add(movieIdLabel, gbc);
        movieIdTextField = new JTextField();
        gbc = new GridBagConstraints();
        gbc.gridx = 3;
        gbc.gridy = 18;
        gbc.gridwidth = 4;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(movieIdTextField, gbc);
        final JPanel spacer13 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 15;
        gbc.fill = GridBagConstraints.VERTICAL;
        mainPanel.add(spacer13, gbc);
        final JPanel spacer14 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 13;
        gbc.fill = GridBagConstraints.VERTICAL;
        mainPanel.add(spacer14, gbc);
        serviceIdLabel = new JLabel();
        $$$loadLabelText$$$(serviceIdLabel, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Service ID"));
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 16;
        gbc.anchor = GridBagConstraints.EAST;
        mainPanel.add(serviceIdLabel, gbc);
        serviceIdTextField = new JTextField();
        gbc = new GridBagConstraints();
        gbc.gridx = 3;
        gbc.gridy = 16;
        gbc.gridwidth = 4;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(serviceIdTextField, gbc);
        final JPanel spacer15 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 17;
        gbc.fill = GridBagConstraints.VERTICAL;
        mainPanel.add(spacer15, gbc);
        final JLabel label3 = new JLabel();
        $$$loadLabelText$$$(label3, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Contract type"));
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 5;
        gbc.anchor = GridBagConstraints.EAST;
        mainPanel.add(label3, gbc);
        contractTypeCB = new JComboBox();
        final DefaultComboBoxModel defaultComboBoxModel2 = new DefaultComboBoxModel();
        contractTypeCB.setModel(defaultComboBoxModel2);
        gbc = new GridBagConstraints();
        gbc.gridx = 3;
        gbc.gridy = 5;
        gbc.gridwidth = 4;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(contractTypeCB, gbc);
        // Grouping the two radio buttons makes them exclusive, so selecting one clears the other
        // and fires both change listeners.
        final ButtonGroup buttonGroup;
        buttonGroup = new ButtonGroup();
        buttonGroup.add(mediaContentRB);
        buttonGroup.add(mediaGroupRB);
    }
    /**
     * A single '&' marks the next character as the mnemonic, and "&&" yields a literal '&'.
     * "&Cost" shows "Cost" with mnemonic 'C' at index 0, and "A&&B" shows "A&B" with no mnemonic.
     * Only the first mnemonic counts, and a trailing '&' is dropped.
     */
    private void $$$loadLabelText$$$(JLabel component, String text) {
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
}
