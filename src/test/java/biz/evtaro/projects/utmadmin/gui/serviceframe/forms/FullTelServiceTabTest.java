/*
 * Builds a telephony service tab whose price editor has border, prepaid and fixed cost tabs
 * attached, and saves it into a proxy that records each setter. Every array sent follows the price
 * rows, so a class missing from one of the attached tables still gets an entry at its index. The
 * second test loads prices through a proxy of the read request, where one class lacks a time
 * range, and checks that save fills the gap with zero. An empty price editor is refused before any
 * setter is called.
 */
package biz.evtaro.projects.utmadmin.gui.serviceframe.forms;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import biz.evtaro.control.transport.urfa.functions.TelServiceAddEditIter;
import biz.evtaro.control.transport.urfa.functions.TelServiceGetIter;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import org.junit.Test;

/**
 * A telephony service saves its price editor and the tables hanging off it as arrays that follow
 * the price rows, and refuses an empty price editor.
 */
public class FullTelServiceTabTest {

    /** Records the value of every setter called on the request. */
    private static TelServiceAddEditIter recorder(final Map<String, Object> sent) {
        // Each call stores its first argument under the method's name, or null when there is none.
        // A repeated setter overwrites the earlier value, and every call returns null.
        return (TelServiceAddEditIter) Proxy.newProxyInstance(TelServiceAddEditIter.class.getClassLoader(),
                new Class[] {TelServiceAddEditIter.class}, new InvocationHandler() {
                    public Object invoke(Object proxy, Method method, Object[] args) {
                        sent.put(method.getName(), args == null ? null : args[0]);
                        return null;
                    }
                });
    }

    /**
     * Takes alternating String keys and values, so it expects an even number of arguments.
     */
    private static Map<String, Object> row(Object... keysAndValues) {
        Map<String, Object> row = new HashMap<String, Object>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            row.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return row;
    }

    @Test
    public void savesOneEntryPerPriceRow() {
        ServiceTelTBTab borders = new ServiceTelTBTab(true, true);
        ServiceTelPrepaidTab prepaid = new ServiceTelPrepaidTab(true, true);
        ServiceTelFixedCostTab fixedCosts = new ServiceTelFixedCostTab(true, true);
        Vector<Object> components = new Vector<Object>();
        components.add(borders);
        components.add(prepaid);
        components.add(fixedCosts);
        // The three tabs go in as components, and the service tab reads its attached tables from
        // them when it saves.
        FullTelServiceTab tel = new FullTelServiceTab(true, true, components);

        Map<String, Object> sent = new HashMap<String, Object>();
        try {
            // The refusal comes before any setter call: the assert below finds the map empty, so
            // the same map can be reused for the real save.
            tel.Save(recorder(sent));
            fail("an empty price editor was saved");
        } catch (IllegalArgumentException ex) {
            assertTrue(sent.isEmpty());
        }

        ServiceTelPriceTab prices = tel.GetPricesTab();
        // Time range 3 is named Day, and the price column key is the name followed by the id in
        // brackets, "Day (3)".
        prices.getTrMap().put(3, "Day");
        prices.getPricesTablePanel().getTableModel().addRow(row("id", 7, "name", "Zone", "Day (3)", 1.5));
        prices.getPricesTablePanel().getTableModel().addRow(row("id", 9, "name", "Direction", "Day (3)", 0.8));
        // Only class 9 has a border: 100 with coefficient 0.5.
        borders.getTelTBTablePanel().getTableModel().addRow(row("id", 9, "name", "Direction", "border", 100L, "coefficient", 0.5));
        prepaid.getPrepaidPanel().getTableModel().addRow(row("id", 7, "name", "Zone", "value", 60));
        fixedCosts.getFixedCostPanel().getTableModel().addRow(row("id", 9, "name", "Direction", "value", 2.0));

        tel.Save(recorder(sent));

        assertEquals(2, sent.get("setTariffClassCount"));
        // Every array below follows the price rows, class 7 at index 0 and class 9 at index 1.
        assertArrayEquals(new int[] {7, 9}, (int[]) sent.get("setTariffClass1"));
        assertArrayEquals(new int[][] {{3}, {3}}, (int[][]) sent.get("setTimerangeId2"));
        double[][] costs = (double[][]) sent.get("setCost2");
        assertEquals(1.5, costs[0][0], 0);
        assertEquals(0.8, costs[1][0], 0);
        // a class without borders gets the default border 0 with coefficient 1
        assertArrayEquals(new int[] {1, 2}, (int[]) sent.get("setBorderCount1"));
        // Class 7, which has no border, sends {0} with multiplier 1.0. Class 9 sends its 100 and
        // then the default 0, so its count is 2.
        assertArrayEquals(new int[][] {{0}, {100, 0}}, (int[][]) sent.get("setBorder2"));
        double[][] multipliers = (double[][]) sent.get("setCostMult2");
        assertEquals(1.0, multipliers[0][0], 0);
        assertEquals(0.5, multipliers[1][0], 0);
        // Only class 7 has prepaid, 60, so class 9 gets 0. The fixed costs below are the other way
        // round: 0.0 for class 7 and 2.0 for class 9.
        assertArrayEquals(new int[] {60, 0}, (int[]) sent.get("setPrepaidArray1"));
        double[] fixed = (double[]) sent.get("setFixedCostArray1");
        assertEquals(0.0, fixed[0], 0);
        assertEquals(2.0, fixed[1], 0);
    }

    @Test
    public void savesZeroForATimeRangeThatALoadedClassLacks() {
        final Map<String, Object> read = new HashMap<String, Object>();
        read.put("getTariffClassCount", 2);
        read.put("getTariffClass1", new int[] {7, 9});
        read.put("getTimerangeCount", new int[] {2, 1});
        // Class 7 has both Day (3) and Night (4), while class 9 has only Day.
        read.put("getTimerangeId2", new int[][] {{3, 4}, {3}});
        read.put("getCost2", new double[][] {{1.5, 1.0}, {0.8}});
        // Each getter returns the value stored under its name, and a getter that is not in the map
        // returns null.
        TelServiceGetIter service = (TelServiceGetIter) Proxy.newProxyInstance(TelServiceGetIter.class.getClassLoader(),
                new Class[] {TelServiceGetIter.class}, new InvocationHandler() {
                    public Object invoke(Object proxy, Method method, Object[] args) {
                        return read.get(method.getName());
                    }
                });
        Map<Integer, String> names = new HashMap<Integer, String>();
        names.put(7, "Zone");
        names.put(9, "Direction");
        Vector<Map<String, Object>> timeRanges = new Vector<Map<String, Object>>();
        timeRanges.add(row("id", 3, "name", "Day"));
        timeRanges.add(row("id", 4, "name", "Night"));
        ServiceTelPriceTab prices = new ServiceTelPriceTab(true, true);
        prices.Load(service, names, timeRanges);

        Map<String, Object> sent = new HashMap<String, Object>();
        prices.Save(recorder(sent));

        double[][] costs = (double[][]) sent.get("setCost2");
        assertEquals(0.8, costs[1][0], 0);
        // Class 9 has no Night price, yet its cost row still has a Night column, which is sent as
        // 0.0.
        assertEquals(0.0, costs[1][1], 0);
    }
}
