/*
 * Swing form that adds or edits one IP/mask entry, kept in the inherited map item. getForm builds
 * the components. loadInfo then chooses add or edit mode, fills the router list for admins and
 * fills the fields from item and from server lookups. checkInfo validates the mask and IP, and
 * saveInfo writes the fields back into item. fwMap and macMap map combo-box labels to router ids
 * and MAC values and are read again when saving or selecting. The components must exist before
 * loadInfo runs, and fillFirewall must run before fillFields because fillFields reads fwMap.
 */
package biz.evtaro.projects.utmadmin.gui.userframe.forms.tarification.sl.sldialogs;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaGetIpMac;
import biz.evtaro.control.transport.urfa.functions.UrfaGetRoutersList;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.projects.utmadmin.functions.dealer.custom.HouseFunctions;
import biz.evtaro.projects.utmadmin.functions.dealer.user.user.UserFunctions;
import biz.evtaro.utmutils.control.Settings;
import biz.evtaro.utmutils.control.Utils;
import biz.evtaro.utmutils.control.permissions.PermissionButton;
import biz.evtaro.utmutils.control.resolvers.Resolve;
import biz.evtaro.utmutils.swing.dialog.DialogModel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Set;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;

/**
 * Dialog model for one IP/mask entry; every read and write goes through the item map supplied by
 * DialogModel.
 */
public class IpGroupDialog extends DialogModel {
    private JCheckBox notVPNIPGroupCheckBox;
    private JCheckBox doNotAffectFirewallCheckBox;
    private JTextField allowedCIDTextField;
    private JTextField loginTextField;
    private JTextField MACAddressTextField;
    private JTextField maskTextField;
    private JComboBox IPComboBox;
    private JLabel firewallIDLabel;
    private JComboBox firewallIDComboBox;
    private JTextField passwordPasswordField;
    private JPanel mainPanel;
    /**
     * Regenerates the password on click; built in createUIComponents with a permission array
     * rather than by the layout code.
     */
    private PermissionButton refreshButton;
    /**
     * Id of the user that owns the entry, read from item "uid" and used to find the user's house
     * when listing free IPs.
     */
    private int uid;
    /**
     * Maps each router-combo label to its router id. It stays null for non-admins, which is why
     * every read of it is guarded by Utils.isAdmin().
     */
    Map<String,Integer> fwMap;
    /**
     * Maps "ip name" combo labels to the name value that is copied into the MAC field when that
     * label is picked. It is a HashMap, so these labels reach the combo in no fixed order.
     */
    Map<String,String> macMap= new HashMap<String,String>();
    /**
     * Last password from Resolve.getPassword(), copied into the password field by the login
     * listener and the refresh button.
     */
    private String pass="";

    public IpGroupDialog()
    {
        // Builds the components at construction, so this instance has a panel before getForm is
        // called.
        $$$setupUI$$$();
    }

    public IpGroupDialog(Map<String,Object> item)
    {
        // Keeps the supplied entry map as item; the components are built later by getForm.
        super(item);
    }

    @Override
    public Component getForm()
    {
        // Rebuilds every component and field reference each time, so listeners and values set
        // earlier on old components do not carry over.
        $$$setupUI$$$();
        return mainPanel;
    }

    @Override
    public String getItemName()
    {
        return "IP group";
    }

