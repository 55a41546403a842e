/*
 * Fetches a user's generated document from the server through URFA calls, then either shows it in
 * an external viewer or writes it into a chosen directory. The public openDocument overloads check
 * the session's permissions and use that to pick the plain or the dealer request. They check the
 * server result and pass the returned bytes to the private openDocument(int, byte[]). That method
 * works out the format from the leading bytes, writes a temporary file named through getDocPrefix
 * and launches it. saveDocument uses the same format test and naming but keeps the file under the
 * data id. Shared state is limited to the static constants, logger and resource bundle.
 */
package biz.evtaro.projects.utmadmin.functions.dealer.user.doc;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaDealerGetDocument;
import biz.evtaro.control.transport.urfa.functions.UrfaGetDocument;
import biz.evtaro.control.transport.urfa.functions.UrfaRemoveDocument;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.utmutils.control.Logger;
import biz.evtaro.utmutils.control.Utils;
import biz.evtaro.utmutils.swing.dialogs.Dialogs;
import biz.evtaro.utmutils.swing.localization.ResourceBundleWrapper;

import java.awt.Desktop;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class DocFunctions {

    /**
     * Document type codes 1 to 7: sent to the server as the doc type, turned into file-name
     * prefixes by getDocPrefix and listed with labels by getDocTypeList.
     */
    public final static int BILL = 1;
    public final static int INVOICE = 2;
    public final static int USER_INFO = 3;
    public final static int CERTIFICATE_OF_COMPLETION = 4;
    public final static int RECEIPT = 5;
    public final static int CONTRACT = 6;
    public final static int BILL_DETAILS = 7;
    /**
     * File type codes passed to setFileType; the three-argument openDocument always asks for
     * FILE_PDF.
     */
    public final static int FILE_ODT = 0;
    public final static int FILE_PDF = 1;

    private static final Logger logger = Utils.getLogger();
    private static final ResourceBundleWrapper resource = Utils.getResource();

    /**
     * Starts command with param as its single argument through exec with an array, so no shell is
     * involved. It returns true as soon as exec yields a Process, without waiting for the exit
     * status. An IOException, for example when the program is not installed, gives false so the
     * caller can try the next program.
     */
    private static boolean runCommand (String command, String param) {
        String[] cmd = new String[2];
        cmd[0] = command;
        cmd[1] = param;
        try {
            Process process = Runtime.getRuntime().exec(cmd);
            if ( process!=null ) {
                return true;
            }

        } catch (IOException e) {
        }
        return false;

    }

    /**
     * Any code outside 1 to 7 keeps the default "doc_" prefix, e.g. 0 gives "doc_" and 5 gives
     * "receipt_".
     */
    private static String getDocPrefix (int doc_type) {
        String prefix = "doc_";
        switch ( doc_type ) {
            case BILL:
                prefix = "bill_";
                break;
            case INVOICE:
                prefix = "invoice_";
                break;
            case USER_INFO:
                prefix = "info_";
                break;
            case CERTIFICATE_OF_COMPLETION:
                prefix = "completion_";
                break;
            case RECEIPT:
                prefix = "receipt_";
                break;
            case CONTRACT:
                prefix = "contract_";
                break;
            case BILL_DETAILS:
                prefix = "details_";
                break;
        }
        return prefix;
    }

    /**
     * The 16-byte minimum guarantees that the signature checks below can read indexes 0 to 3. The
     * ODT test runs before the PDF test. Bytes matching neither are logged and dropped without
     * creating a file. The ".odt" initial value is replaced on every path that goes on.
     */
    private static void openDocument (int doc_type, byte[] data) {
        if ( data.length<16 ) {
            logger.log(1, resource.getString("Invalid document format"));
            return;
        }
        String ext = ".odt";
        if ( data[0]==0x50 && data[1]==0x4B ) // ODT
            ext = ".odt";
        else
        if ( data[0] == 0x25 && data[1] == 0x50 && data[2] == 0x44 && data[3] == 0x46 ) // PDF
            ext = ".pdf";
        else {
            logger.log(1, resource.getString("Unsupported document format"));
            return;
        }

        try {
            //create temporary file
            File tempFile = File.createTempFile(getDocPrefix(doc_type), ext);
            // The temporary file is removed only when the JVM exits normally, so it stays readable
            // for the external viewer while the program runs.
            tempFile.deleteOnExit();
            FileOutputStream fileOutputStream = new FileOutputStream(tempFile);
            fileOutputStream.write(data);
            fileOutputStream.close();
            // try to use Desktop
            if ( Desktop.isDesktopSupported() ) {
                Desktop.getDesktop().open(tempFile);
            } else
            //try to use common utilities
            if ( runCommand("kde-open", tempFile.getAbsolutePath()) ) {
            } else
            if ( runCommand("gnome-open", tempFile.getAbsolutePath()) ) {
            } else
            if ( runCommand("xdg-open", tempFile.getAbsolutePath()) ) {
            } else {
                Dialogs.showErrorDialog("Cant open file");
            }

        } catch (IOException ex) {
            // Failures creating, writing or opening the file are only logged; callers get no
            // exception.
            logger.error(ex);
        }
    }

    /**
     * Opens bytes the caller already holds; the type is fixed to CONTRACT, so the temporary name
     * starts with "contract_".
     */
    public static void openDocument (byte[] doc) {
        openDocument (CONTRACT, doc);
    }
    
    /**
     * Same flow as the four-argument overload with the file type fixed to FILE_PDF. Permission
     * 17952 selects the plain call, otherwise 1879048315 selects the dealer call, otherwise
     * UrfaException. A non-zero server result throws before any bytes are opened.
     */
    public static void openDocument (int uid, int doc_type, int data_id) throws UrfaException {
        if ( UrfaManagerImpl.getInstance().isPermitted(17952) ) {
            UrfaGetDocument  doc = new UrfaGetDocument(UrfaManagerImpl.getInstance());
            doc.setUserId(uid);
            doc.setDocType(doc_type);
            doc.setBaseId(data_id);
            doc.setFileType(FILE_PDF);
            doc.call();
            if ( doc.getResult()!=0 )
                throw new UrfaException(resource.getString("Unable to create document") );
            byte[] document = doc.getDocData();
            openDocument (doc_type, document);
        } else
        if ( UrfaManagerImpl.getInstance().isPermitted(1879048315) ) {
            UrfaDealerGetDocument  doc = new UrfaDealerGetDocument(UrfaManagerImpl.getInstance());
            doc.setUserId(uid);
            doc.setDocType(doc_type);
            doc.setBaseId(data_id);
            doc.setFileType(FILE_PDF);
            doc.call();
            if ( doc.getResult()!=0 )
                throw new UrfaException(resource.getString("Unable to create document") );
            byte[] document = doc.getDocData();
            openDocument (doc_type, document);
        } else
            throw new UrfaException(resource.getString("Not permitted to create document") );
    }

    /**
     * The caller chooses FILE_ODT or FILE_PDF, but the extension still comes from the bytes the
     * server returns.
     */
    public static void openDocument (int uid, int doc_type, int data_id, int file_type) throws UrfaException {
        if ( UrfaManagerImpl.getInstance().isPermitted(17952) ) {
            UrfaGetDocument  doc = new UrfaGetDocument(UrfaManagerImpl.getInstance());
            doc.setUserId(uid);
            doc.setDocType(doc_type);
            doc.setBaseId(data_id);
            doc.setFileType(file_type);
            doc.call();
            if ( doc.getResult()!=0 )
                throw new UrfaException(resource.getString("Unable to create document") );
            byte[] document = doc.getDocData();
            openDocument (doc_type, document);
        } else
        if ( UrfaManagerImpl.getInstance().isPermitted(1879048315) ) {
            UrfaDealerGetDocument  doc = new UrfaDealerGetDocument(UrfaManagerImpl.getInstance());
            doc.setUserId(uid);
            doc.setDocType(doc_type);
            doc.setBaseId(data_id);
            doc.setFileType(file_type);
            doc.call();
            if ( doc.getResult()!=0 )
                throw new UrfaException(resource.getString("Unable to create document") );
            byte[] document = doc.getDocData();
            openDocument (doc_type, document);
        } else
            throw new UrfaException(resource.getString("Not permitted to create document") );
    }


    /**
     * Removal requires permission 17954 and has no dealer variant; a non-zero server result throws
     * UrfaException.
     */
    public static void deleteDocument (int uid, int doc_type, int data_id) throws UrfaException {
        if ( UrfaManagerImpl.getInstance().isPermitted(17954) ) {
            UrfaRemoveDocument  doc = new UrfaRemoveDocument(UrfaManagerImpl.getInstance());
            doc.setUserId(uid);
            doc.setDocType(doc_type);
            doc.setBaseId(data_id);
            doc.call();
            if ( doc.getResult()!=0 )
                throw new UrfaException(resource.getString("Unable to remove document") );
        } else {
            throw new UrfaException(resource.getString("Not permitted to create document") );
        }
    }

    /**
     * Only the 17952 permission path exists, so sessions without it always get UrfaException.
     * Bytes of unknown format make the method return without writing. The name is prefix + data_id
     * + extension: INVOICE with data_id 42 and PDF bytes gives invoice_42.pdf in dir. An existing
     * file is overwritten only after the user answers yes; a write failure is logged and rethrown
     * as UrfaException.
     */
    public static void saveDocument (File dir, int uid, int doc_type, int data_id, int file_type) throws UrfaException {
        if ( UrfaManagerImpl.getInstance().isPermitted(17952) ) {
            UrfaGetDocument  doc = new UrfaGetDocument(UrfaManagerImpl.getInstance());
            doc.setUserId(uid);
            doc.setDocType(doc_type);
            doc.setBaseId(data_id);
            doc.setFileType(file_type);
            doc.call();
            if ( doc.getResult()!=0 )
                throw new UrfaException(resource.getString("Unable to create document") );
            byte[] document = doc.getDocData();
            String ext = ".odt";
            if ( document[0]==0x50 && document[1]==0x4B ) // ODT
                ext = ".odt";
            else
            if ( document[0] == 0x25 && document[1] == 0x50 && document[2] == 0x44 && document[3] == 0x46 ) // PDF
                ext = ".pdf";
            else
            return;
            File file = new File (dir, getDocPrefix(doc_type) + data_id + ext );
            if ( file.exists() ) {
                if ( !Dialogs.showYesNoDialog(resource.getString("File")+" "+file.getPath()+" "+resource.getString("exists. Rewrite?")) )
                    return;
            }
            try {
                FileOutputStream fileOutputStream = new FileOutputStream(file);
                fileOutputStream.write(document);
                fileOutputStream.close();
            } catch (IOException e) {
                logger.error(e);
                throw new UrfaException(resource.getString("Unable to create document") );
            }
        } else {
            throw new UrfaException(resource.getString("Not permitted to create document") );
        }
    }

    /**
     * Builds a new map on each call that pairs every document type code with an English label.
     * HashMap gives no guaranteed iteration order, so callers that need a sorted list must sort it
     * themselves.
     */
    public static Map<Integer,String> getDocTypeList () {
        Map<Integer,String> docs = new HashMap<Integer, String>();
        docs.put(BILL, "Bill");
        docs.put(BILL_DETAILS, "Bill details");
        docs.put(CERTIFICATE_OF_COMPLETION, "Certificate of completion");
        docs.put(CONTRACT, "Contract");
        docs.put(INVOICE, "TAX invoice");
        docs.put(RECEIPT, "Receipt");
        docs.put(USER_INFO, "User info sheet");
        return docs;
    }
    

}
