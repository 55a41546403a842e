package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;

/**
 * Common contract of the admin and dealer calls that read the statistics of a periodic service
 * link. The getters are read after call(); a result of -1 means no statistics.
 */
public interface PeriodicLinkStatsIter {

    public void call() throws UrfaException;

    public void setSlinkId(int inSlinkId);

    /**
     * Read this before the other getters; -1 means the link has no statistics to report.
     */
    public int getResult();

    public int getIsActive();

    public int getFeeRecalcStart();

    public int getFeeRecalcDuration();

    public int getIpRecalcStart();

    public int getIpRecalcDurtation();

    public int getTelRecalcStart();

    public int getTelRecalcDuration();

    public double getCharged();

    public double getRepaid();
}
