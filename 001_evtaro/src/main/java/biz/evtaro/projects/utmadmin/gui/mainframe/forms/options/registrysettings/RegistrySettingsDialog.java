/*
 * Edits the registry settings of one or more groups for the object named in the item map. loadInfo
 * queries the server for each group id in item "ids", picks a widget for each setting from its
 * value type and attribute bits, and lays the rows out on mainPanel. checkInfo runs the checkers
 * whose attribute bit a setting has and asks before an unsafe setting is changed; saveInfo sends
 * only settings whose container reports a change. mainPanel exists only after getForm, so with the
 * item constructor getForm must run before loadInfo.
 */
package biz.evtaro.projects.utmadmin.gui.mainframe.forms.options.registrysettings;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaGetRegistryForm;
import biz.evtaro.control.transport.urfa.functions.UrfaSetRegistrySetting;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.utmutils.swing.dialog.DialogModel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Toolkit;
import java.awt.font.TextAttribute;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.ToolTipManager;

public class RegistrySettingsDialog extends DialogModel
{
    private JPanel mainPanel;
    /**
     * Keyed by setting id; loadInfo fills it, and checkInfo and saveInfo read it.
     */
    private Map<Integer, ItemHolder> widgetMap;
    /**
     * Keyed by a single attribute bit; checkInfo applies each checker whose bit is set in a
     * setting's attributes.
     */
    private Map<Integer, Checker> checkerMap;
    
    private class ItemHolder
    {
        public ItemContainer container;
        /**
         * Bit set of the Attributes flags, taken from the server's registry form.
         */
        public int attributes;
        public String description;
    }

    private static class RegistryTypes
    {
        /**
         * Value-type codes from the server's registry form; any other code, including
         * STRING_ARRAY, gets a plain text field in loadInfo.
         */
        public static final int INT = 1;
        public static final int LONG = 2;
        public static final int DOUBLE = 3;
        public static final int STRING = 4;
        public static final int STRING_ARRAY = 10;
    }
    private static class Attributes
    {
        /**
         * Each flag is one bit, so a setting can combine several; for example 0x05 means not empty
         * and positive.
         */
        public static final int ATTR_NOT_EMPTY      = 0x0000001;
        public static final int ATTR_NATURAL        = 0x0000002;
        public static final int ATTR_POSITIVE       = 0x0000004;
        public static final int ATTR_BOOLEAN        = 0x0000008;
        public static final int ATTR_LONG_TEXT      = 0x0000010;
        public static final int ATTR_UNSAFE         = 0x0000020;
        public static final int ATTR_SIZE_IN_BYTES  = 0x0000080;
    }

    private abstract class Checker {
        public abstract boolean check(ItemContainer container);
        public abstract String message();
    }

    private class SizeInBytes extends Checker {
        public boolean check(ItemContainer container) {
            // The cast holds only for INT, LONG or DOUBLE settings without the boolean bit, the
            // cases in which loadInfo creates a SizeInBytesContainer.
            SizeInBytesContainer bytesContainer = (SizeInBytesContainer) container;
            return bytesContainer.check();
        }

        public String message() {
            return "correct size. Example '1G 20M 30K 40B' '1024'";
        }
    }

    /**
     * Inside this dialog the name Boolean means this checker, not java.lang.Boolean.
     */
    private class Boolean extends Checker
    {
        public boolean check(ItemContainer container)
        {
            int value;
            try
            {
                // getValue refreshes value[0] from the widget; a BoolContainer always yields 0 or
                // 1 here.
                value = Integer.parseInt(container.getValue()[0]);
            }catch (NumberFormatException nfe)
            {
                return false;
            }
            return (value == 0) || (value == 1);
        }

        public String message()
        {
            return "boolean, 0 or 1.";
        }
    }

    private class Positive extends Checker
    {
        public boolean check(ItemContainer container)
        {
            double value;
            try
            {
                // Any text Double accepts counts, so '0.5' passes while '0' and '-1' fail.
                value = Double.parseDouble(container.getValue()[0]);
            }catch (NumberFormatException nfe)
            {
                return false;
            }
            return (value > 0.0);
        }

