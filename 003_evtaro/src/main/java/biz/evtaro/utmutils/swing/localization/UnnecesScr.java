/*
 * Maps each key of the ru_RU properties resource, in double quotes with backslashes removed, to
 * its full line. It then scans a text file at a fixed absolute path and collects every property
 * line whose quoted key occurs anywhere in that file. The matched lines are sorted in a TreeSet
 * and printed grouped by first letter, together with running and final counts.
 */
package biz.evtaro.utmutils.swing.localization;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public class UnnecesScr {
    public static void main(String[] args) {
        final Map<String, String> m = new HashMap<>();
        final Set<String> s = new TreeSet<>();
        final Set<String> ss = new TreeSet<>();
        InputStream inputStream1;
        DataInputStream in1;
        String strLine;
        try {
            inputStream1 = SortScript.class.getClassLoader().getResourceAsStream("biz/evtaro/utmutils/swing/localization/Language_ru_RU.properties");

            in1 = new DataInputStream(inputStream1);
            BufferedReader br1 = new BufferedReader(new InputStreamReader(in1));

            // map quoted keys to their full property lines
            while ((strLine = br1.readLine()) != null) {
                if (!strLine.trim().isEmpty()) {
                    System.out.println("" + strLine);
                    // Example: the line `Save\ as=Сохранить` gives the key `Save\ as`, which
                    // becomes `"Save as"` once the backslash is removed. A non-blank line without
                    // '=' throws an unchecked exception, and a repeated key keeps only its last
                    // line.
                    m.put("\"" + (strLine.substring(0, strLine.indexOf('=')).replace("\\", "")) + "\"", strLine);
                }
            }



            FileReader fileReader = null;
            try {
                fileReader = new FileReader("/home/user/Work/trunk/utm5_java_dealer/biz/evtaro/utmutils/swing/localization/output.p");
                BufferedReader bufferedReader = new BufferedReader(fileReader);

                // collect property lines whose keys occur in the file
                int i = 0;
                String line = bufferedReader.readLine();
                while (line != null) {
                    // Every file line is tested against every key. Because the quotes are part of
                    // the match, `"Save"` does not match text containing only `"Save as"`.
                    for (String s1 : m.keySet()) {
                        if (line.contains(s1)) {
                            ss.add(m.get(s1));
                        }
                    }
                    line = bufferedReader.readLine();

                    // Prints the zero-based number of the line just scanned and the number of
                    // distinct property lines matched so far.
                    System.out.println("" + (i++) + "   " + ss.size());
                }
                // The total key count followed by the matched count shows how many properties were
                // found in the file.
                System.out.println(m.size());
                System.out.println(ss.size());
                String prvString = "";
                for (String string : ss) {
                    if (prvString.isEmpty() || prvString.toLowerCase().charAt(0) == string.toLowerCase().charAt(0)) {
                    } else {
                        System.out.println();
                    }
                    prvString = string;
                    System.out.println(string);
                }


                bufferedReader.close();
                fileReader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

        } catch (IOException e) {
            e.printStackTrace();
        }

    }
}
