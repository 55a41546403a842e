/*
 * Loads time ranges from the server through UrfaGetTimeRanges into a static TreeMap keyed by range
 * id, so lookups reuse them until a refresh. Each range keeps its detail rows (weekday, hour,
 * minute and second bounds) in a Vector of TimerangeDetail, read by position through the getTRD
 * accessors. Its day entries sit in a TreeMap of TimerangeDetailDays keyed by internal id. The
 * static getters reload when the storage is empty or refresh is true, and uploadTimeranges()
 * builds a fresh map each time; setTRD adds a row locally after an intersection check.
 */
package biz.evtaro.projects.utmadmin.functions.objects;

import biz.evtaro.control.transport.urfa.functions.UrfaGetTimeRanges;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.utmutils.control.Logger;
import biz.evtaro.utmutils.control.Utils;

import java.util.TreeMap;
import java.util.Vector;

/**
 * Timerange representing object.
 */
public class Timerange_ {
    /**
     * One logger shared by all instances; setTRD logs at level 1 and uploadTimeranges at level 0.
     */
    static Logger log = Utils.getLogger();
    protected int id;
    protected String name;
    /**
     * A Vector of TimerangeDetail in insertion order. The idx taken by the getTRD accessors is a
     * position in it, and Vector.get throws ArrayIndexOutOfBoundsException outside
     * 0..getTRDSize()-1.
     */
    protected Vector trd;
    /**
     * Maps Integer internal id to TimerangeDetailDays and iterates in ascending id order; putting
     * an id that is already present replaces its entry.
     */
    public TreeMap days= new TreeMap();
    /**
     * Object storage for timeranges, so they are not uploaded from the
     * server every time.
     */
    protected static TreeMap tranges_storage = new TreeMap();

    /**
     * Class to represent data in rows of trd table (Timerange details)
     *
     */
    public static class TimerangeDetail {
        /**
         * These fields are package-private, so the outer class reads them directly.
         */
        int id, sec_start, sec_stop, min_start, min_stop, hour_start, hour_stop, wday_start, wday_stop;
        public TimerangeDetail(int id, int sec_start, int sec_stop, int min_start, int min_stop, int hour_start, int hour_stop, int wday_start, int wday_stop) {
            this.id = id; this.sec_start = sec_start; this.sec_stop = sec_stop; this.min_start = min_start;
            this.min_stop = min_stop; this.hour_start = hour_start; this.hour_stop = hour_stop;
            this.wday_start = wday_start; this.wday_stop = wday_stop;
        }
        public TimerangeDetail() { // empty initialization
            this.id = 0; this.sec_stop=this.sec_start=0; this.min_stop=this.min_start=0;
            this.hour_stop=this.hour_start=0; this.wday_stop=this.wday_start=0;
        }
        /**
         * Check if the current TRD intersects with given one.
         * Intersections are not detected: always returns false.
         *
         * @param trd TRD to check on intersection
         * @return boolean false
         */
        public boolean intersectWith(TimerangeDetail trd) {
            return false;
        }
    }
    /**
     * name stays null, so toString returns null until setName is called.
     */
    public Timerange_() {
      this.id = 0;
      trd = new Vector();
    }
    public int getTRID(){
        return id;
    }
    public String getName() {
        return this.name;
    }
    public void setTRID(int id) {
        this.id = id;
    }
    public void setName(String name) {
        this.name = name;
    }
    public int getTRDSize(){
        return trd.size();
    }
    public int getTRDaysSize() {
        return this.days.size();
    }
    public int getTRDSecStart(int idx){
        return ((TimerangeDetail)trd.get(idx)).sec_start;
    }
    public int getTRDSecStop(int idx){
        return ((TimerangeDetail)trd.get(idx)).sec_stop;
    }
    public int getTRDMinStart(int idx){
        return ((TimerangeDetail)trd.get(idx)).min_start;
    }
    public int getTRDMinStop(int idx){
        return ((TimerangeDetail)trd.get(idx)).min_stop;
    }
    public int getTRDHourStart(int idx){
        return ((TimerangeDetail)trd.get(idx)).hour_start;
    }
    public int getTRDHourStop(int idx){
        return ((TimerangeDetail)trd.get(idx)).hour_stop;
    }
    public int getTRDWdayStart(int idx){
        return ((TimerangeDetail)trd.get(idx)).wday_start;
    }
    public int getTRDWdayStop(int idx){
        return ((TimerangeDetail)trd.get(idx)).wday_stop;
    }
    public String getWDayName(int wday_idx){
        String ret = "";
        return ret;
    }
    /**
     * Each row becomes weekday names from getWDayName, then start and stop as h:m:s, ending with
     * ';', with rows run together. Numbers are not zero-padded, so hour 8, minute 5, second 0
     * prints as 8:5:0. With no rows the result is an empty string.
     */
    public String TRDtoString(){
        String ret = "";
        for(int i=0; i<trd.size(); i++){
          ret += this.getWDayName(this.getTRDWdayStart(i))+" - "+this.getWDayName(this.getTRDWdayStop(i))+" ";
          ret += new Integer(this.getTRDHourStart(i)).toString()+":"+new Integer(this.getTRDMinStart(i)).toString()+":"+new Integer(this.getTRDSecStart(i)).toString()+" - ";
          ret += new Integer(this.getTRDHourStop(i)).toString()+":"+new Integer(this.getTRDMinStop(i)).toString()+":"+new Integer(this.getTRDSecStop(i)).toString();
          ret += ";";
        }
        return ret;
    }
    public String toString(){
        return this.name;
    }
    protected TimerangeDetail getTRD(int idx){
        return (TimerangeDetail)trd.get(idx);
    }
    public int getTRDid(int idx){
        return ((TimerangeDetail)trd.get(idx)).id;
    }
    /**
     * Needs at least one row: on an empty Vector, size()-1 is -1 and remove throws
     * ArrayIndexOutOfBoundsException.
     */
    public void removeLastDetail(){
        this.trd.remove(this.trd.size()-1);
    }
    /**
     * Store a day entry of this TR, keyed by its internal id
     */
    public void addDays(int internal_id, int mday, int month){
        TimerangeDetailDays tds=new TimerangeDetailDays(internal_id, mday, month);
        days.put(new Integer(internal_id),tds);
    }