        public String message()
        {
            return "positive.";
        }
    }

    private class Natural extends Checker
    {
        public boolean check(ItemContainer container)
        {
            long value;
            try
            {
                value = Long.parseLong(container.getValue()[0]);
            }catch (NumberFormatException nfe)
            {
                return false;
            }
            // Accepts zero; anything that is not a whole number, such as a fraction, fails.
            return value >= 0;
        }

        public String message()
        {
            return "natural, i.e. 0, 1, 2, etc.";
        }
    }

    private class NotEmpty extends Checker
    {
        public boolean check(ItemContainer container)
        {
            // Text made only of spaces is not empty and passes.
            return !container.getValue()[0].isEmpty();
        }

        public String message()
        {
            return "not empty.";
        }
    }

    /**
     * Creates a fresh empty GridBag panel; each call discards the previous panel and any rows
     * added to it.
     */
    private void $$$setupUI$$$()
    {
        mainPanel = new JPanel();

        //======== mainPanel ========
        {
            mainPanel.setLayout(new GridBagLayout());
        }
    }

    public JComponent $$$getRootComponent$$$() {
        return mainPanel;
    }

    @Override
    protected String getConstraint() {
        return BorderLayout.NORTH;
    }

    public RegistrySettingsDialog() {
        super();
        $$$setupUI$$$();
    }

    /**
     * Starts with small size limits, which loadInfo replaces with the packed size. Only this
     * constructor builds checkerMap, which checkInfo needs.
     */
    public RegistrySettingsDialog(Map<String, Object> item) {
        super(item);
        getSurroundPanel().setBorder(BorderFactory.createEmptyBorder()) ;
        Dimension d = new Dimension(350, 100);
        setSize(d);
        setMinimumSize(d);
        setMaximumSize(new Dimension(600, 600));
        checkerMap = new HashMap<Integer, Checker>();
        checkerMap.put(Attributes.ATTR_NOT_EMPTY, new NotEmpty());
        checkerMap.put(Attributes.ATTR_NATURAL, new Natural());
        checkerMap.put(Attributes.ATTR_POSITIVE, new Positive());
        checkerMap.put(Attributes.ATTR_BOOLEAN, new Boolean());
        checkerMap.put(Attributes.ATTR_SIZE_IN_BYTES, new SizeInBytes());
    }

    /**
     * Rebuilds mainPanel on each call; loadInfo adds its rows to whichever panel exists at that
     * time.
     */
    @Override
    public Component getForm() {
        $$$setupUI$$$();
        return mainPanel;
    }

    @Override
    public String getItemName() {
        // The row's localized group name, as RegistrySettingsTab puts it into the item.
        return (String) item.get("description");
    }

