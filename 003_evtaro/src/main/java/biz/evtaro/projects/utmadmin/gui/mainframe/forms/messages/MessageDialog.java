/*
 * Builds and drives a Swing form for writing, replying to, forwarding and viewing messages, on top
 * of the FrameModel base class. getForm assembles the widgets through setupUI, detaches the four
 * recipient sub-panels so a radio group can swap one of them into the "To" row, and then calls
 * initFields to fill the type and recipient combo boxes from URFA server lists. loadInfo fetches
 * an existing message by the item's "id" and fills the form according to the item's "reply",
 * "forward" or "from_int" keys. saveInfo flags the original message when replying or forwarding,
 * then sends a new message to the chosen recipient. The name-to-id maps, typesMap and setRP are
 * only set inside getForm, so getForm has to run before loading an existing message or saving.
 */
package biz.evtaro.projects.utmadmin.gui.mainframe.forms.messages;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaAddMessageFlag;
import biz.evtaro.control.transport.urfa.functions.UrfaAddMessageNew;
import biz.evtaro.control.transport.urfa.functions.UrfaGetGroupsList;
import biz.evtaro.control.transport.urfa.functions.UrfaGetMessage;
import biz.evtaro.control.transport.urfa.functions.UrfaGetSysUsersList;
import biz.evtaro.control.transport.urfa.functions.UrfaGetSysgroupsList;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.projects.utmadmin.gui.searchframe.SearchFrame;
import biz.evtaro.swing.RollPane;
import biz.evtaro.utmutils.control.resolvers.Resolve;
import biz.evtaro.utmutils.swing.dialog.FrameModel;
import biz.evtaro.utmutils.swing.dialog.PrintDialog;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Label;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.ResourceBundle;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

/**
 * The item map, resource bundle, buttonOK and settingListeners used below are inherited from
 * FrameModel rather than declared here.
 */
public class MessageDialog extends FrameModel {
    /**
     * Hidden field that holds the receiver's numeric user id as text; saveInfo parses it in user
     * mode, while loginTextField shows the resolved name beside it.
     */
    private JTextField toTextField;
    private JTextField subjectTextField;
    private JEditorPane messageEditorPane;
    private JPanel mainPanel;
    private JComboBox typeComboBox;
    private JLabel toLabel;
    private JButton selectButton;
    private JComboBox groupComboBox;
    private JRadioButton userRadioButton;
    private JRadioButton groupRadioButton;
    private JRadioButton forAllRadioButton;
    private JRadioButton systemUserRadioButton;
    private JRadioButton systemGroupRadioButton;
    private JComboBox sysUserComboBox;
    private JComboBox sysGroupComboBox;
    private JPanel additionalToPanel;
    private JPanel additionalToPlacePanel;
    private JPanel userPanel;
    private JPanel toPanel;
    private JLabel forAllLabel;
    private JPanel groupPanel;
    private JPanel sysUserPanel;
    private JPanel sysGroupPanel;
    private JPanel forAllPanel;
    private JLabel userLabel;
    /**
     * Read-only display of the resolved name for whatever id or group the dialog is showing.
     */
    private JTextField loginTextField;
    private JButton previewButton;
    private JPanel typePanel;
    private JScrollPane scrollPane;
    private ButtonGroup buttonGroup1;

    /**
     * Created on the first Select click and kept, so later clicks reopen the same search window
     * instead of building a new one.
     */
    SearchFrame sf;
    /**
     * Wraps the recipient-type radio panel under the "To" title; assigned only in getForm, so
     * loadInfo's viewing branch needs getForm to have run first.
     */
    RollPane setRP;

    /**
     * Each recipient map keys a combo-box label of the form name (id) to that id, e.g. "Admins
     * (5)" maps to 5; saveInfo looks the selected label up again to recover the id.
     */
    Map <String, Integer>  groupsMap;
    Map <String, Integer>  sysGroupsMap;
    Map <String, Integer>  sysUsersMap;
    /**
     * Display label to MIME type, kept in insertion order so the plain-text entry is added first
     * and is therefore the default selection.
     */
    Map <String, String> typesMap;