    /**
     * Add TRD to this TR unless it intersects with an existing one
     * @return boolean true if the TRD was added
     */
    public boolean setTRD(int wday_start, int HOURS_START, int MINUTES_START, int SECONDS_START,
                      int wday_stop, int HOURS_STOP, int MINUTES_STOP, int SECONDS_STOP) {
        // Arguments follow the constructor order (id, sec_start, sec_stop, min_start, ...),
        // so each value is stored in the field its name here suggests.
        TimerangeDetail new_d = new TimerangeDetail(0, SECONDS_START, SECONDS_STOP, MINUTES_START, MINUTES_STOP,
                        HOURS_START, HOURS_STOP, wday_start, wday_stop);
        // Every existing row is checked, and the first one that intersectWith reports stops the
        // add with a log message and a false result.
        for(int i=0; i<trd.size(); i++){
            if(new_d.intersectWith(this.getTRD(i))){
                log.log(1, "Attempt to add timerange which cover one more timerange.");
                return false;
            }
        }
        // The row keeps id 0, unlike rows loaded in uploadTimeranges, which carry the server's id.
        this.trd.add(new_d);
        return true;
    }
    public static String getTRName(int tr_id, boolean refresh){
        uploadTimeranges(refresh);
        // The storage is loaded first if it is empty or refresh is set. An unknown id yields the
        // resource text for the key "Unknown time range" in square brackets.
        if(tranges_storage.containsKey(new Integer(tr_id)))
            return ((Timerange_)tranges_storage.get(new Integer(tr_id))).getName();
        else
            return "["+Utils.getResource().getString("Unknown time range")+"]";
    }
    public static TreeMap getTimeranges(boolean refresh) {
        // A load that fails before any range is stored leaves the map empty, so later calls retry
        // the server even without refresh.
        if(tranges_storage.size()==0 || refresh)
            uploadTimeranges(refresh);
        // Returns the map itself. A later reload assigns a new map to the field, so a map returned
        // earlier keeps the old ranges.
        return tranges_storage;
    }
    public static void uploadTimeranges(boolean refresh) {
        if(tranges_storage.size()==0 || refresh)
            uploadTimeranges();
    }
    public static void uploadTimeranges() {
        tranges_storage = new TreeMap(); // reset the storage before reloading
        try{
            UrfaGetTimeRanges urfAction = new UrfaGetTimeRanges(UrfaManagerImpl.getInstance());
            urfAction.call();
            int totalResponses = urfAction.getSizeTr();
            // Index j picks range j in each per-range array. The detail and day arrays are
            // two-dimensional, read as [j][k] and [j][l], with row lengths from getSizeTrdArray1
            // and getDaysSizeArray1.
            for(int j=0; j<totalResponses; j++){
                Timerange_ tr = new Timerange_();
                int trId=urfAction.getRangeId1()[j];
                tr.setTRID(trId);
                tr.setName(urfAction.getTrName1()[j]);
                int sizeTrd=urfAction.getSizeTrdArray1()[j];
                for(int k=0; k<sizeTrd; k++){
                    int id=urfAction.getId2()[j][k];
                    int sec_start=urfAction.getSecStart2()[j][k];
                    int sec_stop=urfAction.getSecStop2()[j][k];
                    int min_start=urfAction.getMinStart2()[j][k];
                    int min_stop=urfAction.getMinStop2()[j][k];
                    int hour_start=urfAction.getHourStart2()[j][k];
                    int hour_stop=urfAction.getHourStop2()[j][k];
                    int wday_start = urfAction.getWdayStart2()[j][k];
                    int wday_stop=urfAction.getWdayStop2()[j][k];
                    // Argument order matches the constructor: id, then seconds, minutes, hours and
                    // weekdays, each with start before stop.
                    TimerangeDetail trdetail= new  TimerangeDetail(id, sec_start, sec_stop, min_start,min_stop,hour_start,hour_stop,wday_start,wday_stop);
                    tr.trd.add(trdetail);
                }
                int sizeDays=urfAction.getDaysSizeArray1()[j];
                Vector date= new Vector();
                for(int l=0; l<sizeDays; l++){
                    date= new Vector();
                    int internal_id=urfAction.getInternalId2()[j][l];
                    int mDay=urfAction.getMday2()[j][l];
                    int month=urfAction.getMonth2()[j][l];
                    date.add(new Integer(internal_id)); date.add(new Integer(mDay));date.add(new Integer(month));
                    tr.addDays(internal_id, mDay,month);
                }
                // Keyed by range id, so a second range with the same id replaces the first.
                tranges_storage.put(new Integer(trId), tr);
            }
        }catch(Exception e){
            // Any exception, including runtime ones from the arrays, ends the load; ranges stored
            // before it stay in the map, and the error is printed and logged.
            e.printStackTrace();
            String msg="Error upload timeranges from server: "+e.getMessage();
            log.log(0, msg);
        }
    }
}
