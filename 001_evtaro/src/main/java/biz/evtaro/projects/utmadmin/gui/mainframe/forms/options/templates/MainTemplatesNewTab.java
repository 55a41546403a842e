/*
 * Narrows the inherited templates tab to a fixed set of template type codes and changes its
 * permission codes, tab name and item dialog. It also hides the add, delete and default extra
 * buttons. The type codes are collected once into AVAILABLE_TYPES when the class loads, and
 * isAvailable tests membership in that set. Only types in the set pass the filter: codes 10 to 24
 * and 29 to 32, with 25 to 28 left out.
 */
package biz.evtaro.projects.utmadmin.gui.mainframe.forms.options.templates;

import biz.evtaro.utmutils.swing.dialog.DFModel;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Tab with subtemplates of documents
 */
public class MainTemplatesNewTab extends MainTemplatesTab {

    // template types shown in this tab
    public static final int USER_IP_ROW = 10;
    public static final int USER_TEL_ROW = 11;
    public static final int USER_DIALUP_ROW = 12;
    public static final int USER_IP_TABLE = 13;
    public static final int USER_TEL_TABLE = 14;
    public static final int USER_DIALUP_TABLE = 15;

    public static final int INVOICE_ROW = 16;
    public static final int ACCOUNT_INVOICE_ROW = 17;
    public static final int INDIVIDUAL_INVOICE_ROW = 18;
    public static final int INDIVIDUAL_END_OF_WORK_ROW = 19;
    public static final int LEGAL_END_OF_WORK_ROW = 20;
    public static final int INVOICE_TABLE = 21;
    public static final int ACCOUNT_INVOICE_TABLE = 22;
    public static final int INDIVIDUAL_END_OF_WORK_TABLE = 23;
    public static final int LEGAL_END_OF_WORK_TABLE = 24;
    
    public static final int TEL_DETAIL_ENTRY = 29;
    public static final int TEL_DETAIL_ENTRY_DEF = 30;
    public static final int TEL_DETAIL_AGGR_ENTRY = 31;
    public static final int TEL_DETAIL_AGGR_ENTRY_DEF = 32;

    /**
     * A constant declared above has no effect until it is also added here, because isAvailable
     * checks only this set.
     */
    public static final Set<Integer> AVAILABLE_TYPES = new HashSet<Integer>();
    static {
        AVAILABLE_TYPES.add(USER_IP_ROW);
        AVAILABLE_TYPES.add(USER_TEL_ROW);
        AVAILABLE_TYPES.add(USER_DIALUP_ROW);

        AVAILABLE_TYPES.add(USER_IP_TABLE);
        AVAILABLE_TYPES.add(USER_TEL_TABLE);
        AVAILABLE_TYPES.add(USER_DIALUP_TABLE);

        AVAILABLE_TYPES.add(INVOICE_ROW);
        AVAILABLE_TYPES.add(ACCOUNT_INVOICE_ROW);
        AVAILABLE_TYPES.add(INDIVIDUAL_INVOICE_ROW);
        AVAILABLE_TYPES.add(INDIVIDUAL_END_OF_WORK_ROW);
        AVAILABLE_TYPES.add(LEGAL_END_OF_WORK_ROW);

        AVAILABLE_TYPES.add(INVOICE_TABLE);
        AVAILABLE_TYPES.add(ACCOUNT_INVOICE_TABLE);
        AVAILABLE_TYPES.add(INDIVIDUAL_END_OF_WORK_TABLE);
        AVAILABLE_TYPES.add(LEGAL_END_OF_WORK_TABLE);

        AVAILABLE_TYPES.add(TEL_DETAIL_ENTRY);
        AVAILABLE_TYPES.add(TEL_DETAIL_ENTRY_DEF);
        AVAILABLE_TYPES.add(TEL_DETAIL_AGGR_ENTRY);
        AVAILABLE_TYPES.add(TEL_DETAIL_AGGR_ENTRY_DEF);
    }

    public MainTemplatesNewTab() {
        // These setters run after the parent constructor, so they replace any permission codes the
        // parent set.
        super();
        setRefreshPermission(new int[] { 28708, 28706, 28729 });
        setAddPermission(new int[] { 28704 });
        setDeletePermission(new int[] { 28710 });
        setReadPermission(new int[] { 28707, 28728 });
        setEditPermission(new int[] { 28705 });
    }

    @Override
    public String getTabName() {
        return "Subtemplates of documents";
    }

    @Override
    public DFModel getItemDialog(Map<String, Object> itemInfo) {
        // Uses TemplateNewDialog in place of the parent's dialog for items in this tab.
        return new TemplateNewDialog(itemInfo);
    }

    @Override
    boolean isAvailable(final int tableId) {
        // Simple set membership: isAvailable(12) returns true, and isAvailable(25) returns false
        // because 25 was never added.
        return AVAILABLE_TYPES.contains(tableId);
    }

    @Override
    protected void init() {
        // Runs the parent setup first, then hides the add, delete and default extra buttons. This
        // leaves those controls without a create or remove action in this tab.
        super.init();
        addButton.setVisible(false);
        deleteButton.setVisible(false);
        additionalButtons.getDefaultButton().setVisible(false);
    }
}
