/*
 * Keeps the telephone directions fetched through UrfaGetDirections in a static vector shared by
 * every instance. getTelDirs loads that vector when it is empty or a refresh is asked for, and the
 * lookup and removal methods then work on the cached vector only. Removal by index resolves the
 * index to an ID and removes by ID.
 */
package biz.evtaro.projects.utmadmin.functions.objects;

import biz.evtaro.control.transport.urfa.functions.UrfaGetDirections;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.utmutils.control.Logger;
import biz.evtaro.utmutils.control.Utils;

import java.util.Date;
import java.util.TreeMap;
import java.util.Vector;

public class TelDir {

    /**
     * Zero means not loaded; ok() checks exactly this.
     */
    private int id = 0;
    private String prefix;
    private String name;
    private Date create_date;
    private static Vector dirs = new Vector();
    private static TreeMap dirs_map;
    private static Logger log = Utils.getLogger();

    public boolean ok() {
        if (this.id != 0) {
            return true;
        }
        return false;
    }

    public int getID() {
        return this.id;
    }

    public String getPrefix() {
        return this.prefix;
    }

    public String getName() {
        return this.name;
    }

    public Date getCreateDate() {
        return this.create_date;
    }

    public void setID(int id) {
        this.id = id;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public void setName(String name) {
        this.name = name;
    }

    private void setCreateDate(Date create_date) {
        this.create_date = create_date;
    }

    public boolean Save() {

        return true;
    }

    public static int getDirsCount() {
        return TelDir.dirs.size();
    }

    /**
     * Indexes the vector directly, so an index outside 0..size−1 throws
     * ArrayIndexOutOfBoundsException.
     */
    public static TelDir getTelDir(int index) {
        return (TelDir) TelDir.dirs.get(index);
    }

    /**
     * Returns the first direction with that ID, or null when none matches.
     */
    public static TelDir getTelDirByID(int id) {
        TelDir dir;
        for (int i = 0; i < TelDir.dirs.size(); i++) {
            dir = TelDir.getTelDir(i);
            if (dir.getID() == id) {
                return dir;
            }
        }
        return null;
    }

    /**
     * An empty result also triggers a reload, so when the server returns no directions every call
     * queries it again.
     */
    public static Vector getTelDirs(boolean refresh) {
        if (TelDir.dirs.size() == 0 || refresh) {
            uploadTelDirs();
        }
        return TelDir.dirs;
    }

    public TreeMap getTelDirs_map(boolean refresh) {
        if (TelDir.dirs.size() == 0 || refresh) {
            uploadTelDirs();
        }
        return TelDir.dirs_map;
    }

    /**
     * The list is cleared first, so any failure leaves it empty or partly filled; the error is
     * logged, not rethrown.
     */
    public static void uploadTelDirs() {
        TelDir.dirs.clear();

        UrfaGetDirections directions;
        try {
            directions = new UrfaGetDirections(UrfaManagerImpl.getInstance());
            directions.call();
            // The response comes as parallel arrays; index i in each belongs to the same
            // direction.
            int count = directions.getCount();
            for (int i = 0; i < count; i++) {
                TelDir newDir = new TelDir();
                newDir.setID(directions.getId1()[i]);
                newDir.setPrefix(directions.getPrefix1()[i]);
                newDir.setName(directions.getName1()[i]);
                // Seconds become milliseconds; the long literal avoids int overflow, e.g.
                // 2000000000 × 1000L = 2000000000000.
                newDir.setCreateDate(new Date(directions.getCreateDate1()[i] * 1000L));
                TelDir.dirs.add(newDir);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            log.log(0, "Error upload tel directions: " + ex.getMessage());
        }
    }

    /**
     * With duplicate IDs, the first entry with that ID is removed, which may not be the one at
     * index.
     */
    public static boolean removeDirAt(int index) {
        TelDir dir = (TelDir) TelDir.dirs.get(index);
        return removeDir(dir.getID());
    }

    /**
     * Removes only the first entry matching id and returns whether one was found.
     */
    public static boolean removeDir(int id) {
        TelDir dir;
        for (int i = 0; i < TelDir.dirs.size(); i++) {
            dir = (TelDir) TelDir.dirs.get(i);
            if (dir.getID() == id) {
                TelDir.dirs.removeElementAt(i);
                return true;
            }
        }
        return false;
    }
}
