/*
 * Searches cards on the server and returns one map per card found. searchCards builds a
 * card-search request on the shared manager instance and copies the criteria ids, patterns, select
 * type and what-ids from the given conditions into it. It then calls the request once and reads
 * each result array at the same index i to fill a map. Expiry and use times arrive as seconds and
 * become Date values.
 */
package biz.evtaro.projects.utmadmin.functions.dealer.main.cards;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaSearchCards;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.projects.utmadmin.functions.objects.SearchConditions;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

public class CardsFunctions {
    
    public static Vector<Map<String, Object>> searchCards( SearchConditions searchCond ){
    
        Vector<Map<String, Object>> list = new Vector<Map<String, Object>>();
        UrfaSearchCards sCardsRequest = new UrfaSearchCards(UrfaManagerImpl.getInstance());

        // Each pass hands over the whole criteria list, so the result is the same as a single
        // call; with an empty list the setter is never called.
        for(int i=0; i<searchCond.criteriaId.size(); i++){
            sCardsRequest.setCriteriaId1(searchCond.criteriaId.toArray(new Integer[0]));
        }
        sCardsRequest.setPattern1(           searchCond.pattern.toArray(new String[0]));
        sCardsRequest.setSelectType(         searchCond.selectType);
        sCardsRequest.setWhatId1(            searchCond.whatId.toArray(new Integer[0]));
        
        try {
            sCardsRequest.call();
            
            for( int i=0; i<sCardsRequest.getCardsSize(); i++ ){
                Map<String, Object> createMap = new HashMap<String, Object>();

                createMap.put("id", sCardsRequest.getCardId1()[i]);
                createMap.put("pool_id", sCardsRequest.getPoolId1()[i]);
                createMap.put("password", sCardsRequest.getSecret1()[i]);
                createMap.put("balance", sCardsRequest.getBalance1()[i]);
                createMap.put("currency", sCardsRequest.getCurrency1()[i]);
                // Seconds times 1000L gives milliseconds in long arithmetic, so 86400 becomes one
                // day after the epoch.
                createMap.put("use_before", new Date(sCardsRequest.getExpire1()[i]*1000L));
                createMap.put("period_of_use", sCardsRequest.getDays1()[i]);
                // A used time of 0 turns into the epoch date, not null.
                createMap.put("used_at", new Date(sCardsRequest.getIsUsed1()[i]*1000L));
                createMap.put("tariff", sCardsRequest.getTpId1()[i]);
                list.add(createMap);
            }
        } catch (UrfaException exception) {
            // No exception reaches the caller, so a failed call looks like an empty or short
            // result.
            exception.printStackTrace();
        }

        return list;
    }
}
