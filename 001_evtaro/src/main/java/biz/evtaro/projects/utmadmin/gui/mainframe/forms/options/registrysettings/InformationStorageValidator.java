/*
 * Validates and converts size text typed into a text field, such as '1G 20M 30K 40B'. As a
 * document listener it rechecks on every edit and tints the field pink when the text is rejected.
 * getValue then turns accepted text into a byte count, using a bytes-per-kilobyte factor the
 * caller supplies.
 */
package biz.evtaro.projects.utmadmin.gui.mainframe.forms.options.registrysettings;

import java.awt.Color;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class InformationStorageValidator implements DocumentListener
{
    protected JTextField tf;
    /**
     * When true, an empty field counts as invalid and is already tinted at construction.
     */
    private boolean isEmpty;
    /**
     * When false, check accepts any text; setEnabledState toggles it and rechecks at once.
     */
    private boolean enabled;

    public InformationStorageValidator(JTextField tf, boolean isEmpty)
    {
        this.tf = tf;
        this.isEmpty = isEmpty;
        if(isEmpty)
            tf.setBackground(new Color(0xFF,0xCC,0xCC));
        enabled = true;
    }

    public void setEnabledState(boolean state)
    {
        this.enabled = state;
        check();
    }

    @Override
    public void insertUpdate(DocumentEvent e) {
        check();
    }

    @Override
    public void removeUpdate(DocumentEvent e) {
        check();
    }

    @Override
    public void changedUpdate(DocumentEvent e) {
        check();
    }

    public boolean check()
    {
        // Starts from white so a field that has become valid loses its earlier pink tint.
        tf.setBackground(Color.WHITE);
        if(!enabled)
            return true;
        if(tf.getText().isEmpty() && isEmpty)
        {
            tf.setBackground(new Color(0xFF,0xCC,0xCC));
            tf.requestFocus();
            return false;
        }
        if(tf.getText().isEmpty())
            return true;
        String s = tf.getText();
        String vBytes = "[0-9]{1,}(b|B){0,}";
        String vCilobytes = "[0-9]{1,}(kb|Kb|KB|K|k)";
        String vMegaBytes = "[0-9]{1,}(mb|Mb|MB|M|m)";
        String vGigabytes = "[0-9]{1,}(gb|Gb|GB|G|g)";
        // Each allowed form lists units from largest to smallest, separated by spaces, with each
        // unit at most once: '1G 20M' matches, while '20M 1G' and '1M 2M' do not. A bare number
        // such as '1024' matches the bytes form.
        String mask[] = {vBytes,
                         vCilobytes, vCilobytes+" "+vBytes,
                         vMegaBytes, vMegaBytes+" "+vCilobytes, vMegaBytes+" "+vBytes, vMegaBytes+" "+vCilobytes+" "+vBytes,
                         vGigabytes, vGigabytes+" "+vMegaBytes, vGigabytes+" "+vCilobytes,vGigabytes+" "+vBytes,
                         vGigabytes+" "+vMegaBytes+" "+vBytes, vGigabytes+" "+vCilobytes+" "+vBytes, vGigabytes+" "+vMegaBytes+" "+vCilobytes,
                         vGigabytes+" "+vMegaBytes+" "+vCilobytes+" "+vBytes
        };
        for (String rex : mask) {
            Pattern pattern = Pattern.compile(rex);
            Matcher matcher = pattern.matcher(s);
            if(matcher.matches())
                return true;
        }
        tf.setBackground(new Color(0xFF,0xCC,0xCC));
        tf.requestFocus();
        return false;
    }

    public long getValue(String valueStr, int bytesInKb)
    {
        // With bytesInKb 1024, megaBytes is 1048576 and gigaBytes is 1073741824.
        int megaBytes = bytesInKb*bytesInKb;
        int gigaBytes = bytesInKb*bytesInKb*bytesInKb;
        if(valueStr.equals(""))
            return 0;
        // Parts are split on single spaces and each adds its number times its unit factor; with
        // 1024, '1G 20M' gives 1073741824 + 20971520 = 1094713344. A part with no digits makes the
        // whole result 0, and a part matching no unit pattern adds nothing.
        String[] part = valueStr.split(" ");
        long value = 0;
        Pattern pBytes = Pattern.compile("[0-9]{1,}(b|B){0,}");
        Pattern pKilobytes = Pattern.compile("[0-9]{1,}(kb|Kb|KB|K|k)");
        Pattern pMegaBytes = Pattern.compile("[0-9]{1,}(mb|Mb|MB|M|m)");
        Pattern pGigabytes = Pattern.compile("[0-9]{1,}(gb|Gb|GB|G|g)");
        Pattern pdigit = Pattern.compile("[0-9]{1,}");
        Matcher tMatcher;
        long tValue;
        for (String aPart : part) {
            tMatcher = pdigit.matcher(aPart);
            if (tMatcher.find()) {
                tValue = Long.parseLong(tMatcher.group(0));
            } else {
                return 0;
            }
            if (pBytes.matcher(aPart).matches()) {
                value += tValue;
            } else if (pKilobytes.matcher(aPart).matches()) {
                value += tValue * bytesInKb;
            } else if (pMegaBytes.matcher(aPart).matches()) {
                value += tValue * megaBytes;
            } else if (pGigabytes.matcher(aPart).matches()) {
                value += tValue * gigaBytes;
            }
        }
        return value;
    }
}
