/*
 * Counts, pages, searches and deletes users, choosing on each call between the administrator
 * request and the dealer request by Utils.isAdmin. Each list method calls its request once and
 * reads parallel result arrays at one index into a map per user. Each user's addresses are joined
 * into two strings, split by the low bit of their group type. getUsersCount and getUsersTableData
 * report failures in an error dialog and return what they have, searchUsers logs them, and
 * deleteUser throws them.
 */
package biz.evtaro.projects.utmadmin.functions.dealer.main.usersandgroups.users;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaDealerDeleteUser;
import biz.evtaro.control.transport.urfa.functions.UrfaDealerGetUsersCount;
import biz.evtaro.control.transport.urfa.functions.UrfaDealerGetUsersList;
import biz.evtaro.control.transport.urfa.functions.UrfaDealerSearchUsers;
import biz.evtaro.control.transport.urfa.functions.UrfaGetUsersCount;
import biz.evtaro.control.transport.urfa.functions.UrfaGetUsersList;
import biz.evtaro.control.transport.urfa.functions.UrfaRemoveUser;
import biz.evtaro.control.transport.urfa.functions.UrfaRemoveUserInt;
import biz.evtaro.control.transport.urfa.functions.UrfaSearchUsersInt;
import biz.evtaro.control.transport.urfa.functions.UrfaSearchUsersNew;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.projects.utmadmin.functions.objects.SearchConditions;
import biz.evtaro.utmutils.control.Utils;
import biz.evtaro.utmutils.control.resolvers.Resolve;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import javax.swing.JOptionPane;

public class UsersFunctions{

