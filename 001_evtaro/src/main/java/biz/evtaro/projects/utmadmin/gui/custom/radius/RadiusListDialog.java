/*
 * Dialog that loads and saves the list of RADIUS attributes for one item, identified by its "id"
 * and "st" entries. loadInfo fetches the attributes through the URFA transport, turns each row
 * into a map, and hands the list to a ServiceRadiusTab shown in the dialog panel. saveInfo reads
 * those maps back from the tab and packs them into parallel arrays for a single set call. The
 * "param" key carries the value type, and it decides whether "value" holds a String or an Integer.
 */
package biz.evtaro.projects.utmadmin.gui.custom.radius;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaGetRadiusAttr;
import biz.evtaro.control.transport.urfa.functions.UrfaSetRadiusAttr;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.projects.utmadmin.gui.serviceframe.forms.ServiceRadiusTab;
import biz.evtaro.utmutils.control.resolvers.Resolve;
import biz.evtaro.utmutils.swing.dialog.DialogModel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JPanel;

public class RadiusListDialog extends DialogModel {
    private JPanel mPanel;
    private ServiceRadiusTab radiusTab;


    public RadiusListDialog() {
        $$$setupUI$$$();
    }

    /**
     * This constructor does not build mPanel; that happens in getForm, which must run before
     * loadInfo adds the tab to the panel.
     */
    public RadiusListDialog(Map<String, Object> item) {
        super(item);
    }

    @Override
    public Component getForm() {
        // Each call replaces mPanel with a new empty panel, so anything added to an earlier panel
        // is no longer returned.
        $$$setupUI$$$();
        return mPanel;
    }

    @Override
    public String getItemName() {
        return "RADIUS";
    }

    @Override
    protected void loadInfo() throws UrfaException {
        radiusTab = new ServiceRadiusTab();
        // In add mode the tab starts empty and nothing is fetched.
        if (!isAddMode()) {
            UrfaGetRadiusAttr ga = new UrfaGetRadiusAttr(UrfaManagerImpl.getInstance());
            ga.setSid((Integer) getItem().get("id"));
            ga.setSt((Integer) getItem().get("st"));
            ga.call();
            Vector data = new Vector();
            // The getter arrays are parallel, and index i of each describes the same attribute.
            for (int i=0; i<ga.getRadiusDataSize(); i++) {
                Map<String, Object> attr = new HashMap<String, Object>();
                attr.put("vendor", ga.getVendor1()[i]);
                attr.put("attribute", ga.getAttr1()[i]);
                // param 1 and 3 carry the value as a string, and 0 and 2 as a number. For param 2
                // only the shown text becomes an address string through Resolve.ip_toString, and
                // the raw number stays in "value". Any other param leaves out the "param", "value"
                // and "value_show" keys.
                if (ga.getParam11()[i] == 1) {
                    attr.put("param", 1);
                    attr.put("value", ga.getValStr1()[i]);
                    attr.put("value_show", ga.getValStr1()[i]);
                } else if (ga.getParam11()[i]==0) {
                    attr.put("param", ga.getParam11()[i]);
                    attr.put("value", ga.getValNum1()[i]);
                    attr.put("value_show", ga.getValNum1()[i]);
                } else if (ga.getParam11()[i]==2) {
                    attr.put("param", ga.getParam11()[i]);
                    attr.put("value", ga.getValNum1()[i]);
                    attr.put("value_show", Resolve.ip_toString(ga.getValNum1()[i]));
                } else if (ga.getParam11()[i]==3) {
                    attr.put("param", ga.getParam11()[i]);
                    attr.put("value", ga.getValStr1()[i]);
                    attr.put("value_show", ga.getValStr1()[i]);
                }
                attr.put("access_accept_flag", ga.getAccessAcceptFlag1()[i]);
                attr.put("access_reject_flag", ga.getAccessRejectFlag1()[i]);
                attr.put("disconnect_request_flag", ga.getDisconnectRequestFlag1()[i]);
                attr.put("coa_request_flag", ga.getCOARequestFlag1()[i]);
                attr.put("replace_attr_flag", ga.getReplaceAttrFlag1()[i]);
                attr.put("enable_scripting_flag", ga.getEnableScriptingFlag1()[i]);
                attr.put("remove_attr_flag", ga.getRemoveAttrFlag1()[i]);
                attr.put("add_if_not_exists_flag", ga.getAddIfNotExistsFlag()[i]);
                attr.put("is_tunnel", ga.getIsTunnel()[i]);
                attr.put("expire_date", ga.getExpireDate1()[i]);
                attr.put("tag", ga.getTag1()[i]);
                data.add(attr);
            }
            radiusTab.setData(data);
        }
        mPanel.add(radiusTab.getTab(), BorderLayout.CENTER);
    }

