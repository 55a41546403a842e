/*
 * Starts the combo box disabled when the URFA manager exists and does not permit the given ids;
 * the tooltip then lists only the hex ids, so {65, 66} gives " 0x41 0x42".
 */
package biz.evtaro.utmutils.control.permissions;

import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;

import javax.swing.JComboBox;

public class PermissionComboBox extends JComboBox {

    public PermissionComboBox(int[] permissionIds) {
        if (UrfaManagerImpl.getInstance()!=null && !UrfaManagerImpl.getInstance().isPermitted(permissionIds)) {
            setEnabled(false);
            String ps = "";
            for (int i : permissionIds) {
                ps += " 0x" + Integer.toHexString(i);
            }
            setToolTipText(ps);
        }
    }
}
