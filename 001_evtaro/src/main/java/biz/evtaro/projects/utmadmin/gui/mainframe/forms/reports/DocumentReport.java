package biz.evtaro.projects.utmadmin.gui.mainframe.forms.reports;

import biz.evtaro.projects.utmadmin.functions.dealer.user.doc.DocFunctions;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.JComboBox;
import javax.swing.JLabel;

/**
 * The documents list of InvoiceDocumentsTab with a choice of the document type: the list, the
 * document actions and the new invoice button follow the type chosen. Bills are shown first.
 */
public class DocumentReport extends InvoiceDocumentsTab {
    private JComboBox docTypeComboBox;
    /**
     * Combo box entry to document type.
     */
    private Map<String, Integer> docTypes = new LinkedHashMap<String, Integer>();

    /**
     * Default constructor
     */
    public DocumentReport() {
        super();
        // Bills are the starting type, matching the box selection that init makes.
        setDocType(DocFunctions.BILL);
    }

    public DocumentReport(int uid) {
        super(uid);
        setDocType(DocFunctions.BILL);
    }

    @Override
    public String getTabName() {
        return "Documents report";
    }

    /**
     * The type box goes above the Refresh button. Choosing another type empties the table; the
     * rows of that type come with the next refresh.
     */
    @Override
    protected void init() {
        super.init();
        docTypeComboBox = new JComboBox();
        // The TreeMap lists the types in key order. If two types share a label, docTypes keeps the
        // later key for it.
        for (Map.Entry<Integer, String> type : new TreeMap<Integer, String>(DocFunctions.getDocTypeList()).entrySet()) {
            docTypes.put(resource.getString(type.getValue()), type.getKey());
            docTypeComboBox.addItem(resource.getString(type.getValue()));
        }
        docTypeComboBox.setSelectedItem(resource.getString(DocFunctions.getDocTypeList().get(DocFunctions.BILL)));
        docTypeComboBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // The box holds localized labels; docTypes turns the chosen label back into the
                // type.
                setDocType(docTypes.get(docTypeComboBox.getSelectedItem()));
                // The new invoice button is wired in init only for users' bills.
                newInvoiceButton.setVisible(uid != 0 && docType == DocFunctions.BILL);
                clearData();
            }
        });
        getAdditionalButtonsPanel().add(new JLabel(resource.getString("Document type")), BorderLayout.NORTH);
        getAdditionalButtonsPanel().add(docTypeComboBox, BorderLayout.SOUTH);
    }
}
