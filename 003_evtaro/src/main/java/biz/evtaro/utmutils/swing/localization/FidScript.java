/*
 * Reads a classpath resource line by line, parses each line containing "0x" as a key, an equals
 * sign and a hexadecimal value, and prints both keys whenever two lines parse to the same integer.
 * A TreeMap from value to key does the duplicate detection.
 */
package biz.evtaro.utmutils.swing.localization;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Map;
import java.util.TreeMap;

public class FidScript {
    public static void main(String[] args) {
        final Map<String, Integer> o = new TreeMap<>();
        final Map<Integer, String> s = new TreeMap<>();
        InputStream inputStream;
        DataInputStream in;
        String strLine;
        try {
            inputStream = FidScript.class.getClassLoader().getResourceAsStream("biz/evtaro/utmutils/swing/localization/fid.xml");

            in = new DataInputStream(inputStream);
            BufferedReader br = new BufferedReader(new InputStreamReader(in));
            while ((strLine = br.readLine()) != null) {
                if (!strLine.trim().isEmpty() && strLine.contains("0x")) {
                    if (!strLine.trim().isEmpty()) {
                        final String ss = strLine.trim();
                        // The key is the text before the first '='. A line that contains "0x" but
                        // no '=' makes indexOf return -1, so substring throws an unchecked
                        // exception that the IOException handler does not catch.
                        final String key = ss.substring(0, ss.indexOf('=')).trim();
                        // Example: "FOO = 0x1A," loses its commas and "0x" to become "1A", which
                        // parses in base 16 to 26.
                        final String hexValue = (ss.substring(ss.indexOf('=') + 1).trim()).replaceAll(",", "").replaceAll("0x", "");
                        final Integer v = Integer.parseInt(hexValue, 16);
                        // report names that share the same id
                        if (s.containsKey(v)) {
                            System.out.println("" + s.get(v) + " = " + v);
                            System.out.println("" + key + " = " + v);
                        }
                        // put replaces the earlier key, so a third line with the same value is
                        // reported against the second key.
                        final String put = s.put(v,key);
                    }
                }
            }
        } catch (IOException e) {
            System.out.println(e.getCause());
        }
    }

}
