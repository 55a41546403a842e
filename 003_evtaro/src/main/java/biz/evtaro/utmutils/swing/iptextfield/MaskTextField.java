package biz.evtaro.utmutils.swing.iptextfield;

import java.util.regex.Pattern;

/**
 * Text field for a network mask, in dotted form such as "255.255.255.0" or as a prefix length
 * such as "24" or "/24", the two forms Resolve.parse_mask reads; it takes only changes after which
 * the text still has (the beginning of) one of them.
 */
public class MaskTextField extends IPTextField {

    /**
     * Up to two digits after "/"; "/" and the empty text pass so typing can start. "255.255.0"
     * passes, "/240" does not.
     */
    private static final Pattern MASK = Pattern.compile("\\d{0,3}(\\.\\d{0,3}){0,3}|/\\d{0,2}");

    public MaskTextField() {
        super(MASK);
    }
}
