/*
 * Starts the button disabled when the URFA manager exists and does not permit the given function
 * ids, with a hex tooltip; for example {65, 66} gives "Permissions needed: 0x41 0x42".
 */
package biz.evtaro.utmutils.control.permissions;

import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;

import javax.swing.JButton;

public class PermissionButton  extends JButton {

    public PermissionButton(int[] permissionIds) {
        if (UrfaManagerImpl.getInstance()!=null && !UrfaManagerImpl.getInstance().isPermitted(permissionIds)){
            setEnabled(false);
            String ps = "";
            for (int i : permissionIds){
                ps += " 0x" + Integer.toHexString(i);
            }
            setToolTipText("Permissions needed:" + ps);
        }
    }
}
