/*
 * Modal Swing dialog that creates a new IP-traffic service link for a user account, or edits an
 * existing one. The main constructor branches on slinkId: 0 builds a fresh IPSL with default
 * dates, and any other value loads the stored link through SLFunctions.getIPSL and fills the
 * fields, the IP group table and the quota list. IP group rows are maps held by
 * ipGroupTablePanel's model and reach the server only when onOK flattens them into ipsl's parallel
 * arrays and calls addIPSL or editIPSL. Quota, turbo mode and schedule changes are instead sent to
 * the server as soon as they are confirmed. Utils.isAdmin picks between admin and dealer variants
 * of several of those calls.
 */
package biz.evtaro.projects.utmadmin.gui.userframe.forms.tarification.sl.sldialogs;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaDealerDeleteQuota;
import biz.evtaro.control.transport.urfa.functions.UrfaDealerGetCoeffScheduleLinkList;
import biz.evtaro.control.transport.urfa.functions.UrfaDealerGetIsgAuthAttrsList;
import biz.evtaro.control.transport.urfa.functions.UrfaDealerGetIsgDataList;
import biz.evtaro.control.transport.urfa.functions.UrfaDealerSetTrafficQuotaOnLink;
import biz.evtaro.control.transport.urfa.functions.UrfaDelCoeffScheduleLink;
import biz.evtaro.control.transport.urfa.functions.UrfaDeleteQuota;
import biz.evtaro.control.transport.urfa.functions.UrfaEnableTurboMode;
import biz.evtaro.control.transport.urfa.functions.UrfaGetBytesInKb;
import biz.evtaro.control.transport.urfa.functions.UrfaGetCoeffScheduleLinkList;
import biz.evtaro.control.transport.urfa.functions.UrfaGetIsgAuthAttrsList;
import biz.evtaro.control.transport.urfa.functions.UrfaGetIsgDataList;
import biz.evtaro.control.transport.urfa.functions.UrfaGetShaping;
import biz.evtaro.control.transport.urfa.functions.UrfaGetSlinkShaping;
import biz.evtaro.control.transport.urfa.functions.UrfaSetTrafficQuotaOnLink;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.projects.utmadmin.functions.dealer.custom.HouseFunctions;
import biz.evtaro.projects.utmadmin.functions.dealer.custom.TClassFunctions;
import biz.evtaro.projects.utmadmin.functions.dealer.user.tarification.sl.SLFunctions;
import biz.evtaro.projects.utmadmin.functions.dealer.user.user.UserFunctions;
import biz.evtaro.projects.utmadmin.functions.objects.AddressWithMask;
import biz.evtaro.projects.utmadmin.functions.objects.IPSL;
import biz.evtaro.projects.utmadmin.functions.objects.PeriodicSL;
import biz.evtaro.projects.utmadmin.functions.objects.Quota;
import biz.evtaro.projects.utmadmin.functions.objects.TClass;
import biz.evtaro.projects.utmadmin.gui.custom.quota.QuotaDialog;
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.Inventory.DhcpOptionsTab;
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.options.buildings.MainBuildingsTab;
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.options.shaping.ShapingDialog;
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.tariffication.ap.MainAPTab;
import biz.evtaro.projects.utmadmin.gui.userframe.forms.tarification.sl.sldialogs.ScheduleLink.AddScheduleLinkDialog;
import biz.evtaro.swing.datetime.JDateTime;
import biz.evtaro.swing.table.MapTableModel;
import biz.evtaro.swing.table.TablePanelAdapter;
import biz.evtaro.swing.table.impl.TablePanelImpl;
import biz.evtaro.utmutils.control.Logger;
import biz.evtaro.utmutils.control.TZ;
import biz.evtaro.utmutils.control.Utils;
import biz.evtaro.utmutils.control.resolvers.Resolve;
import biz.evtaro.utmutils.control.types.InformationVolume;
import biz.evtaro.utmutils.swing.dialog.DialogModel;
import biz.evtaro.utmutils.swing.dialog.SelectFromDataDialogModel;
import biz.evtaro.utmutils.swing.dialog.SelectFromTableDialogModel;
import biz.evtaro.utmutils.swing.dialogs.Dialogs;
import biz.evtaro.utmutils.swing.hs.BytesTextField;
import biz.evtaro.utmutils.swing.localization.ResourceBundleWrapper;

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
import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.URL;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.KeyStroke;

/**
 * The fields below are shared between the UI build, loadIPSL, which reads the server state into
 * them, and onOK, which writes them back into ipsl.
 */
public class AddIPServiceLinkDialog extends JDialog {
    private JPanel contentPane;
    private JButton buttonOK;
    private JButton buttonCancel;
    private JTextField serviceNameTextField;
    private JTextField accountingPeriodTextField;
    private JButton selectDiscountPeriodButton;
    private JButton deleteIPGroupButton;
    private JButton addIPGroupButton;
    private JButton editIPGroupButton;
    private JButton deleteQuotaButton;
    private JButton addQuotaButton;
    private JScrollPane ipGroupsScrollPane;
    private JScrollPane quotasScrollPane;    
    private JLabel accountingPeriodLabel;
    private JDateTime startDateDateTime;
    private JDateTime expireDateDateTime;
    private JButton editQuotaButton;
    private TablePanelImpl ipGroupTablePanel;
    private TablePanelImpl quotaTablePanel;
    private JTextField costCoefTextField;
    private JComboBox chargePolicyCB;
    private JButton detailsButton;
    private JTextField chargedTB;
    private JButton periodicStatsButton;
    private JTextField bandwidthTB;
    private JButton activateTurboModeBtn;
    private JLabel buildingIDLabel;
    private JTextField buildingIDTextField;
    private JButton selectBuildingIDButton;
    private JButton clearButton;
    private JTextField commentTextField;
    private JComboBox schemeCB;
    /**
     * Created in the initializer because $$$setupUI$$$ sets its text and adds it without
     * constructing it; if it were null there, the text call would throw.
     */
    private JLabel schemeForScheduleLabel=new JLabel();
    private JButton selectScheduleButton;
    private JDateTime startScheduleDateDateTime;
    /**
     * Like schemeForScheduleLabel, this label must exist before $$$setupUI$$$ runs, because that
     * method sets its text and hides it but never creates it.
     */
    private JLabel startScheduleDateLabel=new JLabel();
    private JButton clearScheduleButton;
    private JTextField houseCommentTextField;
    /**
     * Accounting period serial id. It stays 0 until one is loaded, chosen or passed in with a
     * tariff link, and onOK refuses to save while it is 0.
     */
    private int discountPeriod;
    /**
     * User and account ids given by the caller. onOK copies them into ipsl, and the IP group
     * dialogs receive uid.
     */
    private int uid;
    private int aid;
    private int serviceId;    
    /**
     * 0 means the link does not exist yet. onOK replaces it with the id that SLFunctions.addIPSL
     * returns, so any call made after a save uses the new id.
     */
    private int slinkId;
    /**
     * A nonzero value means the link belongs to a tariff link. The constructor then fixes the
     * accounting period and disables its selection, and onOK passes the value through
     * setTariffLinkId.
     */
    private int tariffLinkId;
    private InetAddress autoDetectedAddress;

    private UrfaGetBytesInKb urfaBytesInKb;
    /**
     * The link object that is sent to the server. The constructor creates an empty one for a new
     * link or replaces it with the loaded one, and onOK overwrites its fields before addIPSL or
     * editIPSL.
     */
    IPSL ipsl;
    /**
     * Built in the no-arg constructor around chargePolicyCB and detailsButton. getPolicy returning
     * -1 makes onOK keep ipsl's current policy id.
     */
    ChargePolicyElements chargePolicy;
    /**
     * Attached in the main constructor to chargedTB and periodicStatsButton for the current
     * slinkId.
     */
    PeriodicStats periodicStats;
    ResourceBundleWrapper resource = Utils.getResource();

    /**
     * Quotas in table order. refreshQuotasTable rebuilds the quota table from this vector in the
     * same order, so editQuota and deleteQuota can use the selected table row index directly as an
     * index here.
     */
    private Vector<Quota> quotas = new Vector<Quota>();
    private static final Logger logger = Utils.getLogger();
    /**
     * House id for the link, where 0 means none. setBuildingIDTextField keeps it and the text
     * field in step, and onOK stores 0 when it equals the user's own house.
     */
    private int buildingId;
    /**
     * Wraps schemeCB and startScheduleDateDateTime. onOK reads its cost coefficient, and for a new
     * link it creates the schedule link once the link id is known.
     */
    private SchemeComboBoxWrapper schemeCBWrapper;

