/*
 * One day entry of a time range, holding internal id, month day and month in public fields that
 * the constructor sets.
 */
package biz.evtaro.projects.utmadmin.functions.objects;

public class TimerangeDetailDays {
    public int internal_id;
    public int mday;
    public int month;

    public TimerangeDetailDays(int internal_id, int mday, int month) {
        this.internal_id = internal_id;
        this.mday = mday;
        this.month = month;
    }
}
