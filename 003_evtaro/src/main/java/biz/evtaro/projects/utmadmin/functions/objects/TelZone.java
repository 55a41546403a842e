/*
 * Keeps telephone zones, each with an id, a name, a creation date and a Vector of Integer dir ids,
 * plus a static cache of all zones fetched from the server by UrfaGetTelZones. uploadTelZones()
 * rebuilds that cache; getTelZones and the static lookups reload only when the cache is null or
 * refresh is true, while Upload reloads every time and then copies the cached entry whose id
 * matches this one. An id of 0 marks a zone that holds no server data; ok() tests for it, and
 * parseTZName returns it when no name matches.
 */
package biz.evtaro.projects.utmadmin.functions.objects;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaGetTelZones;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.utmutils.control.Utils;

import java.util.Date;
import java.util.Vector;

public class TelZone {
    /**
     * Stays 0 until setTZID is called or Upload finds a match, and ok() treats 0 as not loaded.
     */
    protected int      id = 0;
    protected String   name;
    protected Date     create_date;
    /**
     * Holds Integer objects; getDir and containsDir cast every element, so anything else added
     * through getDirs fails with ClassCastException.
     */
    protected Vector   dirs = new Vector();
    /**
     * Shared by every instance and static method; null until the first load, and replaced by a new
     * Vector on each reload.
     */
    protected static Vector telzones;

    public TelZone() {
    }
    public boolean ok(){
        return this.id != 0;
    }
    public int getTZID(){
        return this.id;
    }
    public String getName(){
        return this.name;
    }
    /**
     * Return date when TelZone was created
     * @return Date
     */
    public Date getCreateDate(){
        return this.create_date;
    }
    public int getDirsCnt(){
        return this.dirs.size();
    }
    /**
     * Vector.get throws ArrayIndexOutOfBoundsException for idx outside 0..getDirsCnt()-1.
     */
    public int getDir(int idx){
        return ((Integer)dirs.get(idx)).intValue();
    }
    /**
     * Returns the live field, so any change the caller makes alters this zone's dirs.
     */
    public Vector getDirs(){
        return this.dirs;
    }
    /**
     * Adds the given dirs that are not yet in this TelZone.
     * Dirs already present are skipped.
     * @param newdir Vector
     * @return boolean always true
     */
    public boolean addDir(Vector newdir){
        if(newdir.size() > 0){
            // This local list shadows the field, so the new dirs are added through this.dirs.
            Vector dirs = new Vector();
            for(int i=0; i<newdir.size(); i++){
                int new_dir = ((Integer)newdir.get(i)).intValue();
                // Each element must be an Integer. containsDir also sees dirs added earlier in the
                // same call, so repeats inside newdir are dropped too: dirs [1] plus newdir [1, 2,
                // 2] gives [1, 2].
                if(!containsDir(new_dir))
                    this.dirs.add(new Integer(new_dir));
            }
        }
        return true;
    }
    /**
     * Verify if Tel Zone contains given directory
     * @param dirId int
     * @return boolean
     */
    public boolean containsDir(int dirId){
        for(int i=0; i<dirs.size(); i++){
            if(dirId == ((Integer)dirs.get(i)).intValue())
                return true;
        }
        return false;
    }
    /**
     * Add directory into TelZone without checking for duplicates.
     * @param dirId int
     */
    private void addDir(int dirId){
        // Called from uploadTelZones, so duplicate ids sent by the server are kept as they come.
        dirs.add(new Integer(dirId));
    }
    /**
     * Unset the first occurrence of the directory from TelZone.
     * @param dirId int
     * @return boolean always true
     */
    public boolean removeDir(int dirId){
        for(int i=0; i<dirs.size(); i++){
            // Only the first match is removed, so later duplicates stay; a dirId that is absent
            // leaves the list unchanged.
            if(getDir(i) == dirId){
                dirs.removeElementAt(i);
                return true;
            }
        }
        return true;
    }
    public int Save(){
        return 0;
    }
    public int Upload(){
        // Reloads from the server even when the cache is already filled, then searches it by this
        // zone's id.
        uploadTelZones();
        for(int i=0; i<telzones.size(); i++)
            if(((TelZone)telzones.get(i)).getTZID() == id){
                setTZID(((TelZone)telzones.get(i)).getTZID());
                setName(((TelZone)telzones.get(i)).getName());
                setCreateDate(((TelZone)telzones.get(i)).getCreateDate());
                // Assigns the cached entry's Vector itself, so afterwards this zone and the cached
                // entry share one dirs list.
                dirs = ((TelZone)telzones.get(i)).dirs;
                return 0;
            }
        // Reached when no cached zone has this id, for example after a failed load; this object is
        // left as it was.
        return -1;
    }
    public void setTZID(int tz_id){
        this.id = tz_id;
    }
    public void setName(String name){
        this.name = name;
    }
    private void setCreateDate(Date create_date){
        this.create_date = create_date;
    }
    public static int parseTZName(String tz_name, boolean refresh){
        uploadTelZones(refresh);
        for(int i=0; i<telzones.size(); i++){
            // The comparison is exact and case-sensitive, and the first match wins, so of two
            // zones with the same name the one earlier in server order is returned.
            int comp_res = tz_name.compareTo(((TelZone)telzones.get(i)).getName());
            if(comp_res == 0)
                return ((TelZone)telzones.get(i)).getTZID();
        }
        return 0;
    }
    public static String getTZName(int tz_id, boolean refresh){
        uploadTelZones(refresh);
        for(int i=0; i<telzones.size(); i++){
            if(tz_id == ((TelZone)telzones.get(i)).getTZID())
                return ((TelZone)telzones.get(i)).getName();
        }
        return "Unknown tel zone";
    }
    public static Vector getTelZones(boolean refresh){
        if(telzones==null || refresh)
            uploadTelZones();
        // Returns the cache itself, so changes the caller makes affect every later lookup.
        return telzones;
    }
    public static void uploadTelZones(boolean refresh){
        if(telzones==null || refresh)
            uploadTelZones();
    }
    public static void uploadTelZones(){
        // The cache is replaced before the call. If UrfaException is thrown, it holds only the
        // zones added so far, and because it is non-null it is not reloaded until a caller passes
        // refresh true.
        telzones = new Vector();
        try{
            UrfaGetTelZones urfAction = new UrfaGetTelZones(UrfaManagerImpl.getInstance());
            urfAction.call();
            int fetch_cnt = urfAction.getZonesCount();
            for(int i=0; i<fetch_cnt;i++){
                TelZone tz = new TelZone();
                tz.setTZID(urfAction.getId1()[i]);
                tz.setName(urfAction.getName1()[i]);
                // The value is multiplied by 1000 to give Date milliseconds, so the server sends
                // seconds. The L suffix keeps the product in long arithmetic: 1,000,000 s becomes
                // 1,000,000,000 ms.
                tz.setCreateDate(new Date(urfAction.getCreateDate1()[i]*1000L));
                int dirCnt = urfAction.getDirsSizeArray1()[i];
                for(int l=0; l<dirCnt; l++){
                    // Row i of getDirsId2 holds dirCnt entries, with the count taken from
                    // getDirsSizeArray1.
                    int new_dir = urfAction.getDirsId2()[i][l];
                    tz.addDir(new_dir);
                }
                telzones.add(tz);
            }
        }catch(UrfaException e){
            Utils.getLogger().log(0, "Error upload tel zones from server: "+e.getMessage());
        }
    }
    public static boolean removeTelZone(int tz_id){
        return true;
    }
}