    @Override
    protected void loadInfo() throws UrfaException
    {
        // An item without an "ip" key is a new entry; edit mode assumes the keys read in
        // fillFields are present.
        setAddMode(!item.containsKey("ip"));
        // Fetches a password up front so the login listener has one to copy before the refresh
        // button is ever pressed.
        pass=Resolve.getPassword();
        if(isAddMode())
        {
            // compareToIgnoreCase returns 0 only when the stored value is exactly "1" (ignoring
            // case), so any other value leaves the box unticked.
            notVPNIPGroupCheckBox.setSelected(
                    "1".compareToIgnoreCase( Settings.getValueFromPerst( "NotVPN" ) )==0
            );
            doNotAffectFirewallCheckBox.setSelected(
                    "1".compareToIgnoreCase( Settings.getValueFromPerst( "DoNotAffectFW" ) )==0
            );
        }

        // The listener is attached only when there is no login yet. For an edited entry that
        // already has a login, its stored password is never overwritten by typing.
        if(isAddMode()
                ||((String)item.get("login")).isEmpty())
            loginTextField.addCaretListener(new CaretListener() {
                @Override
                public void caretUpdate(CaretEvent ce)
                {
                    // Runs on every caret move: a non-empty login shows the generated password,
                    // and clearing the login also clears the password. For example, typing "a"
                    // fills the field with pass, and deleting it empties the field.
                    if(!loginTextField.getText().isEmpty())
                    {
                        passwordPasswordField.setText( pass );
                    }
                    else
                    {
                        passwordPasswordField.setText("");
                    }
                }
            });

        // Cast needs item "uid" to hold an Integer; unboxing fails if it is missing.
        uid=(Integer)(item.get("uid"));

        // Non-admins never see or choose a router, so fillFirewall is skipped and saveInfo stores
        // router id 0.
        if(!Utils.isAdmin())
        {
            firewallIDComboBox.setVisible( false );
            firewallIDLabel.setVisible( false );
            doNotAffectFirewallCheckBox.setVisible( false );
        }
        else
        {
            fillFirewall();
        }

        // Must follow fillFirewall so that the router selection in edit mode can find its label in
        // fwMap.
        fillFields();

        refreshButton.addActionListener( new ActionListener()
        {
            @Override
            public void actionPerformed( ActionEvent ae )
            {
                // Updating pass as well as the field means later login edits show this new
                // password rather than the first one.
                pass=Resolve.getPassword();
                passwordPasswordField.setText( pass );
            }
        } );
    }

    private void fillFirewall() throws UrfaException
    {
        // LinkedHashMap keeps insertion order, so the "Any" entry is always first in the combo,
        // followed by routers in the order the server returned them.
        fwMap=new LinkedHashMap<String,Integer>();
        firewallIDComboBox.removeAllItems();

        // Label is the localized "Any" plus " (0)", e.g. "Any (0)", mapped to router id 0, the
        // same id saveInfo stores for non-admins.
        fwMap.put(resource.getString("Any") + " (" + 0 + ")", 0 );

        UrfaGetRoutersList routers = new UrfaGetRoutersList( UrfaManagerImpl.getInstance() );
        // Blocking server call that fills the router arrays read below; an UrfaException
        // propagates out of loadInfo.
        routers.call();

        // Routers whose binary IP is 0 are left out. Two routers with the same IP text share one
        // key, so the later id wins while the label keeps its first position.
        for( int i=0; i<routers.getRoutersSize(); ++i )
            if(routers.getRouterBinIp1()[i]!=0)
                fwMap.put(
                        Resolve.ip_toString(routers.getRouterBinIp1()[i]),
                        routers.getRouterId1()[i] );

        for( String fw: fwMap.keySet() )
            firewallIDComboBox.addItem( fw );
    }

    private void fillFields() throws UrfaException
    {
        if(!isAddMode())
        {
            // The IP combo is editable, so the stored text is selected even though the list is
            // still empty at this point; items added later do not replace it.
            IPComboBox.setSelectedItem( item.get( "ip_str" ) );
            maskTextField.setText( (String)item.get( "mask_str" ) );
            MACAddressTextField.setText( (String)item.get( "mac" ) );
            loginTextField.setText( (String)item.get( "login" ) );
            passwordPasswordField.setText( (String)item.get( "password" ) );
            allowedCIDTextField.setText( (String)item.get( "allowed_cid" ) );
            // Unboxes Integer flags; only the value 1 ticks the box.
            notVPNIPGroupCheckBox.setSelected( (Integer)item.get( "not_vpn" )==1 );
            doNotAffectFirewallCheckBox.setSelected( (Integer)item.get( "do_not_affect_firewall" )==1 );

            if(Utils.isAdmin())
            {
                // Picks the label whose id equals item "router_id". If several labels share that
                // id, the last one in map order stays selected; with no match, the selection is
                // unchanged.
                for( String fw: fwMap.keySet() )
                    if(fwMap.get( fw ).equals( item.get( "router_id" ) ))
                        firewallIDComboBox.setSelectedItem( fw );
            }
        }
        else
            maskTextField.setText( "255.255.255.255" );


        // Each free IP of the user's house becomes "a.b.c.d zone"; getSelectedIp later keeps only
        // the text before the first space, so the zone is display only.
        for( Map house: HouseFunctions.getFreeIps(
                UserFunctions.getUser( uid ).getHouseId() ) )
            IPComboBox.addItem(
                    Resolve.ip_toString( (Integer)house.get("ip") )+" "+
                            house.get("zone") );

        if(Utils.isAdmin())
        {
            // Cleared before refilling so repeated loads do not keep labels from an earlier server
            // reply.
            macMap.clear();
            UrfaGetIpMac ipMac = new UrfaGetIpMac( UrfaManagerImpl.getInstance() );
            ipMac.call();
            for( int i = 0; i<ipMac.getIpsSize(); ++i )
            {
                // The key joins IP text and name with a space, so getSelectedIp can parse the
                // address; the value is the name alone, which becomes the MAC text.
                macMap.put(
                        Resolve.ip_toString( ipMac.getIpsIp1()[i] )+" "+
                                ipMac.getName1()[i],ipMac.getName1()[i] );
            }

            for( String mac: macMap.keySet() )
                IPComboBox.addItem( mac );


            // Registered after all items are added, so filling the list fires nothing here. Only
            // labels found in macMap change the MAC field; free-IP entries and typed text leave it
            // as it is.
            IPComboBox.addActionListener( new ActionListener()
            {
                @Override
                public void actionPerformed( ActionEvent ae )
                {
                    if(macMap.containsKey(IPComboBox.getSelectedItem()))
                        MACAddressTextField.setText(macMap.get(IPComboBox.getSelectedItem()));
                }
            } );



        }

    }

