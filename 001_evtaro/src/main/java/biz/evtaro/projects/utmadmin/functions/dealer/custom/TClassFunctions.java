/*
 * Fetches the t_class list over URFA, using the administrator or dealer request depending on
 * Utils.isAdmin(), and turns each entry into a TClass holding its id and name.
 */
package biz.evtaro.projects.utmadmin.functions.dealer.custom;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaDealerGetTclasses;
import biz.evtaro.control.transport.urfa.functions.UrfaGetTclasses;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.projects.utmadmin.functions.objects.TClass;
import biz.evtaro.utmutils.control.Utils;

/**
 * 
 * File: TClassFunctions.java
 *
 * Class contains functions that process UTM5 t_class's objects
 */

public class TClassFunctions {
	/**
	 * Method return list of t_class's objects
	 * 
	 * @return Array with {@link TClass} objects
	 * @throws UrfaException
	 */
	public static TClass[] getTclassList() throws UrfaException {
		// The list size from the response sizes the array and bounds the loop, and ids and names
		// come from two parallel arrays at the same index. An UrfaException from call()
		// propagates, while an empty list yields a zero-length array.
		TClass[] t_class = null;
		if (Utils.isAdmin()) {
			UrfaGetTclasses ugtc = new UrfaGetTclasses(UrfaManagerImpl
					.getInstance());
			ugtc.call();
			t_class = new TClass[ugtc.getTclassListSize()];
			int k = 0;
			for (int i = 0; i < ugtc.getTclassListSize(); i++) {
				t_class[i] = new TClass();
				t_class[i].setTclassId(ugtc.getTclassId1()[i]);
				t_class[i].setTclassName(ugtc.getTclassName1()[i]);				
			}
		} else {
			UrfaDealerGetTclasses udgtc = new UrfaDealerGetTclasses(UrfaManagerImpl
					.getInstance());
			udgtc.call();
			t_class = new TClass[udgtc.getTclassListSize()];
			for (int i = 0; i < udgtc.getTclassListSize(); i++) {
				t_class[i] = new TClass();
				t_class[i].setTclassId(udgtc.getTclassId1()[i]);
				t_class[i].setTclassName(udgtc.getTclassName1()[i]);				
			}
		}
		return t_class;
	}
}
