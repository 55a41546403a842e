/*
 * Reuses the document-templates table, buttons and deletion from MainTemplatesTab, but lists only
 * document types 10 to 24 and opens TemplateNewDialog for items. Those codes do not overlap the
 * parent's 2 to 9 and 25 to 27, so the two tabs show separate template rows. The refresh
 * permission list adds one code to the parent's two.
 */
package biz.evtaro.projects.utmadmin.gui.mainframe.forms.options.templates;

import biz.evtaro.utmutils.swing.dialog.DFModel;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class MainTemplatesNewTab extends MainTemplatesTab {
    /**
     * Constants
     */
    public static final int USER_IP_ROW = 10;
    public static final int USER_TEL_ROW = 11;
    public static final int USER_DIALUP_ROW = 12;


    public static final int USER_IP_TABLE = 13;
    public static final int USER_TEL_TABLE = 14;
    public static final int USER_DIALUP_TABLE = 15;


    /**
     * Invoice and end-of-work subtemplate codes run on from the user ones without a gap.
     * USER_IP_ROW through LEGAL_END_OF_WORK_TABLE cover 10 to 24.
     */
    public static final int INVOICE_ROW = 16;
    public static final int ACCOUNT_INVOICE_ROW = 17;
    public static final int INDIVIDUAL_INVOICE_ROW = 18;
    public static final int INDIVIDUAL_END_OF_WORK_ROW = 19;
    public static final int LEGAL_END_OF_WORK_ROW = 20;


    public static final int INVOICE_TABLE = 21;
    public static final int ACCOUNT_INVOICE_TABLE = 22;
    public static final int INDIVIDUAL_END_OF_WORK_TABLE = 23;
    public static final int LEGAL_END_OF_WORK_TABLE = 24;


    /**
     * This static field hides the parent's AVAILABLE_TYPES of the same name rather than replacing
     * it. The parent's own code still sees the parent set.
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
    }

    public MainTemplatesNewTab() {
        setRefreshPermission(new int[]{28708, 28706, 28729});
        setAddPermission(new int[]{28704});
        setDeletePermission(new int[]{28710});
        setReadPermission(new int[]{28707, 28728});
        setEditPermission(new int[]{28705});
    }


    @Override
    public String getTabName() {
        return "Subtemplates of documents";
    }


    @Override
    public DFModel getItemDialog(Map<String, Object> param) {
        return new TemplateNewDialog(param);
    }

    /**
     * This override is what makes the inherited setTableData filter by this class's set. A direct
     * AVAILABLE_TYPES lookup in the parent would bind to the parent's static field. It works
     * because both classes share a package and the method is package-private.
     */
    @Override
    boolean isAvailable(int type) {
        return AVAILABLE_TYPES.contains(type);
    }


}
