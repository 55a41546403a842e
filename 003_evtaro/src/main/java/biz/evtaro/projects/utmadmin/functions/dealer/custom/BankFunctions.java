/*
 * Reads the bank directory over URFA and turns it into a list of string-keyed maps. getBankList
 * uses UrfaGetBanks when Utils.isAdmin() is true and UrfaDealerGetBanks otherwise. It runs call()
 * and then copies each parallel result array into one map per bank. getBankName builds on
 * getBankList, so every name lookup triggers a full fetch. Failures are printed and swallowed, so
 * callers see an empty list or an empty name rather than an exception.
 */
package biz.evtaro.projects.utmadmin.functions.dealer.custom;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaDealerGetBanks;
import biz.evtaro.control.transport.urfa.functions.UrfaGetBanks;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.utmutils.control.Utils;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

public class BankFunctions {

    /**
     * Both branches fill the same keys (id, bin, name, city and correspondent_account) from index
     * i of each parallel array, up to getBanksSize(). Because call() runs before the loop, a
     * failed request returns an empty vector.
     */
    public static Vector<Map<String, Object>> getBankList() {
        Vector<Map<String, Object>> retVector = new Vector<>();
        if (Utils.isAdmin()) {
            UrfaGetBanks function = new UrfaGetBanks(UrfaManagerImpl.getInstance());
            try {
                function.call();
                for (int i = 0; i < function.getBanksSize(); i++) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("id", function.getId1()[i]);
                    map.put("bin", function.getBic1()[i]);
                    map.put("name", function.getName1()[i]);
                    map.put("city", function.getCity1()[i]);
                    map.put("correspondent_account", function.getKschet1()[i]);
                    retVector.add(map);
                }
            } catch (UrfaException e) {
                e.printStackTrace();
            }
        } else {
            UrfaDealerGetBanks function = new UrfaDealerGetBanks(UrfaManagerImpl.getInstance());
            try {
                function.call();
                for (int i = 0; i < function.getBanksSize(); i++) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("id", function.getId1()[i]);
                    map.put("bin", function.getBic1()[i]);
                    map.put("name", function.getName1()[i]);
                    map.put("city", function.getCity1()[i]);
                    map.put("correspondent_account", function.getKschet1()[i]);
                    retVector.add(map);
                }
            } catch (UrfaException e) {
                e.printStackTrace();
            }
        }
        return retVector;
    }
    
    /**
     * Scans a freshly fetched list and returns the first matching name. Returns an empty string
     * when no bank has that id or the fetch failed.
     */
    public static String getBankName(int id){
        for(Map<String,Object>bank:BankFunctions.getBankList()){
            if((Integer)bank.get("id") == id){
                return (String)bank.get("name");
            }
        }
        return "";
    }
}