    /** @noinspection ALL */
    private void $$$setupUI$$$() {
        // Runs first so the date pickers and both table panels exist; the code below adds them to
        // panels and would otherwise add null components.
        createUIComponents();
        // contentPane is a GridBag column: parameters in row 1, IP groups in row 2, quotas in row
        // 3 and the OK/Cancel bar in row 4. Empty panels at column 0, column 2 and row 0 form the
        // margins.
        contentPane = new JPanel();
        contentPane.setLayout(new GridBagLayout());
        // Button bar: OK at column 0 and Cancel at column 2 of panel2, which sits at the east
        // edge, with empty panels as spacers between and around them.
        final JPanel panel1 = new JPanel();
        panel1.setLayout(new BorderLayout(0, 0));
        GridBagConstraints gbc;
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 4;
        gbc.weightx = 1.0;
        gbc.fill = GridBagConstraints.BOTH;
        contentPane.add(panel1, gbc);
        final JPanel panel2 = new JPanel();
        panel2.setLayout(new GridBagLayout());
        panel1.add(panel2, BorderLayout.EAST);
        buttonOK = new JButton();
        buttonOK.setIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/icons/ok16.png")));
        this.$$$loadButtonText$$$(buttonOK, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Ok"));
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel2.add(buttonOK, gbc);
        buttonCancel = new JButton();
        buttonCancel.setIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/icons/cancel16.png")));
        this.$$$loadButtonText$$$(buttonCancel, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Cancel"));
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 1;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel2.add(buttonCancel, gbc);
        final JPanel panel3 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 1;
        gbc.fill = GridBagConstraints.VERTICAL;
        panel2.add(panel3, gbc);
        final JPanel panel4 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel2.add(panel4, gbc);
        final JPanel panel5 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 2;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel2.add(panel5, gbc);
        final JPanel panel6 = new JPanel();
        panel6.setLayout(new GridBagLayout());
        panel1.add(panel6, BorderLayout.NORTH);
        // Parameter grid. Labels go in column 1 and editors in columns 3 to 5, on odd rows 1 to 15
        // and then rows 17 to 28, with empty panels on the rows and columns in between acting as
        // spacing. Buttons sit in column 5, or in columns 3 and 5 for rows 20 and 24.
        final JPanel panel7 = new JPanel();
        panel7.setLayout(new GridBagLayout());
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 1;
        gbc.weightx = 1.0;
        gbc.fill = GridBagConstraints.BOTH;
        contentPane.add(panel7, gbc);
        panel7.setBorder(BorderFactory.createTitledBorder(ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("IP traffic service link parameters")));
        final JLabel label1 = new JLabel();
        this.$$$loadLabelText$$$(label1, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Service name"));
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 1;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.EAST;
        panel7.add(label1, gbc);
        final JLabel label2 = new JLabel();
        this.$$$loadLabelText$$$(label2, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("End date"));
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 7;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.EAST;
        panel7.add(label2, gbc);
        final JLabel label3 = new JLabel();
        this.$$$loadLabelText$$$(label3, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Start date"));
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 5;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.EAST;
        panel7.add(label3, gbc);
        accountingPeriodLabel = new JLabel();
        this.$$$loadLabelText$$$(accountingPeriodLabel, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Accounting period"));
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 3;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.EAST;
        panel7.add(accountingPeriodLabel, gbc);
        serviceNameTextField = new JTextField();
        serviceNameTextField.setEditable(false);
        gbc = new GridBagConstraints();
        gbc.gridx = 3;
        gbc.gridy = 1;
        gbc.gridwidth = 3;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel7.add(serviceNameTextField, gbc);
        accountingPeriodTextField = new JTextField();
        accountingPeriodTextField.setEditable(false);
        gbc = new GridBagConstraints();
        gbc.gridx = 3;
        gbc.gridy = 3;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel7.add(accountingPeriodTextField, gbc);
        selectDiscountPeriodButton = new JButton();
        selectDiscountPeriodButton.setIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/icons/configure16.png")));
        this.$$$loadButtonText$$$(selectDiscountPeriodButton, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Select"));
        gbc = new GridBagConstraints();
        gbc.gridx = 5;
        gbc.gridy = 3;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel7.add(selectDiscountPeriodButton, gbc);
        gbc = new GridBagConstraints();
        gbc.gridx = 3;
        gbc.gridy = 5;
        gbc.gridwidth = 3;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        panel7.add(startDateDateTime, gbc);
        gbc = new GridBagConstraints();
        gbc.gridx = 3;
        gbc.gridy = 7;
        gbc.gridwidth = 3;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        panel7.add(expireDateDateTime, gbc);
        final JPanel panel8 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel7.add(panel8, gbc);
        final JPanel panel9 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 2;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel7.add(panel9, gbc);
        final JPanel panel10 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 4;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel7.add(panel10, gbc);
        final JPanel panel11 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 6;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel7.add(panel11, gbc);
        final JPanel panel12 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 29;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel7.add(panel12, gbc);
        final JPanel panel13 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.fill = GridBagConstraints.VERTICAL;
        panel7.add(panel13, gbc);
        final JPanel panel14 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 1;
        gbc.fill = GridBagConstraints.VERTICAL;
        panel7.add(panel14, gbc);
        final JPanel panel15 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 6;
        gbc.gridy = 3;
        gbc.fill = GridBagConstraints.VERTICAL;
        panel7.add(panel15, gbc);
        final JPanel panel16 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 4;
        gbc.gridy = 3;
        gbc.fill = GridBagConstraints.VERTICAL;
        panel7.add(panel16, gbc);
        costCoefTextField = new JTextField();
        // Cost is entered as a percentage. onOK divides the text by 100, so this default "100" is
        // stored as a coefficient of 1.0.
        costCoefTextField.setText("100");
        gbc = new GridBagConstraints();
        gbc.gridx = 3;
        gbc.gridy = 15;
        gbc.gridwidth = 3;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel7.add(costCoefTextField, gbc);
        final JPanel panel17 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 10;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel7.add(panel17, gbc);
        final JLabel label4 = new JLabel();
        this.$$$loadLabelText$$$(label4, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Cost_%"));
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 15;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.EAST;
        panel7.add(label4, gbc);
        final JLabel label5 = new JLabel();
        this.$$$loadLabelText$$$(label5, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Charge policy"));
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 9;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.EAST;
        panel7.add(label5, gbc);
        final JPanel panel18 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 8;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel7.add(panel18, gbc);
        chargePolicyCB = new JComboBox();
        gbc = new GridBagConstraints();
        gbc.gridx = 3;
        gbc.gridy = 9;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel7.add(chargePolicyCB, gbc);
        final JPanel panel19 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 4;
        gbc.gridy = 9;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel7.add(panel19, gbc);
        detailsButton = new JButton();
        this.$$$loadButtonText$$$(detailsButton, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Details"));
        gbc = new GridBagConstraints();
        gbc.gridx = 5;
        gbc.gridy = 9;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel7.add(detailsButton, gbc);
        final JLabel label6 = new JLabel();
        this.$$$loadLabelText$$$(label6, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Charged"));
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 11;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.EAST;
        panel7.add(label6, gbc);
        final JPanel panel20 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 12;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel7.add(panel20, gbc);
        chargedTB = new JTextField();
        chargedTB.setEditable(false);
        gbc = new GridBagConstraints();
        gbc.gridx = 3;
        gbc.gridy = 11;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel7.add(chargedTB, gbc);
        periodicStatsButton = new JButton();
        this.$$$loadButtonText$$$(periodicStatsButton, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Details"));
        gbc = new GridBagConstraints();
        gbc.gridx = 5;
        gbc.gridy = 11;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel7.add(periodicStatsButton, gbc);
        bandwidthTB = new JTextField();
        bandwidthTB.setEditable(false);
        bandwidthTB.setEnabled(true);
        bandwidthTB.setText("");
        gbc = new GridBagConstraints();
        gbc.gridx = 3;
        gbc.gridy = 13;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel7.add(bandwidthTB, gbc);
        final JPanel panel21 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 14;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel7.add(panel21, gbc);
        final JLabel label7 = new JLabel();
        this.$$$loadLabelText$$$(label7, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Bandwidth limit"));
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 13;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.EAST;
        panel7.add(label7, gbc);
        activateTurboModeBtn = new JButton();
        this.$$$loadButtonText$$$(activateTurboModeBtn, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Turbo"));
        gbc = new GridBagConstraints();
        gbc.gridx = 5;
        gbc.gridy = 13;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel7.add(activateTurboModeBtn, gbc);
        buildingIDLabel = new JLabel();
        this.$$$loadLabelText$$$(buildingIDLabel, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("House"));
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 22;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.EAST;
        panel7.add(buildingIDLabel, gbc);
        buildingIDTextField = new JTextField();
        buildingIDTextField.setEditable(false);
        buildingIDTextField.setText("");
        gbc = new GridBagConstraints();
        gbc.gridx = 3;
        gbc.gridy = 22;
        gbc.gridwidth = 3;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel7.add(buildingIDTextField, gbc);
        selectBuildingIDButton = new JButton();
        selectBuildingIDButton.setIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/icons/configure16.png")));
        this.$$$loadButtonText$$$(selectBuildingIDButton, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Select"));
        gbc = new GridBagConstraints();
        gbc.gridx = 3;
        gbc.gridy = 24;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel7.add(selectBuildingIDButton, gbc);
        clearButton = new JButton();
        clearButton.setIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/icons/delete16.png")));
        this.$$$loadButtonText$$$(clearButton, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Clear"));
        gbc = new GridBagConstraints();
        gbc.gridx = 5;
        gbc.gridy = 24;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel7.add(clearButton, gbc);
        final JLabel label8 = new JLabel();
        this.$$$loadLabelText$$$(label8, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Comment"));
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 28;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.EAST;
        panel7.add(label8, gbc);
        commentTextField = new JTextField();
        commentTextField.setText("");
        gbc = new GridBagConstraints();
        gbc.gridx = 3;
        gbc.gridy = 28;
        gbc.gridwidth = 3;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel7.add(commentTextField, gbc);
        final JPanel panel22 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 23;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel7.add(panel22, gbc);
        final JPanel panel23 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 27;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel7.add(panel23, gbc);
        final JPanel panel24 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 21;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel7.add(panel24, gbc);
        // Scheme selector on row 17. Its state is handed to schemeCBWrapper in the no-arg
        // constructor, and disableSelectElements disables both for an existing link.
        schemeCB = new JComboBox();
        gbc = new GridBagConstraints();
        gbc.gridx = 3;
        gbc.gridy = 17;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel7.add(schemeCB, gbc);
        this.$$$loadLabelText$$$(schemeForScheduleLabel, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Scheme for schedule"));
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 17;
        gbc.anchor = GridBagConstraints.EAST;
        panel7.add(schemeForScheduleLabel, gbc);
        selectScheduleButton = new JButton();
        selectScheduleButton.setIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/icons/configure16.png")));
        this.$$$loadButtonText$$$(selectScheduleButton, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Select"));
        // The schedule controls on rows 19 and 20 start hidden. disableSelectElements hides the
        // start date again for an existing link.
        selectScheduleButton.setVisible(false);
        gbc = new GridBagConstraints();
        gbc.gridx = 3;
        gbc.gridy = 20;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel7.add(selectScheduleButton, gbc);
        startScheduleDateDateTime.setVisible(false);
        gbc = new GridBagConstraints();
        gbc.gridx = 3;
        gbc.gridy = 19;
        gbc.gridwidth = 3;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        panel7.add(startScheduleDateDateTime, gbc);
        this.$$$loadLabelText$$$(startScheduleDateLabel, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Start schedule date"));
        startScheduleDateLabel.setVisible(false);
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 19;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.EAST;
        panel7.add(startScheduleDateLabel, gbc);
        clearScheduleButton = new JButton();
        clearScheduleButton.setIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/icons/delete16.png")));
        this.$$$loadButtonText$$$(clearScheduleButton, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Clear"));
        clearScheduleButton.setVisible(false);
        gbc = new GridBagConstraints();
        gbc.gridx = 5;
        gbc.gridy = 20;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel7.add(clearScheduleButton, gbc);
        final JPanel panel25 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 18;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel7.add(panel25, gbc);
        final JPanel panel26 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 16;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel7.add(panel26, gbc);
        houseCommentTextField = new JTextField();
        houseCommentTextField.setText("");
        gbc = new GridBagConstraints();
        gbc.gridx = 3;
        gbc.gridy = 26;
        gbc.gridwidth = 3;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel7.add(houseCommentTextField, gbc);
        final JLabel label9 = new JLabel();
        this.$$$loadLabelText$$$(label9, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Address comment"));
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 26;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.EAST;
        panel7.add(label9, gbc);
        final JPanel panel27 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 25;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel7.add(panel27, gbc);
        // IP group section: label at column 0, Add, Edit and Delete at columns 5, 7 and 9 of row
        // 1, and the table panel spanning all 10 columns in row 3. The weighted empty panel at
        // column 4 pushes the buttons to the right.
        final JPanel panel28 = new JPanel();
        panel28.setLayout(new GridBagLayout());
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 2;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.BOTH;
        contentPane.add(panel28, gbc);
        final JLabel label10 = new JLabel();
        this.$$$loadLabelText$$$(label10, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("IP Groups"));
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.anchor = GridBagConstraints.WEST;
        panel28.add(label10, gbc);
        deleteIPGroupButton = new JButton();
        deleteIPGroupButton.setEnabled(true);
        deleteIPGroupButton.setIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/icons/delete16.png")));
        this.$$$loadButtonText$$$(deleteIPGroupButton, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Delete"));
        gbc = new GridBagConstraints();
        gbc.gridx = 9;
        gbc.gridy = 1;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel28.add(deleteIPGroupButton, gbc);
        addIPGroupButton = new JButton();
        addIPGroupButton.setIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/icons/add16.png")));
        this.$$$loadButtonText$$$(addIPGroupButton, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Add"));
        gbc = new GridBagConstraints();
        gbc.gridx = 5;
        gbc.gridy = 1;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel28.add(addIPGroupButton, gbc);
        editIPGroupButton = new JButton();
        editIPGroupButton.setEnabled(true);
        editIPGroupButton.setIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/icons/edit16.png")));
        this.$$$loadButtonText$$$(editIPGroupButton, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Edit"));
        gbc = new GridBagConstraints();
        gbc.gridx = 7;
        gbc.gridy = 1;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel28.add(editIPGroupButton, gbc);
        final JPanel panel29 = new JPanel();
        panel29.setLayout(new BorderLayout(0, 0));
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 3;
        gbc.gridwidth = 10;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.BOTH;
        panel28.add(panel29, gbc);
        panel29.add(ipGroupTablePanel, BorderLayout.CENTER);
        final JPanel panel30 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 6;
        gbc.gridy = 1;
        gbc.fill = GridBagConstraints.VERTICAL;
        panel28.add(panel30, gbc);
        final JPanel panel31 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 8;
        gbc.gridy = 1;
        gbc.fill = GridBagConstraints.VERTICAL;
        panel28.add(panel31, gbc);
        final JPanel panel32 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 5;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel28.add(panel32, gbc);
        final JPanel panel33 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 5;
        gbc.gridy = 2;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel28.add(panel33, gbc);
        final JPanel panel34 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 4;
        gbc.gridy = 1;
        gbc.weightx = 1.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel28.add(panel34, gbc);
        // Quota section with the same layout on 8 columns: Add, Edit and Delete at columns 3, 5
        // and 7, the table in row 3, and a weighted spacer at column 1.
        final JPanel panel35 = new JPanel();
        panel35.setLayout(new GridBagLayout());
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 3;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.BOTH;
        contentPane.add(panel35, gbc);
        final JLabel label11 = new JLabel();
        this.$$$loadLabelText$$$(label11, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Quotas"));
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.anchor = GridBagConstraints.WEST;
        panel35.add(label11, gbc);
        deleteQuotaButton = new JButton();
        deleteQuotaButton.setEnabled(true);
        deleteQuotaButton.setIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/icons/delete16.png")));
        this.$$$loadButtonText$$$(deleteQuotaButton, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Delete"));
        gbc = new GridBagConstraints();
        gbc.gridx = 7;
        gbc.gridy = 1;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel35.add(deleteQuotaButton, gbc);
        addQuotaButton = new JButton();
        addQuotaButton.setIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/icons/add16.png")));
        this.$$$loadButtonText$$$(addQuotaButton, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Add"));
        gbc = new GridBagConstraints();
        gbc.gridx = 3;
        gbc.gridy = 1;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel35.add(addQuotaButton, gbc);
        editQuotaButton = new JButton();
        editQuotaButton.setEnabled(true);
        editQuotaButton.setIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/icons/edit16.png")));
        this.$$$loadButtonText$$$(editQuotaButton, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Edit"));
        gbc = new GridBagConstraints();
        gbc.gridx = 5;
        gbc.gridy = 1;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel35.add(editQuotaButton, gbc);
        final JPanel panel36 = new JPanel();
        panel36.setLayout(new BorderLayout(0, 0));
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 3;
        gbc.gridwidth = 8;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.BOTH;
        panel35.add(panel36, gbc);
        panel36.add(quotaTablePanel, BorderLayout.CENTER);
        final JPanel panel37 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 4;
        gbc.gridy = 1;
        gbc.fill = GridBagConstraints.VERTICAL;
        panel35.add(panel37, gbc);
        final JPanel panel38 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 6;
        gbc.gridy = 1;
        gbc.fill = GridBagConstraints.VERTICAL;
        panel35.add(panel38, gbc);
        final JPanel panel39 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 1;
        gbc.weightx = 1.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel35.add(panel39, gbc);
        final JPanel panel40 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 3;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel35.add(panel40, gbc);
        final JPanel panel41 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 3;
        gbc.gridy = 2;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel35.add(panel41, gbc);
        final JPanel panel42 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 1;
        gbc.fill = GridBagConstraints.VERTICAL;
        contentPane.add(panel42, gbc);
        final JPanel panel43 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.fill = GridBagConstraints.VERTICAL;
        contentPane.add(panel43, gbc);
        final JPanel panel44 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        contentPane.add(panel44, gbc);
    }

    /** @noinspection ALL */
    private void $$$loadLabelText$$$(JLabel component, String text) {
        // Removes '&' markers from the localized text and takes the first marked character as the
        // label's mnemonic.
        StringBuffer result = new StringBuffer();
        boolean haveMnemonic = false;
        char mnemonic = '\0';
        int mnemonicIndex = -1;
        for(int i = 0; i < text.length(); i++) {
            // An '&' consumes itself, and the next character is appended as a plain character. For
            // "Sa&ve" the text becomes "Save" with mnemonic 'v' at index 2. For "&&" a single '&'
            // is appended and no mnemonic is set.
            if (text.charAt(i) == '&') {
                i++;
                // A trailing '&' has no following character, so the loop stops and the '&' is
                // dropped.
                if (i == text.length()) break;
                // Only the first marked character becomes the mnemonic; a later '&x' just drops
                // its '&'.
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

    /** @noinspection ALL */
    private void $$$loadButtonText$$$(AbstractButton component, String text) {
        // Same '&' parsing as $$$loadLabelText$$$, but the result is applied through
        // AbstractButton.setMnemonic so that a key press activates the button.
        StringBuffer result = new StringBuffer();
        boolean haveMnemonic = false;
        char mnemonic = '\0';
        int mnemonicIndex = -1;
        for(int i = 0; i < text.length(); i++) {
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

    /** @noinspection ALL */
    public JComponent $$$getRootComponent$$$() {return contentPane;}

    /**
     * ctor
     * @param uid user ID
     * @param aid account ID
     * @param serviceId service ID
     * @param serviceName service name
     * @param slinkId slink ID
     * @param tariff_link_id tariff links ID
     * @param discount_period_id discount period ID
     */
    public AddIPServiceLinkDialog(int uid, int aid, int serviceId, String serviceName, int slinkId, int tariff_link_id, int discount_period_id) {
        // this() builds the UI, wires every button and creates chargePolicy, periodicStats and
        // schemeCBWrapper. The calls below dereference all three, so this() must come first.
        this();

        this.uid = uid;
        this.aid = aid;
        this.serviceId = serviceId;
        this.tariffLinkId = tariff_link_id;
        this.slinkId = slinkId;
        // Binds the charged-amount field and its Details button to this slink's IP-traffic
        // periodic statistics. For a new link the id passed is 0.
        periodicStats.Attach(chargedTB, periodicStatsButton, slinkId, PeriodicStatsDialog.SlinkType.IpTraffic);
        // Preselects the service's default charge policy. For an existing link loadIPSL later
        // overwrites it with the stored policy.
        chargePolicy.setDefaultPolicy(serviceId);

        serviceNameTextField.setText(serviceName);

        if(!Utils.isAdmin())
            activateTurboModeBtn.setEnabled(false);

        // New link: an empty IPSL, start at the core server time, a fixed far expiry, no house and
        // turbo mode off because there is no link to shape yet. The schedule buttons are disabled
        // and the scheme is preset from the service.
        if(slinkId == 0) {
            ipsl = new IPSL();
            startDateDateTime.setDate(TZ.getCoreTime());
            expireDateDateTime.setDate(new Date(2000000000000L));
            activateTurboModeBtn.setEnabled(false);
            setBuildingIDTextField(0);

            selectScheduleButton.setEnabled(false);
            clearScheduleButton.setEnabled(false);
            startScheduleDateDateTime.setDate(TZ.getCoreTime());
            schemeCBWrapper.setSchemeIdByServiceId(serviceId);
        } else {
            // Existing link: loading comes before the scheme lookup and the disabling, so the
            // fields are filled first and then locked.
            loadIPSL();
            schemeCBWrapper.setSchemeIdBySlinkId(slinkId);
            disableSelectElements();
        }

        // A tariff-linked service uses the caller's discount period. disableDiscountElements shows
        // that period's name and blocks any other choice.
        if(tariff_link_id != 0) {
            discountPeriod = discount_period_id;
            disableDiscountElements();
        }

        // Opens the buildings table as a 600x500 picker centred on the screen. On OK the chosen
        // row's "id" becomes the link's house id.
        selectBuildingIDButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                SelectFromTableDialogModel model = new SelectFromTableDialogModel(new MainBuildingsTab());
                Dimension dimension = new Dimension(600, 500);
                Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
                model.setSize(dimension);
                model.setLocation((screenSize.width - dimension.width) / 2, (screenSize.height - dimension.height) / 2);
                model.setVisible(true);
                if (model.isOkPressed()) {
                    // buildingId is assigned here because setBuildingId only changes the displayed
                    // text.
                    buildingId = (int) model.getItem().get("id");
                    setBuildingId(buildingId);
                }
            }
        });

        // Clearing sets the house id to 0, which shows an empty field and makes onOK store no
        // house.
        clearButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                setBuildingIDTextField(0);
            }
        });

        // Opens the schedule-link editor for this slink and service. On OK it re-reads the stored
        // coefficient and shows it as a percentage, so 0.75 becomes "75.0".
        selectScheduleButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                AddScheduleLinkDialog addScheduleLinkDialog = new AddScheduleLinkDialog(slinkId, serviceId);
                addScheduleLinkDialog.setVisible(true);
                if(addScheduleLinkDialog.isOkPressed()){
                    try {
                        costCoefTextField.setText(String.valueOf(loadData().getCostCoef() * 100));
                    }catch (UrfaException exception){ logger.error(exception);}
                }
            }
        });

        // Deletes this slink's coefficient schedule link: it fetches the full list (admin or
        // dealer variant), finds the first entry whose slink id matches, deletes it by its id,
        // shows the reloaded coefficient and stops. Errors are logged.
        clearScheduleButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                try {
                    if (Utils.isAdmin()){
                        UrfaGetCoeffScheduleLinkList coeffScheduleLinkList = new UrfaGetCoeffScheduleLinkList(UrfaManagerImpl.getInstance());
                        coeffScheduleLinkList.call();
                        // The list getters return parallel arrays, so index i pairs
                        // getSlinkId1()[i] with the schedule-link id in getId1()[i].
                        for (int i = 0; i < coeffScheduleLinkList.getListSize();++i){
                            if (coeffScheduleLinkList.getSlinkId1()[i] == slinkId){
                                UrfaDelCoeffScheduleLink urfaDelCoeffScheduleLink = new UrfaDelCoeffScheduleLink(UrfaManagerImpl.getInstance());
                                urfaDelCoeffScheduleLink.setId(coeffScheduleLinkList.getId1()[i]);
                                urfaDelCoeffScheduleLink.call();
                                costCoefTextField.setText(String.valueOf(loadData().getCostCoef() * 100));
                                break;
                            }
                        }
                    }else{
                        UrfaDealerGetCoeffScheduleLinkList urfaDealerGetCoeffScheduleLinkList = new UrfaDealerGetCoeffScheduleLinkList(UrfaManagerImpl.getInstance());
                        urfaDealerGetCoeffScheduleLinkList.call();
                        for (int i = 0; i < urfaDealerGetCoeffScheduleLinkList.getListSize();++i){
                            if (urfaDealerGetCoeffScheduleLinkList.getSlinkId1()[i] == slinkId){
                                UrfaDelCoeffScheduleLink urfaDelCoeffScheduleLink = new UrfaDelCoeffScheduleLink(UrfaManagerImpl.getInstance());
                                urfaDelCoeffScheduleLink.setId(urfaDealerGetCoeffScheduleLinkList.getId1()[i]);
                                urfaDelCoeffScheduleLink.call();
                                costCoefTextField.setText(String.valueOf(loadData().getCostCoef() * 100));
                                break;
                            }
                        }
                    }
                } catch (UrfaException exception) {
                    logger.error(exception);
                }
            }
        });
    }

    /**
     * Updates only the display. Id 17 named "Main St 5" shows "Main St 5 (17)", and 0 clears the
     * field. The buildingId field is left untouched.
     */
    private void setBuildingId(int buildingId) {
        if (buildingId != 0) {
            buildingIDTextField.setText(HouseFunctions.getHouseName(buildingId) + " (" + buildingId + ")");
        } else
            buildingIDTextField.setText("");
    }

    /**
     * Sets the building id
     * @param buildingIdTextField house id
     */
    public void setBuildingIDTextField(int buildingIdTextField) {
        // Keeps the stored id and the displayed text in step; the clear button, new-link setup and
        // onOK all use this.
        this.buildingId = buildingIdTextField;
        setBuildingId(buildingIdTextField);
    }

    /**
     *Set View Only option for JDialog components <br>
     *Saving actions will be unavailable
     */
    public void setReadOnly(){
        // Makes every component in the content pane read-only, hides OK and relabels Cancel as an
        // enabled Close button, so the dialog can only be dismissed.
        DialogModel.setReadOnlyForComponent(contentPane);
        buttonOK.setVisible(false);
        buttonCancel.setText(Utils.getResource().getString("Close"));
        buttonCancel.setEnabled(true);
    }

    /**
     * For a stored link the start date, accounting period and scheme are locked, and the schedule
     * start date and its label are hidden.
     */
    private void disableSelectElements() {
        selectDiscountPeriodButton.setEnabled(false);
        startDateDateTime.setEnabled(false);
        startScheduleDateDateTime.setEnabled(false);
        startScheduleDateDateTime.setVisible(false);
        startScheduleDateLabel.setVisible(false);
        schemeCB.setEnabled(false);
        schemeCBWrapper.setEnabled(false);
    }

    /**
     * Shows the name of the fixed discount period and disables its selection.
     */
    private void disableDiscountElements() {
        accountingPeriodTextField.setText(Resolve.getAPName(discountPeriod));
        selectDiscountPeriodButton.setEnabled(false);
    }

    /**
     * Fills bandwidthTB as "in/out" plus an optional turbo-mode suffix. Turbo mode counts as
     * active when the slink shaping call returns 0 and a nonzero turbo start. If it has an end
     * time (not -1), the suffix is "(till date)". Otherwise the suffix shows the remaining
     * incoming and outgoing volumes, with "not set" shown as "0".
     */
    private void setTurbomodeDescription(String incomingRate, String outgoingRate) {
        boolean isActive = false;
        String turoboModeDesc = "";
        UrfaGetSlinkShaping shaping = new UrfaGetSlinkShaping(UrfaManagerImpl.getInstance());
        shaping.setSlinkId(slinkId);
        try {
            shaping.call();
            if (shaping.getResult() == 0)
                isActive = shaping.getTurboModeStart() != 0;
        } catch (UrfaException e) {isActive = false;}
        if (isActive) {
            activateTurboModeBtn.setEnabled(false);
            // The end value is in seconds; it is widened to long before multiplying by 1000 so the
            // millisecond value cannot overflow int.
            if (shaping.getTurboModeEnd() != -1) {
                SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy hh:mm:ss");
                Date getDate = new Date((long) shaping.getTurboModeEnd() * 1000);
                turoboModeDesc = " (" + resource.getString("till") + " " + sdf.format(getDate) + ")";
            } else {
                int typeId = Resolve.getBytesInKb();
                String incomeLeft = new InformationVolume(shaping.getIncomingConsumptionLeft(), typeId).toString();
                String outcomeLeft = new InformationVolume(shaping.getOutgoingConsumptionLeft(), typeId).toString();
                incomeLeft = incomeLeft.equals(resource.getString("not set")) ? "0" : incomeLeft;
                outcomeLeft = outcomeLeft.equals(resource.getString("not set")) ? "0" : outcomeLeft;

                turoboModeDesc = " (" + resource.getString("Left") + " " + incomeLeft + "/" + outcomeLeft + ")";
            }
        }
        // loadIPSL passes non-empty strings ("NA" for a zero rate), so this branch takes the
        // link's own bandwidth. activateTurboMode passes two empty strings to use the shaping
        // call's current rates instead, with "0" shown as NA.
        if (!incomingRate.equals("") && !outgoingRate.equals("")) {
            this.bandwidthTB.setText(incomingRate + "/" + outgoingRate + turoboModeDesc);
        } else {
            String insh = shaping.getIncomingRate().equals("0") ? Utils.getResource().getString("NA") : shaping.getIncomingRate() + "";
            String outsh = shaping.getOutgoingRate().equals("0") ? Utils.getResource().getString("NA") : shaping.getOutgoingRate() + "";
            this.bandwidthTB.setText(insh + "/" + outsh + turoboModeDesc);
        }
    }
    /**
     * Re-reads the stored periodic data of the current slink. The schedule listeners use it to
     * refresh the cost percentage after a schedule change.
     */
    protected PeriodicSL loadData() throws UrfaException {
        return SLFunctions.getPeriodicSL(slinkId);
    }

    /**
     * Tells whether any entry after index i has the same login and the other address family. For
     * entries [v4 "a", v6 "a"], i=0 gives true, because the v6 entry at index 1 differs in family.
     */
    private boolean hasOtherFamilyAfter(int i, String login) {
        boolean isV4 = ipsl.getIpAddress1()[i] instanceof Inet4Address;
        for (int j = i + 1; j < ipsl.getIpAddress1().length; j++)
            if (ipsl.getIptrafficLogin1()[j].equals(login) && (ipsl.getIpAddress1()[j] instanceof Inet4Address) != isV4)
                return true;
        return false;
    }

    /**
     * Copies the stored link into the form. It sets the dates, period, cost, bandwidth and policy,
     * then rebuilds IP group rows from ipsl's parallel per-address arrays, then the quota list.
     * All server errors are logged, and the dialog keeps whatever was filled before the failure.
     */
    private void loadIPSL() {

        try {
            ipsl = SLFunctions.getIPSL(slinkId);

            // A bandwidth of 0 is shown as "NA" rather than as a number.
            String sbandwidth_in = ipsl.getBandwidthIn() == 0 ? Utils.getResource().getString("NA") : ipsl.getBandwidthIn() + "";
            String sbandwidth_out = ipsl.getBandwidthOut() == 0 ? Utils.getResource().getString("NA") : ipsl.getBandwidthOut() + "";

            // Stored dates are in epoch seconds; the long casts keep the multiplication by 1000
            // from overflowing int.
            startDateDateTime.setDate(new Date((long) ipsl.getStartDate() * (long) 1000));
            expireDateDateTime.setDate(new Date((long) ipsl.getExpireDate() * (long) 1000));
            discountPeriod = ipsl.getDiscountPeriodId();
            accountingPeriodTextField.setText(Resolve.getAPName(discountPeriod));
            // The stored coefficient is a fraction, shown as a percentage: 1.0 becomes "100.0".
            // onOK divides by 100 again.
            costCoefTextField.setText(String.valueOf(ipsl.getCostCoef() * 100));

            // Turbo details come from an admin-only shaping call. Dealers see bandwidthTB empty.
            if(Utils.isAdmin())
                setTurbomodeDescription(sbandwidth_in, sbandwidth_out);

            chargePolicy.setPolicy(ipsl.getPolicyId());

            this.buildingId = ipsl.getHouseId();
            setBuildingId(buildingId);
            houseCommentTextField.setText(ipsl.getHouseComment());
            commentTextField.setText(ipsl.getComment());

            // The schedule start picker shows the link's start date.
            startScheduleDateDateTime.setDate(new Date((long) ipsl.getStartDate() * (long) 1000));

            // number of addresses per login; an IPv4/IPv6 pair sharing a login becomes one row
            Map<String, Integer> logins = new HashMap<String, Integer>();

            // First pass: counts the entries for each login. Logins [a, a, b] give a=2, b=1. The
            // second pass reads these counts to decide pairing and to skip entries already merged.
            for (int i = 0; i < ipsl.getIpAddress1().length; i++) {
                String login = ipsl.getIptrafficLogin1()[i];
                Integer num = logins.get(login);
                if (num == null) num = 0;
                logins.put(login, ++num);
            }

            for (int i = 0; i < ipsl.getIpAddress1().length; i++) {
                String login = ipsl.getIptrafficLogin1()[i];
                Integer num = logins.get(login);

                // A count of 0 means this login's entries were already used, either merged into a
                // pair or consumed one by one.
                if (num == 0) continue;

                Map item = new HashMap();

                item.put("id", ipsl.getIpgroupsIds()[i]);
                // Flags are stored as 1/0 Integers because onOK compares them with == 1.
                item.put("do_not_affect_firewall", ipsl.getDontUseFw1()[i]?1:0);
                item.put("not_vpn", ipsl.getIpNotVpn1()[i]?1:0);
                item.put("is_dynamic", ipsl.getIsDynamic1()[i]?1:0);
                item.put("allowed_cid", ipsl.getIptrafficAllowedCid1()[i]);
                item.put("login", ipsl.getIptrafficLogin1()[i]);                
                item.put("password", ipsl.getIptrafficPassword1()[i]);
                item.put("pool_name", ipsl.getPoolName1()[i]);
                item.put("mac", ipsl.getMac1()[i]);
                item.put("router_id", ipsl.getRouterId1()[i]);
                item.put("switch_id", ipsl.getSwitchId()[i]);
                item.put("port_id", ipsl.getPortId()[i]);
                item.put("vlan_id", ipsl.getVlanId()[i]);
                item.put("pool_id", ipsl.getPoolId()[i]);

                // Converts this address's DHCP options to editable row maps. Known option numbers
                // are replaced by their DhcpOptionsTab.customAttrs entry and get per-cell editors;
                // other ids stay as plain ints.
                Vector dhcpOptionsData = new Vector();
                for(int j=0,k=ipsl.getDhcpOptionsSize()[i];j<k;j++) {
                    Map map = new HashMap();
                    boolean find = false;
                    int id = ipsl.getDhcpOptionsIds()[i][j];
                    int type = ipsl.getDhcpOptionsDataTypes()[i][j];
                    Object value = ipsl.getDhcpOptions()[i][j];


                    for(int l=0,n=DhcpOptionsTab.customAttrs.length;l<n;l++)
                        if(id == DhcpOptionsTab.customAttrs[l].number) {
                            map.put("id", DhcpOptionsTab.customAttrs[l]);

                            Map xEditors = new HashMap();
                            xEditors.put("id", DhcpOptionsTab.idCellEditor);
                            xEditors.put("type", DhcpOptionsTab.staticCellEditor);

                            map.put("X-EDITORS", xEditors);

                            find = true;
                            break;
                        }

                    if(!find)
                        map.put("id", id);

                    // The numeric type is replaced by its display string through the inverse
                    // locale map. onOK turns it back with getLocaleData.
                    map.put("type", DhcpOptionsTab.getInverceLocaleData().get(type));

                    switch(type) {
                        case 1:
                            map.put("value", value);
                            break;
                        case 2:
                            map.put("value", value);
                            break;
                        case 3:
                            map.put("value", ((InetAddress)value).getHostAddress().toString());
                            break;
                        case 4:
                            map.put("value", value);
                            break;
                        case 5:
                            InetAddress[] values = (InetAddress[])value;
                            String item2 = "";

                            for(int l=0,n=values.length;l<n;l++) {
                                item2 += values[l].getHostAddress().toString();
                                if(l<values.length-1) item2 += ";";
                            }

                            map.put("value", item2);
                            break;
                    }

                    dhcpOptionsData.add(map);
                }

                item.put("dhcpOptionsData", dhcpOptionsData);

                // Fetches the full ISG attribute list and the stored attribute values (admin or
                // dealer variant), once for each address entry. Each attribute becomes a map
                // carrying its id, vendor, name and this group's value.
                if(Utils.isAdmin()) {
                    UrfaGetIsgAuthAttrsList aList = new UrfaGetIsgAuthAttrsList(UrfaManagerImpl.getInstance());
                    aList.call();

                    UrfaGetIsgDataList dList = new UrfaGetIsgDataList(UrfaManagerImpl.getInstance());
                    dList.call();

                    Vector customAttrs = new Vector();

                    for(int j=0,k=aList.getSize();j<k;j++) {
                        Map customAttr = new HashMap();
                        customAttr.put("id", aList.getId1()[j]);
                        customAttr.put("group_id", ipsl.getIpgroupsIds()[i]);
                        customAttr.put("attr_id", aList.getAttrId1()[j]);
                        customAttr.put("vendor_id", aList.getVendorId1()[j]);
                        customAttr.put("attr_name", aList.AttrName1()[j]);

                        // "none" is used when no stored value matches both this attribute id and
                        // this IP group id.
                        String value = "none";

                        for(int l=0,n=dList.getSize();l<n;l++)
                            if(dList.getAttrId1()[l] == aList.getId1()[j] && dList.getIpGroupId1()[l] == ipsl.getIpgroupsIds()[i]) {
                                value = dList.getAttrValue1()[l];
                                break;
                            }

                        customAttr.put("value", value);

                        customAttrs.add(customAttr);
                    }

                    item.put("isgAttrsData", customAttrs);
                } else {
                    // Dealer variant of the same ISG lookup; the maps it builds have the same
                    // keys, so onOK reads both alike.
                    UrfaDealerGetIsgAuthAttrsList aList = new UrfaDealerGetIsgAuthAttrsList(UrfaManagerImpl.getInstance());
                    aList.call();

                    UrfaDealerGetIsgDataList dList = new UrfaDealerGetIsgDataList(UrfaManagerImpl.getInstance());
                    dList.call();

                    Vector customAttrs = new Vector();

                    for(int j=0,k=aList.getSize();j<k;j++) {
                        Map customAttr = new HashMap();
                        customAttr.put("id", aList.getId1()[j]);
                        customAttr.put("group_id", ipsl.getIpgroupsIds()[i]);
                        customAttr.put("attr_id", aList.getAttrId1()[j]);
                        customAttr.put("vendor_id", aList.getVendorId1()[j]);
                        customAttr.put("attr_name", aList.AttrName1()[j]);

                        String value = "none";

                        for(int l=0,n=dList.getSize();l<n;l++)
                            if(dList.getAttrId1()[l] == aList.getId1()[j] && dList.getIpGroupId1()[l] == ipsl.getIpgroupsIds()[i]) {
                                value = dList.getAttrValue1()[l];
                                break;
                            }

                        customAttr.put("value", value);

                        customAttrs.add(customAttr);
                    }

                    item.put("isgAttrsData", customAttrs);
                }

                // A DHCP-pool entry gets no address columns; its IPv4 cell shows the [Auto] marker
                // and the row is added at once.
                if(ipsl.getPoolId()[i] != 0) {
                    item.put("ip4_subnet", new AutoDetectedAddress());
                    ipGroupTablePanel.getTableModel().addRow(item);
                }
                else {
                    // A login with a single address, an empty login, or a login whose addresses
                    // cannot form one IPv4/IPv6 pair gets one row per address.
                    // An empty login never pairs addresses, even when several entries share it.
                    if(num != 2 || login.isEmpty() || !hasOtherFamilyAfter(i, login)) {
                        // The row's column is chosen by the entry's own family.
                        if(ipsl.getIpAddress1()[i] instanceof Inet4Address)
                            item.put("ip4_subnet", new AddressWithMask(ipsl.getIpAddress1()[i], ipsl.getMask1()[i]));
                        else
                            item.put("ip6_subnet", new AddressWithMask(ipsl.getIpAddress1()[i], ipsl.getMask1()[i]));

                        ipGroupTablePanel.getTableModel().addRow(item);
                        // Lowering the count by one; once it reaches zero any later entry with the
                        // same login is skipped by the check above.
                        logins.put(login, num-1);
                    }
                    else if(num == 2) {
                        if(ipsl.getIpAddress1()[i] instanceof Inet4Address) {
                            item.put("ip4_subnet", new AddressWithMask(ipsl.getIpAddress1()[i], ipsl.getMask1()[i]));

                            // Scans forward for the other family's address of the same login.
                            // Because the count is 2, there is exactly one such entry.
                            for(int j=i+1;j<ipsl.getIpAddress1().length;j++) {
                                if(ipsl.getIptrafficLogin1()[j].equals(login) && ipsl.getIpAddress1()[j] instanceof Inet6Address) {
                                    item.put("ip6_subnet", new AddressWithMask(ipsl.getIpAddress1()[j], ipsl.getMask1()[j]));
                                }
                            }

                        }
                        else {
                            item.put("ip6_subnet",new AddressWithMask(ipsl.getIpAddress1()[i], ipsl.getMask1()[i]));

                            for(int j=i+1;j<ipsl.getIpAddress1().length;j++)
                                if(ipsl.getIptrafficLogin1()[j].equals(login) && ipsl.getIpAddress1()[j] instanceof Inet4Address) {
                                    item.put("ip4_subnet",new AddressWithMask(ipsl.getIpAddress1()[j], ipsl.getMask1()[j]));
                                }

                        }

                        ipGroupTablePanel.getTableModel().addRow(item);
                        logins.put(login, 0);
                    }

                    AddressWithMask addr = (AddressWithMask)item.get("ip4_subnet");
                    if(addr != null && addr.address.getHostAddress().toString().equals("0.0.0.0"))
                        item.put("ip4_subnet", new AutoDetectedAddress());
                }

            }

            int i = 0;

            // The traffic class list is used only to build display names such as "Web (3)" for the
            // quota rows.
            TClass[] tlist = TClassFunctions.getTclassList();

            for (int it = 0; it < ipsl.getQuota1().length; it++) {
                Quota quota = new Quota();
                quota.setClassID(ipsl.getTclassId1()[it]);
                quota.setQuota(ipsl.getQuota1()[it]);
                // If several classes match, the last one names the quota.
                for (TClass tclass : tlist) {
                    if (tclass.getTclassId() == ipsl.getTclassId1()[it]) {
                        quota.setTrafficClassName(tclass.getTclassName() + " (" + tclass.getTclassId() + ")");
                    }
                }
                // Quotas of 0 are not shown or kept, so saving drops them.
                if (ipsl.getQuota1()[it] == 0) continue;
                quotas.add(quota);
            }
            // Rebuilds the quota table so its row order matches the quotas vector.
            refreshQuotasTable();

        } catch (UrfaException e) {
            logger.error(e.getMessage(), e);
        }
    }

    /**
     *ctor
     * @param uid user ID
     * @param aid account ID
     * @param service_id service ID
     * @param service_name service Name
     */
    public AddIPServiceLinkDialog(int uid, int aid, int service_id, String service_name) {
        // Convenience constructor for a new link: slink, tariff link and discount period are all
        // 0.
        this(uid, aid, service_id, service_name, 0, 0, 0);
    }

    /**
     * ctor
     */
    public AddIPServiceLinkDialog() {
        // Builds the components before anything else; every statement below refers to them.
        $$$setupUI$$$();
        setContentPane(contentPane);
        setModal(true);
        if(!Utils.isAdmin())
            activateTurboModeBtn.setEnabled(false);
        // The edit and delete handlers read the selected row by index 0 or by getSelectedRow, so
        // these buttons are handed to the table panels through registerOneRowButton.
        quotaTablePanel.registerOneRowButton(editQuotaButton);
        quotaTablePanel.registerOneRowButton(deleteQuotaButton);
        ipGroupTablePanel.registerOneRowButton(editIPGroupButton);
        ipGroupTablePanel.registerOneRowButton(deleteIPGroupButton);
        URL resource = getClass().getResource("/biz/evtaro/utmutils/swing/resourses/icons/logo32.png");
        ImageIcon icon = new ImageIcon(resource);
        // Fixed width of 520 with the layout's preferred height, centred on the screen and not
        // resizable.
        setSize(520, getPreferredSize().height);
        setResizable(false);
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension size = getSize();
        setLocation((screenSize.width - size.width) / 2, (screenSize.height - size.height) / 2);
        setTitle(Utils.getResource().getString("IP traffic service link"));
        setIconImage(icon.getImage());

        // Enter triggers OK. Cancel, closing the window and Escape all end in onCancel, which
        // disposes without saving.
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

        selectDiscountPeriodButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                selectDiscountPeriod();
            }
        });

        addIPGroupButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                addIpGroup();
            }
        });

        editIPGroupButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                editIpGroup();
            }
        });

        deleteIPGroupButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                deleteIPGroup();
            }
        });



        addQuotaButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                addQuota();
            }
        });

        deleteQuotaButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                deleteQuota();
            }
        });

        editQuotaButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                editQuota();
            }
        });

        activateTurboModeBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                activateTurboMode();
            }
        });

        // getByName with a numeric literal parses the address without a name lookup. If it fails
        // anyway, autoDetectedAddress stays null and the [Auto] markers carry a null address.
        autoDetectedAddress = null;
        try { autoDetectedAddress = InetAddress.getByName("0.0.0.0"); } catch (UnknownHostException e) {}

        // These helpers wrap components built above and are used by the main constructor right
        // after this() returns.
        chargePolicy = new ChargePolicyElements(chargePolicyCB,detailsButton);
        periodicStats = new PeriodicStats();

        schemeCBWrapper = new SchemeComboBoxWrapper(startScheduleDateDateTime,schemeCB);
    }

    private void activateTurboMode() {
        // Lists the turbo mode settings defined for the service. If the shaping call fails, the
        // method returns silently.
        UrfaGetShaping shaping = new UrfaGetShaping(UrfaManagerImpl.getInstance());
        shaping.setServiceId(serviceId);
        try {
            shaping.call();
        } catch (UrfaException e) {
            return;
        }
        Vector<Map<String, Object>> data = new Vector<Map<String, Object>>();
        for (int i = 0;i < shaping.getTurboModeSettingsCnt();i++) {
            Map m = new HashMap();
            m.put("id", shaping.getTurboModeId()[i]);
            m.put("once_service_id", shaping.getTurboModeServiceId()[i]);
            m.put("name", shaping.getTurboModeName()[i]);
            // Turbo limits are wrapped with a unit size of 1024 and rates with RateValue, so the
            // picker shows readable volumes and speeds.
            m.put("incoming_limit", new InformationVolume(shaping.getTurboModeIncomingLimit()[i],1024));
            m.put("outgoing_limit", new InformationVolume(shaping.getTurboModeOutgoingLimit()[i],1024));
            m.put("incoming_rate", new ShapingDialog.RateValue(shaping.getTurboModeIncomingRate()[i]));
            m.put("outgoing_rate", new ShapingDialog.RateValue(shaping.getTurboModeOutgoingRate()[i]));
            m.put("duration", shaping.getTurboModeDuration()[i]);
            m.put("till_ap_end",shaping.getTurboModeTillPeriodEnd()[i]);
            data.add(m);
        }
        // Maps row keys to column headers. Only these five columns are shown; id and the other
        // keys just ride along in the row maps.
        Map columns = new HashMap();
        columns.put("name","Name");
        columns.put("incoming_limit","Incoming limit");
        columns.put("outgoing_limit","Outgoing limit");
        columns.put("incoming_rate","Incoming shaping");
        columns.put("outgoing_rate","Outgoing shaping");

        SelectFromDataDialogModel sfddm = new SelectFromDataDialogModel(resource.getString("Turbo modes"), columns, data);
        sfddm.setVisible(true);
        if(sfddm.isOkPressed()){
            // Takes the first selected row and enables that setting on this slink.
            int id = (Integer) sfddm.getResult()[0].get("id");
            UrfaEnableTurboMode urfaEnableTurboMode = new UrfaEnableTurboMode(UrfaManagerImpl.getInstance());
            urfaEnableTurboMode.setTurbomodeSettingsId(id);
            urfaEnableTurboMode.setSlinkId(slinkId);
            try{
                urfaEnableTurboMode.call();
            }catch (UrfaException e){
                Dialogs.showErrorDialog("cant enable turbomode");
                return;
            }
            // A result of -2 is reported as the current rate being above the turbo rate, and
            // nothing is refreshed.
            if (urfaEnableTurboMode.getResult() == -2){
                Dialogs.showErrorDialog("actual rate is greater than turbo mode rate");
                return;
            }
            // On a positive result admins see the bandwidth text rebuilt from the live shaping
            // rates, which is why empty strings are passed.
            if (Utils.isAdmin() && urfaEnableTurboMode.getResult() > 0){
                setTurbomodeDescription("","");
            }
        }
    }

    private void editQuota() {
        // The selected table row indexes quotas directly, which works because refreshQuotasTable
        // keeps both in the same order.
        int row= quotaTablePanel.getTable().getSelectedRow();
        QuotaDialog quotaDialog = new QuotaDialog(quotas.get(row));
        quotaDialog.setVisible(true);
        if (quotaDialog.isOkPressed()) {
            try {
                // The server quota is replaced by deleting the class's quota and then setting the
                // new value, through admin or dealer calls. Failures are not reported, and the
                // list entry is replaced after the try block either way.
                if(Utils.isAdmin()) {
                    UrfaDeleteQuota urfaDeleteQuota = new UrfaDeleteQuota(UrfaManagerImpl.getInstance());
                    urfaDeleteQuota.setSlinkId(slinkId);
                    urfaDeleteQuota.setTcId(quotaDialog.getQuota().getClassID());
                    urfaDeleteQuota.call();

                    UrfaSetTrafficQuotaOnLink urfaSetTrafficQuotaOnLink = new UrfaSetTrafficQuotaOnLink(UrfaManagerImpl.getInstance());
                    urfaSetTrafficQuotaOnLink.setSlinkId(slinkId);
                    urfaSetTrafficQuotaOnLink.setTclassId(quotaDialog.getQuota().getClassID());
                    urfaSetTrafficQuotaOnLink.setQuota(quotaDialog.getQuota().getQuota());
                    urfaSetTrafficQuotaOnLink.call();
                }else {
                    UrfaDealerDeleteQuota urfaDeleteQuota = new UrfaDealerDeleteQuota(UrfaManagerImpl.getInstance());
                    urfaDeleteQuota.setSlinkId(slinkId);
                    urfaDeleteQuota.setTcId(quotaDialog.getQuota().getClassID());
                    urfaDeleteQuota.call();

                    UrfaDealerSetTrafficQuotaOnLink urfaSetTrafficQuotaOnLink = new UrfaDealerSetTrafficQuotaOnLink(UrfaManagerImpl.getInstance());
                    urfaSetTrafficQuotaOnLink.setSlinkId(slinkId);
                    urfaSetTrafficQuotaOnLink.setTclassId(quotaDialog.getQuota().getClassID());
                    urfaSetTrafficQuotaOnLink.setQuota(quotaDialog.getQuota().getQuota());
                    urfaSetTrafficQuotaOnLink.call();
                }
            } catch (UrfaException e) {
            }
            quotas.set(row,quotaDialog.getQuota());
            refreshQuotasTable();
        }

    }

    private void deleteQuota(){
        // After confirmation, the selected quota's class is deleted on the server and the same
        // index is removed locally. The table is then rebuilt so rows and vector indexes stay
        // aligned.
        if(Dialogs.showYesNoDialog("Do you wish to continue?")){
            try {
                UrfaDeleteQuota deleteQuota = new UrfaDeleteQuota(UrfaManagerImpl.getInstance());
                deleteQuota.setSlinkId(slinkId);
                deleteQuota.setTcId(quotas.get(quotaTablePanel.getTable().getSelectedRow()).getClassID());
                deleteQuota.call();
            } catch (UrfaException e) {
            }
            quotas.remove(quotaTablePanel.getTable().getSelectedRow());
            refreshQuotasTable();

        }
    }

    private void addQuota(){
        QuotaDialog quotaDialog = new QuotaDialog();
        quotaDialog.setVisible(true);
        if (quotaDialog.isOkPressed()){
            // Only one quota per traffic class is allowed; a duplicate class id is rejected before
            // any server call.
            for (Quota q:quotas){
                if (q.getClassID()==quotaDialog.getQuota().getClassID()){
                    Dialogs.showErrorDialog("Attempt to add one more quota value for tclass");
                    return;
                }
            }
            try {
                // The quota is written to the server at once, while the rest of the link waits for
                // onOK. The local list grows after the try block whether or not the call
                // succeeded.
                if(Utils.isAdmin()) {
                    UrfaSetTrafficQuotaOnLink v = new UrfaSetTrafficQuotaOnLink(UrfaManagerImpl.getInstance());
                    v.setSlinkId(slinkId);
                    v.setTclassId(quotaDialog.getQuota().getClassID());
                    v.setQuota(quotaDialog.getQuota().getQuota());
                    v.call();
                } else{
                    UrfaDealerSetTrafficQuotaOnLink v = new UrfaDealerSetTrafficQuotaOnLink(UrfaManagerImpl.getInstance());
                    v.setSlinkId(slinkId);
                    v.setTclassId(quotaDialog.getQuota().getClassID());
                    v.setQuota(quotaDialog.getQuota().getQuota());
                    v.call();
                }
            } catch (UrfaException e) {
            }
            quotas.add(quotaDialog.getQuota());
            refreshQuotasTable();
        }
    }

    private void deleteIPGroup(){
        // Removes only the table row; the removal reaches the server when onOK sends the remaining
        // rows.
        if(Dialogs.showYesNoDialog("Do you wish to continue?"))
            ipGroupTablePanel.getTableModel().removeRow(ipGroupTablePanel.getSelectedTableRows()[0]);
    }

    private void editIpGroup() {
        // Gathers the subnets of every other row, as references so the edited row can be left out,
        // and passes them to IpGroupDialog as "ips" along with uid and house_id.
        Set<AddressWithMask> ips = new HashSet<AddressWithMask>();
        Map item = ipGroupTablePanel.getSelectedTableRows()[0];

        for (Map m:ipGroupTablePanel.getTableModel().data) {
            if(m != item) {
                if (m.get("ip4_subnet")!=null) ips.add((AddressWithMask) m.get("ip4_subnet"));
                if (m.get("ip6_subnet")!=null) ips.add((AddressWithMask) m.get("ip6_subnet"));
            }
        }
        // These keys are put into the selected row's own map before the dialog opens.
        item.put("uid", uid);
        item.put("ips",ips);
        item.put("house_id", buildingId);

        IpGroupDialog ipGroupDialog = new IpGroupDialog(item);
        ipGroupDialog.load();
        if (ipGroupDialog.isOkPressed()) {
            Map item2 = ipGroupDialog.getItem();
            if(((Integer)item2.get("pool_id")) != 0)
                item2.put("ip4_subnet", new AutoDetectedAddress());

            AddressWithMask addr = (AddressWithMask)item2.get("ip4_subnet");
            if(addr != null && addr.address.getHostAddress().toString().equals("0.0.0.0"))
                item2.put("ip4_subnet", new AutoDetectedAddress());

            // The old row is removed and the edited map appended, so an edited row moves to the
            // end of the table.
            ipGroupTablePanel.getTableModel().removeRow(item);
            ipGroupTablePanel.getTableModel().addRow(item2);
        }
    }

    private void addIpGroup() {
        Set<AddressWithMask> ips = new HashSet<AddressWithMask>();

        // For a new group the subnets of all existing rows are passed, since no row is excluded.
        for (Map m:ipGroupTablePanel.getTableModel().data) {
            if (m.get("ip4_subnet")!=null) ips.add((AddressWithMask) m.get("ip4_subnet"));
            if (m.get("ip6_subnet")!=null) ips.add((AddressWithMask) m.get("ip6_subnet"));
        }

        Map item = new HashMap();
        item.put("uid", uid);
        item.put("ips",ips);
        item.put("house_id", buildingId);

        IpGroupDialog ipGroupDialog = new IpGroupDialog(item);
        ipGroupDialog.load();
        if (ipGroupDialog.isOkPressed()) {
            Map item2 = ipGroupDialog.getItem();
            if(((Integer)item2.get("pool_id")) != 0)
                item2.put("ip4_subnet", new AutoDetectedAddress());

            AddressWithMask addr = (AddressWithMask)item2.get("ip4_subnet");
            if(addr != null && addr.address.getHostAddress().toString().equals("0.0.0.0"))
                item2.put("ip4_subnet", new AutoDetectedAddress());

            ipGroupTablePanel.getTableModel().addRow(item2);
        }
    }

    private void refreshQuotasTable() {
        // Rebuilds the table from the quotas vector in order. quota_str holds the formatted size
        // from BytesTextField.getString, and quota keeps the raw number.
        quotaTablePanel.getTableModel().removeAllRows();
        for (int i = 0; i < quotas.size(); i++) {
            Map q = new HashMap();
            q.put("tclass_id", quotas.get(i).getClassID());
            q.put("tclass_name", quotas.get(i).getTrafficClassName());
            q.put("quota", quotas.get(i).getQuota());
            q.put("quota_str", BytesTextField.getString(quotas.get(i).getQuota()));
            quotaTablePanel.getTableModel().addRow(q);
        }
    }

    private void selectDiscountPeriod() {
        // Picks an accounting period from the periods table. Its "serial_id" becomes
        // discountPeriod and the field shows the resolved name.
        SelectFromTableDialogModel dlg =new SelectFromTableDialogModel(new MainAPTab());
        dlg.setVisible(true);
        if (dlg.isOkPressed()) {
            buttonOK.setEnabled(true);
            discountPeriod = (int)dlg.getItem().get("serial_id");            
            accountingPeriodTextField.setText(Resolve.getAPName(discountPeriod));
        }
    }

    private void onOK() {
        // Checks come before any change to ipsl, so a rejected save leaves the object untouched.
        if(discountPeriod == 0) {
            Dialogs.showErrorDialog("Discount period doesn't selected");
            return;
        }
        if(ipGroupTablePanel.getTableModel().getRowCount() == 0) {
            Dialogs.showErrorDialog("IP groups table is empty");
            return;
        }

        // -1 means no policy is chosen in the combo, so the stored or default policy of ipsl is
        // kept.
        int policyId = chargePolicy.getPolicy();
        if(policyId == -1)
            policyId = ipsl.getPolicyId();

        ipsl.setAccountId(aid);
        ipsl.setUserId(uid);
        ipsl.setDiscountPeriodId(discountPeriod);
        // Dates are sent as epoch seconds.
        ipsl.setExpireDate((int) (expireDateDateTime.getDate().getTime() / 1000));
        ipsl.setPolicyId(policyId);
        ipsl.setServiceId(serviceId);
        ipsl.setServiceType(3);
        ipsl.setStartDate((int) (startDateDateTime.getDate().getTime() / 1000));
        // A scheme coefficient other than -1 takes precedence. Otherwise the percentage text must
        // parse as a number: "75" becomes 0.75.
        double costCoef = schemeCBWrapper.getCostCoefficient();
        if (costCoef != -1)
            ipsl.setCostCoef(costCoef);
        else
            ipsl.setCostCoef(Double.valueOf(costCoefTextField.getText()) / 100);

        try {
            // A house equal to the user's own house is cleared to 0, so the link stores no
            // separate house. If the user lookup fails, the chosen house is kept.
            if (UserFunctions.getUser(uid).houseId == buildingId){
                setBuildingIDTextField(0);
            }
        }catch (UrfaException e){
            e.printStackTrace();
        }
        ipsl.setHouseId(buildingId);
        ipsl.setHouseComment(houseCommentTextField.getText());
        ipsl.setComment(commentTextField.getText());

        // Counts the array slots. A row with both subnets takes 2, and a row with one subnet or
        // none takes 1. A pool row's [Auto] marker is itself an AddressWithMask, so it counts as
        // one.
        int i = 0;
        int cnt = 0;
        for(i=0; i<ipGroupTablePanel.getTable().getRowCount(); ++i) {
            Map item = ipGroupTablePanel.getTableModel().data.get(i);

            Object ip4 = item.get("ip4_subnet");
            Object ip6 = item.get("ip6_subnet");

            boolean check4 = ip4 != null && ip4 instanceof AddressWithMask;
            boolean check6 = ip6 != null && ip6 instanceof AddressWithMask;

            if(!check4 && !check6)
                cnt++;
            else
                cnt += (check4?1:0) + (check6?1:0);
        }

        // One slot per address in every array, matching the per-address layout that loadIPSL reads
        // back.
        int[] ids = new int[cnt];
        InetAddress[] add_ipaddresses = new InetAddress[cnt];
        int[] add_masks = new int[cnt];
        String[] allMacs = new String[cnt];
        String[] allLogins = new String[cnt];
        String[] allCids = new String[cnt];
        String[] allPasswords = new String[cnt];
        String[] poolNames = new String[cnt];
        boolean[] add_not_vpn = new boolean[cnt];
        boolean[] add_dnuse_fw = new boolean[cnt];
        int[] add_router_ids = new int[cnt];
        int[] add_switch_ids= new int[cnt];
        int[] add_port_ids= new int[cnt];
        int[] add_vlan_ids= new int[cnt];
        int[] add_pool_ids = new int[cnt];

        int[] add_dhcp_size = new int[cnt];
        int[][] add_dhcp_ids = new int[cnt][];
        int[][] add_dhcp_types = new int[cnt][];
        Object[][] add_dhcp_options = new Object[cnt][];

        int[] add_isg_size = new int[cnt];
        int[][] add_attr_ids = new int[cnt][];
        int[][] add_vendor_ids = new int[cnt][];
        int[][] add_attrs_attr_ids = new int[cnt][];
        int[][] add_isg_ids = new int[cnt][];
        Object[][] add_attr_values = new Object[cnt][];

        // cnt2 is the next free slot. DHCP and ISG data go into the row's first slot, before the
        // address blocks advance cnt2. In a paired row the IPv6 slot therefore keeps size 0 and
        // null arrays.
        int cnt2 = 0;
        for(i=0; i<ipGroupTablePanel.getTable().getRowCount(); ++i) { // DHCP Options
            Map item = ipGroupTablePanel.getTableModel().data.get(i);

            Vector dhcpOptionsData = (Vector)item.get("dhcpOptionsData");
            if(dhcpOptionsData instanceof Vector) {
                add_dhcp_ids[cnt2] = new int[dhcpOptionsData.size()];
                add_dhcp_types[cnt2] = new int[dhcpOptionsData.size()];
                add_dhcp_options[cnt2] = new Object[dhcpOptionsData.size()];
                add_dhcp_size[cnt2] = dhcpOptionsData.size();

                for(int j=0;j<dhcpOptionsData.size();++j) {
                    Map dhcpMap = (Map)dhcpOptionsData.get(j);
                    if(dhcpMap instanceof Map) {
                        boolean find = false;

                        Object id = dhcpMap.get("id");
                        int intId = 0;

                        // A known option carries its CustomAttr and is sent by number; any other
                        // id is parsed from its text.
                        if(id instanceof DhcpOptionsTab.CustomAttr)
                            intId = ((DhcpOptionsTab.CustomAttr)id).number;
                        else
                            intId = Integer.parseInt(id.toString());

                        add_dhcp_ids[cnt2][j] = intId;
                        // The display type string is mapped back to its numeric type, which
                        // selects the value conversion below.
                        add_dhcp_types[cnt2][j] = DhcpOptionsTab.getLocaleData().get(dhcpMap.get("type"));

                        String value = dhcpMap.get("value").toString();

                        // Reverses the conversions made in loadIPSL: type 1 is parsed as an int,
                        // type 3 as one address, and type 5 is split on ";" into an address array.
                        // Other listed types are sent as text.
                        switch(add_dhcp_types[cnt2][j]) {
                            case 1:
                                add_dhcp_options[cnt2][j] = Integer.parseInt(value);
                                break;
                            case 2:
                                add_dhcp_options[cnt2][j] = value;
                                break;
                            case 3:
                                add_dhcp_options[cnt2][j] = Resolve.getIpAddressWithMask(value).address;
                                break;
                            case 4:
                                add_dhcp_options[cnt2][j] = value;
                                break;
                            case 5:
                                String[] splitedValues = value.toString().split("\\;");
                                InetAddress[] iv = new InetAddress[splitedValues.length];
                                for(int l=0;l<splitedValues.length;l++)
                                    iv[l] = Resolve.getIpAddressWithMask(splitedValues[l]).address;
                                add_dhcp_options[cnt2][j] = iv;
                                break;
                        }
                    }
                }
            }

            Vector isgData = (Vector)item.get("isgAttrsData");
            if(isgData instanceof Vector) {
                add_attr_ids[cnt2] = new int[isgData.size()];
                add_vendor_ids[cnt2] = new int[isgData.size()];
                add_attrs_attr_ids[cnt2] = new int[isgData.size()];
                add_isg_ids[cnt2] = new int[isgData.size()];
                add_attr_values[cnt2] = new Object[isgData.size()];
                add_isg_size[cnt2] = isgData.size();

                for(int j=0;j<isgData.size();++j) {
                    Map isgMap = (Map)isgData.get(j);
                    if(isgMap instanceof Map) {
                        // ISG fields are parsed from their string forms, so each must hold an
                        // integer.
                        add_attr_ids[cnt2][j] = Integer.parseInt(isgMap.get("id").toString());
                        add_vendor_ids[cnt2][j] = Integer.parseInt(isgMap.get("vendor_id").toString());
                        add_attrs_attr_ids[cnt2][j] = Integer.parseInt(isgMap.get("attr_id").toString());
                        add_isg_ids[cnt2][j] = Integer.parseInt(isgMap.get("group_id").toString());

                        add_attr_values[cnt2][j] = isgMap.get("value");
                    }
                }
            }

            if((Integer)item.get("pool_id") == 0
                    && ((String)item.get("pool_name")).isEmpty()) {
                if(item.get("ip4_subnet") != null) {
                    allMacs[cnt2] = (String)item.get("mac");
                    allLogins[cnt2] = (String)item.get("login");
                    allCids[cnt2] = (String)item.get("allowed_cid");
                    allPasswords[cnt2] = (String)item.get("password");
                    poolNames[cnt2] = (String)item.get("pool_name");
                    add_not_vpn[cnt2] = ((Integer)item.get("not_vpn")==1);
                    add_dnuse_fw[cnt2] = ((Integer)item.get("do_not_affect_firewall")==1);
                    add_router_ids[cnt2] = (Integer)item.get("router_id");
                    add_switch_ids[cnt2] = (Integer)item.get("switch_id");
                    add_port_ids[cnt2] = (Integer)item.get("port_id");
                    add_vlan_ids[cnt2] = (Integer)item.get("vlan_id");
                    add_pool_ids[cnt2] = 0;
                    ids[cnt2] = (Integer)item.get("id");

                    AddressWithMask ip4 = (AddressWithMask)item.get("ip4_subnet");
                    add_ipaddresses[cnt2] = ip4.address;
                    add_masks[cnt2] = ip4.mask;

                    cnt2++;
                }

                if(item.get("ip6_subnet") != null) {
                    allMacs[cnt2] = (String)item.get("mac");
                    allLogins[cnt2] = (String)item.get("login");
                    allCids[cnt2] = (String)item.get("allowed_cid");
                    allPasswords[cnt2] = (String)item.get("password");
                    poolNames[cnt2] = (String)item.get("pool_name");
                    add_not_vpn[cnt2] = ((Integer)item.get("not_vpn")==1);
                    add_dnuse_fw[cnt2] = ((Integer)item.get("do_not_affect_firewall")==1);
                    add_router_ids[cnt2] = (Integer)item.get("router_id");
                    add_switch_ids[cnt2] = (Integer)item.get("switch_id");
                    add_port_ids[cnt2] = (Integer)item.get("port_id");
                    add_vlan_ids[cnt2] = (Integer)item.get("vlan_id");
                    add_pool_ids[cnt2] = 0;
                    ids[cnt2] = (Integer)item.get("id");

                    AddressWithMask ip6 = (AddressWithMask)item.get("ip6_subnet");
                    add_ipaddresses[cnt2] = ip6.address;
                    add_masks[cnt2] = ip6.mask;

                    cnt2++;
                }
            }
            else {
                allMacs[cnt2] = (String)item.get("mac");
                allLogins[cnt2] = (String)item.get("login");
                allCids[cnt2] = (String)item.get("allowed_cid");
                allPasswords[cnt2] = (String)item.get("password");
                poolNames[cnt2] = (String)item.get("pool_name");
                add_not_vpn[cnt2] = ((Integer)item.get("not_vpn")==1);
                add_dnuse_fw[cnt2] = ((Integer)item.get("do_not_affect_firewall")==1);
                add_router_ids[cnt2] = (Integer)item.get("router_id");
                add_switch_ids[cnt2] = (Integer)item.get("switch_id");
                add_port_ids[cnt2] = (Integer)item.get("port_id");
                add_vlan_ids[cnt2] = (Integer)item.get("vlan_id");
                add_pool_ids[cnt2] = (Integer)item.get("pool_id");
                ids[cnt2] = (Integer)item.get("id");
                try { add_ipaddresses[cnt2] = InetAddress.getByName("0.0.0.0"); } catch(Exception e) {}
                add_masks[cnt2] = 0;

                cnt2++;
            }
        }

        // Each array is indexed by slot, so the server receives one entry per address with its
        // group id, login and flags.
        ipsl.setIpgroupsIds(ids);
        ipsl.setIpAddress1(add_ipaddresses);
        ipsl.setMask1(add_masks);
        ipsl.setMac1(allMacs);
        ipsl.setIptrafficAllowedCid1(allCids);
        ipsl.setIptrafficLogin1(allLogins);
        ipsl.setIptrafficPassword1(allPasswords);
        ipsl.setPoolName1(poolNames);
        ipsl.setRouterId1(add_router_ids);
        ipsl.setSwitchId(add_switch_ids);
        ipsl.setPortId(add_port_ids);
        ipsl.setVlanId(add_vlan_ids);
        ipsl.setPoolId(add_pool_ids);

        ipsl.setDhcpOptionsSize(add_dhcp_size);
        ipsl.setDhcpOptions(add_dhcp_options);
        ipsl.setDhcpOptionsDataTypes(add_dhcp_types);
        ipsl.setDhcpOptionsIds(add_dhcp_ids);

        ipsl.setCustomSize(add_isg_size);
        ipsl.setCustomIds(add_attr_ids);
        ipsl.setCustomValues(add_attr_values);

        ipsl.setDontUseFw1(add_dnuse_fw);
        ipsl.setIpNotVpn1(add_not_vpn);

        // Quotas are sent as parallel class id and value arrays in vector order.
        int[] class_ids = new int[quotas.size()];
        long[] quotas_vals = new long[quotas.size()];
        for (i = 0; i < quotas.size(); i++) {
            class_ids[i] = quotas.get(i).getClassID();
            quotas_vals[i] = quotas.get(i).getQuota();
        }
        ipsl.setTclassId1(class_ids);
        ipsl.setQuota1(quotas_vals);
        ipsl.setTariffLinkId(tariffLinkId);
        ipsl.setSlinkId(slinkId);
        try {
            // A new link is added and its returned id stored in slinkId. Only after that can the
            // schedule link be created, and only if the scheme wrapper is enabled. An existing
            // link is edited in place.
            if (slinkId == 0) {
                slinkId = SLFunctions.addIPSL(ipsl);
                if (schemeCBWrapper.isEnabled())
                    schemeCBWrapper.CreateScheduleLink(slinkId);
            }else
                SLFunctions.editIPSL(ipsl);
            // The dialog closes only after a successful call. On an error the message is shown and
            // the dialog stays open with its data.
            dispose();
        } catch (UrfaException e1) {
            Dialogs.showErrorDialog(e1.getMessage());
        }
    }


    private void onCancel() {
        dispose();
    }

    private void createUIComponents() {
        // Builds the components that $$$setupUI$$$ adds but does not create: three date pickers
        // with icon-only buttons and the two table panels.
        startDateDateTime = new JDateTime();
        expireDateDateTime = new JDateTime();
        startDateDateTime.getButton().setIcon(
                new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/icons/down16.png")));
        startDateDateTime.getButton().setText("");
        expireDateDateTime.getButton().setIcon(
                new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/icons/up16.png")));
        expireDateDateTime.getButton().setText("");
        // The expiry picker is set to allow an infinite value.
        expireDateDateTime.setInfinity(true);

        startScheduleDateDateTime = new JDateTime();
        startScheduleDateDateTime.getButton().setIcon(
                new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/icons/down16.png")));
        startScheduleDateDateTime.getButton().setText("");

        ipGroupsScrollPane = new JScrollPane();
        quotasScrollPane = new JScrollPane();

        createIpGroupTable();
        createQuotaTable();
        // Fills the new quota table from the quotas vector, which is still empty at this point.
        refreshQuotasTable();
    }

    private void createQuotaTable() {
        // Read-only quota table with class id, class name and formatted quota columns. The panel
        // is named after this class with a "_quotas" suffix.
        quotaTablePanel = new TablePanelImpl(getClass().getName() + "_quotas", true);
        final MapTableModel model = quotaTablePanel.getTableModel();
        model.addColumn("tclass_id", "TClass ID", true, false);
        model.addColumn("tclass_name", "TClass name", true, false);
        model.addColumn("quota_str", "Quota", true, false);
        quotaTablePanel.setEditable(false);
        quotaTablePanel.setAppendable(false);
        quotaTablePanel.setTablePanelListener(new TablePanelAdapter() {
            @Override
            public JMenuItem[] getTableContextMenuItems(Map<String, Object>[] selectedTableRows) {
                JMenuItem refreshItem = new JMenuItem(resource.getString("Refresh"));
                final JMenuItem removeItem = new JMenuItem(resource.getString("Remove"));
                final JMenuItem editItem = new JMenuItem(resource.getString("Edit"));
                refreshItem.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        refreshQuotasTable();
                    }
                });
                removeItem.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        deleteQuota();
                    }
                });
                editItem.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        editQuota();
                    }
                });
                // Edit and Remove are offered only when exactly one row is selected; with no
                // selection or several, only Refresh is offered.
                if (selectedTableRows.length < 1) {
                    return new JMenuItem[]{refreshItem};
                } else if (selectedTableRows.length > 1) {
                    return new JMenuItem[]{refreshItem};
                }
                ArrayList<JMenuItem> items = new ArrayList<JMenuItem>();
                items.add(editItem);
                items.add(removeItem);
                items.add(refreshItem);
                return items.toArray(new JMenuItem[items.size()]);
            }

            @Override
            public void performTableRowDoubleClicked(Map<String, Object> selectedRow) {
                editQuota();
            }


            @Override
            public void performSelectionChanged(Map<String, Object>[] selectedRows) {
            }

            @Override
            public void performRowModified(Map<String, Object> row) {
            }

            @Override
            public void performColumnVisibilityChanged(String columnKey, boolean visible) {
            }
        });
        quotaTablePanel.applyTableSettings();
    }

    private void createIpGroupTable() {
        // Read-only IP group table, named after this class with an "_ipgroups" suffix. Its columns
        // show the keys written by loadIPSL and the IP group dialog.
        ipGroupTablePanel = new TablePanelImpl(getClass().getName() + "_ipgroups", true);
        final MapTableModel model = ipGroupTablePanel.getTableModel();
        model.addColumn("ip4_subnet", "IP4 Subnet", true, false);
        model.addColumn("ip6_subnet", "IP6 Subnet", true, false);
        model.addColumn("mac", "MAC address", true, false);
        model.addColumn("login", "Login", true, false);
        model.addColumn("allowed_cid", "Allowed CID", true, false);
        model.addColumn("pool_id", "DHCP pool id", true, false);
        ipGroupTablePanel.setEditable(false);
        ipGroupTablePanel.setAppendable(false);
        ipGroupTablePanel.setTablePanelListener(new TablePanelAdapter() {
            @Override
            public JMenuItem[] getTableContextMenuItems(Map<String, Object>[] selectedTableRows) {
                final JMenuItem removeItem = new JMenuItem(resource.getString("Remove"));
                final JMenuItem editItem = new JMenuItem(resource.getString("Edit"));
                removeItem.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        deleteIPGroup();
                    }
                });
                editItem.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        editIpGroup();
                    }
                });
                // With no selection or several selected rows the context menu is empty; with
                // exactly one it offers Edit and Remove.
                if (selectedTableRows.length < 1) {
                    return new JMenuItem[0];
                } else if (selectedTableRows.length > 1) {
                    return new JMenuItem[0];
                }
                ArrayList<JMenuItem> items = new ArrayList<JMenuItem>();
                items.add(editItem);
                items.add(removeItem);
                return items.toArray(new JMenuItem[items.size()]);
            }

            @Override
            public void performTableRowDoubleClicked(Map<String, Object> selectedRow) {
                editIpGroup();
            }


            @Override
            public void performSelectionChanged(Map<String, Object>[] selectedRows) {
            }

            @Override
            public void performRowModified(Map<String, Object> row) {
            }

            @Override
            public void performColumnVisibilityChanged(String columnKey, boolean visible) {
            }
        });
        ipGroupTablePanel.applyTableSettings();
    }

    private class AutoDetectedAddress extends AddressWithMask {
        public AutoDetectedAddress() {
            super(autoDetectedAddress, 0);
        }

        /**
         * The table shows the localized "[Auto]" text in place of the zero address.
         */
        public String toString() {
            return AddIPServiceLinkDialog.this.resource.getString("[Auto]");
        }
    }
}
