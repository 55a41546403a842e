/*
 * Holds one billing service's attributes and, through static vectors, the shared service lists.
 * Instances are built either as a placeholder from a type alone or fully from all fields; ok()
 * tells the two apart by a non-zero sid. The static getters reload their list only when refresh is
 * true, and each upload method just clears its vector, so a refreshed list is empty. getService
 * scans the services list and, on a miss, returns a new FICTIVE placeholder instead of null.
 */
package biz.evtaro.projects.utmadmin.functions.objects;

import java.util.Vector;

public class Service {

    // service_types
    public static final int COMMON = 0;
    public static final int FICTIVE = 1;
    public static final int IN_TARIFF = 2;
    /**
     * Zero means no stored service; ok() and the placeholder constructor rely on this.
     */
    protected int sid;
    /**
     * Holds one of COMMON, FICTIVE or IN_TARIFF, though nothing here checks the value.
     */
    protected int service_type;
    protected String service_name;
    protected String comment;
    protected int tariff_id;
    protected int parent_id;
    protected double comission_value;
    protected boolean fictive;
    protected int status;
    protected String tp_name;
    protected boolean link_by_default;
    protected boolean is_dynamic;
    private static Vector services = new Vector();
    private static Vector fictive_services = new Vector();
    private static Vector common_services = new Vector();

    /**
     * Builds a placeholder: sid 0 makes ok() false and the name reads "Unknown service" until set.
     */
    public Service(int service_type) {
        this.sid = 0;
        this.service_type = service_type;
        this.parent_id = 0;
        this.fictive = false;
        this.service_name = "Unknown service";
        this.link_by_default = false;
        this.is_dynamic = false;
        this.status = 0;
    }

    /**
     * Status is not a parameter and starts at 0 here as well.
     */
    public Service(int sid, int service_type, String service_name, String comment, int tariff_id, int parent_id, double comission_value, boolean fictive, boolean link_by_default, boolean is_dynamic) {
        this.sid = sid;
        this.service_type = service_type;
        this.service_name = service_name;
        this.comment = comment;
        this.tariff_id = tariff_id;
        this.parent_id = parent_id;
        this.comission_value = comission_value;
        this.fictive = fictive;
        this.link_by_default = link_by_default;
        this.is_dynamic = is_dynamic;
        this.status = 0;
    }

    public boolean ok() {
        if (this.sid != 0) {
            return true;
        } else {
            return false;
        }
    }

    public int getSID() {
        return this.sid;
    }

    public int getServiceType() {
        return this.service_type;
    }

    public String getName() {
        return this.service_name;
    }

    public String getComment() {
        return this.comment;
    }

    public int getTariffID() {
        return this.tariff_id;
    }

    public int getParentID() {
        return this.parent_id;
    }

    public double getComission() {
        return this.comission_value;
    }

    public boolean isFictive() {
        return this.fictive;
    }

    public boolean isLinkByDefault() {
        return this.link_by_default;
    }

    public boolean isDynamic() {
        return this.is_dynamic;
    }

    public int getStatus() {
        return this.status;
    }

    public String getTPName() {
        return this.tp_name;
    }

    public void setSID(int sid) {
        this.sid = sid;
    }

    public void setServiceType(int type) {
        this.service_type = type;
    }

    public void setName(String name) {
        this.service_name = name;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setTariffID(int tp_id) {
        this.tariff_id = tp_id;
    }

    public void setParentID(int pid) {
        this.parent_id = pid;
    }

    public void setComission(double comission) {
        this.comission_value = comission;
    }

    public void setFictive(boolean fictive) {
        this.fictive = fictive;
    }

    public void setLinkByDefault(boolean link_by_default) {
        this.link_by_default = link_by_default;
    }

    public void setDynamic(boolean dynamic) {
        this.is_dynamic = dynamic;
    }

    /**
     * Returns the same text for every instance, whatever its fields, and print writes this text to
     * standard output.
     */
    public String toString() {
        return "Service";
    }

    public void print() {
        System.out.println(this.toString());
    }

    /**
     * Decides by the sign of sid only, with no list lookup: 0 or −5 gives true, 7 gives false.
     */
    public static boolean isUsed(int sid) {
        if (sid <= 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns −1 for a non-positive sid and 0 otherwise, without touching any list; Remove just
     * forwards to it.
     */
    protected static int __remove(int sid) {
        if (sid <= 0) {
            return -1;
        } else {
            return 0;
        }
    }

    public static int Remove(int st) {
        return Service.__remove(st);
    }

    /**
     * Linear scan by SID returning the first match. A miss yields a new object with sid 0, so
     * callers should test ok() rather than null.
     */
    public static Service getService(int sid, boolean refresh) {
        if (Service.services == null || refresh) {
            uploadServices();
        }
        Service srv;
        for (int i = 0; i < Service.services.size(); i++) {
            srv = (Service) Service.services.get(i);
            if (srv.getSID() == sid) {
                return srv;
            }
        }
        return new Service(Service.FICTIVE);
    }

    /**
     * Returns the shared vector itself, so changes made by a caller alter what every later call
     * sees.
     */
    public static Vector getServices(boolean refresh) {
        if (Service.services == null || refresh) {
            uploadServices();
        }
        return Service.services;
    }

    /**
     * Only empties the list; nothing is added back.
     */
    public static void uploadServices() {
        Service.services.clear();
    }

    /**
     * Follows the same refresh-then-return pattern as getServices over its own static vector.
     */
    public static Vector getCommonServices(boolean refresh) {
        if (Service.common_services == null || refresh) {
            uploadCommonServices();
        }
        return Service.common_services;
    }

    public static void uploadCommonServices() {
        Service.common_services.clear();
    }

    public static Vector getFictiveServices(boolean refresh) {
        if (Service.fictive_services == null || refresh) {
            uploadFictiveServices();
        }
        return Service.fictive_services;
    }

    public static void uploadFictiveServices() {
        Service.fictive_services.clear();
    }
}
