/*
 * Collects search criteria as parallel lists and maps localized field labels to numeric field
 * codes. The constructor loads the shared static polesMap from resource strings and creates fresh
 * empty lists. For each accepted condition, addCondition appends one entry to whatId, criteriaId,
 * dataPattern and pattern, normalizing the value according to the field code. addPole turns a
 * label into its code in poleCodeArray. Entry i of the four condition lists describes one
 * condition, so those lists must only change together.
 */
package biz.evtaro.projects.utmadmin.functions.objects;

import biz.evtaro.utmutils.control.Logger;
import biz.evtaro.utmutils.control.Utils;
import biz.evtaro.utmutils.swing.localization.ResourceBundleWrapper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Vector;

public class SearchConditions {
    public List<Integer> poleCodeArray;
    /**
     * Public and never assigned in this class, so it stays 0 unless a caller sets it.
     */
    public int selectType;
    public List<Integer> whatId;
    public List<Integer> criteriaId;
    public List<Integer> dataPattern;
    public List<String> pattern;
    private Logger log = Utils.getLogger();
    private ResourceBundleWrapper resource = Utils.getResource();

    /**
     * Static, so every instance shares one map, and each constructor call puts the same entries
     * again. Keys are whatever the resource returns for the current locale, so addPole must
     * receive the localized label, not the English text.
     */
    public static Map<String, Integer> polesMap = new HashMap<String, Integer>();

    public SearchConditions() {
        polesMap.put(resource.getString("Accounting period ID"), 4);
        polesMap.put(resource.getString("Name"), 5);
        polesMap.put(resource.getString("Created on"), 6);
        polesMap.put(resource.getString("Modified last time on"), 7);
        polesMap.put(resource.getString("Created by"), 8);
        polesMap.put(resource.getString("Modified by"), 9);
        polesMap.put(resource.getString("Juridical"), 10);
        polesMap.put(resource.getString("Juridical address"), 11);
        polesMap.put(resource.getString("Actual address"), 12);
        polesMap.put(resource.getString("Work phone"), 13);
        polesMap.put(resource.getString("Home phone"), 14);
        polesMap.put(resource.getString("Mobile phone"), 15);
        polesMap.put(resource.getString("Web page"), 16);
        polesMap.put(resource.getString("ICQ number"), 17);
        polesMap.put(resource.getString("TAX number"), 18);
        polesMap.put(resource.getString("KPP number"), 19);
        polesMap.put(resource.getString("Building ID"), 21);
        polesMap.put(resource.getString("Apartment #"), 22);
        polesMap.put(resource.getString("Porch"), 23);
        polesMap.put(resource.getString("Floor"), 24);
        polesMap.put(resource.getString("E-mail"), 25);
        polesMap.put(resource.getString("Person's ID"), 26);
        polesMap.put(resource.getString("IP-address"), 28);
        polesMap.put(resource.getString("Contract"), 29);
        polesMap.put(resource.getString("Group ID"), 30);
        polesMap.put(resource.getString("Balance"), 31);
        polesMap.put(resource.getString("Personal manager"), 32);
        polesMap.put(resource.getString("Connect date"), 33);
        polesMap.put(resource.getString("Comments"), 34);
        polesMap.put(resource.getString("Internet status"), 35);
        polesMap.put(resource.getString("Tariff ID"), 36);
        polesMap.put(resource.getString("Service ID"), 37);
        polesMap.put(resource.getString("Service link ID"), 38);
        polesMap.put(resource.getString("Tariff link ID"), 39);
        polesMap.put(resource.getString("District"), 40);
        polesMap.put(resource.getString("Building"), 41);
        polesMap.put(resource.getString("Building"), 41);
        polesMap.put(resource.getString("External account ID"), 44);
        // Unlike the shared map, these lists are created fresh and empty for each instance.
        poleCodeArray = new Vector<Integer>();
        whatId = new Vector<Integer>();
        criteriaId = new Vector<Integer>();
        dataPattern = new Vector<Integer>();
        pattern = new Vector<String>();
    }

    public void addCondition(int what, int criteria, Object value) {
        whatId.add(what);
        criteriaId.add(criteria);
        // Field code 4 drops a space plus parenthesized suffix, so a value "7 (Main period)"
        // becomes "7". The regex is greedy and cuts from the first " (" to the last ")".
        if (what == 4) {
            dataPattern.add(0);
            pattern.add(value.toString().replaceAll(" \\(.*\\)", ""));
        } else
        if (what == 6||what == 7||what == 33) {
            try {
                SimpleDateFormat sdf = new SimpleDateFormat("EEE MMM dd HH:mm:ss Z yyyy", Locale.ENGLISH);
                long date = sdf.parse(value.toString()).getTime() / 1000;
                dataPattern.add((int)date);
                pattern.add("" + date);
            } catch (ParseException e) {
                // On a parse failure the what and criteria entries appended above are removed
                // again. The condition is thus dropped with no error, and the four lists keep
                // equal length.
                whatId.remove(whatId.size() - 1);
                criteriaId.remove(criteriaId.size() - 1);
            }
        } else {
            // Booleans are sent as "1" or "0". Every other value goes through toString, so value
            // must not be null.
            if (value instanceof Boolean) {
                dataPattern.add(0);
                pattern.add(((Boolean) value)?"1":"0");
            }
            else {
                dataPattern.add(0);
                pattern.add(value.toString());
            }
        }
    }

    public void addPole(String pole) {
        // A label missing from polesMap is ignored without any error.
        if (polesMap.containsKey(pole))
            poleCodeArray.add(polesMap.get(pole));
    }

}
