/*
 * Edits the RADIUS attribute rows of an ISG profile in one of two modes. Authorisation mode adds a
 * Code column, and CoA mode adds an Event column. The outer dialog holds the row vector and hands
 * it to an inner ServiceRadiusTab subclass in loadInfo. It gives the rows back through getData,
 * since its own saveInfo and checkInfo do nothing. Each row is edited by AttrDialog, which swaps
 * the inherited event panel for radio buttons and writes the choice into the row's "code" or
 * "event" entry. getForm must run before loadInfo, and loadInfo before getData.
 */
package biz.evtaro.projects.utmadmin.gui.mainframe.forms.options.isg;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.projects.utmadmin.gui.custom.radius.RadiusDialogN;
import biz.evtaro.projects.utmadmin.gui.serviceframe.forms.ServiceRadiusTab;
import biz.evtaro.utmutils.swing.dialog.DialogModel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.util.HashMap;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public class IsgRadiusAttrDialog extends DialogModel {
    /**
     * Plain int constants are used instead of an enum. The serviceType field is compared against
     * them throughout the inner classes.
     */
    public class ServiceType {
        public final static int Authorisation = 0;
        public final static int CoA = 1;
    }

    /**
     * Read by the nested panel and dialog through the enclosing instance. Values other than 0 and
     * 1 get the Event column and CoA buttons, but AttrDialog's loadInfo and saveInfo act only on 0
     * or 1.
     */
    int serviceType; 
    /**
     * These rows come from the caller and are given to the panel in loadInfo.
     */
    Vector<Map<String, Object>> attrs;
    private JPanel mPanel;
    private IsgRadiusPanel radiusTab;

    /**
     * This constructor leaves attrs null and serviceType 0, which is Authorisation.
     */
    public IsgRadiusAttrDialog() {
        super();
        setupUI();
    }

    /**
     * This constructor does not build mPanel; it is created later in getForm, before loadInfo adds
     * to it.
     */
    public IsgRadiusAttrDialog(Vector<Map<String, Object>> attrs, int serviceType) {
        super(new HashMap<String, Object>());
        this.serviceType = serviceType; 
        this.attrs = attrs;
    }

    @Override
    public Component getForm() {
        // Each call builds a new mPanel, so loadInfo must come after the getForm call whose panel
        // is shown.
        setupUI();
        return mPanel;
    }

    @Override
    public String getItemName() {
        return "RADIUS";
    }

    @Override
    protected void loadInfo() throws UrfaException {
        radiusTab = new IsgRadiusPanel();
        radiusTab.setData(attrs);
        mPanel.add(radiusTab.getTab(), BorderLayout.CENTER);
    }

    @Override
    protected void saveInfo() throws UrfaException {
    }

    @Override
    protected void checkInfo() throws IllegalArgumentException {
    }

    /**
     * Returns whatever rows the inner panel now holds, including edits made through AttrDialog.
     */
    public Vector<Map<String, Object>> getData() {
        return radiusTab.getData();
    }

    private void setupUI() {
        mPanel = new JPanel();
        BorderLayout mainLayout = new BorderLayout(0, 0);
        mPanel.setLayout(mainLayout);
        // The minimum and preferred sizes are both set to 400 by 450 pixels.
        mPanel.setMinimumSize(new Dimension(400, 450));
        mPanel.setPreferredSize(new Dimension(400, 450));
    }

    @Override
    public JComponent $$$getRootComponent$$$() {
        return mPanel;
    }

    private class IsgRadiusPanel extends ServiceRadiusTab {

        @Override
        protected Vector<Map<String, Object>> getColumns() {
            // The mode column is appended after the columns the base class supplies. Authorisation
            // shows "code", and any other mode shows "event".
            Vector<Map<String, Object>> columns = super.getColumns();
            if (serviceType == IsgRadiusAttrDialog.ServiceType.Authorisation) {
                columns.add(makeColumnDefinition("code", "Code", true, false));
            } else { 
                columns.add(makeColumnDefinition("event", "Event", true, false));
            }

            return columns;
        }

        @Override
        protected DialogModel getDialog(Map<String, Object> item) {
            return new AttrDialog(item);
        }

        private class AttrDialog extends RadiusDialogN {
            /**
             * Only the buttons for the current mode are created in getForm, and the others stay
             * null. That is why loadInfo and saveInfo check serviceType before touching any of
             * them.
             */
            JRadioButton AccessAcceptRadioButton;
            JRadioButton AccessRejectRadioButton;
            JRadioButton BlockEventRadioButton;
            JRadioButton UnblockEventRadioButton;
            JRadioButton SlinkDeletingRadioButton;

            public AttrDialog(Map<String, Object> item) {
                super(item);
            }

            /**
             * Each call makes new constraints, so no setting carries over from one component to
             * the next.
             */
            private void addComponent(int gridx, int gridy, int fill, Component component) {
                GridBagConstraints gbc;
                gbc = new GridBagConstraints();
                gbc.gridx = gridx;
                gbc.gridy = gridy;
                gbc.fill = fill;
                eventPanel.add(component, gbc);
            }

            @Override
            protected void loadInfo() throws UrfaException{
                // The base data loads first. The radio buttons must already exist, so getForm has
                // to run before this.
                super.loadInfo();
                // The stored code is compared with the plain "Access-Accept" or "Access-Reject"
                // that saveInfo writes; a value matching
                // neither leaves both buttons unselected. A missing code throws a
                // NullPointerException.
                if(serviceType == ServiceType.Authorisation && !isAddMode()) {
                    String temp;
                    temp = (String) item.get("code");
                    AccessAcceptRadioButton.setSelected(temp.equals("Access-Accept"));
                    AccessRejectRadioButton.setSelected(temp.equals("Access-Reject"));
                } else if (serviceType == ServiceType.Authorisation && isAddMode()) {
                    AccessAcceptRadioButton.setSelected(true);
                } else if (serviceType == ServiceType.CoA && !isAddMode()) {
                    String temp;
                    temp = (String) item.get("event");
                    // The stored event is compared with the localized text saveInfo wrote, so a
                    // match needs the same bundle text at save and load time.
                    BlockEventRadioButton.setSelected(temp.equals(resource.getString("Blocking")));
                    UnblockEventRadioButton.setSelected(temp.equals(resource.getString("Unblocking")));
                    SlinkDeletingRadioButton.setSelected(temp.equals(resource.getString("Service link deleting")));
                }
            }
            
            @Override
            protected void saveInfo() throws UrfaException {
                // The base fields are saved first, then the mode value is written into the same
                // item map.
                super.saveInfo();
                if (serviceType == ServiceType.Authorisation) {
                    // Anything other than Access-Accept, including no selection, is saved as
                    // Access-Reject.
                    if (AccessAcceptRadioButton.isSelected()) {
                        item.put("code", "Access-Accept");
                    } else {
                        item.put("code", "Access-Reject");
                    }
                } else if (serviceType == ServiceType.CoA) {
                    // If no CoA button is selected, "event" is not written and keeps its earlier
                    // value.
                    if (BlockEventRadioButton.isSelected()) {
                        item.put("event", resource.getString("Blocking"));
                    } else if (UnblockEventRadioButton.isSelected()) {
                        item.put("event", resource.getString("Unblocking"));
                    } else if (SlinkDeletingRadioButton.isSelected()) {
                        item.put("event", resource.getString("Service link deleting"));
                    }
                }
            }
            
            @Override
            public Component getForm() {
                // The base form is built first, then the inherited eventPanel is retitled and
                // emptied, so only the radio buttons for this mode remain in it.
                Component form = super.getForm(); 
                eventPanel.setBorder(BorderFactory.createTitledBorder(resource.getString("Event")));
                eventPanel.removeAll();
                if (serviceType == ServiceType.Authorisation) {
                    // Buttons go in column 1 with empty panels in columns 0 and 2 around them. A
                    // vertical spacer panel sits on each odd row between buttons: rows 0 and 2 for
                    // Authorisation, and rows 0, 2 and 4 for CoA.
                    addComponent(0, 0,
                            GridBagConstraints.HORIZONTAL, new JPanel());
                    AccessAcceptRadioButton = new JRadioButton();
                    AccessAcceptRadioButton.setSelected(true);
                    loadButtonText(AccessAcceptRadioButton, "Access-Accept");
                    addComponent(1, 0,
                            GridBagConstraints.HORIZONTAL,AccessAcceptRadioButton);
                    addComponent(2, 0,
                            GridBagConstraints.HORIZONTAL, new JPanel());
                    addComponent(0, 1,
                            GridBagConstraints.VERTICAL, new JPanel());
                    AccessRejectRadioButton = new JRadioButton();
                    loadButtonText(AccessRejectRadioButton, "Access-Reject");
                    addComponent(1, 2,
                            GridBagConstraints.HORIZONTAL, AccessRejectRadioButton);
                    // Grouping makes the buttons mutually exclusive, so at most one code is
                    // chosen.
                    ButtonGroup bgroup = new ButtonGroup();
                    bgroup.add(AccessAcceptRadioButton);
                    bgroup.add(AccessRejectRadioButton);
                } else {
                    // This local bundle, loaded by path, hides the inherited resource field for
                    // the button labels in this branch only.
                    ResourceBundle resource =  ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language");
                    addComponent(0, 0,
                            GridBagConstraints.HORIZONTAL, new JPanel());
                    BlockEventRadioButton = new JRadioButton();
                    BlockEventRadioButton.setSelected(true);
                    loadButtonText(BlockEventRadioButton, resource.getString("Blocking"));
                    addComponent(1, 0,
                            GridBagConstraints.HORIZONTAL, BlockEventRadioButton);
                    addComponent(2, 0,
                            GridBagConstraints.HORIZONTAL, new JPanel());
                    addComponent(0, 1,
                            GridBagConstraints.VERTICAL, new JPanel());
                    UnblockEventRadioButton = new JRadioButton();
                    loadButtonText(UnblockEventRadioButton, resource.getString("Unblocking"));
                    addComponent(1, 2,
                            GridBagConstraints.HORIZONTAL, UnblockEventRadioButton);
                    addComponent(0, 3,
                            GridBagConstraints.VERTICAL, new JPanel());
                    SlinkDeletingRadioButton = new JRadioButton();
                    loadButtonText(SlinkDeletingRadioButton, resource.getString("Service link deleting"));
                    addComponent(1, 4,
                            GridBagConstraints.HORIZONTAL, SlinkDeletingRadioButton);
                    ButtonGroup bgroup = new ButtonGroup();
                    bgroup.add(BlockEventRadioButton);
                    bgroup.add(UnblockEventRadioButton);
                    bgroup.add(SlinkDeletingRadioButton);
                }
                return form;
            }
            
            /**
             * Sets the button text with its '&' markers removed and uses the first marked
             * character as the mnemonic. For example, "Access-&Reject" shows "Access-Reject" with
             * mnemonic 'R' at index 7. A trailing '&' is dropped, and "&&" gives a literal '&'.
             */
            private void loadButtonText(AbstractButton button, String text) {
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
        }
    }
}
