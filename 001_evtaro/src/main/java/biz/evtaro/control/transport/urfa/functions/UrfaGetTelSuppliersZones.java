/*
 * Fetches supplier id to zone id pairs with one request that sends no input. It keeps the status
 * code and the decoded map for the getters, which throw until call has run.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

import java.util.HashMap;
import java.util.Map;

public class UrfaGetTelSuppliersZones {
    private UrfaManager manager;
    private Map<Integer, Integer> suppliersZones;
    private int errorCode;
    private boolean invoked = false;

    public UrfaGetTelSuppliersZones(UrfaManager manager) {
        this.manager = manager;
    }

    public void call() throws UrfaException {
        // The map is replaced before the request, so a nonzero status or a failed call leaves an
        // empty map rather than the previous result.
        suppliersZones = new HashMap<>();
        invoked = true;
        final UrfaInvocation invoc = manager.startInvocation(32793);
        try {
            invoc.invoke();
            // The status code is read first; when it is not 0 nothing else is read and the map stays
            // empty.
            errorCode = invoc.getInt();

            if (errorCode != 0) {
                return;
            }
            final int zoneCount = invoc.getInt();

            // A repeated supplier id keeps the last zone read, and a count of 0 or less skips the
            // loop.
            for (int index = 0; index < zoneCount; ++index) {
                final int supplierId = invoc.getInt();
                final int zoneId = invoc.getInt();
                suppliersZones.put(supplierId, zoneId);
            }

        } finally {
            invoc.close();
        }
    }

    public int getErrorCode(){
        if (invoked)
            return errorCode;
        else
            throw new IllegalStateException("Didn't invoke");
    }

    public Map<Integer, Integer> getSuppliersZones(){
        if (invoked)
            return suppliersZones;
        else
            throw new IllegalStateException("Didn't invoke");
    }
}
