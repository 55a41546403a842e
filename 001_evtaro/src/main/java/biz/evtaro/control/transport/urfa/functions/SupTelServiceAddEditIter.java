package biz.evtaro.control.transport.urfa.functions;

/**
 * Add/edit contract of a supplier's telephony service: the shared telephony setters, keyed by
 * the supplier id.
 */
public interface SupTelServiceAddEditIter extends TelServiceAddEditIter {

    /**
     * Keys the service to its supplier; getSupplierId() reads it back.
     */
    public void setSupplierId(int inSupplierId);

    public int getSupplierId();
}