    @Override
    protected void saveInfo() throws UrfaException {
        UrfaSetRadiusAttr sa = new UrfaSetRadiusAttr(UrfaManagerImpl.getInstance());

        sa.setSid((Integer) getItem().get("id"));
        sa.setSt((Integer) getItem().get("st"));

        // The row count sizes every array and is sent as the count, so all arrays stay the same
        // length.
        int s = radiusTab.getData().size();
        sa.setCnt(s);
        int[] attr              = new int[s];
        int[] ival              = new int[s];
        int[] vendor            = new int[s];
        int[] param1            = new int[s];
        int[] tag               = new int[s];
        String[] cval           = new String[s];
        boolean[] accessAcceptFlag  = new boolean[s];
        boolean[] accessRejectFlag  = new boolean[s];
        boolean[] disconnectRequestFlag  = new boolean[s];
        boolean[] coaRequestFlag  = new boolean[s];
        boolean[] replaceAttrFlag  = new boolean[s];
        boolean[] enableScriptingFlag  = new boolean[s];
        boolean[] removeAttrFlag  = new boolean[s];
        boolean[] inAddIfNotExistFlag  = new boolean[s];
        boolean[] isTunnel          = new boolean[s];
        int[] expireDate        = new int[s];

        // Every row map must hold each key read below, with the matching boxed type; a missing
        // Integer or Boolean fails on unboxing.
        for (int i=0; i < s; i++) {
            attr[i] = (Integer) ((Map) radiusTab.getData().get(i)).get("attribute");
            vendor[i] = (Integer) ((Map) radiusTab.getData().get(i)).get("vendor");
            param1[i] = (Integer) ((Map) radiusTab.getData().get(i)).get("param");
            // String types fill cval and zero ival, while numeric types fill ival and send "" in
            // cval. For example, param 0 with value 10 gives ival 10 and cval "", and param 1 with
            // "abc" gives ival 0 and cval "abc".
            if (param1[i]==1 || param1[i]==3) {
                ival[i] = 0;
                cval[i] = (String) ((Map) radiusTab.getData().get(i)).get("value");
            } else {
                ival[i] = (Integer) ((Map) radiusTab.getData().get(i)).get("value");
                cval[i] = "";
            }
            accessAcceptFlag[i] = (Boolean) ((Map) radiusTab.getData().get(i)).get("access_accept_flag");
            accessRejectFlag[i] = (Boolean) ((Map) radiusTab.getData().get(i)).get("access_reject_flag");
            disconnectRequestFlag[i] = (Boolean) ((Map) radiusTab.getData().get(i)).get("disconnect_request_flag");
            coaRequestFlag[i] = (Boolean) ((Map) radiusTab.getData().get(i)).get("coa_request_flag");
            replaceAttrFlag[i] = (Boolean) ((Map) radiusTab.getData().get(i)).get("replace_attr_flag");
            enableScriptingFlag[i] = (Boolean) ((Map) radiusTab.getData().get(i)).get("enable_scripting_flag");
            removeAttrFlag[i] = (Boolean) ((Map) radiusTab.getData().get(i)).get("remove_attr_flag");
            // The row key "add_if_not_exists_flag" feeds setInAddIfNotExistsFlag1.
            inAddIfNotExistFlag[i] = (Boolean) ((Map) radiusTab.getData().get(i)).get("add_if_not_exists_flag");
            isTunnel[i] = (Boolean) ((Map) radiusTab.getData().get(i)).get("is_tunnel");
            expireDate[i] = (Integer) ((Map) radiusTab.getData().get(i)).get("expire_date");
            tag[i] = (Integer) ((Map) radiusTab.getData().get(i)).get("tag");
        }

        sa.setAttr1(attr);
        sa.setCval1(cval);
        sa.setIval1(ival);
        sa.setVendor1(vendor);
        sa.setParam11(param1);
        sa.setAccessAcceptFlag1(accessAcceptFlag);
        sa.setAccessRejectFlag1(accessRejectFlag);
        sa.setDisconnectRequestFlag1(disconnectRequestFlag);
        sa.setCOARequestFlag1(coaRequestFlag);
        sa.setReplaceAttrFlag1(replaceAttrFlag);
        sa.setEnableScriptingFlag1(enableScriptingFlag);
        sa.setRemoveAttrFlag1(removeAttrFlag);
        sa.setExpireDate1(expireDate);
        sa.setTag1(tag);
        sa.setIsTunnel(isTunnel);
        sa.setInAddIfNotExistsFlag1(inAddIfNotExistFlag);
        // One call sends the whole list built from the tab's rows.
        sa.call();
    }

    @Override
    protected void checkInfo() throws IllegalArgumentException {
    }

    /**
     * Root panel with a BorderLayout, fixed at 400 by 450 for both minimum and preferred size, so
     * that loadInfo can place the tab in its centre.
     */
    private void $$$setupUI$$$() {
        mPanel = new JPanel();
        mPanel.setLayout(new BorderLayout(0, 0));
        mPanel.setMinimumSize(new Dimension(400, 450));
        mPanel.setPreferredSize(new Dimension(400, 450));
    }

    @Override
    public JComponent $$$getRootComponent$$$() {
        return mPanel;
    }
}
