package biz.evtaro.projects.utmadmin.functions.dealer.user.doc;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaDealerGenerateDocForUser;
import biz.evtaro.control.transport.urfa.functions.UrfaGenerateDocForUser;
import biz.evtaro.control.transport.urfa.functions.UrfaGenerateDocForUserInt;
import biz.evtaro.control.transport.urfa.functions.UrfaGenerateDocForUserNew;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.utmutils.control.Utils;

/**
 * A class executing document generating functions.
 * It automatically checks an user's permissions and executes correct function.
 *
 */
public class DocFunctions {

    /**
     * Generates a document for user.
     * @param uid The user ID.
     * @throws UrfaException In case of internet problems.
     * @return The generated document.
     */
    public static String generateDocForUser(int uid) throws UrfaException {
        UrfaGenerateDocForUserInt fdu;
        if (Utils.isAdmin()) {
            // Administrators holding permission 28729 use the newer generation call; the others
            // fall back to the older one.
            if (UrfaManagerImpl.getInstance().isPermitted(28729)) {
                fdu= new UrfaGenerateDocForUserNew(UrfaManagerImpl.getInstance());
            } else {
                fdu = new UrfaGenerateDocForUser(UrfaManagerImpl.getInstance());
            }
            // Only the admin calls take a base ID, and it is set to the same user ID.
            fdu.setBaseId(uid);
        } else {
            fdu = new UrfaDealerGenerateDocForUser(UrfaManagerImpl.getInstance());
        }
        fdu.setUserId(uid);
        // Document type 2 and template 0 are fixed for every caller.
        fdu.setDocTypeId(2);
        fdu.setDocTemplateId(0);
        // Exceptions propagate to the caller here, unlike the contact and account helpers that
        // show dialogs.
        fdu.call();
        return fdu.getText();
    }
}
