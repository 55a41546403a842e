package biz.evtaro.utmutils.swing.dialog;

import biz.evtaro.utmutils.swing.tab.TabPanel;

import java.awt.Component;
import java.util.Map;

/**
 * Item dialog or frame opened from a tab: DialogModel and FrameModel implement it, and
 * TabPanelWithTable.getItemDialog returns it for the add, edit and read actions.
 */
public interface DFModel {

    /**
     * Loads the item and shows the dialog.
     */
    public void load();

    /**
     * Saves the item; on success the owning tab is refreshed and the dialog closed.
     */
    public void save();

    /**
     * Loads the item on a worker thread and shows the dialog; tab is refreshed after a save.
     */
    public void run(TabPanel tab);

    /**
     * Component that holds the item's fields.
     */
    public Component getForm();

    /**
     * Resource key of the item, used in titles and log lines.
     */
    public String getItemName();

    /**
     * Shows the item without letting it be changed.
     */
    public void setReadOnly();

    /**
     * True when the dialog was opened for a new item.
     */
    public boolean isAddMode();

    /**
     * True opens the dialog for a new item, as isAddMode() then reports.
     */
    public void setAddMode(boolean addMode);

    /**
     * Item as a map of values by key.
     */
    public Map<String, Object> getItem();

    /**
     * Replaces the item the dialog works on.
     */
    public void setItem(Map<String, Object> item);

    /**
     * True once the item has been saved.
     */
    public boolean isOkPressed();

    /**
     * Receives the row chosen in a selection window opened by the dialog.
     */
    public void actionFinished(Map<String, Object> item);
}
