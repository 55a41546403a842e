/*
 * Fetches the currency list over URFA and copies it into an array of UTMCurrency objects.
 * Utils.isAdmin() selects UrfaGetCurrencyList or UrfaDealerGetCurrencyList. Both branches run
 * call() before reading any result getter. UrfaException is not caught here and reaches the
 * caller.
 */
package biz.evtaro.projects.utmadmin.functions.dealer.custom;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaDealerGetCurrencyList;
import biz.evtaro.control.transport.urfa.functions.UrfaGetCurrencyList;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.projects.utmadmin.functions.objects.UTMCurrency;
import biz.evtaro.utmutils.control.Utils;

public class CurrencyFunctions {
    /**
     * The array length is getCurrencySize(), and slot i is filled from index i of each parallel
     * array: id, brief and full name, percent and rates. A reply with zero currencies yields an
     * empty array rather than null.
     */
    public static UTMCurrency[] getCurrencyList() throws UrfaException{
        if(Utils.isAdmin()){
            UrfaGetCurrencyList function = new UrfaGetCurrencyList(UrfaManagerImpl.getInstance());
            function.call();
            UTMCurrency[] retVal = new UTMCurrency[function.getCurrencySize()];
            for(int i=0;i<function.getCurrencySize();i++){
                retVal[i] = new UTMCurrency();
                retVal[i].setId(function.getId1()[i]);
                retVal[i].setCurrencyBriefName(function.getCurrencyBriefName1()[i]);
                retVal[i].setCurrencyFullName(function.getCurrencyFullName1()[i]);
                retVal[i].setPercent(function.getPercent1()[i]);
                retVal[i].setRates(function.getRates1()[i]);
            }
            return retVal;
        } else {
            UrfaDealerGetCurrencyList function = new UrfaDealerGetCurrencyList(UrfaManagerImpl.getInstance());
            function.call();
            UTMCurrency[] retVal = new UTMCurrency[function.getCurrencySize()];
            for(int i=0;i<function.getCurrencySize();i++){
                retVal[i] = new UTMCurrency();
                retVal[i].setId(function.getId1()[i]);
                retVal[i].setCurrencyBriefName(function.getCurrencyBriefName1()[i]);
                retVal[i].setCurrencyFullName(function.getCurrencyFullName1()[i]);
                retVal[i].setPercent(function.getPercent1()[i]);
                retVal[i].setRates(function.getRates1()[i]);
            }
            return retVal;        
        }
    }
}