    /**
     * Builds the widgets at once, unlike the item constructor, which leaves building to getForm.
     */
    public MessageDialog() {
        setupUI();
    }

    /**
     * Hands this dialog to the search frame through setSelectMode; actionFinished is the method
     * here that accepts a chosen "uid" map.
     */
    private void search(){
        if (this.sf == null){
            this.sf = new SearchFrame();
            this.sf.setSelectMode(this);
        }
        this.sf.setVisible(true);
    }

    /**
     * The item keys read elsewhere in this class are "id", "reply", "forward" and "from_int"; no
     * widgets exist until getForm runs.
     */
    public MessageDialog(Map<String, Object> item) {
        super(item);
    }

    @Override
    public Component getForm() {
        // Rebuilds every widget from scratch, so all listeners below attach to the fresh instances
        // and not to any built by the constructor.
        setupUI();
        selectButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent actionEvent) {
                search();
			}
		});

        // additionalToPanel is taken out of its placeholder so the RollPane can wrap it and sit in
        // the placeholder's center instead.
        additionalToPlacePanel.remove(additionalToPanel);
        setRP = new RollPane(resource.getString("To"),additionalToPanel,true);
        additionalToPlacePanel.add(setRP,BorderLayout.CENTER);
        // After these removals additionalToPanel keeps only the radio buttons and spacers; the
        // detached sub-panels are what the radio listener places into toPanel.
        additionalToPanel.remove(groupPanel);
        additionalToPanel.remove(sysGroupPanel);
        additionalToPanel.remove(sysUserPanel);
        additionalToPanel.remove(forAllPanel);

        // Must come after setupUI, because it fills the combo boxes and attaches listeners to
        // buttons created there.
        initFields();

        // toPanel uses BorderLayout, and add without a constraint goes to the center, so the
        // sub-panel of the clicked button replaces whatever the row showed before.
        ActionListener radioListener = new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent actionEvent) {
				toPanel.removeAll();
				if(userRadioButton.isSelected()){
					toPanel.add(userPanel);
				}
				if(groupRadioButton.isSelected()){
					toPanel.add(groupPanel);
				}
				if(systemGroupRadioButton.isSelected()){
					toPanel.add(sysGroupPanel);
				}
				if(systemUserRadioButton.isSelected()){
					toPanel.add(sysUserPanel);
				}
				if(forAllRadioButton.isSelected()){
					toPanel.add(forAllPanel);
				}
				// Needed because the container's children changed after it was laid out; without
				// it the old sub-panel could stay on screen.
				toPanel.revalidate();
				toPanel.repaint();
			}
		};
        userRadioButton.addActionListener(radioListener);
        groupRadioButton.addActionListener(radioListener);
        systemGroupRadioButton.addActionListener(radioListener);
        systemUserRadioButton.addActionListener(radioListener);
        forAllRadioButton.addActionListener(radioListener);

        return mainPanel;
    }

    private void initFields(){
        // Recreated on each call, so the combo box gets one "Text" and one "HTML" entry per
        // getForm run.
        this.typesMap = new LinkedHashMap<String, String>();
        typesMap.put(resource.getString("Text"),"text/plain");
        typesMap.put("HTML","text/html");
        for(String key : typesMap.keySet()){
            typeComboBox.addItem(key);
        }
        // Preview is enabled only while the selected label maps to "text/html"; choosing "HTML"
        // enables it, choosing the plain-text label disables it again.
        typeComboBox.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
                previewButton.setEnabled("text/html".equals(typesMap.get(typeComboBox.getSelectedItem())));
			}
		});

        previewButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				preview();
			}
		});

        // All three maps are rebuilt here and then read by saveInfo when it turns a selected label
        // back into an id.
        this.groupsMap = new LinkedHashMap<String, Integer>();
        this.sysGroupsMap = new LinkedHashMap<String, Integer>();
        this.sysUsersMap = new LinkedHashMap<String, Integer>();

        // If call throws UrfaException the exception is dropped, nothing is added, and the
        // empty-map fallback below applies.
        UrfaGetGroupsList gl = new UrfaGetGroupsList(UrfaManagerImpl.getInstance());
		try {
			gl.call();
			for(int i=0; i<gl.getGroupsCount();i++){
				// The id is appended to the name so two groups with the same name still get
				// distinct keys, e.g. "Sales (3)" and "Sales (7)".
				groupsMap.put(gl.getGroupName1()[i]+" ("+gl.getGroupId1()[i]+")",gl.getGroupId1()[i]);
			}
		} catch (UrfaException e) {}

        if(groupsMap.size()>0){
        	for(String key : groupsMap.keySet()){
                groupComboBox.addItem(key);
            }
        }
        else{
        	// The "---" placeholder maps to 0, so selecting it still gives saveInfo an id to send,
        	// namely 0.
        	groupsMap.put("---",0);
        	groupComboBox.addItem("---");
        }

        // Same fetch, fill and fallback pattern as for groups, here for system groups.
        UrfaGetSysgroupsList sgl = new UrfaGetSysgroupsList(UrfaManagerImpl.getInstance());
		try {
			sgl.call();
			for(int i=0; i<sgl.getGroupsSize();i++){
				sysGroupsMap.put(sgl.getGroupName1()[i]+" ("+sgl.getGroupId1()[i]+")",sgl.getGroupId1()[i]);
			}
		} catch (UrfaException e) {}

        if(sysGroupsMap.size()>0){
        	for(String key : sysGroupsMap.keySet()){
                sysGroupComboBox.addItem(key);
            }
        }
        else{
        	sysGroupsMap.put("---",0);
        	sysGroupComboBox.addItem("---");
        }

        // System users are keyed by login rather than name, again with the id in parentheses.
        UrfaGetSysUsersList sul = new UrfaGetSysUsersList(UrfaManagerImpl.getInstance());
		try {
			sul.call();
			for(int i=0; i<sul.getInfoSize();i++){
				sysUsersMap.put(sul.getLogin1()[i]+" ("+sul.getUserId1()[i]+")",sul.getUserId1()[i]);
			}
		} catch (UrfaException e) {}

        if(sysUsersMap.size()>0){
        	for(String key : sysUsersMap.keySet()){
                sysUserComboBox.addItem(key);
            }
        }
        else{
        	sysUsersMap.put("---",0);
        	sysUserComboBox.addItem("---");
        }
    }

    /**
     * Shows the editor's current text as a page in a PrintDialog with its edit button hidden, so
     * the window only previews.
     */
    private void preview(){
        PrintDialog pd = new PrintDialog(false, null);
        pd.addPage(messageEditorPane.getText());
        pd.getEditButton().setVisible(false);
        pd.setVisible(true);
    }

    @Override
    public String getItemName() {
        return "Message";
    }


    @Override
    protected void loadInfo() throws UrfaException {
        // In add mode nothing is fetched and the form stays blank; the item must then carry an
        // Integer "id", or the cast fails.
        if (!isAddMode()) {
            UrfaGetMessage getMsg = new UrfaGetMessage(UrfaManagerImpl.getInstance());
            getMsg.setId((Integer) item.get("id"));
            getMsg.call();

            // Reply takes precedence over forward when both keys are 1, matching the order
            // saveInfo uses when it sets flags.
            if(item.containsKey("reply")&&((Integer)item.get("reply"))==1){
            	// The original is quoted under a separator with its sender name and date; the send
            	// date is multiplied by 1000L into milliseconds for Date, e.g. 1000 becomes
            	// 1000000.
            	messageEditorPane.setText("\n---\n"+
            			resource.getString("From")+": "+Resolve.getUserName(getMsg.getSenderId())+"\n"+
            			resource.getString("Date")+": "+new Date(getMsg.getSendDate()*1000L)+"\n"+
            			">> "+getMsg.getMessage());
            	subjectTextField.setText("Re: "+getMsg.getSubject());
            	// The sender's id goes into the hidden receiver field, so saveInfo's user branch
            	// replies straight to the sender.
            	toTextField.setText(""+getMsg.getSenderId());
            	loginTextField.setText(Resolve.getUserName(getMsg.getSenderId()));
            }
            else if(item.containsKey("forward")&&((Integer)item.get("forward"))==1){
            	messageEditorPane.setText("\n---\n"+
            			resource.getString("From")+": "+Resolve.getUserName(getMsg.getSenderId())+"\n"+
            			resource.getString("Date")+": "+new Date(getMsg.getSendDate()*1000L)+"\n"+
            			">> "+getMsg.getMessage());
            	// Forwarding leaves the receiver empty; the user has to pick one before saving.
            	subjectTextField.setText("Fwd: "+getMsg.getSubject());
            }
            else{
            	// Viewing an existing message: the type combo is replaced by a fixed label,
            	// compared case-insensitively; a MIME type other than the two known ones adds no
            	// label.
            	subjectTextField.setText(getMsg.getSubject());
            	typePanel.remove(typeComboBox);
            	if( "text/plain".equalsIgnoreCase(getMsg.getMime())){
            		typePanel.add(new Label(resource.getString("Text")));
            	}
            	if ("text/html".equalsIgnoreCase(getMsg.getMime())){
            		typePanel.add(new Label("HTML"));
            		// HTML content is rendered rather than shown as markup, and the pane is made
            		// read-only.
            		messageEditorPane.setContentType("text/html");
                    messageEditorPane.setEditable(false);
                    messageEditorPane.repaint();
            	}

            	messageEditorPane.setText(getMsg.getMessage());

                // A "from_int" key switches the top row to show the sender; without it the row
                // describes the receiver.
                if(item.containsKey("from_int")){
                	toLabel.setText(resource.getString("Sender"));
                	toTextField.setText(""+Resolve.getUserName(((Integer)item.get("from_int"))));
                	loginTextField.setText(Resolve.getUserName(getMsg.getSenderId()));
                }
                else{
                	toLabel.setText(resource.getString("Reciever"));
                	// The cases match the receiver types saveInfo writes: 0 system user, 1 group,
                	// 3 system group, 4 for all; any other value leaves the labels and name field
                	// unchanged.
                	switch(getMsg.getReceiverType()){
                	case 0:
                		// For type 0 a negative id relabels the row "System user" and zero
                		// relabels it "System"; a positive id keeps the "User" label from setupUI.
                		if(getMsg.getReceiverId()<0){
                			userLabel.setText(resource.getString("System user"));
                		}
                		if(getMsg.getReceiverId()==0){
                			userLabel.setText(resource.getString("System"));
                		}
                		loginTextField.setText(Resolve.getUserName(getMsg.getReceiverId()));
                		break;
                	case 1:
                		loginTextField.setText(Resolve.getGroupName(getMsg.getReceiverId()));
                		userLabel.setText(resource.getString("Group"));
                		break;
                	case 3:
                		loginTextField.setText(Resolve.getSystemGroupName(getMsg.getReceiverId()));
                		userLabel.setText(resource.getString("System group"));
                		break;
                	case 4:
                		loginTextField.setText(resource.getString("For all"));
                		userLabel.setVisible(false);
                		break;
                	}
                }

                // The recipient of an existing message is shown but cannot be changed or
                // re-selected.
                toTextField.setEditable(false);
                selectButton.setVisible(false);

                // Hides the recipient-type radio block as well; setRP is null until getForm has
                // run.
                setRP.setVisible(false);
            }
        }
    }

    @Override
    protected void saveInfo() throws UrfaException {
        // Replying marks the original message with flag 2 and forwarding with flag 4 before the
        // new message is sent; if a flag call throws, the new message is not sent.
        if(item.containsKey("reply")&&((Integer)item.get("reply"))==1){
        	UrfaAddMessageFlag msgFlag = new UrfaAddMessageFlag(UrfaManagerImpl.getInstance());
        	msgFlag.setMessageId(((Integer)item.get("id")));
        	msgFlag.setFlag(2);
        	msgFlag.call();
        }
        else if(item.containsKey("forward")&&((Integer)item.get("forward"))==1){
        	UrfaAddMessageFlag msgFlag = new UrfaAddMessageFlag(UrfaManagerImpl.getInstance());
        	msgFlag.setMessageId(((Integer)item.get("id")));
        	msgFlag.setFlag(4);
        	msgFlag.call();
        }
        // The receiver is taken from the first selected option in this order: for all, group,
        // system user, system group, and otherwise the single user.
        UrfaAddMessageNew urfaCommand = new UrfaAddMessageNew(UrfaManagerImpl.getInstance());
        if(forAllRadioButton.isSelected()){
            urfaCommand.setRecieverType(4);
        }
        else if (groupRadioButton.isSelected()){
        	urfaCommand.setRecieverType(1);
        	// The combo boxes are filled from the maps' own keys, so the selected label is always
        	// found in its map.
        	urfaCommand.setReceiverId(groupsMap.get(groupComboBox.getSelectedItem()));
        }
        else if(systemUserRadioButton.isSelected()){
        	urfaCommand.setRecieverType(0);
        	urfaCommand.setReceiverId(sysUsersMap.get(sysUserComboBox.getSelectedItem()));
        }
        else if(systemGroupRadioButton.isSelected()){
        	urfaCommand.setRecieverType(3);
        	urfaCommand.setReceiverId(sysGroupsMap.get(sysGroupComboBox.getSelectedItem()));
        }
        else{
        	 // User mode reads the hidden id field; text that is empty or not a whole number makes
        	 // parseInt throw NumberFormatException, and checkInfo runs checkInt on this field for
        	 // this case.
        	 urfaCommand.setReceiverId(Integer.parseInt(toTextField.getText()));
        }
        // The selected label is turned back into its MIME type, e.g. "HTML" becomes "text/html".
        urfaCommand.setMime(typesMap.get(typeComboBox.getSelectedItem()));
        urfaCommand.setMessage(messageEditorPane.getText());
        urfaCommand.setSubject(subjectTextField.getText());
        urfaCommand.call();
    }

    @Override
    protected void checkInfo() throws IllegalArgumentException {
    	// Only user mode needs the receiver field checked, since the other modes take their ids
    	// from the filled combo boxes.
    	if(!settingListeners&&userRadioButton.isSelected()){
    		 checkInt(toTextField, "Reciever");
    	}

    	checkName(subjectTextField,"Subject");
        checkName(messageEditorPane,"Message");
    }

    /**
     * Turns the dialog into a viewer whose OK button reads "Reply" and whose recipient chooser,
     * Select and Preview are hidden.
     */
    public void setReadMode(){
    	selectButton.setVisible(false);
    	additionalToPlacePanel.setVisible(false);
    	buttonOK.setVisible(true);
    	buttonOK.setText(resource.getString("Reply"));
    	// Every existing OK listener is dropped first, so pressing the button only runs the reply
    	// action added below.
    	for(ActionListener al : buttonOK.getActionListeners()){
    		buttonOK.removeActionListener(al);
    	}
    	// Opens a new dialog with the same id and reply set to 1, so its loadInfo quotes this
    	// message and its saveInfo flags it with 2.
    	buttonOK.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				setVisible(false);
				Map <String, Object> hmap = new HashMap<String, Object>();
				hmap.put("id",item.get("id"));
				hmap.put("reply",1);
				MessageDialog md = new MessageDialog(hmap);
				md.load();
			}
		});
    	previewButton.setVisible(false);
    	scrollPane.setEnabled(true);
    }

    /**
     * The map must hold an Integer under "uid"; the id is stored as text in the hidden field, and
     * its resolved name is shown beside it. A missing key throws NullPointerException at toString.
     */
    @Override
    public void actionFinished(Map<String, Object> map) {
	    	toTextField.setText(map.get("uid").toString());
	    	loginTextField.setText(Resolve.getUserName((Integer)map.get("uid")));
    }


    /**
     * Lays out the form on a grid: the "To" row at 0, the recipient chooser at 2, subject at 4,
     * message at 6, type and preview at 8, with empty panels in the other rows and in column 1 as
     * spacers.
     */
    private void setupUI() {
        mainPanel = new JPanel();
        mainPanel.setLayout(new GridBagLayout());
        mainPanel.setEnabled(true);
        // Minimum and preferred size are the same, 519 by 250 pixels, so the form opens at that
        // size.
        mainPanel.setMinimumSize(new Dimension(519, 250));
        mainPanel.setPreferredSize(new Dimension(519, 250));
        toLabel = new JLabel();
        // Each caption is read from the Language bundle and passed through the mnemonic parser, so
        // an ampersand in a translation marks its shortcut key.
        this.$$$loadLabelText$$$(toLabel, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("To"));
        GridBagConstraints gbc;
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.anchor = GridBagConstraints.EAST;
        mainPanel.add(toLabel, gbc);
        final JLabel label1 = new JLabel();
        label1.setEnabled(true);
        this.$$$loadLabelText$$$(label1, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Subject"));
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 4;
        gbc.anchor = GridBagConstraints.EAST;
        mainPanel.add(label1, gbc);
        final JLabel label2 = new JLabel();
        this.$$$loadLabelText$$$(label2, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Message"));
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 6;
        // Only the message row gets vertical weight, so extra height goes to the editor.
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.EAST;
        mainPanel.add(label2, gbc);
        subjectTextField = new JTextField();
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 4;
        gbc.gridwidth = 7;
        gbc.weightx = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(subjectTextField, gbc);
        final JPanel panel1 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 5;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(panel1, gbc);
        final JPanel panel2 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 7;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(panel2, gbc);
        final JPanel panel3 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.VERTICAL;
        mainPanel.add(panel3, gbc);
        final JPanel panel4 = new JPanel();
        panel4.setLayout(new BorderLayout(0, 0));
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 6;
        gbc.gridwidth = 7;
        gbc.fill = GridBagConstraints.BOTH;
        mainPanel.add(panel4, gbc);
        final JPanel panel5 = new JPanel();
        panel5.setLayout(new BorderLayout(0, 0));
        // The editor's holder has a fixed preferred and minimum height of 70 pixels and a maximum
        // width of 600.
        panel5.setMaximumSize(new Dimension(600, 70));
        panel5.setMinimumSize(new Dimension(0, 70));
        panel5.setPreferredSize(new Dimension(0, 70));
        panel4.add(panel5, BorderLayout.CENTER);
        scrollPane = new JScrollPane();
        panel5.add(scrollPane, BorderLayout.CENTER);
        messageEditorPane = new JEditorPane();
        scrollPane.setViewportView(messageEditorPane);
        final JLabel label3 = new JLabel();
        this.$$$loadLabelText$$$(label3, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Type"));
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 8;
        gbc.anchor = GridBagConstraints.EAST;
        mainPanel.add(label3, gbc);
        final JPanel panel6 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 3;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(panel6, gbc);
        final JPanel panel7 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(panel7, gbc);
        additionalToPlacePanel = new JPanel();
        additionalToPlacePanel.setLayout(new BorderLayout(0, 0));
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 2;
        gbc.gridwidth = 7;
        gbc.fill = GridBagConstraints.BOTH;
        mainPanel.add(additionalToPlacePanel, gbc);
        additionalToPanel = new JPanel();
        additionalToPanel.setLayout(new GridBagLayout());
        additionalToPlacePanel.add(additionalToPanel, BorderLayout.CENTER);
        groupRadioButton = new JRadioButton();
        this.$$$loadButtonText$$$(groupRadioButton, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Group"));
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.anchor = GridBagConstraints.WEST;
        additionalToPanel.add(groupRadioButton, gbc);
        forAllRadioButton = new JRadioButton();
        this.$$$loadButtonText$$$(forAllRadioButton, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("For all"));
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 4;
        gbc.anchor = GridBagConstraints.WEST;
        additionalToPanel.add(forAllRadioButton, gbc);
        systemGroupRadioButton = new JRadioButton();
        this.$$$loadButtonText$$$(systemGroupRadioButton, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("System group"));
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 3;
        gbc.anchor = GridBagConstraints.WEST;
        additionalToPanel.add(systemGroupRadioButton, gbc);
        systemUserRadioButton = new JRadioButton();
        this.$$$loadButtonText$$$(systemUserRadioButton, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("System user"));
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 2;
        gbc.anchor = GridBagConstraints.WEST;
        additionalToPanel.add(systemUserRadioButton, gbc);
        final JPanel panel8 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 3;
        gbc.gridy = 1;
        gbc.weightx = 1.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        additionalToPanel.add(panel8, gbc);
        final JPanel panel9 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 1;
        gbc.fill = GridBagConstraints.VERTICAL;
        additionalToPanel.add(panel9, gbc);
        userRadioButton = new JRadioButton();
        // User mode is selected by default, which is why userPanel is the one panel placed in
        // toPanel below.
        userRadioButton.setSelected(true);
        this.$$$loadButtonText$$$(userRadioButton, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("User"));
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.anchor = GridBagConstraints.WEST;
        additionalToPanel.add(userRadioButton, gbc);
        groupPanel = new JPanel();
        groupPanel.setLayout(new GridBagLayout());
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 1;
        gbc.fill = GridBagConstraints.BOTH;
        additionalToPanel.add(groupPanel, gbc);
        groupComboBox = new JComboBox();
        gbc = new GridBagConstraints();
        gbc.gridx = 3;
        gbc.gridy = 0;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        groupPanel.add(groupComboBox, gbc);
        final JLabel label4 = new JLabel();
        this.$$$loadLabelText$$$(label4, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Group"));
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        groupPanel.add(label4, gbc);
        final JPanel panel10 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.VERTICAL;
        groupPanel.add(panel10, gbc);
        sysUserPanel = new JPanel();
        sysUserPanel.setLayout(new GridBagLayout());
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 2;
        gbc.fill = GridBagConstraints.BOTH;
        additionalToPanel.add(sysUserPanel, gbc);
        sysUserComboBox = new JComboBox();
        gbc = new GridBagConstraints();
        gbc.gridx = 3;
        gbc.gridy = 0;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        sysUserPanel.add(sysUserComboBox, gbc);
        final JLabel label5 = new JLabel();
        this.$$$loadLabelText$$$(label5, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("System user"));
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        sysUserPanel.add(label5, gbc);
        final JPanel panel11 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.VERTICAL;
        sysUserPanel.add(panel11, gbc);
        sysGroupPanel = new JPanel();
        sysGroupPanel.setLayout(new GridBagLayout());
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 3;
        gbc.fill = GridBagConstraints.BOTH;
        additionalToPanel.add(sysGroupPanel, gbc);
        sysGroupComboBox = new JComboBox();
        gbc = new GridBagConstraints();
        gbc.gridx = 3;
        gbc.gridy = 0;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        sysGroupPanel.add(sysGroupComboBox, gbc);
        final JLabel label6 = new JLabel();
        this.$$$loadLabelText$$$(label6, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("System group"));
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        sysGroupPanel.add(label6, gbc);
        final JPanel panel12 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.VERTICAL;
        sysGroupPanel.add(panel12, gbc);
        forAllPanel = new JPanel();
        forAllPanel.setLayout(new GridBagLayout());
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 4;
        gbc.fill = GridBagConstraints.BOTH;
        additionalToPanel.add(forAllPanel, gbc);
        forAllLabel = new JLabel();
        this.$$$loadLabelText$$$(forAllLabel, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("For all"));
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        forAllPanel.add(forAllLabel, gbc);
        // toPanel is the slot in row 0 whose center the radio listener swaps between recipient
        // sub-panels.
        toPanel = new JPanel();
        toPanel.setLayout(new BorderLayout(0, 0));
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 0;
        gbc.gridwidth = 7;
        gbc.fill = GridBagConstraints.BOTH;
        mainPanel.add(toPanel, gbc);
        userPanel = new JPanel();
        userPanel.setLayout(new GridBagLayout());
        toPanel.add(userPanel, BorderLayout.CENTER);
        selectButton = new JButton();
        this.$$$loadButtonText$$$(selectButton, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Select"));
        gbc = new GridBagConstraints();
        gbc.gridx = 5;
        gbc.gridy = 0;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        userPanel.add(selectButton, gbc);
        toTextField = new JTextField();
        // Hidden because it holds a raw id; users see the name in loginTextField instead.
        toTextField.setVisible(false);
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 0;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        userPanel.add(toTextField, gbc);
        final JPanel panel13 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 4;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.VERTICAL;
        userPanel.add(panel13, gbc);
        userLabel = new JLabel();
        this.$$$loadLabelText$$$(userLabel, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("User"));
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.anchor = GridBagConstraints.WEST;
        userPanel.add(userLabel, gbc);
        final JPanel panel14 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.VERTICAL;
        userPanel.add(panel14, gbc);
        loginTextField = new JTextField();
        loginTextField.setEditable(false);
        gbc = new GridBagConstraints();
        gbc.gridx = 3;
        gbc.gridy = 0;
        gbc.weightx = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        userPanel.add(loginTextField, gbc);
        previewButton = new JButton();
        // Starts disabled to match the default plain-text type; the type combo's listener enables
        // it for HTML.
        previewButton.setEnabled(false);
        this.$$$loadButtonText$$$(previewButton, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Preview"));
        gbc = new GridBagConstraints();
        gbc.gridx = 8;
        gbc.gridy = 8;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(previewButton, gbc);
        final JPanel panel15 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 7;
        gbc.gridy = 8;
        gbc.weightx = 1.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(panel15, gbc);
        typePanel = new JPanel();
        typePanel.setLayout(new BorderLayout(0, 0));
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 8;
        gbc.fill = GridBagConstraints.BOTH;
        mainPanel.add(typePanel, gbc);
        typeComboBox = new JComboBox();
        // Starts with an empty model; initFields adds the type labels.
        final DefaultComboBoxModel defaultComboBoxModel1 = new DefaultComboBoxModel();
        typeComboBox.setModel(defaultComboBoxModel1);
        typePanel.add(typeComboBox, BorderLayout.CENTER);
        toLabel.setLabelFor(toTextField);
        label1.setLabelFor(subjectTextField);
        label3.setLabelFor(typeComboBox);
        // Grouping the five radio buttons makes them exclusive, so selecting one clears the
        // others.
        buttonGroup1 = new ButtonGroup();
        buttonGroup1.add(userRadioButton);
        buttonGroup1.add(groupRadioButton);
        buttonGroup1.add(forAllRadioButton);
        buttonGroup1.add(systemGroupRadioButton);
        buttonGroup1.add(systemUserRadioButton);
    }

    /**
     * @noinspection ALL
     */
    private void $$$loadLabelText$$$(JLabel component, String text) {
        // An ampersand marks the next character as the mnemonic and is dropped, e.g. "&Save" gives
        // text "Save", mnemonic 'S', index 0; "A&&B" gives "A&B" with no mnemonic.
        StringBuffer result = new StringBuffer();
        boolean haveMnemonic = false;
        char mnemonic = '\0';
        int mnemonicIndex = -1;
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) == '&') {
                i++;
                // A trailing lone ampersand is dropped and ends the scan, so "Save&" shows as
                // "Save".
                if (i == text.length()) break;
                // Only the first marked character becomes the mnemonic; a later single ampersand
                // is still removed but changes nothing.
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
    private void $$$loadButtonText$$$(AbstractButton component, String text) {
        // Same parsing rule as the label version, but it sets the button's own mnemonic instead of
        // a displayed one.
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

    /**
     * @noinspection ALL
     */
    @Override
    public JComponent $$$getRootComponent$$$() {
        // Returns the same root panel that getForm returns.
        return mainPanel;
    }
}
