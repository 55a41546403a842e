/*
 * Fetches telephone directions and returns one map per direction with its id, prefix, name and
 * creation date; a failed call throws UrfaException to the caller.
 */
package biz.evtaro.projects.utmadmin.functions.dealer.main.tariffication;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaGetDirections;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

public class TelephoneFunctions {
    
    public static Vector<Map<String, Object>> getTDList() throws UrfaException{
        Vector<Map<String, Object>> resultVector = new Vector<Map<String, Object>>();
        
        UrfaGetDirections gTelephonesRequest = new UrfaGetDirections( UrfaManagerImpl.getInstance() );
        gTelephonesRequest.call();
        
        for( int i=0; i<gTelephonesRequest.getCount(); i++ ){
            Map<String, Object> createMap = new HashMap<String, Object>();
            createMap.put( "id",         gTelephonesRequest.getId1()[i]);
            createMap.put( "prefix",     gTelephonesRequest.getPrefix1()[i]);
            createMap.put( "name",       gTelephonesRequest.getName1()[i]);
            // The creation time arrives in seconds and is multiplied by 1000L into milliseconds
            // for Date, so 3600 becomes one hour after the epoch.
            createMap.put( "created_on", new Date(gTelephonesRequest.getCreateDate1()[i]*1000L) );
            
            resultVector.add(createMap);
        }
        return resultVector;
    }
}
