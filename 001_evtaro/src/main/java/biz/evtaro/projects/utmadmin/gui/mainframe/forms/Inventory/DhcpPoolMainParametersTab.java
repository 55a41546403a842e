/*
 * Builds a Swing tab for editing a DHCP pool's main settings: gateway, netmask, two DNS servers,
 * an NTP server, domain name, lease time and how blocked clients are handled. The constructor lays
 * out the widgets first. It then attaches a validator to the checked text fields, so each edit
 * repaints the field white when valid or pink when not, and fills the block-action combo box,
 * whose selection shows or hides the blocked-pool picker. Callers load values through the setters,
 * may call ConfigureBlockTypes to trim or hide the block options, call checkData to rerun every
 * validator in a fixed order, and read results back through the getters. An empty address field is
 * exchanged with callers as 0.0.0.0.
 */
package biz.evtaro.projects.utmadmin.gui.mainframe.forms.Inventory;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.utmutils.control.resolvers.Resolve;
import biz.evtaro.utmutils.swing.tab.TabPanel;
import biz.evtaro.utmutils.swing.tabbedwindow.TabbedWindow;

import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class DhcpPoolMainParametersTab extends TabPanel {
  private JPanel mainPanel;
  private JTextField idTextField;
  private JTextField netmaskTextField;
  private JTextField dns1TextField;
  private JTextField dns2TextField;
  private JTextField ntpServerTextField;
  private JTextField domainNameTextField;
  private JComboBox blockActTypeComboBox;
  private JTextField gatewayTextField;
  private JTextField leaseTimeTextField;
  private JPanel poolSpacerPanel;
  private JComboBox poolIdCB;
  private JLabel poolIdLabel;
  private JPanel blockActionSpacerPanel;
  private JLabel blockActionLabel;


  /**
   * The validators are kept as fields, not just registered as listeners, so checkData can run them
   * again on demand.
   */
  private IpAddressValidator gatewayValidator;
  private IpAddressValidator dns1Validator;
  private IpAddressValidator dns2Validator;
  private IpAddressValidator ntpValidator;
  private NetmaskValidator netmaskValidator;
  private PositiveIntValidator leaseTimeValidator;

  /**
   * Feeds the pool-id combo box and supplies the id returned by getBlockedPoolId.
   */
  private BlockedPoolIdParameters blkPool;

  @Override
  public int getTabType() {
    return 4;
  }


  /**
   * Accepts any text that parses as an int of zero or more, so "0" passes; empty text, "-5" and
   * "12s" all fail. The constructor paints the field pink, and it stays pink until the first check
   * passes.
   */
  private class PositiveIntValidator implements DocumentListener {
    private JTextField tf;

    public PositiveIntValidator(JTextField tf) {
      this.tf = tf;
      this.tf.setBackground(new Color(0xff, 0xcc, 0xcc));
    }

    @Override
    public void insertUpdate(DocumentEvent documentEvent) {
      check();
    }

    @Override
    public void removeUpdate(DocumentEvent documentEvent) {
      check();
    }

    @Override
    public void changedUpdate(DocumentEvent documentEvent) {
      check();
    }

    /**
     * Resets to white first, so a field that becomes valid loses its earlier pink. Each failure
     * paints it pink again and pulls keyboard focus to it.
     */
    public boolean check() {
      tf.setBackground(Color.WHITE);

      int vall=0;
      try {
        vall=Integer.parseInt(tf.getText());
      } catch (NumberFormatException e) {
        tf.setBackground(new Color(0xff, 0xcc, 0xcc));
        tf.requestFocus();
        return false;
      }
      if (vall<0) {
        tf.setBackground(new Color(0xff, 0xcc, 0xcc));
        tf.requestFocus();
        return false;
      }

      return true;
    }
  }

  public enum IpType {
    IPV4, IPV6, BOTH
  }

  /**
   * Checks that the text parses as an address of the allowed family. When isEmpty is true, empty
   * text is rejected and the field starts pink. When it is false, empty text is not rejected up
   * front but is handed to the parser like any other text.
   */
  private class IpAddressValidator implements DocumentListener {
    protected JTextField tf;
    private boolean isEmpty;
    private IpType ipType;

    public IpAddressValidator(JTextField tf, boolean isEmpty, IpType ipType) {
      this.tf = tf;
      this.isEmpty = isEmpty;
      if (this.isEmpty) {
        this.tf.setBackground(new Color(0xff, 0xcc, 0xcc));
      }
      this.ipType = ipType;
    }

    @Override
    public void insertUpdate(DocumentEvent documentEvent) {
      check();
    }

    @Override
    public void removeUpdate(DocumentEvent documentEvent) {
      check();
    }

    @Override
    public void changedUpdate(DocumentEvent documentEvent) {
      check();
    }

    /**
     * Any IllegalArgumentException from the parse counts as invalid. For BOTH, either address
     * family passes, because only the two mismatched pairings are rejected.
     */
    public boolean check() {
      tf.setBackground(Color.WHITE);
      if (tf.getText().isEmpty() && isEmpty == true) {
        tf.setBackground(new Color(0xff, 0xcc, 0xcc));
        tf.requestFocus();
        return false;
      } else {

        InetAddress addr;
        try {
          addr = Resolve.getIpAddressWithMask(tf.getText()).address;
          if (addr instanceof Inet6Address && ipType == IpType.IPV4) {
            //IPv6 is not supported
            tf.setBackground(new Color(0xff, 0xcc, 0xcc));
            tf.requestFocus();
            return false;
          } else if (addr instanceof Inet4Address && ipType == IpType.IPV6) {
            //IPv4 is not supported
            tf.setBackground(new Color(0xff, 0xcc, 0xcc));
            tf.requestFocus();
            return false;
          }
        } catch (IllegalArgumentException e) {
          tf.setBackground(new Color(0xff, 0xcc, 0xcc));
          tf.requestFocus();
          return false;
        }
        return true;
      }
    }
  }

  /**
   * Adds a contiguity test on top of the IPv4 parse: the four octets, read as one 32-bit value,
   * must be 32 to 0 leading one bits followed only by zeros.
   */
  public class NetmaskValidator extends IpAddressValidator {
    public NetmaskValidator(JTextField tf, boolean isEmpty) {
      super(tf, isEmpty, IpType.IPV4);
    }

    @Override
    public boolean check() {
      // The parent check runs first, so the text is known to parse as an IPv4 address before it is
      // split on dots.
      if (!super.check()) {
        return false;
      }
      String strs[]=tf.getText().split("\\.");
      if (strs.length<4) {
        tf.setBackground(new Color(0xff, 0xcc, 0xcc));
        tf.requestFocus();
        return false;
      }
      int octet[]=new int[4];
      for (int i=0;i<4;i++) {
        octet[i]=Integer.parseInt(strs[i]);
      }
      int inetmask=(octet[0]<<24)+(octet[1]<<16)+(octet[2]<<8)+(octet[3]);
      int mask=0xffffffff;
      int i=0;
      do {
        if (inetmask==mask) {
          return true;
        }
        mask=mask<<1;
      } while (++i<=32);
      tf.setBackground(new Color(0xff, 0xcc, 0xcc));
      tf.requestFocus();
      return false;
    }
  }

  /**
   * The order here matters. $$$setupUI$$$ creates every widget the later lines use, and the
   * validators must be attached before the default lease time is set.
   */
  public DhcpPoolMainParametersTab() {
    super();
    super.setSmallIcon(new ImageIcon(this.getClass().getResource("/biz/evtaro/utmutils/swing/resourses/service/main_24.png")));
    super.setBigIcon(null);
    $$$setupUI$$$();

    // Gateway, DNS 1 and netmask are required, so they start pink. DNS 2 and NTP may be left
    // blank. All addresses are restricted to IPv4.
    gatewayValidator = new IpAddressValidator(gatewayTextField, true, IpType.IPV4);
    dns1Validator = new IpAddressValidator(dns1TextField, true, IpType.IPV4);
    dns2Validator = new IpAddressValidator(dns2TextField, false, IpType.IPV4);
    ntpValidator = new IpAddressValidator(ntpServerTextField, false, IpType.IPV4);
    netmaskValidator = new NetmaskValidator(netmaskTextField, true);
    leaseTimeValidator = new PositiveIntValidator(leaseTimeTextField);

    gatewayTextField.getDocument().addDocumentListener(gatewayValidator);
    dns1TextField.getDocument().addDocumentListener(dns1Validator);
    dns2TextField.getDocument().addDocumentListener(dns2Validator);
    ntpServerTextField.getDocument().addDocumentListener(ntpValidator);
    netmaskTextField.getDocument().addDocumentListener(netmaskValidator);
    leaseTimeTextField.getDocument().addDocumentListener(leaseTimeValidator);

      // Setting the default after the listener is attached fires a document event, so 86400 is
      // validated at once and the field turns from pink to white.
      leaseTimeTextField.setText("86400");

      // The listener is attached before any items are added, so it also runs when the first added
      // item becomes the selection. The pool picker row is visible only while UsePoolForBlocked is
      // chosen.
      blockActTypeComboBox.addActionListener(new ActionListener() {
          @Override
          public void actionPerformed(ActionEvent actionEvent) {
              BlockActionTypeItem rd=(BlockActionTypeItem) blockActTypeComboBox.getSelectedItem();
              boolean visible=(rd.type==BlockActionType.UsePoolForBlocked);
              poolIdCB.setVisible(visible);
              poolIdLabel.setVisible(visible);
              poolSpacerPanel.setVisible(visible);
          }
      });


      // The items' display text comes from resource lookups. Their type drives visibility,
      // setFlags and getFlags.
      blockActTypeComboBox.addItem(new BlockActionTypeItem(BlockActionType.Default,resource.getString("Not defined")));
      blockActTypeComboBox.addItem(new BlockActionTypeItem(BlockActionType.UsePoolForBlocked,resource.getString("Use blocked")));
      blockActTypeComboBox.addItem(new BlockActionTypeItem(BlockActionType.Reject,resource.getString("Ignore request")));

      // Binds the blocked-pool source to its combo box once, at construction.
      blkPool = new BlockedPoolIdParameters();
      blkPool.attachToComboBox(poolIdCB);

  }

  @Override
  public String getGroupName() {
    return "DHCP pool";
  }

  @Override
  public String getTabName() {
    return "Main parameters";
  }

   /**
    * Parses the read-only id field. It throws NumberFormatException if no id has been set yet.
    */
   public int getId() {
    return Integer.parseInt(idTextField.getText());
  }

  /**
   * Besides showing the id, passes it on to blkPool, which receives this pool's id through
   * filterData.
   */
  public void setId(Integer id) {
      idTextField.setText(id.toString());
      blkPool.filterData(id);
  }

  public InetAddress getGateway() {
    if (!gatewayTextField.getText().isEmpty()) {
      return Resolve.getIpAddressWithMask(gatewayTextField.getText()).address;
    }
    return Resolve.getIpAddressWithMask("0.0.0.0").address;
  }

  public void setGateway(InetAddress address) {
    if (!address.getHostAddress().toString().equals("0.0.0.0")) {
      gatewayTextField.setText(address.getHostAddress().toString());
    }
  }

  public InetAddress getDns1() {
    if (!dns1TextField.getText().isEmpty()) {
      return Resolve.getIpAddressWithMask(dns1TextField.getText()).address;
    }
    return Resolve.getIpAddressWithMask("0.0.0.0").address;
  }

  public void setDns1(InetAddress address) {
    if (!address.getHostAddress().toString().equals("0.0.0.0")) {
      dns1TextField.setText(address.getHostAddress().toString());
    }
  }

  public InetAddress getDns2() {
    if (!dns2TextField.getText().isEmpty()) {
      return Resolve.getIpAddressWithMask(dns2TextField.getText()).address;
    }
    return Resolve.getIpAddressWithMask("0.0.0.0").address;
  }

  public void setDns2(InetAddress address) {
    if (!address.getHostAddress().toString().equals("0.0.0.0")) {
      dns2TextField.setText(address.getHostAddress().toString());
    }
  }

  public InetAddress getNtpServer() {
    if (!ntpServerTextField.getText().isEmpty()) {
      return Resolve.getIpAddressWithMask(ntpServerTextField.getText()).address;
    }
    return Resolve.getIpAddressWithMask("0.0.0.0").address;
  }

  public void setNtpServer(InetAddress address) {
    if (!address.getHostAddress().toString().equals("0.0.0.0")) {
      ntpServerTextField.setText(address.getHostAddress().toString());
    }
  }

  public void setNetmask(InetAddress address) {
    netmaskTextField.setText(address.getHostAddress().toString());
  }

  /**
   * No empty-text fallback here, because the netmask field is required.
   */
  public InetAddress getNetmask() {
    return Resolve.getIpAddressWithMask(netmaskTextField.getText()).address;
  }

  public void setDomainName(String domain_name) {
    domainNameTextField.setText(domain_name);
  }

  public String getDomainName() {
    return domainNameTextField.getText();
  }

  @Override
  protected void refreshTab() throws UrfaException {
  }

  @Override
  protected Component getMainPanel() {
    return mainPanel;
  }

  /**
   * Runs the validators in a fixed order and stops at the first failure. Before throwing, it
   * switches the window to this tab. Together with the failing validator's requestFocus, this
   * leaves the user looking at the first bad field. The message joins two localized strings, the
   * field name and "field is invalid".
   */
  public void checkData(TabbedWindow preferentialParentToUseToDisplayMessage) throws IllegalStateException {
    if (!gatewayValidator.check()) {
      preferentialParentToUseToDisplayMessage.setTab(this, getSideMenuItem());
      throw new IllegalStateException(resource.getString("Gateway") + " " + resource.getString("field is invalid"));
    }
    if (!dns1Validator.check()) {
      preferentialParentToUseToDisplayMessage.setTab(this, getSideMenuItem());
      throw new IllegalStateException(resource.getString("DNS server 1") + " " + resource.getString("field is invalid"));
    }
    if (!dns2Validator.check()) {
      preferentialParentToUseToDisplayMessage.setTab(this, getSideMenuItem());
      throw new IllegalStateException(resource.getString("DNS server 2") + " " + resource.getString("field is invalid"));
    }
    if (!ntpValidator.check()) {
      preferentialParentToUseToDisplayMessage.setTab(this, getSideMenuItem());
      throw new IllegalStateException(resource.getString("NTP server") + " " + resource.getString("field is invalid"));
    }
    if (!netmaskValidator.check()) {
      preferentialParentToUseToDisplayMessage.setTab(this, getSideMenuItem());
      throw new IllegalStateException(resource.getString("Netmask") + " " + resource.getString("field is invalid"));
    }
    if (!leaseTimeValidator.check()) {
      preferentialParentToUseToDisplayMessage.setTab(this, getSideMenuItem());
      throw new IllegalStateException(resource.getString("Lease time") + " " + resource.getString("field is invalid"));
    }
  }

  /*
  FLAG
  */

  public enum BlockActionType {
      /**
       * These numbers are what setFlags decodes and getFlags returns.
       */
      Default     (1),
      UsePoolForBlocked    (2),
      Reject   (3);

      private final int value;
      BlockActionType(int value) {
          this.value=value;
      }
      public int getValue() {
          return value;
      }
  }

  /**
   * Combo box entry that pairs a block type with its localized label. toString supplies the text
   * the combo box displays.
   */
  private class BlockActionTypeItem {
      public BlockActionType type;
      public String name;
      BlockActionTypeItem(BlockActionType typ, String n) {
          type=typ;
          name=n;
      }

      public String toString() {
          return name;
      }
  }



  /**
   * Only the low four bits select the block type. For example, flags 0x13 gives 0x3, which is
   * Reject, and 0x12 gives 2, which is UsePoolForBlocked. Any other value, including 1 and 0,
   * falls back to Default.
   */
  public void setFlags(int flags) {
      BlockActionType btype= BlockActionType.Default;
      int block=flags&0xf;
      if (block==BlockActionType.Reject.getValue()) {
          btype= BlockActionType.Reject;
      } else
      if (block==BlockActionType.UsePoolForBlocked.getValue()) {
          btype= BlockActionType.UsePoolForBlocked;
      }

      // Selects the item whose type matches. If that item has been removed by ConfigureBlockTypes,
      // the current selection is left unchanged.
      for (int i=0; i < blockActTypeComboBox.getItemCount(); i++) {
          if (((BlockActionTypeItem) blockActTypeComboBox.getItemAt(i)).type == btype) {
              blockActTypeComboBox.setSelectedIndex(i);
          }
      }
  }

  /**
   * Returns only the selected type's value, 1 to 3. Bits of the flags passed to setFlags above the
   * low four are not carried into the result.
   */
  public int getFlags() {
      return ((BlockActionTypeItem) blockActTypeComboBox.getSelectedItem()).type.getValue();
  }

    /*
    BLOCK POOL ID
     */

   public void setBlockedPoolId(int id) {
      // Delegates to blkPool. The id is stored even when the selected block type does not use it.
      blkPool.setId(id);
   }

   /**
    * Returns 0 unless UsePoolForBlocked is the current choice, so an id left in the picker is
    * ignored for other block types.
    */
   public int getBlockedPoolId() {
       if (((BlockActionTypeItem) blockActTypeComboBox.getSelectedItem()).type == BlockActionType.UsePoolForBlocked) {
           return blkPool.getId();
       } else {
           return 0;
       }
   }

  /*
  LEASETIME
  */

    public void setLeaseTime(Integer leaseTime) {
        leaseTimeTextField.setText(leaseTime.toString());
    }

    public int getLeaseTime() {
        return Integer.parseInt(leaseTimeTextField.getText());
    }

    /*
    FORCE VISIBILITY
     */
    public void ConfigureBlockTypes() {

        // With no pools to choose from, the UsePoolForBlocked option is removed from the list, so
        // the user cannot pick a type that would leave the pool picker empty.
        if (blkPool.isEmpty()) {
            JComboBox cb = blockActTypeComboBox;
            for (int i = 0; i < cb.getItemCount(); i++) {
                if (((BlockActionTypeItem) cb.getItemAt(i)).type == BlockActionType.UsePoolForBlocked) {
                    blockActTypeComboBox.removeItemAt(i);
                }
            }
        }
        // When blkPool reports references, the whole block-action row, with its spacer, label and
        // combo box, is hidden. The current selection stays in place and getFlags still reads it.
        if (blkPool.hasReferences()) {
            blockActionSpacerPanel.setVisible(false);
            blockActionLabel.setVisible(false);
            blockActTypeComboBox.setVisible(false);

        }
    }

    /**
     * Builds a single GridBagLayout panel. Labels sit in column 0, spacer panels in columns 1 and
     * 3, and inputs in column 2. Inputs take the odd rows from 1 to 19, and thin vertical spacers
     * fill the even rows between them.
     */
    private void $$$setupUI$$$() {
        mainPanel = new JPanel();
        mainPanel.setLayout(new GridBagLayout());
        final JLabel label1 = new JLabel();
        label1.setText("ID");
        GridBagConstraints gbc;
        // Row 1: the id field is neither editable nor enabled, so its value only comes from setId.
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.anchor = GridBagConstraints.EAST;
        mainPanel.add(label1, gbc);
        final JPanel spacer1 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 1;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(spacer1, gbc);
        idTextField = new JTextField();
        idTextField.setEditable(false);
        idTextField.setEnabled(false);
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 1;
        gbc.weightx = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(idTextField, gbc);
        // Row 20 carries weighty 1.0, so it absorbs spare height and keeps the form packed at the
        // top.
        final JPanel spacer2 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 20;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.VERTICAL;
        mainPanel.add(spacer2, gbc);
        final JPanel spacer3 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.VERTICAL;
        mainPanel.add(spacer3, gbc);
        final JPanel spacer4 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 3;
        gbc.gridy = 1;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(spacer4, gbc);
        gatewayTextField = new JTextField();
        gatewayTextField.setEditable(true);
        gatewayTextField.setEnabled(true);
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 3;
        gbc.weightx = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(gatewayTextField, gbc);
        final JPanel spacer5 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 2;
        gbc.fill = GridBagConstraints.VERTICAL;
        mainPanel.add(spacer5, gbc);
        final JLabel label2 = new JLabel();
        // Label text comes from the Language bundle, passed through $$$loadLabelText$$$ so an
        // ampersand marker in the text can set a mnemonic.
        this.$$$loadLabelText$$$(label2, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Gateway"));
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 3;
        gbc.anchor = GridBagConstraints.EAST;
        mainPanel.add(label2, gbc);
        netmaskTextField = new JTextField();
        netmaskTextField.setEditable(true);
        netmaskTextField.setEnabled(true);
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 5;
        gbc.weightx = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(netmaskTextField, gbc);
        final JPanel spacer6 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 4;
        gbc.fill = GridBagConstraints.VERTICAL;
        mainPanel.add(spacer6, gbc);
        final JLabel label3 = new JLabel();
        this.$$$loadLabelText$$$(label3, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Netmask"));
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 5;
        gbc.anchor = GridBagConstraints.EAST;
        mainPanel.add(label3, gbc);
        dns1TextField = new JTextField();
        dns1TextField.setEditable(true);
        dns1TextField.setEnabled(true);
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 7;
        gbc.weightx = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(dns1TextField, gbc);
        final JPanel spacer7 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 6;
        gbc.fill = GridBagConstraints.VERTICAL;
        mainPanel.add(spacer7, gbc);
        final JLabel label4 = new JLabel();
        this.$$$loadLabelText$$$(label4, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("DNS server 1"));
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 7;
        gbc.anchor = GridBagConstraints.EAST;
        mainPanel.add(label4, gbc);
        dns2TextField = new JTextField();
        dns2TextField.setEditable(true);
        dns2TextField.setEnabled(true);
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 9;
        gbc.weightx = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(dns2TextField, gbc);
        final JPanel spacer8 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 8;
        gbc.fill = GridBagConstraints.VERTICAL;
        mainPanel.add(spacer8, gbc);
        final JLabel label5 = new JLabel();
        this.$$$loadLabelText$$$(label5, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("DNS server 2"));
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 9;
        gbc.anchor = GridBagConstraints.EAST;
        mainPanel.add(label5, gbc);
        ntpServerTextField = new JTextField();
        ntpServerTextField.setEditable(true);
        ntpServerTextField.setEnabled(true);
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 11;
        gbc.weightx = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(ntpServerTextField, gbc);
        final JPanel spacer9 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 10;
        gbc.fill = GridBagConstraints.VERTICAL;
        mainPanel.add(spacer9, gbc);
        final JLabel label6 = new JLabel();
        this.$$$loadLabelText$$$(label6, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("NTP server"));
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 11;
        gbc.anchor = GridBagConstraints.EAST;
        mainPanel.add(label6, gbc);
        domainNameTextField = new JTextField();
        domainNameTextField.setEditable(true);
        domainNameTextField.setEnabled(true);
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 13;
        gbc.weightx = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(domainNameTextField, gbc);
        final JPanel spacer10 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 12;
        gbc.fill = GridBagConstraints.VERTICAL;
        mainPanel.add(spacer10, gbc);
        final JLabel label7 = new JLabel();
        this.$$$loadLabelText$$$(label7, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Domain"));
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 13;
        gbc.anchor = GridBagConstraints.EAST;
        mainPanel.add(label7, gbc);
        final JPanel spacer11 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 14;
        gbc.fill = GridBagConstraints.VERTICAL;
        mainPanel.add(spacer11, gbc);
        // The block-action label is kept in a field, not a local, so ConfigureBlockTypes can hide
        // it.
        blockActionLabel = new JLabel();
        this.$$$loadLabelText$$$(blockActionLabel, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Block action type"));
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 17;
        gbc.anchor = GridBagConstraints.EAST;
        mainPanel.add(blockActionLabel, gbc);
        blockActTypeComboBox = new JComboBox();
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 17;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(blockActTypeComboBox, gbc);
        // Lease time sits at row 15, before the block-action row 17, even though it is created
        // after it. gridy decides the visual order, not the order of creation.
        leaseTimeTextField = new JTextField();
        leaseTimeTextField.setEditable(true);
        leaseTimeTextField.setEnabled(true);
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 15;
        gbc.weightx = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(leaseTimeTextField, gbc);
        final JLabel leaseTimeLabel = new JLabel();
        this.$$$loadLabelText$$$(leaseTimeLabel, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Lease time"));
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 15;
        gbc.anchor = GridBagConstraints.EAST;
        mainPanel.add(leaseTimeLabel, gbc);
        // Full-width panel at row 18, just above the pool picker. The combo box listener shows and
        // hides it together with the picker.
        poolSpacerPanel = new JPanel();
        poolSpacerPanel.setLayout(new GridBagLayout());
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 18;
        gbc.gridwidth = 4;
        gbc.fill = GridBagConstraints.BOTH;
        mainPanel.add(poolSpacerPanel, gbc);
        final JPanel spacer12 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.VERTICAL;
        poolSpacerPanel.add(spacer12, gbc);
        // The pool picker and its label occupy row 19, the last input row.
        poolIdCB = new JComboBox();
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 19;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(poolIdCB, gbc);
        poolIdLabel = new JLabel();
        this.$$$loadLabelText$$$(poolIdLabel, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Pool ID"));
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 19;
        gbc.anchor = GridBagConstraints.EAST;
        mainPanel.add(poolIdLabel, gbc);
        // Full-width spacer at row 16, above the block-action row. ConfigureBlockTypes hides it
        // together with that row.
        blockActionSpacerPanel = new JPanel();
        blockActionSpacerPanel.setLayout(new GridBagLayout());
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 16;
        gbc.gridwidth = 4;
        gbc.fill = GridBagConstraints.BOTH;
        mainPanel.add(blockActionSpacerPanel, gbc);
        final JPanel spacer13 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.VERTICAL;
        blockActionSpacerPanel.add(spacer13, gbc);
    }

    /**
     * @noinspection ALL
     */
    private void $$$loadLabelText$$$(JLabel component, String text) {
        // Strips ampersand markers from the text. For "&Gateway" the label shows "Gateway" with
        // mnemonic 'G' at index 0. "A&&B" shows "A&B" with no mnemonic. Only the first marked
        // character becomes the mnemonic, and a trailing lone '&' is dropped.
        StringBuffer result = new StringBuffer();
        boolean haveMnemonic = false;
        char mnemonic = '\0';
        int mnemonicIndex = -1;
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) == '&') {
                i++;
                // A '&' at the very end has no character to mark, so the loop stops without
                // appending anything.
                if (i == text.length()) break;
                if (!haveMnemonic && text.charAt(i) != '&') {
                    haveMnemonic = true;
                    mnemonic = text.charAt(i);
                    // The index is taken from the output length, not from i, so it points at the
                    // character's position after earlier markers were removed.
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
        // The same mainPanel that getMainPanel returns, exposed as the root of the built form.
        return mainPanel;
    }


}
