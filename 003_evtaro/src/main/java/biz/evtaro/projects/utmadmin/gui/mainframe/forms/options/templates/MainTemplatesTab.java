/*
 * Builds a table of document templates and adds two buttons: one sets the default template, the
 * other updates templates from the database. setTableData first fetches the document types, keeps
 * those isAvailable accepts, then fetches each kept type's templates, one request per type, giving
 * one row per template. init attaches a checkbox renderer and the buttons, and each button calls
 * refresh() after its request, even when the request failed. Deletion and set-default both act on
 * a row's template_id.
 */
package biz.evtaro.projects.utmadmin.gui.mainframe.forms.options.templates;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaDeleteDocTemplate;
import biz.evtaro.control.transport.urfa.functions.UrfaGetDocTemplatesList;
import biz.evtaro.control.transport.urfa.functions.UrfaGetDocTypesList;
import biz.evtaro.control.transport.urfa.functions.UrfaSetDefaultDocTemplate;
import biz.evtaro.control.transport.urfa.functions.UrfaUpdateTemplatesFromDb;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.swing.table.CheckboxCellRenderer;
import biz.evtaro.utmutils.control.permissions.Permissions;
import biz.evtaro.utmutils.control.resolvers.Resolve;
import biz.evtaro.utmutils.swing.dialog.DFModel;
import biz.evtaro.utmutils.swing.dialogs.Dialogs;
import biz.evtaro.utmutils.swing.tab.TabPanelWithTable;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import javax.swing.ImageIcon;

public class MainTemplatesTab extends TabPanelWithTable {


    public static final int USERS_INFO_SHEET = 2;
    public static final int CONTRACT = 3;
    public static final int RECEIPT = 4;
    public static final int INVOICE = 5;
    public static final int TAX_INVOICE = 6;
    public static final int REPORT_OF_COMPLETION_FOR_INDIVIDUAL = 7;
    public static final int REPORT_OF_COMPLETION_FOR_LEGAL = 8;
    public static final int INDIVIDUAL_INVOICE = 9;
    public static final int INVOICE_WEB = 25;
    public static final int INDIVIDUAL_INVOICE_WEB = 26;
    public static final int RECEIPT_WEB = 27;

    /**
     * These are the codes this tab lists. A subclass gets a different set only by overriding
     * isAvailable, since references here bind to this field.
     */
    public static final Set<Integer> AVAILABLE_TYPES = new HashSet<Integer>();

    static {
        AVAILABLE_TYPES.add(USERS_INFO_SHEET);
        AVAILABLE_TYPES.add(CONTRACT);
        AVAILABLE_TYPES.add(RECEIPT);
        AVAILABLE_TYPES.add(INVOICE);
        AVAILABLE_TYPES.add(TAX_INVOICE);
        AVAILABLE_TYPES.add(REPORT_OF_COMPLETION_FOR_INDIVIDUAL);
        AVAILABLE_TYPES.add(REPORT_OF_COMPLETION_FOR_LEGAL);
        AVAILABLE_TYPES.add(INDIVIDUAL_INVOICE);
        AVAILABLE_TYPES.add(RECEIPT_WEB);
        AVAILABLE_TYPES.add(INVOICE_WEB);
        AVAILABLE_TYPES.add(INDIVIDUAL_INVOICE_WEB);
    }

    /**
     * The extra buttons made in init; subclasses hide the ones they do not offer.
     */
    protected AdditionalButtons additionalButtons;

    public MainTemplatesTab () {
        setBigIcon(new ImageIcon(this.getClass().getResource("/biz/evtaro/utmutils/swing/resourses/settings/document_templates.png")));
        setSmallIcon(new ImageIcon(this.getClass().getResource("/biz/evtaro/utmutils/swing/resourses/settings/document_templates_24.png")));
        setRefreshPermission(new int[]{28708, 28706});
        setAddPermission(new int[]{28704});
        setDeletePermission(new int[]{28710});
        setReadPermission(new int[]{28707, 28728});
        setEditPermission(new int[]{28705});
    }

    @Override
    public int getTabType() {
        return 1;
    }

    @Override
    public String getTabName() {
        return "Templates of documents";
    }

    @Override
    public String getGroupName() {
        return "Options";
    }

    @Override
    public int getMode() {
        return 1;
    }

    @Override
    public Map<String, String> getColumnNames() {
        // The keys must match those put into each row map in setTableData, and the LinkedHashMap
        // keeps them in this order.
        Map<String, String> cn = new LinkedHashMap<String, String>();
        cn.put("type", "Type");
        cn.put("type_id", "Type ID");
        cn.put("id", "ID");
        cn.put("template_id", "Template ID");
        cn.put("date_of_creation", "Date of creation");
        cn.put("name", "Name");
        cn.put("use_by_default", "Use by default");
        return cn;
    }

