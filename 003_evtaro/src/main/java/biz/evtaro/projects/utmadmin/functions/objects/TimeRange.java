/*
 * Holds one time range as flat fields: an id, a name and two groups of parallel int arrays. One
 * group holds detail rows with start and stop second, minute, hour and weekday values, counted by
 * sizeTrd; the other holds day entries with internal id, month day and month, counted by daysSize.
 * The class only stores and returns these values and checks nothing.
 */
package biz.evtaro.projects.utmadmin.functions.objects;

public class TimeRange {
    private int rangeId;
    private String trName;
    /**
     * Nothing here keeps sizeTrd equal to the length of the detail arrays; whoever fills the
     * object must set both.
     */
    private int sizeTrd;
    /**
     * Every array starts with length zero, so a getter returns an empty array rather than null
     * unless a setter was given null.
     */
    private int[] id=new int[0];
    private int[] secStart=new int[0];
    private int[] secStop=new int[0];
    private int[] minStar=new int[0];
    private int[] minStop=new int[0];
    private int[] hourStart=new int[0];
    private int[] hourStop=new int[0];
    private int[] wdayStart=new int[0];
    private int[] wdayStop=new int[0];
    /**
     * Count for internalId, mday and month, kept apart from those arrays in the same way as
     * sizeTrd.
     */
    private int daysSize;
    private int[] internalId=new int[0];
    private int[] mday=new int[0];
    private int[] month=new int[0];

    public int getRangeId() {
        return rangeId;
    }

    public void setRangeId(int rangeId) {
        this.rangeId = rangeId;
    }

    public String getTrName() {
        return trName;
    }

    public void setTrName(String trName) {
        this.trName = trName;
    }

    public int getSizeTrd() {
        return sizeTrd;
    }

    public void setSizeTrd(int sizeTrd) {
        this.sizeTrd = sizeTrd;
    }

    public int[] getId() {
        return id;
    }

    /**
     * Stores the caller's array itself, not a copy, so later writes to it show through getId; the
     * same holds for every other array setter.
     */
    public void setId(int[] id) {
        this.id = id;
    }

    public int[] getSecStart() {
        return secStart;
    }

    public void setSecStart(int[] secStart) {
        this.secStart = secStart;
    }

    public int[] getSecStop() {
        return secStop;
    }

    public void setSecStop(int[] secStop) {
        this.secStop = secStop;
    }

    public int[] getMinStar() {
        return minStar;
    }

    public void setMinStar(int[] minStar) {
        this.minStar = minStar;
    }

    public int[] getMinStop() {
        return minStop;
    }

    public void setMinStop(int[] minStop) {
        this.minStop = minStop;
    }

    public int[] getHourStart() {
        return hourStart;
    }

    public void setHourStart(int[] hourStart) {
        this.hourStart = hourStart;
    }

    public int[] getHourStop() {
        return hourStop;
    }

    public void setHourStop(int[] hourStop) {
        this.hourStop = hourStop;
    }

    public int[] getWdayStart() {
        return wdayStart;
    }

    public void setWdayStart(int[] wdayStart) {
        this.wdayStart = wdayStart;
    }

    public int[] getWdayStop() {
        return wdayStop;
    }

    public void setWdayStop(int[] wdayStop) {
        this.wdayStop = wdayStop;
    }

    public int getDaysSize() {
        return daysSize;
    }

    public void setDaysSize(int daysSize) {
        this.daysSize = daysSize;
    }

    public int[] getInternalId() {
        return internalId;
    }

    public void setInternalId(int[] internalId) {
        this.internalId = internalId;
    }

    public int[] getMday() {
        return mday;
    }

    public void setMday(int[] mday) {
        this.mday = mday;
    }

    public int[] getMonth() {
        return month;
    }

    public void setMonth(int[] month) {
        this.month = month;
    }
}
