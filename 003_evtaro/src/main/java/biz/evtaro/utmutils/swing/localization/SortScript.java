/*
 * Loads the base and ru_RU Language properties resources into sorted sets of their non-blank
 * lines. It then prints the base lines in order and inserts a blank line wherever the first letter
 * changes, ignoring case. The ru_RU set is filled but not printed.
 */
package biz.evtaro.utmutils.swing.localization;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Set;
import java.util.TreeSet;

public class SortScript {
    public static void main(String[] args) {
        final Set<String> o = new TreeSet<>();
        final Set<String> s = new TreeSet<>();
        InputStream inputStream;
        InputStream inputStream1;
        DataInputStream in;
        DataInputStream in1;
        String strLine;
        try {
            // If a resource is missing, getResourceAsStream returns null, and the first read then
            // fails with an unchecked exception that the IOException handler does not catch.
            inputStream = SortScript.class.getClassLoader().getResourceAsStream("biz/evtaro/utmutils/swing/localization/Language.properties");
            inputStream1 = SortScript.class.getClassLoader().getResourceAsStream("biz/evtaro/utmutils/swing/localization/Language_ru_RU.properties");

            in = new DataInputStream(inputStream);
            BufferedReader br = new BufferedReader(new InputStreamReader(in));
            in1 = new DataInputStream(inputStream1);
            BufferedReader br1 = new BufferedReader(new InputStreamReader(in1));
            while ((strLine = br.readLine()) != null) {

                // The TreeSet drops duplicate lines and orders by String natural order, which is
                // case-sensitive, so lines starting with uppercase letters come before those
                // starting with lowercase letters.
                if (!strLine.trim().isEmpty())
                    o.add(strLine);
            }
            while ((strLine = br1.readLine()) != null) {

                if (!strLine.trim().isEmpty())
                    s.add(strLine);
            }

            // print sorted lines, with a blank line between first-letter groups
            String before = "";
            for (String s0 : o) {
                // Example: "Add=x" followed by "add=y" has equal lowercase first characters, so no
                // blank line is printed. "Add=x" followed by "Cancel=y" prints a blank line first.
                if (before.isEmpty() || before.toLowerCase().charAt(0) == s0.toLowerCase().charAt(0)) {
                } else {
                    System.out.println();
                }
                before = s0;
                System.out.println(s0);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

    }
}
