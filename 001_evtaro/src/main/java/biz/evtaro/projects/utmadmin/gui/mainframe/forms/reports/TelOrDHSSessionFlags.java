/*
 * Holds three session flags in the low bits of an int and converts them to and from a string of
 * letters: T is 0x1, D is 0x2 and Z is 0x4. Parsing only checks whether each letter appears, so
 * order, repeats and other characters are ignored. toString always writes the letters in T, D, Z
 * order, so "ZxT" parses to 5 and prints as "TZ". Bits above 0x4 set through the int constructor
 * or SetValue are kept but never printed.
 */
package biz.evtaro.projects.utmadmin.gui.mainframe.forms.reports;

public class TelOrDHSSessionFlags {

//flags (starting from 0)
    private final int FLAG_IGNORE_SESS_TIME = 0x1;         // (T) ignore session time
    private final int FLAG_DROPPED = 0x2;                  // (D) session dropped
    private final int FLAG_ZERO_CHARGE = 0x4;              // (Z) zero charge
    private int flags = 0;

    public TelOrDHSSessionFlags(int val) {
        flags = val;
    }

    /**
     * str must not be null, since indexOf is called on it directly; an empty string yields 0.
     */
    public TelOrDHSSessionFlags(String str) {
        flags = 0;

        if (str.indexOf('T') != -1) {
            flags |= FLAG_IGNORE_SESS_TIME;
        }

        if (str.indexOf('D') != -1) {
            flags |= FLAG_DROPPED;
        }

        if (str.indexOf('Z') != -1) {
            flags |= FLAG_ZERO_CHARGE;
        }
    }

    /**
     * Package-private. Replaces all bits, including any outside the three flags.
     */
    void SetValue(int val) {
        flags = val;
    }

    int GetValue() {
        return flags;
    }

    @Override
    public String toString() {
        // Starts empty, so a value with none of the three bits set prints as "".
        String str = new String();

        if ((flags & FLAG_IGNORE_SESS_TIME) != 0) {
            str = str + "T";
        }

        if ((flags & FLAG_DROPPED) != 0) {
            str = str + "D";
        }

        if ((flags & FLAG_ZERO_CHARGE) != 0) {
            str = str + "Z";
        }

        return str;
    }
};