    @Override
    public Vector<Map<String, Object>> setTableData() throws UrfaException {
        Vector<Map<String, Object>> res = new Vector<Map<String, Object>>();

        // One call fetches all document types. The loop below then makes a separate templates
        // request for each accepted type.
        UrfaGetDocTypesList msTypesRequest = new UrfaGetDocTypesList(UrfaManagerImpl.getInstance());
        msTypesRequest.call();

        for (int i = 0; i < msTypesRequest.getCount(); i++) {
            // Types outside the available set are skipped with no request, so a type unknown to
            // isAvailable never appears.
            if (isAvailable(msTypesRequest.getId1()[i])) {
                UrfaGetDocTemplatesList msGetDocTemplList = new UrfaGetDocTemplatesList(UrfaManagerImpl.getInstance());
                msGetDocTemplList.setDocTypeId(msTypesRequest.getId1()[i]);
                msGetDocTemplList.call();
                for (int j = 0; j < msGetDocTemplList.getCount(); j++) {
                    Map<String, Object> um = new HashMap<String, Object>();
                    // If Resolve.getTemplateType gives an empty string for the type, the row shows
                    // the template's own document name. Otherwise it shows the resolved label. For
                    // example, an unresolved type with template name "Contract A" shows "Contract
                    // A".
                    um.put("type", "".equals(Resolve.getTemplateType(msTypesRequest.getId1()[i])) ? msGetDocTemplList.getDocName1()[j] : Resolve.getTemplateType(msTypesRequest.getId1()[i]));
                    um.put("type_id", msTypesRequest.getId1()[i]);
                    // "id" holds getId1 and is only shown. "template_id" holds getDocId1, and that
                    // is the value removeItem and the set-default button send.
                    um.put("id", msGetDocTemplList.getId1()[j]);
                    um.put("template_id", msGetDocTemplList.getDocId1()[j]);
                    // The date from the server is in seconds and is multiplied by 1000 for
                    // milliseconds. The 1000l literal makes the product a long, so 1,700,000,000
                    // seconds becomes 1,700,000,000,000 ms without int overflow.
                    um.put("date_of_creation", new Date(msGetDocTemplList.getDate1()[j] * 1000l));
                    um.put("name", msGetDocTemplList.getDocName1()[j]);
                    um.put("use_by_default", msGetDocTemplList.getDef1()[j]);
                    res.add(um);
                }
            }
        }

        return res;
    }

    /**
     * Package-private hook so that a subclass in this package can change which type codes
     * setTableData keeps.
     */
    boolean isAvailable(int type) {
        return AVAILABLE_TYPES.contains(type);
    }

    @Override
    protected void init() {
        // The base setup runs before this method reaches the main table panel and the extra button
        // panel below.
        super.init();
        CheckboxCellRenderer renderer = new CheckboxCellRenderer(false);
        getMainTablePanel().setCellRenderer("use_by_default", renderer);
        final AdditionalButtons buttons = new AdditionalButtons();
        additionalButtons = buttons;
        // Permissions are applied to each button by a named right, not by the numeric codes set in
        // the constructor.
        Permissions.apply(buttons.getDefaultButton(), "set_default_doc_template");
        Permissions.apply(buttons.getUploadButton(), "update_templates_from_db");
        // The default action reads only the first selected row, so it depends on a row being
        // selected when clicked.
        getMainTablePanel().registerOneRowButton(buttons.getDefaultButton());
        getAdditionalButtonPanel2().add(buttons.getPanel1(), BorderLayout.CENTER);
        buttons.getDefaultButton().addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                UrfaSetDefaultDocTemplate sddt = new UrfaSetDefaultDocTemplate(UrfaManagerImpl.getInstance());
                // Both values come from the row map built in setTableData, so a renamed key there
                // breaks this lookup with a null cast.
                sddt.setDocType((Integer) getMainTablePanel().getSelectedTableRows()[0].get("type_id"));
                sddt.setTemplateId((Integer) getMainTablePanel().getSelectedTableRows()[0].get("template_id"));
                // A failed request is only logged, with no message shown. refresh() still runs, so
                // the table reloads whatever the server holds.
                try {
                    sddt.call();
                } catch (UrfaException e1) {
                    log.error("Cannot update data", e1);
                }
                refresh();

            }
        });
        buttons.getUploadButton().addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Answering no does nothing: no request and no refresh.
                if (Dialogs.showYesNoDialog("Are you sure?")) {
                    UrfaUpdateTemplatesFromDb updateFromDb = new UrfaUpdateTemplatesFromDb(UrfaManagerImpl.getInstance());
                    try {
                        // A failure here is logged the same way as set-default, and the table is
                        // refreshed anyway.
                        updateFromDb.call();
                    } catch (UrfaException e1) {
                        log.error("Cannot update data", e1);
                    }
                    refresh();
                }
            }
        });

    }

    @Override
    public void removeItem(Map<String, Object> item) throws UrfaException {
        UrfaDeleteDocTemplate ddt = new UrfaDeleteDocTemplate(UrfaManagerImpl.getInstance());
        // The delete is keyed on template_id, not on the row's id column. The cast expects an
        // Integer there.
        ddt.setDocTemplId((Integer) item.get("template_id"));
        ddt.call();

    }


    @Override
    public DFModel getItemDialog(Map<String, Object> param) {
        // The parameters are passed straight to TemplateDialog. MainTemplatesNewTab overrides this
        // to open TemplateNewDialog instead.
        return new TemplateDialog(param);
    }

}
