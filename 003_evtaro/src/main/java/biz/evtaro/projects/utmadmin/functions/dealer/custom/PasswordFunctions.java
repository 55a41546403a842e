/*
 * Obtains a generated password of the requested size over URFA. It uses UrfaGetNewSecret when
 * Utils.isAdmin() is true and UrfaDealerGetPassword otherwise, setting the size before call() in
 * both branches. If the request fails, the exception is printed and the method returns the initial
 * empty string, so an empty result signals failure to the caller.
 */
package biz.evtaro.projects.utmadmin.functions.dealer.custom;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaDealerGetPassword;
import biz.evtaro.control.transport.urfa.functions.UrfaGetNewSecret;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.utmutils.control.Utils;

public class PasswordFunctions {
    
    
    
    public static String getPassword(int size){
        String password = "";
        if(Utils.isAdmin()){
            UrfaGetNewSecret function = new UrfaGetNewSecret(UrfaManagerImpl.getInstance());
            function.setSecretSize(size);
            try {
                function.call();
                password = function.getSecret();
            } catch (UrfaException e) {
                e.printStackTrace();
            }
        } else {
            UrfaDealerGetPassword function = new UrfaDealerGetPassword(UrfaManagerImpl.getInstance());
            function.setSize(size);
            try {
                function.call();
                password = function.getPassword();
            } catch (UrfaException e) {
                e.printStackTrace();
            }
        }
        return password;
    }
}