    @Override
    protected void saveInfo() throws UrfaException
    {
        try
        {
            // getSelectedIp returns -1 for text that cannot be parsed, and that value is stored as
            // is; checkInfo is where -1 gets rejected.
            item.put( "ip", getSelectedIp() );
            item.put( "ip_str", Resolve.ip_toString(getSelectedIp()) );
            // Stores both the parsed mask and the raw text, so item keeps the "_str" forms that
            // fillFields reads back.
            item.put( "mask", Resolve.parse_mask(maskTextField.getText()) );
            item.put( "mask_str", maskTextField.getText() );
            item.put( "login", loginTextField.getText() );
            item.put( "password", passwordPasswordField.getText() );
            item.put( "allowed_cid", allowedCIDTextField.getText() );
            item.put( "mac", MACAddressTextField.getText() );
            // Checkboxes are saved as 1 or 0, matching the "==1" tests in fillFields.
            item.put( "not_vpn", notVPNIPGroupCheckBox.isSelected()?1:0 );
            item.put( "do_not_affect_firewall", doNotAffectFirewallCheckBox.isSelected()?1:0 );
            if(Utils.isAdmin())
            {

                // Looks up the selected label's id; a selection that is not a key gives null.
                item.put( "router_id",
                        fwMap.get( firewallIDComboBox.getSelectedItem() ) );
            }
            else
            {
                // Non-admins cannot pick a router, so the "Any" id 0 is sent.
                item.put( "router_id", 0 );
            }
        }
        catch( Exception e )
        {
        }
    }

    private int getSelectedIp()
    {
        // -1 is the "no valid IP" result that checkInfo tests for.
        int res=-1;
        try
        {
            if(((String)IPComboBox.getSelectedItem()).indexOf(' ')!=-1)
                res = Resolve.parse_ip((
                        (String)IPComboBox.getSelectedItem()) .substring( 0,
                        ((String)IPComboBox.getSelectedItem()) .indexOf(' ')));
            else
                res = Resolve.parse_ip((String)IPComboBox.getSelectedItem());
        }
        catch( Exception e )
        {
        }
        return res;
    }

    @Override
    protected void checkInfo() throws IllegalArgumentException
    {
        // The mask is checked first and on every call; the IP checks below run only while
        // settingListeners is false.
        checkMask(maskTextField, "Mask");

        if(!settingListeners)
        {
            if(getSelectedIp()==-1)
            {
                log.log(1, resource.getString("IP") + " " + resource.getString("field is invalid"));
                IPComboBox.requestFocus();
                throw new IllegalArgumentException();
            }


            // The "ips" set holds addresses that already have entries; picking one of them is
            // refused with a logged message and focus moved back to the IP combo.
            if(((Set<Integer>)(item.get("ips"))).contains(getSelectedIp()))
            {
                log.log(1, resource.getString("Attempt to add one more ip / mask item"));
                IPComboBox.requestFocus();
                throw new IllegalArgumentException();
            }

        }

    }


    private void createUIComponents()
    {
        // Created before the layout code because $$$setupUI$$$ only sets its icon and places it.
        refreshButton = new PermissionButton(new int[] {96});
    }

