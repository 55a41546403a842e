/*
 * Fetches a table of supplier id to direction id pairs with one request that sends no input, and
 * stores them in a map that getSuppliersDirs returns after call has run. call rebuilds the map
 * each time, so a second call replaces the earlier result rather than adding to it.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

import java.util.HashMap;
import java.util.Map;

public class UrfaGetTelSuppliersDirections {
    private UrfaManager manager;
    private boolean invoked = false;
    private Map<Integer, Integer> outSuppliersDirs;

    public UrfaGetTelSuppliersDirections(UrfaManager manager) {
        this.manager = manager;
    }

    public void call() throws UrfaException {
        outSuppliersDirs = new HashMap<>();
        invoked = true;
        final UrfaInvocation invoc = manager.startInvocation(32803);
        try {
            invoc.invoke();
            int outSuppliersDirsSize = invoc.getInt();
            // Pairs arrive as supplier id, then direction id. A repeated supplier id overwrites
            // the earlier entry, so the map can hold fewer entries than the count read.
            for(int index = 0; index < outSuppliersDirsSize; ++index) {
                final int outSuppliersId = invoc.getInt();
                final int outDirId = invoc.getInt();
                outSuppliersDirs.put(outSuppliersId, outDirId);
            }
        } finally {
            invoc.close();
        }
    }

    public Map<Integer, Integer> getSuppliersDirs() {
        if (invoked)
            return outSuppliersDirs;
        else
            throw new IllegalStateException("Didn't invoke");
    }

}