    @Override
    protected void loadInfo() throws UrfaException {
        // Rebuilt on each load so settings from an earlier load do not linger.
        widgetMap = new HashMap<Integer, ItemHolder>();
        int[] int_array = (int[]) item.get("ids");
        int b = 0;
        for(int i: int_array)
        {
            // One server request per group id; the parallel arrays it returns are indexed by k.
            UrfaGetRegistryForm registryForm = new UrfaGetRegistryForm(UrfaManagerImpl.getInstance());
            registryForm.setGroupId(i);
            registryForm.setObjectId((Integer) item.get("object_id"));
            registryForm.call();
            for(int k = 0; k < registryForm.getCount(); k++)
            {
                int num = registryForm.getSettingIdArray1()[k];
                int attr = registryForm.getAttrArray1()[k];
                ItemHolder tempHolder = new ItemHolder();
                tempHolder.attributes = attr;
                tempHolder.description = resource.getString(registryForm.getDescriptionArray1()[k]);
                // Case INT falls through when the boolean bit is clear, so a plain INT is handled
                // like LONG and DOUBLE: the size-in-bytes bit gives a SizeInBytesContainer,
                // otherwise a one-line text field.
                switch (registryForm.getValueTypeArray1()[k])
                {
                    case RegistryTypes.INT:
                    {
                        if((attr & Attributes.ATTR_BOOLEAN) != 0)
                        {
                            tempHolder.container = new BoolContainer();
                            break;
                        }
                    }
                    case RegistryTypes.LONG:
                    case RegistryTypes.DOUBLE:
                    {
                        if((attr & Attributes.ATTR_SIZE_IN_BYTES) != 0)
                        {
                            tempHolder.container = new SizeInBytesContainer();
                        }else
                        {
                            tempHolder.container = new StringContainer();
                        }
                        break;
                    }
                    case RegistryTypes.STRING:
                    {
                        if((attr & Attributes.ATTR_LONG_TEXT) != 0)
                        {
                            tempHolder.container = new TextContainer();
                            break;
                        }
                        else
                        {
                            tempHolder.container = new StringContainer();
                            break;
                        }
                    }
                    // Covers STRING_ARRAY and any unknown type code.
                    default:
                        tempHolder.container = new StringContainer();
                }
                widgetMap.put(num, tempHolder);

                // The tooltip key is the description key prefixed with 'tooltip:'; an empty result
                // leaves the label without a tooltip.
                String toolTip = resource.getString("tooltip:" + registryForm.getDescriptionArray1()[k]);

                GridBagConstraints tCons = new GridBagConstraints();
                JLabel tLabel = new JLabel();
                tLabel.setPreferredSize(new Dimension(350, 20));
                tLabel.setMaximumSize(new Dimension(650, 20));
                tLabel.setMinimumSize(new Dimension(150, 20));
                tLabel.setText(widgetMap.get(num).description);
                if(!toolTip.isEmpty()) {
                    tLabel.setToolTipText(toolTip);
                    // Labels with a tooltip get a dotted underline
                    Font defaultFont = tLabel.getFont();
                    Map attributes = defaultFont.getAttributes();
                    attributes.put(TextAttribute.UNDERLINE,
                            TextAttribute.UNDERLINE_LOW_DOTTED);
                    tLabel.setFont(defaultFont.deriveFont(attributes));
                }
                tCons = new GridBagConstraints();
                // Each setting uses two grid rows, 2k+b and 2k+b+1: label, spacer and widget in
                // columns 0 to 2, then a spacer panel in the following row.
                tCons.gridy = 2*k + b;
                tCons.gridx = 0;
                tCons.weightx = 1.0d;
                tCons.anchor = GridBagConstraints.WEST;
                tCons.fill = GridBagConstraints.HORIZONTAL;
                mainPanel.add(tLabel, tCons);

                JPanel tPanel1 = new JPanel();
                tCons = new GridBagConstraints();
                tCons.gridy = 2*k + b;
                tCons.gridx = 1;
                tCons.fill = GridBagConstraints.HORIZONTAL;
                mainPanel.add(tPanel1, tCons);

                tCons = new GridBagConstraints();
                tCons.gridy = 2*k+b;
                tCons.gridx = 2;
                tCons.anchor = GridBagConstraints.WEST;
                tCons.fill = GridBagConstraints.BOTH;
                tCons.ipadx = 50;
                // Order matters: init creates the component, setValue stores the server values and
                // pushes value[0] into it, and only then is the component added.
                widgetMap.get(num).container.init();
                widgetMap.get(num).container.setValue(registryForm.getValueArray2()[k]);
                mainPanel.add(widgetMap.get(num).container.getForm(), tCons);

                tPanel1 = new JPanel();
                tCons = new GridBagConstraints();
                tCons.gridx = 1;
                tCons.gridy = 2*k+b+1;
                tCons.fill = GridBagConstraints.BOTH;
                mainPanel.add(tPanel1, tCons);
            }
            // Leaves two spare rows after each group: a first group of 3 settings uses rows 0 to
            // 5, and the next group starts at row 8.
            b += 2*registryForm.getCount()+2;
        }
        pack();
        Toolkit tk = Toolkit.getDefaultToolkit();
        Dimension scrSize = tk.getScreenSize();
        Dimension frmSize = getSize();
        // Centres the packed dialog on the screen.
        setLocation((scrSize.width - frmSize.width) / 2, (scrSize.height - frmSize.height) / 2);
        // The packed size becomes the minimum; the height is capped at it, while the width may
        // grow to the screen width.
        setMinimumSize(frmSize);
        setMaximumSize(new Dimension(scrSize.width, frmSize.height));
        // Shared setting: keeps every tooltip in the application visible for 15 seconds.
        ToolTipManager.sharedInstance().setDismissDelay(15000);
    }