    private void $$$setupUI$$$() {
        // Must come first: refreshButton is used at the end of this method.
        createUIComponents();
        mainPanel = new JPanel();
        mainPanel.setLayout(new BorderLayout(0, 0));
        mainPanel.setMinimumSize(new Dimension(400, 263));
        mainPanel.setPreferredSize(new Dimension(400, 263));
        final JPanel panel1 = new JPanel();
        panel1.setLayout(new GridBagLayout());
        mainPanel.add(panel1, BorderLayout.CENTER);
        panel1.setBorder(BorderFactory.createTitledBorder(""));
        final JLabel label1 = new JLabel();
        // Column 0 holds right-aligned labels; inputs sit from column 3 or 4. Rows: IP 0, mask 2,
        // router 4, MAC 6, login 8, password 10, allowed CID 12, checkboxes 14.
        this.loadLabelText(label1, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("IP"));
        final GridBagConstraints gbc;
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.EAST;
        panel1.add(label1, gbc);
        final JLabel label2 = new JLabel();
        this.loadLabelText(label2, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Allowed CID"));
        final GridBagConstraints gbc1;
        gbc1 = new GridBagConstraints();
        gbc1.gridx = 0;
        gbc1.gridy = 12;
        gbc1.weighty = 1.0;
        gbc1.anchor = GridBagConstraints.EAST;
        panel1.add(label2, gbc1);
        final JLabel label3 = new JLabel();
        this.loadLabelText(label3, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Password"));
        final GridBagConstraints gbc2;
        gbc2 = new GridBagConstraints();
        gbc2.gridx = 0;
        gbc2.gridy = 10;
        gbc2.weighty = 1.0;
        gbc2.anchor = GridBagConstraints.EAST;
        panel1.add(label3, gbc2);
        final JLabel label4 = new JLabel();
        this.loadLabelText(label4, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Login"));
        final GridBagConstraints gbc3;
        gbc3 = new GridBagConstraints();
        gbc3.gridx = 0;
        gbc3.gridy = 8;
        gbc3.weighty = 1.0;
        gbc3.anchor = GridBagConstraints.EAST;
        panel1.add(label4, gbc3);
        final JLabel label5 = new JLabel();
        this.loadLabelText(label5, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("MAC address"));
        final GridBagConstraints gbc4;
        gbc4 = new GridBagConstraints();
        gbc4.gridx = 0;
        gbc4.gridy = 6;
        gbc4.weighty = 1.0;
        gbc4.anchor = GridBagConstraints.EAST;
        panel1.add(label5, gbc4);
        final JLabel label6 = new JLabel();
        this.loadLabelText(label6, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Mask"));
        final GridBagConstraints gbc5;
        gbc5 = new GridBagConstraints();
        gbc5.gridx = 0;
        gbc5.gridy = 2;
        gbc5.weighty = 1.0;
        gbc5.anchor = GridBagConstraints.EAST;
        panel1.add(label6, gbc5);
        notVPNIPGroupCheckBox = new JCheckBox();
        this.loadButtonText(notVPNIPGroupCheckBox, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Not VPN IP group"));
        final GridBagConstraints gbc6;
        gbc6 = new GridBagConstraints();
        gbc6.gridx = 0;
        gbc6.gridy = 14;
        gbc6.gridwidth = 3;
        gbc6.weighty = 1.0;
        gbc6.anchor = GridBagConstraints.WEST;
        panel1.add(notVPNIPGroupCheckBox, gbc6);
        doNotAffectFirewallCheckBox = new JCheckBox();
        this.loadButtonText(doNotAffectFirewallCheckBox, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Do not affect firewall rules"));
        doNotAffectFirewallCheckBox.setVisible(true);
        final GridBagConstraints gbc7;
        gbc7 = new GridBagConstraints();
        gbc7.gridx = 4;
        gbc7.gridy = 14;
        gbc7.weightx = 1.0;
        gbc7.weighty = 1.0;
        gbc7.anchor = GridBagConstraints.WEST;
        panel1.add(doNotAffectFirewallCheckBox, gbc7);
        allowedCIDTextField = new JTextField();
        final GridBagConstraints gbc8;
        gbc8 = new GridBagConstraints();
        gbc8.gridx = 3;
        gbc8.gridy = 12;
        gbc8.gridwidth = 6;
        gbc8.weightx = 1.0;
        gbc8.weighty = 1.0;
        gbc8.anchor = GridBagConstraints.WEST;
        gbc8.fill = GridBagConstraints.HORIZONTAL;
        panel1.add(allowedCIDTextField, gbc8);
        loginTextField = new JTextField();
        final GridBagConstraints gbc9;
        gbc9 = new GridBagConstraints();
        gbc9.gridx = 3;
        gbc9.gridy = 8;
        gbc9.gridwidth = 6;
        gbc9.weightx = 1.0;
        gbc9.weighty = 1.0;
        gbc9.anchor = GridBagConstraints.WEST;
        gbc9.fill = GridBagConstraints.HORIZONTAL;
        panel1.add(loginTextField, gbc9);
        MACAddressTextField = new JTextField();
        final GridBagConstraints gbc10;
        gbc10 = new GridBagConstraints();
        gbc10.gridx = 3;
        gbc10.gridy = 6;
        gbc10.gridwidth = 6;
        gbc10.weightx = 1.0;
        gbc10.weighty = 1.0;
        gbc10.anchor = GridBagConstraints.WEST;
        gbc10.fill = GridBagConstraints.HORIZONTAL;
        panel1.add(MACAddressTextField, gbc10);
        maskTextField = new JTextField();
        final GridBagConstraints gbc11;
        gbc11 = new GridBagConstraints();
        gbc11.gridx = 3;
        gbc11.gridy = 2;
        gbc11.gridwidth = 6;
        gbc11.weightx = 1.0;
        gbc11.weighty = 1.0;
        gbc11.anchor = GridBagConstraints.WEST;
        gbc11.fill = GridBagConstraints.HORIZONTAL;
        panel1.add(maskTextField, gbc11);
        IPComboBox = new JComboBox();
        // Editable so an IP can be typed as well as picked from the free-IP and IP/MAC entries.
        IPComboBox.setEditable(true);
        final GridBagConstraints gbc12;
        gbc12 = new GridBagConstraints();
        gbc12.gridx = 3;
        gbc12.gridy = 0;
        gbc12.gridwidth = 6;
        gbc12.weightx = 1.0;
        gbc12.weighty = 1.0;
        gbc12.anchor = GridBagConstraints.WEST;
        gbc12.fill = GridBagConstraints.HORIZONTAL;
        panel1.add(IPComboBox, gbc12);
        // The empty panels placed on the odd rows and in columns 1 and 5 only add spacing between
        // the input rows.
        final JPanel panel2 = new JPanel();
        final GridBagConstraints gbc13;
        gbc13 = new GridBagConstraints();
        gbc13.gridx = 0;
        gbc13.gridy = 1;
        gbc13.fill = GridBagConstraints.HORIZONTAL;
        panel1.add(panel2, gbc13);
        final JPanel panel3 = new JPanel();
        final GridBagConstraints gbc14;
        gbc14 = new GridBagConstraints();
        gbc14.gridx = 0;
        gbc14.gridy = 3;
        gbc14.fill = GridBagConstraints.HORIZONTAL;
        panel1.add(panel3, gbc14);
        final JPanel panel4 = new JPanel();
        final GridBagConstraints gbc15;
        gbc15 = new GridBagConstraints();
        gbc15.gridx = 0;
        gbc15.gridy = 7;
        gbc15.fill = GridBagConstraints.HORIZONTAL;
        panel1.add(panel4, gbc15);
        final JPanel panel5 = new JPanel();
        final GridBagConstraints gbc16;
        gbc16 = new GridBagConstraints();
        gbc16.gridx = 0;
        gbc16.gridy = 9;
        gbc16.fill = GridBagConstraints.HORIZONTAL;
        panel1.add(panel5, gbc16);
        final JPanel panel6 = new JPanel();
        final GridBagConstraints gbc17;
        gbc17 = new GridBagConstraints();
        gbc17.gridx = 0;
        gbc17.gridy = 11;
        gbc17.fill = GridBagConstraints.HORIZONTAL;
        panel1.add(panel6, gbc17);
        final JPanel panel7 = new JPanel();
        final GridBagConstraints gbc18;
        gbc18 = new GridBagConstraints();
        gbc18.gridx = 0;
        gbc18.gridy = 13;
        gbc18.fill = GridBagConstraints.HORIZONTAL;
        panel1.add(panel7, gbc18);
        firewallIDLabel = new JLabel();
        this.loadLabelText(firewallIDLabel, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("NetFlow provider"));
        firewallIDLabel.setVisible(true);
        final GridBagConstraints gbc19;
        gbc19 = new GridBagConstraints();
        gbc19.gridx = 0;
        gbc19.gridy = 4;
        gbc19.weightx = 0.1;
        gbc19.weighty = 1.0;
        gbc19.anchor = GridBagConstraints.EAST;
        panel1.add(firewallIDLabel, gbc19);
        firewallIDComboBox = new JComboBox();
        final GridBagConstraints gbc20;
        gbc20 = new GridBagConstraints();
        gbc20.gridx = 4;
        gbc20.gridy = 4;
        gbc20.gridwidth = 5;
        gbc20.weightx = 1.0;
        gbc20.anchor = GridBagConstraints.WEST;
        gbc20.fill = GridBagConstraints.HORIZONTAL;
        panel1.add(firewallIDComboBox, gbc20);
        final JPanel panel8 = new JPanel();
        final GridBagConstraints gbc21;
        gbc21 = new GridBagConstraints();
        gbc21.gridx = 0;
        gbc21.gridy = 5;
        gbc21.fill = GridBagConstraints.HORIZONTAL;
        panel1.add(panel8, gbc21);
        // The password is a plain text field, so the generated value is shown in clear.
        passwordPasswordField = new JTextField();
        final GridBagConstraints gbc22;
        gbc22 = new GridBagConstraints();
        gbc22.gridx = 4;
        gbc22.gridy = 10;
        gbc22.anchor = GridBagConstraints.WEST;
        gbc22.fill = GridBagConstraints.HORIZONTAL;
        panel1.add(passwordPasswordField, gbc22);
        final JPanel panel9 = new JPanel();
        final GridBagConstraints gbc23;
        gbc23 = new GridBagConstraints();
        gbc23.gridx = 1;
        gbc23.gridy = 0;
        gbc23.fill = GridBagConstraints.VERTICAL;
        panel1.add(panel9, gbc23);
        final JPanel panel10 = new JPanel();
        final GridBagConstraints gbc24;
        gbc24 = new GridBagConstraints();
        gbc24.gridx = 5;
        gbc24.gridy = 10;
        gbc24.fill = GridBagConstraints.VERTICAL;
        panel1.add(panel10, gbc24);
        refreshButton.setIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/icons/refresh16.png")));
        final GridBagConstraints gbc25;
        gbc25 = new GridBagConstraints();
        gbc25.gridx = 6;
        gbc25.gridy = 10;
        // Refresh button sits beside the password field on row 10, after the spacer panel in
        // column 5.
        panel1.add(refreshButton, gbc25);
    }

    /**
     * Removes '&' markers and uses the first '&' followed by another character as the mnemonic, at
     * its index in the cleaned text. "&Login" gives "Login", mnemonic 'L' at index 0; "A&&B" gives
     * "A&B" with no mnemonic; a trailing '&' is dropped.
     */
    private void loadLabelText(JLabel comp, String text) {
        StringBuffer result = new StringBuffer();
        boolean haveMnemonic = false;
        char mnemonic = '\0';
        int mnemonicIndex = -1;
        for(int i = 0; i < text.length(); i++){
            if(text.charAt(i) == '&'){
                // Skips the marker so the character after it is appended in its place.
                i++;
                if(i == text.length()){ break; }
                if(!haveMnemonic && text.charAt(i) != '&'){
                    haveMnemonic = true;
                    mnemonic = text.charAt(i);
                    mnemonicIndex = result.length();
                }
            }
            result.append(text.charAt(i));
        }
        comp.setText(result.toString());
        if(haveMnemonic){
            comp.setDisplayedMnemonic(mnemonic);
            comp.setDisplayedMnemonicIndex(mnemonicIndex);
        }
    }

    /**
     * Same parsing as loadLabelText, but it sets the mnemonic on a button, so the key also
     * triggers the control.
     */
    private void loadButtonText(AbstractButton comp, String text) {
        StringBuffer result = new StringBuffer();
        boolean haveMnemonic = false;
        char mnemonic = '\0';
        int mnemonicIndex = -1;
        for(int i = 0; i < text.length(); i++){
            if(text.charAt(i) == '&'){
                i++;
                if(i == text.length()){ break; }
                if(!haveMnemonic && text.charAt(i) != '&'){
                    haveMnemonic = true;
                    mnemonic = text.charAt(i);
                    mnemonicIndex = result.length();
                }
            }
            result.append(text.charAt(i));
        }
        comp.setText(result.toString());
        if(haveMnemonic){
            comp.setMnemonic(mnemonic);
            comp.setDisplayedMnemonicIndex(mnemonicIndex);
        }
    }

    /**
     * @noinspection ALL
     */
    @Override
    public JComponent $$$getRootComponent$$$() {
        // Returns the panel from the last build without building a new one, unlike getForm.
        return mainPanel;
    }
}
