/*
 * Base class for the editing widgets of registry settings: subclasses build a component and copy
 * between it and value[0], while getValue records whether the user changed the value.
 */
package biz.evtaro.projects.utmadmin.gui.mainframe.forms.options.registrysettings;

import java.awt.Component;

public abstract class ItemContainer
{
    protected String value[];
    private boolean is_changed = false;

    ItemContainer()
    {
    }

    public abstract void init();
    public abstract void set_correct();
    public abstract void set_incorrect();
    public abstract Component getForm();
    public abstract void setToolTip(String tip);
    protected abstract void getFormValue();
    protected abstract void setFormValue();

    public String[] getValue()
    {
        // Requires setValue first. The flag is sticky: once a read differs from the stored value
        // it stays true, even if a later edit restores the old text.
        String oldValues = new String(value[0]);
        getFormValue();
        if(oldValues.compareTo(value[0]) != 0)
            is_changed = true;
        return value;
    }

    public void setValue(String[] value)
    {
        this.value = value;
        setFormValue();
    }

    public boolean isChanged()
    {
        return is_changed;
    }
}
