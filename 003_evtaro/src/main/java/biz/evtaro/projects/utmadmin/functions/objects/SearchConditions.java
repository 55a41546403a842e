/*
 * Collects one user search request: the field codes to show and a list of search conditions. The
 * constructor fills a static map from localized field labels to numeric field codes and creates
 * the five lists. addPole turns a label into its code through that map. addCondition appends one
 * entry to each of whatId, criteriaId, dataPattern and pattern, so index i in all four describes
 * the same condition, and callers must add conditions only through it to keep the lists aligned.
 */
package biz.evtaro.projects.utmadmin.functions.objects;

import biz.evtaro.utmutils.control.Logger;
import biz.evtaro.utmutils.control.Utils;
import biz.evtaro.utmutils.swing.localization.ResourceBundleWrapper;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * User search conditions: selected fields and search criteria.
 */
public class SearchConditions {

    /**
     * Field codes in the order addPole accepted them; labels missing from polesMap never reach
     * this list.
     */
    public List<Integer> poleCodeArray;
    public int selectType;
    public List<Integer> whatId;
    /**
     * criteriaId, dataPattern and pattern grow together with whatId, one element per addCondition
     * call.
     */
    public List<Integer> criteriaId;
    public List<Integer> dataPattern;
    public List<String> pattern;
    private Logger log = Utils.getLogger();
    private ResourceBundleWrapper resource = Utils.getResource();
    /**
     * Static, so every instance shares one map, and each constructor puts the same keys again,
     * overwriting values for equal labels with the labels resolved at that moment.
     */
    public static Map<String, Integer> polesMap = new HashMap<String, Integer>();

    public SearchConditions() {
        this.polesMap.put(resource.getString("Accounting period ID"), 4);
        this.polesMap.put(resource.getString("Name"), 5);
        this.polesMap.put(resource.getString("Created on"), 6);
        this.polesMap.put(resource.getString("Modified last time on"), 7);
        this.polesMap.put(resource.getString("Created by"), 8);
        this.polesMap.put(resource.getString("Modified by"), 9);
        this.polesMap.put(resource.getString("Juridical"), 10);
        this.polesMap.put(resource.getString("Juridical address"), 11);
        this.polesMap.put(resource.getString("Actual address"), 12);
        this.polesMap.put(resource.getString("Work phone"), 13);
        this.polesMap.put(resource.getString("Home phone"), 14);
        this.polesMap.put(resource.getString("Mobile phone"), 15);
        this.polesMap.put(resource.getString("Web page"), 16);
        this.polesMap.put(resource.getString("ICQ number"), 17);
        this.polesMap.put(resource.getString("TAX number"), 18);
        this.polesMap.put(resource.getString("KPP number"), 19);
        this.polesMap.put(resource.getString("Building ID"), 21);
        this.polesMap.put(resource.getString("Apartment #"), 22);
        this.polesMap.put(resource.getString("Porch"), 23);
        this.polesMap.put(resource.getString("Floor"), 24);
        this.polesMap.put(resource.getString("E-mail"), 25);
        this.polesMap.put(resource.getString("Person's ID"), 26);
        this.polesMap.put(resource.getString("IP-address"), 28);
        this.polesMap.put(resource.getString("Contract"), 29);
        this.polesMap.put(resource.getString("Group ID"), 30);
        this.polesMap.put(resource.getString("Balance"), 31);
        this.polesMap.put(resource.getString("Personal manager"), 32);
        this.polesMap.put(resource.getString("Connect date"), 33);
        this.polesMap.put(resource.getString("Comments"), 34);
        this.polesMap.put(resource.getString("Internet status"), 35);
        this.polesMap.put(resource.getString("Tariff ID"), 36);
        this.polesMap.put(resource.getString("Service ID"), 37);
        this.polesMap.put(resource.getString("Service link ID"), 38);
        this.polesMap.put(resource.getString("Tariff link ID"), 39);
        this.polesMap.put(resource.getString("District"), 40);
        this.polesMap.put(resource.getString("Building"), 41);
        this.polesMap.put(resource.getString("Building"), 41);
        this.polesMap.put(resource.getString("External account ID"), 44);

        this.poleCodeArray = new Vector<Integer>();
        this.whatId = new Vector<Integer>();
        this.criteriaId = new Vector<Integer>();
        this.dataPattern = new Vector<Integer>();
        this.pattern = new Vector<String>();

    }

    /**
     * Chooses how to encode dt by field code and type. Code 4 (the accounting period field in
     * polesMap) keeps the text with a " (…)" suffix removed, so "12 (spring)" gives "12". A Date
     * is stored as whole seconds in both dataPattern and pattern, e.g. 1500000000123 ms gives
     * 1500000000. A Boolean gives "1" or "0". Anything else uses toString with dataPattern 0. A
     * null dt throws NullPointerException in every branch, after whatId and criteriaId were
     * already appended.
     */
    public void addCondition(int what, int criteria, Object dt) {
        this.whatId.add(what);
        this.criteriaId.add(criteria);
        if (what == 4) {
            this.dataPattern.add(0);
            this.pattern.add(dt.toString().replaceAll(" \\(.*\\)", ""));
        } else {
            if (dt instanceof Date) {
                // Milliseconds divided by 1000 and narrowed to int, matching the int type of
                // dataPattern.
                this.dataPattern.add((int) (((Date) dt).getTime() / 1000));
                this.pattern.add("" + (int) (((Date) dt).getTime() / 1000));
            } else if (dt instanceof Boolean) {
                this.dataPattern.add(0);
                this.pattern.add(((Boolean) dt).booleanValue() ? "1" : "0");
            } else {
                this.dataPattern.add(0);
                this.pattern.add(dt.toString());
            }
        }
    }

    /**
     * Unknown labels are dropped silently; a label added twice appears twice in poleCodeArray.
     */
    public void addPole(String pole) {
        if (this.polesMap.containsKey(pole)) {
            this.poleCodeArray.add(this.polesMap.get(pole));
        }
    }
}
