/*
 * Edits a size-in-bytes registry setting in a text field that accepts unit text such as '1G 20M'.
 * An InformationStorageValidator tints the field on every edit and, when the value is read,
 * converts the text into a plain byte count stored in value[0]. The kilobyte factor comes from the
 * server on each read.
 */
package biz.evtaro.projects.utmadmin.gui.mainframe.forms.options.registrysettings;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaDealerGetBytesInKb;
import biz.evtaro.control.transport.urfa.functions.UrfaGetBytesInKb;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.utmutils.control.Utils;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JTextField;

public class SizeInBytesContainer extends ItemContainer
{
    private JTextField valueTextField;
    private InformationStorageValidator validator;

    @Override
    public void init() {
        valueTextField = new JTextField();
        valueTextField.setPreferredSize(new Dimension(200, 0));
        // Passing true makes an empty field invalid.
        validator = new InformationStorageValidator(valueTextField, true);
        valueTextField.getDocument().addDocumentListener(validator);
    }

    @Override
    public void set_correct() {
        valueTextField.setBackground(Color.WHITE);
    }

    @Override
    public void set_incorrect() {
        valueTextField.setBackground(new Color(0xFF,0xCC,0xCC));
    }

    @Override
    public Component getForm() {
        return valueTextField;
    }

    @Override
    public void setToolTip(String text) {
        valueTextField.setToolTipText(text);
    }

    @Override
    protected void getFormValue() {
        // Admins and dealers use different server calls for the factor; a failed call is only
        // printed, and the factor is read anyway.
        if(Utils.isAdmin())
        {
            UrfaGetBytesInKb urfaGetBytesInKb = new UrfaGetBytesInKb(UrfaManagerImpl.getInstance());
            try {
                urfaGetBytesInKb.call();
            } catch (UrfaException e) {
                e.printStackTrace();
            }
            value[0] = String.valueOf(validator.getValue(valueTextField.getText(), urfaGetBytesInKb.getBytesInKb()));
        }else
        {
            UrfaDealerGetBytesInKb urfaDealerGetBytesInKb = new UrfaDealerGetBytesInKb(UrfaManagerImpl.getInstance());
            try {
                urfaDealerGetBytesInKb.call();
            } catch (UrfaException e) {
                e.printStackTrace();
            }
            value[0] = String.valueOf(validator.getValue(valueTextField.getText(), urfaDealerGetBytesInKb.getBytesInKb()));
        }
    }

    @Override
    protected void setFormValue() {
        // Shows the stored byte count as a bare number, which the validator accepts. If '1048576'
        // is loaded and the user types '1M' with a factor of 1024, the read value is equal, so no
        // change is flagged.
        valueTextField.setText(value[0]);
    }

    public boolean check()
    {
        return validator.check();
    }
}