    @Override
    protected void saveInfo() throws UrfaException {
        Iterator iterator = widgetMap.entrySet().iterator();
        while(iterator.hasNext())
        {
            Map.Entry wItem=(Map.Entry) iterator.next();
            UrfaSetRegistrySetting urfaSetRegistrySetting = new UrfaSetRegistrySetting(UrfaManagerImpl.getInstance());
            // getValue here also updates the change flag, which has to happen before isChanged is
            // read; on a size widget each call queries the server for bytes per kilobyte.
            urfaSetRegistrySetting.setValueSize(((ItemHolder) wItem.getValue()).container.getValue().length);
            if(!((ItemHolder) wItem.getValue()).container.isChanged())
                continue;
            // Sends the whole value array, including any elements after the first, which no widget
            // edits.
            urfaSetRegistrySetting.setObjectId((Integer)item.get("object_id"));
            urfaSetRegistrySetting.setSettingId((Integer)wItem.getKey());
            urfaSetRegistrySetting.setValueArray1(((ItemHolder) wItem.getValue()).container.getValue());
            urfaSetRegistrySetting.call();
        }
    }

    @Override
    protected void checkInfo() throws IllegalArgumentException {
        // settingListeners is inherited; while it is set, no validation runs.
        if(settingListeners) return;
        Checker tChecker = null;
        Iterator iterator = widgetMap.entrySet().iterator();
        while(iterator.hasNext())
        {
            Map.Entry wItem=(Map.Entry) iterator.next();
            // Iteration follows HashMap order, so when several checks fail, which one is reported
            // is not fixed.
            Iterator iterator1 = checkerMap.entrySet().iterator();
            while(iterator1.hasNext())
            {
                Map.Entry cItem = (Map.Entry) iterator1.next();
                if ((((ItemHolder) wItem.getValue()).attributes & (Integer) cItem.getKey()) != 0) {
                    tChecker = (Checker) cItem.getValue();
                    // Checkers call getValue, so this also refreshes the container's value and
                    // change flag.
                    if(!tChecker.check(((ItemHolder) wItem.getValue()).container))
                    {
                        log.log(1, resource.getString("Error") + " " +
                                resource.getString("field is invalid") + ". " + resource.getString("It must be") + " " +
                                resource.getString(((Checker) cItem.getValue()).message()));
                        ((ItemHolder) wItem.getValue()).container.set_incorrect();
                        ((ItemHolder) wItem.getValue()).container.getForm().requestFocus();
                        // The first failing check stops validation of all later settings.
                        throw new IllegalArgumentException(resource.getString("field is invalid") + ". " +
                                resource.getString("It must be") + " " + resource.getString(tChecker.message()));
                    }
                }
                ((ItemHolder) wItem.getValue()).container.set_correct();
            }
            // isChanged only reflects edits read by an earlier getValue call, such as one made by
            // the NotEmpty, Natural, Positive or Boolean checker.
            if(((ItemHolder) wItem.getValue()).container.isChanged() && ((((ItemHolder) wItem.getValue()).attributes & Attributes.ATTR_UNSAFE) != 0))
            {
                ((ItemHolder) wItem.getValue()).container.set_incorrect();
               // Anything but OK throws to abort; the field stays tinted even after OK.
               if(JOptionPane.showConfirmDialog(this, resource.getString("Changed value") + " " +
                       ((ItemHolder) wItem.getValue()).description + ". " + resource.getString("You doing it at own risk! Continue?"),
                       resource.getString("Unsafe changing!"), JOptionPane.OK_CANCEL_OPTION) !=  JOptionPane.OK_OPTION)
               {
                   throw new IllegalArgumentException(resource.getString("Abort by user") + resource.getString("Changes not saved") + ".");
               }
            }
        }
    }
}