    /**
     * Returns 0 if the call fails. is_flip is sent as the card-user flag, 1 or 0, only on the
     * admin path; the dealer request is sent without it.
     */
    public static int getUsersCount(boolean is_flip){
        int usersCount = 0;

        if(Utils.isAdmin()){

            UrfaGetUsersCount gUsersCount = new UrfaGetUsersCount( UrfaManagerImpl.getInstance() );
            gUsersCount.setCardUser(is_flip ? 1 : 0);
             
            try {
                gUsersCount.call();
                usersCount = gUsersCount.getCount();
            } catch (UrfaException exception) {
                // After the dialog the method still returns, so callers get 0 as the count.
                exception.printStackTrace();
                JOptionPane.showMessageDialog(null, "Error while getting users count: \n"+
                        exception.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
            }
                
        }else{
            UrfaDealerGetUsersCount gDealerUsersCount = new UrfaDealerGetUsersCount( UrfaManagerImpl.getInstance() );

            try {
                gDealerUsersCount.call();
                usersCount = gDealerUsersCount.getUsersCount();
            } catch (UrfaException exception) {
                exception.printStackTrace();
                JOptionPane.showMessageDialog(null, "Error while getting users count: \n"+
                        exception.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
            }
        }
        return usersCount;
    }

    /**
     * Fetches one page of users bounded by mFrom and mTo. The admin request is sent mTo+1 as its
     * upper bound, while the dealer request gets mTo unchanged. For mFrom 0 and mTo 49, the admin
     * call asks for 0 to 50 and the dealer call asks for 0 to 49.
     */
    public static Vector<Map<String, Object>> getUsersTableData(int mFrom, int mTo, boolean is_flip){
        Vector<Map<String, Object>> usersList = new Vector<Map<String, Object>>();

        if(Utils.isAdmin()){
            UrfaGetUsersList gUsersList = new UrfaGetUsersList( UrfaManagerImpl.getInstance() );
            gUsersList.setFrom(mFrom);
            gUsersList.setTo(mTo+1);
            // is_flip selects card users on this admin path only.
            gUsersList.setCardUser(is_flip ? 1 : 0);

            try {
                gUsersList.call();

                for( int i=0; i<gUsersList.getCnt(); i++ ){
                    Map<String, Object> createMap = new HashMap<String, Object>();

                    createMap.put("uid",            gUsersList.getUserIdArray1()[i]);
                    createMap.put("login",          gUsersList.getLoginArray1()[i]);
                    createMap.put("master_account", gUsersList.getBasicAccount1()[i]);
                    createMap.put("full_name",      gUsersList.getFullName1()[i]);
                    // The raw block value is replaced by its display name from
                    // Resolve.getBlockTypeName.
                    createMap.put("status",         Resolve.getBlockTypeName(gUsersList.getIsBlocked1()[i]));
                    createMap.put("ballance",       gUsersList.getBalance1()[i]);

                    String ipvpn;
                    String ipnotvpn;
                    int k, j;
                    // k starts at the user's address-group count and its post-decrement walks the
                    // groups from last to first; j does the same inside each group. Addresses are
                    // therefore joined in reverse order: with k at 2, group 1 is read before group
                    // 0.
                    k = gUsersList.getIpAdrSizeArray1()[i];
                    ipvpn = new String();
                    ipnotvpn = new String();
                    while( k-- > 0 ){
                        j = gUsersList.getGroupSizeArray2()[i][k];
                        while( j-- > 0 ){
                            int ip = gUsersList.getIpAddress3()[i][k][j];
                            int mask = gUsersList.getMask3()[i][k][j];
                            int type = gUsersList.getGroupType3()[i][k][j];
                            // The low bit of the group type picks the bucket, so type 3 goes to
                            // ip_not_vpn and type 2 goes to ip_vpn. Each entry is written as
                            // ip/mask followed by a semicolon and a space, so a filled string
                            // always ends with that separator.
                            if( (type & 0x01) == 0x01 ){
                                ipnotvpn = ipnotvpn + Resolve.ip_toString(ip) + "/" + Resolve.mask_toString(mask) + "; ";
                            }else if( (type & 0x01) == 0 ){
                                ipvpn = ipvpn + Resolve.ip_toString(ip) + "/" + Resolve.mask_toString(mask) + "; ";
                            }
                        }
                    }
                    // Users with no addresses get empty strings here, not missing keys.
                    createMap.put("ip_vpn",         ipvpn);
                    createMap.put("ip_not_vpn",     ipnotvpn);
                    createMap.put("int_status",     gUsersList.getUserIntStatus1()[i]);
                    usersList.add(createMap);
                }
            } catch ( UrfaException exception ) {
                // Rows added before the failure stay in the list, and the error is shown in a
                // dialog instead of being thrown.
                exception.printStackTrace();
                JOptionPane.showMessageDialog(null, "Error while getting users list: \n"+
                        exception.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
            }
            
        }else{
            // The dealer request is given no card-user flag, so is_flip has no effect on this
            // path.
            UrfaDealerGetUsersList gDUsersList = new UrfaDealerGetUsersList( UrfaManagerImpl.getInstance() );
            
            gDUsersList.setFrom(mFrom);
            gDUsersList.setTo(mTo);

            try {
                gDUsersList.call();

                for( int i=0; i<gDUsersList.getCnt(); i++ ){
                    Map<String, Object> createMap = new HashMap<String, Object>();

                    createMap.put("uid",            gDUsersList.getUserIdArray1()[i]);
                    createMap.put("login",          gDUsersList.getLoginArray1()[i]);
                    createMap.put("master_account", gDUsersList.getBasicAccount1()[i]);
                    createMap.put("full_name",      gDUsersList.getFullName1()[i]);
                    createMap.put("status",         Resolve.getBlockTypeName(gDUsersList.getIsBlocked1()[i]));
                    createMap.put("ballance",       gDUsersList.getBalance1()[i]);

                    String ipvpn;
                    String ipnotvpn;
                    int k, j;
                    k = gDUsersList.getIpAdrSizeArray1()[i];
                    ipvpn = new String();
                    ipnotvpn = new String();
                    // This uses the same reverse walk and low-bit split as the admin branch,
                    // reading the dealer request's arrays.
                    while( k-- > 0 ){
                        j = gDUsersList.getGroupSizeArray2()[i][k];
                        while( j-- > 0 ){
                            int ip = gDUsersList.getIpAddress3()[i][k][j];
                            int mask = gDUsersList.getMask3()[i][k][j];
                            int type = gDUsersList.getGroupType3()[i][k][j];
                            if( (type & 0x01) == 0x01 ){
                                ipnotvpn = ipnotvpn + Resolve.ip_toString(ip) + "/" + Resolve.mask_toString(mask) + "; ";
                            }else if( (type & 0x01) == 0 ){
                                ipvpn = ipvpn + Resolve.ip_toString(ip) + "/" + Resolve.mask_toString(mask) + "; ";
                            }
                        }
                    }
                    createMap.put("ip_vpn",         ipvpn);
                    createMap.put("ip_not_vpn",     ipnotvpn);
                    createMap.put("int_status",     gDUsersList.getUserIntStatus1()[i]);
                    usersList.add(createMap);
                }
            } catch ( UrfaException exception ) {
                exception.printStackTrace();
                JOptionPane.showMessageDialog(null, "Error while getting users list: \n"+
                        exception.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
            }
        }

        return usersList;
    }

    /**
     * Removes a user through UrfaRemoveUserInt, picking the admin or dealer remove request by
     * role. A failed call propagates, and a nonzero result from a call that went through is turned
     * into an UrfaException asking to remove services first.
     */
    public static void deleteUser(int user_id) throws UrfaException{
        UrfaRemoveUserInt urui;
        
        if(Utils.isAdmin()){
            urui = new UrfaRemoveUser( UrfaManagerImpl.getInstance() );
        }else{
            urui = new UrfaDealerDeleteUser( UrfaManagerImpl.getInstance() );
        }

        urui.setUserId(user_id);
        urui.call();
        
        if(urui.getResult() != 0){
            throw new UrfaException("Remove all services first");
        }
    }

    /**
     * Runs a user search with the admin or dealer search request, both used through
     * UrfaSearchUsersInt, and returns one map per match. Profile fields use readable keys such as
     * "E-mail". uid, login, master_account, full_name, status, ballance, ip_vpn and ip_not_vpn use
     * the same keys as getUsersTableData, but int_status is not included.
     */
    public static Vector<Map<String, Object>> searchUsers(SearchConditions mSearchConditions){
        Vector<Map<String, Object>> userdataqList = new Vector<Map<String, Object>>();

        UrfaSearchUsersInt usirUsersInt;

        if(Utils.isAdmin()){
            usirUsersInt = new UrfaSearchUsersNew(UrfaManagerImpl.getInstance());
        }else{
            usirUsersInt = new UrfaDealerSearchUsers(UrfaManagerImpl.getInstance());
        }

        // Each pass sets the whole criteria list, the same as one call; an empty list leaves the
        // setter uncalled.
        for(int i=0; i<mSearchConditions.criteriaId.size(); i++){
            usirUsersInt.setCriteriaId1(mSearchConditions.criteriaId.toArray(new Integer[0]));
        }
        // dataPattern and poleCodeArray are copied here in addition to the fields the card search
        // also uses.
        usirUsersInt.setDataPattern1(       mSearchConditions.dataPattern.toArray(new Integer[0]));
        usirUsersInt.setPattern1(           mSearchConditions.pattern.toArray(new String[0]));
        usirUsersInt.setPoleCodeArray1(     mSearchConditions.poleCodeArray.toArray(new Integer[0]));
        usirUsersInt.setSelectType(         mSearchConditions.selectType);
        usirUsersInt.setWhatId1(            mSearchConditions.whatId.toArray(new Integer[0]));

        try {
            usirUsersInt.call();

            for(int i=0; i<usirUsersInt.getUserDataSize(); i++){
                Map<String, Object> createMap = new HashMap<String, Object>();

                createMap.put("Actual address", usirUsersInt.getActualAddress1()[i]);
                createMap.put("Building", usirUsersInt.getBuilding1()[i]);
                // The date and author values are checked for null, and a null leaves its key out
                // of the map instead of storing null. A date of 86400 seconds becomes one day
                // after the epoch.
                if(usirUsersInt.getCreateDate1()[i] != null)
                    createMap.put("Created on", new Date(usirUsersInt.getCreateDate1()[i] * 1000L));
                createMap.put("Accounting period ID", usirUsersInt.getDiscountPeriodId1()[i]);
                createMap.put("District", usirUsersInt.getDistrict1()[i]);
                createMap.put("E-mail", usirUsersInt.getEmail1()[i]);
                createMap.put("Porch", usirUsersInt.getEntrance1()[i]);
                createMap.put("Apartment #", usirUsersInt.getFlatNumber1()[i]);
                createMap.put("Floor", usirUsersInt.getFloor1()[i]);
                createMap.put("Home phone", usirUsersInt.getHomeTelephone1()[i]);
                createMap.put("Building ID", usirUsersInt.getHouseId1()[i]);
                createMap.put("ICQ number", usirUsersInt.getIcqNumber1()[i]);
                createMap.put("Juridical", usirUsersInt.getIsJuridical1()[i]);
                createMap.put("Juridical address", usirUsersInt.getJuridicalAddress1()[i]);
                createMap.put("KPP number", usirUsersInt.getKppNumber1()[i]);
                if(usirUsersInt.getLastChangeDate1()[i] != null)
                    createMap.put("Modified last time on", new Date(usirUsersInt.getLastChangeDate1()[i] * 1000L));
                // The external id key appears only when the server returned one.
                if(usirUsersInt.getExternalId1()[i] != null)
                    createMap.put("External account ID", usirUsersInt.getExternalId1()[i]);
                createMap.put("Mobile phone", usirUsersInt.getMobileTelephone1()[i]);
                createMap.put("Person's ID", usirUsersInt.getPassport1()[i]);
                createMap.put("TAX number", usirUsersInt.getTaxNumber1()[i]);
                createMap.put("Web page", usirUsersInt.getWebPage1()[i]);
                // Who changed the record and who created it are turned into user names by
                // Resolve.getUserName.
                if(usirUsersInt.getWhoChange1()[i] != null)
                    createMap.put("Modified by", Resolve.getUserName(usirUsersInt.getWhoChange1()[i]));
                if(usirUsersInt.getWhoCreate1()[i] != null)
                    createMap.put("Created by", Resolve.getUserName(usirUsersInt.getWhoCreate1()[i]));
                createMap.put("Work phone", usirUsersInt.getWorkTelephone1()[i]);

                createMap.put("uid", usirUsersInt.getUserId1()[i]);
                createMap.put("login", usirUsersInt.getLogin1()[i]);
                createMap.put("master_account", usirUsersInt.getBasicAccount1()[i]);
                createMap.put("full_name", usirUsersInt.getFullName1()[i]);
                createMap.put("status", Resolve.getBlockTypeName(usirUsersInt.getIsBlocked1()[i]));
                createMap.put("ballance", usirUsersInt.getBalance1()[i]);

                String ipvpn;
                String ipnotvpn;
                int k, j;
                // Addresses are joined the same way as in getUsersTableData, from the last group
                // and last entry backwards, with the low type bit choosing ip_not_vpn for 1 or
                // ip_vpn for 0.
                k = usirUsersInt.getIpAddressSizeArray1()[i];
                ipvpn = new String();
                ipnotvpn = new String();
                while( k-- > 0 ){
                    j = usirUsersInt.getIpGroupSizeArray2()[i][k];
                    while( j-- > 0 ){
                        int ip = usirUsersInt.getIp3()[i][k][j];
                        int mask = usirUsersInt.getMask3()[i][k][j];
                        int type = usirUsersInt.getType3()[i][k][j];
                        if( (type & 0x01) == 0x01 ){
                            ipnotvpn = ipnotvpn + Resolve.ip_toString(ip) + "/" + Resolve.mask_toString(mask) + "; ";
                        }else if( (type & 0x01) == 0 ){
                            ipvpn = ipvpn + Resolve.ip_toString(ip) + "/" + Resolve.mask_toString(mask) + "; ";
                        }
                    }
                }
                createMap.put("ip_vpn",         ipvpn);
                createMap.put("ip_not_vpn",     ipnotvpn);
                userdataqList.add(createMap);
            }

        } catch ( UrfaException exception ) {
            // Unlike the other methods here, a failed search is only logged, with no dialog and no
            // exception, so the caller sees an empty or partial list.
            Utils.getLogger().error("Cannot proceed search", exception);
        }

        return userdataqList;
    }
}
