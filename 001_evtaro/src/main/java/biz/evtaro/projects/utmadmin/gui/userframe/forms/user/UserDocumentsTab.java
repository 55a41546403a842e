/*
 * Lists the documents stored for one user and lets the operator create, delete, download and view
 * them through URFA calls. setTableData turns the contract list returned for the uid into row maps
 * keyed by the column ids. removeItem and both viewing paths pick the document by the row's
 * doc_id. read saves the fetched bytes to a file the user chooses. doubleClick, when the read
 * permission id is granted, shows non-ODT content as text in a read-only dialog and hands ODT
 * content to DocFunctions.openDocument.
 */
package biz.evtaro.projects.utmadmin.gui.userframe.forms.user;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaGetContract;
import biz.evtaro.control.transport.urfa.functions.UrfaGetContractList;
import biz.evtaro.control.transport.urfa.functions.UrfaRemoveContract;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.projects.utmadmin.functions.dealer.user.doc.DocFunctions;
import biz.evtaro.projects.utmadmin.gui.mainframe.forms.options.templates.PrintEditDialog;
import biz.evtaro.projects.utmadmin.gui.userframe.forms.user.contact.UserDocumentDialog;
import biz.evtaro.utmutils.swing.dialog.DFModel;
import biz.evtaro.utmutils.swing.tab.TabPanelWithTable;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JFileChooser;

public class UserDocumentsTab extends TabPanelWithTable {

    /**
     * Owner of the listed documents; it is also given to UserDocumentDialog together with the row.
     */
    private int uid;

    public int getTabType() {
        return 2;
    }

    public String getGroupName() {
        return "User";
    }

    public UserDocumentsTab(int uid) {
        setSmallIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/user/contracts_24.png")));
        setRefreshPermission(new int[]{17937});
        setAddPermission(new int[]{17939, 17940, 17926});
        setReadPermission(new int[]{17938});
        setDeletePermission(new int[]{17941});
        this.uid = uid;
    }

    public String getTabName() {
        return "Documents";
    }

    public int getMode() {
        return 5;
    }

    public Map<String, String> getColumnNames() {
        // LinkedHashMap keeps the columns in insertion order; the keys must match those set on
        // each row in setTableData.
        Map<String, String> cols = new LinkedHashMap<String, String>();
        cols.put("doc_id", "Document ID");
        cols.put("template_id", "Template ID");
        cols.put("created", "Date of creation");
        cols.put("name", "Name");
        cols.put("path", "Path");
        cols.put("type", "Type");
        cols.put("uploaded", "Uploaded");
        return cols;
    }

    public Vector<Map<String, Object>> setTableData() throws UrfaException {
        UrfaGetContractList cmd = new UrfaGetContractList(UrfaManagerImpl.getInstance());
        cmd.setUserId(uid);
        cmd.call();
        Vector<Map<String, Object>> res = new Vector<Map<String, Object>>();
        // getCnt gives the number of entries, and each array is indexed in parallel to build one
        // row.
        for (int i = 0; i < cmd.getCnt(); i++) {
            Map<String, Object> tmp = new HashMap<String, Object>();
            tmp.put("doc_id", cmd.getContractIdArray1()[i]);
            tmp.put("template_id", cmd.getTemplateIdArray1()[i]);
            // Seconds from the server are turned into milliseconds after widening to long, so
            // large timestamps do not overflow int.
            tmp.put("created", new Date((long) cmd.getCreatedArray1()[i] * 1000));
            tmp.put("name", cmd.getNameArray1()[i]);
            tmp.put("path", cmd.getPathArray1()[i]);
            // An isOld value of 0 is shown as ODF and any other value as HTML.
            tmp.put("type", cmd.getIsOldArray1()[i] == 0 ? "ODF" : "HTML");
            // A template id of 0 marks the row as uploaded: template 0 gives true, and template 12
            // gives false.
            tmp.put("uploaded", cmd.getTemplateIdArray1()[i] == 0);
            res.add(tmp);
        }
        return res;
    }

    public void removeItem(Map<String, Object> item) throws UrfaException {
        UrfaRemoveContract cmd = new UrfaRemoveContract(UrfaManagerImpl.getInstance());
        cmd.setContractId((Integer) item.get("doc_id"));
        cmd.call();
    }

    public DFModel getItemDialog(Map<String, Object> item) {
        // The item dialog is a UserDocumentDialog built from the row map and the tab's uid.
        return new UserDocumentDialog(item, uid);
    }

    @Override
    protected void init() {
        super.init();
        addButton.setText(resource.getString("Create"));
        // The read action is relabelled and given a new icon as a download.
        readButton.setText(resource.getString("Download"));
        readButton.setIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/icons/forwarded16.png")));
        getReadPanel().setVisible(true);
    }

    @Override
    protected void read() {
        UrfaGetContract command = new UrfaGetContract(UrfaManagerImpl.getInstance());
        command.setContractId((Integer) mainTablePanel.getSelectedTableRows()[0].get("doc_id"));
        // read sends flag 1 here, while doubleClick sends 0.
        command.setDontDonv(1);
        try {
            command.call();
        } catch (UrfaException e) {
            log.log(1,resource.getString("Unable to open document"));
            return;
        }
        // A result of 0 means no document came back, and the save dialog is not shown.
        if (command.getResult() == 0) {
            log.log(1,resource.getString("Document not found"));
            return;
        }
        JFileChooser fd = new JFileChooser();
        String path = (String) mainTablePanel.getSelectedTableRows()[0].get("path");
        // An empty stored path, or content that is not ODT, falls back to contract.html as the
        // suggested file name.
        if (path.compareTo("") == 0 || command.getIsOdt() == 0) {
            path = "contract.html";
        }
        fd.setSelectedFile(new File(path));
        int i = fd.showSaveDialog(mainPanel);
        // The raw bytes are written only when the user approves the dialog; cancelling writes
        // nothing.
        if (i == JFileChooser.APPROVE_OPTION) {
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(fd.getSelectedFile());
            } catch (FileNotFoundException e) {
                this.log.error(e);
                return;
            }
            try {
                fos.write(command.getData());
                fos.close();
            } catch (IOException e) {
                this.log.error(e);
            }

        }
    }

    @Override
    protected void doubleClick() {
        // This checks the same permission id that the constructor sets for read; without it,
        // double-click does nothing.
        if (UrfaManagerImpl.getInstance().isPermitted(new int[] {17938})) {
            UrfaGetContract command = new UrfaGetContract(UrfaManagerImpl.getInstance());
            command.setContractId((Integer) mainTablePanel.getSelectedTableRows()[0].get("doc_id"));
            command.setDontDonv(0);
            try {
                command.call();
            } catch (UrfaException e) {
                log.log(1,resource.getString("Unable to open document"));
                return;
            }
            if (command.getResult() == 0) {
                log.log(1,resource.getString("Document not found"));
                return;
            }
            // Non-ODT content is decoded as UTF-8 text and shown in a read-only PrintEditDialog,
            // while ODT bytes go to DocFunctions.openDocument.
            if (command.getIsOdt() == 0) {
                byte[] bytes = command.getData();
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("edit", "edit");
                try {
                    map.put("text", new String(bytes, "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    log.log(1,resource.getString("Unsupported text encoding"));
                    return;
                }
                PrintEditDialog ped = new PrintEditDialog(map);
                ped.setReadMode();
                ped.run();

            } else {
                DocFunctions.openDocument(command.getData());
            }
        }
    }
}
