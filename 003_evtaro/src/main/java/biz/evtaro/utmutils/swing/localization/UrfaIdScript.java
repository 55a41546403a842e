/*
 * Scans the api.xml resource for lines containing "<function" and prints one Java int constant
 * declaration per such line, taking the name and id attribute values from that same line.
 */
package biz.evtaro.utmutils.swing.localization;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Map;
import java.util.TreeMap;

public class UrfaIdScript {
    public static void main(String[] args) {
        final Map<Integer, String> s = new TreeMap<>();
        InputStream inputStream;
        DataInputStream in;
        String strLine;
        try {
            inputStream = UrfaIdScript.class.getClassLoader().getResourceAsStream("biz/evtaro/utmutils/swing/localization/api.xml");

            in = new DataInputStream(inputStream);
            BufferedReader br = new BufferedReader(new InputStreamReader(in));
            while ((strLine = br.readLine()) != null) {
                // print a constant declaration from the name and id attributes of each function
                if (!strLine.trim().isEmpty() && strLine.contains("<function")) {
                    // Each value runs from just after `name="` or `id="` to the next quote.
                    // Example: `<function name="foo" id="42">` prints `public static final int foo
                    // = 42;`. Both attributes must be on that one line, and the first occurrence
                    // of each pattern wins, so an earlier `xid="` would be taken as the id.
                    System.out.println("public static final int "+ strLine.substring(strLine.indexOf("name=\"")+6, strLine.indexOf("name=\"")+6+strLine.substring( strLine.indexOf("name=\"")+6).indexOf("\""))+" = "+strLine.substring(strLine.indexOf("id=\"")+4, strLine.indexOf("id=\"")+4+strLine.substring(strLine.indexOf("id=\"")+4).indexOf("\""))+";");
                }
            }
        } catch (IOException e) {
            System.out.println(e.getCause());
        }
    }

}
