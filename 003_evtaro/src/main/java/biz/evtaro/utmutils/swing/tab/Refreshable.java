/*
 * Contract for objects that reload their data on demand and may fail with UrfaException.
 */
package biz.evtaro.utmutils.swing.tab;

import biz.evtaro.control.transport.urfa.UrfaException;

public interface Refreshable {
    void refresh() throws UrfaException;
}
