/*
 * Adds, lists and deletes a user's contacts through URFA requests. On every call it picks an admin
 * request or a dealer request based on Utils.isAdmin(). Each method builds a fresh request bound
 * to UrfaManagerImpl.getInstance(), copies its inputs onto it and calls it. Listing turns the
 * parallel response arrays into one map per contact. None of the three methods throws
 * UrfaException: a failure is shown in a modal Swing error dialog and the method returns normally,
 * so callers learn nothing of a failure from the return value.
 */
package biz.evtaro.projects.utmadmin.functions.dealer.user.contact;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaDealerAddUserContact;
import biz.evtaro.control.transport.urfa.functions.UrfaDealerDeleteUserContact;
import biz.evtaro.control.transport.urfa.functions.UrfaDealerGetUserContacts;
import biz.evtaro.control.transport.urfa.functions.UrfaDelUserContact;
import biz.evtaro.control.transport.urfa.functions.UrfaGetUserContacts;
import biz.evtaro.control.transport.urfa.functions.UrfaPutUserContact;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.projects.utmadmin.functions.objects.Contact;
import biz.evtaro.utmutils.control.Utils;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import javax.swing.JOptionPane;

/**
 * A class executing contact functions.
 * It automatically checks an user's permissions and executes correct function.
 *
 */
public class ContactFunctions {

    /**
     * Creates a new contact.
     * @param contact The contact object.
     */
    public static void addContact(Contact contact) {
        // Birthday and email notification are always sent as an empty string and 0, whatever the
        // Contact holds. The admin request also gets id -1, which the dealer request below has no
        // setter for.
        if (Utils.isAdmin()) {
            UrfaPutUserContact dt = new UrfaPutUserContact(UrfaManagerImpl.getInstance());
            dt.setBirthday("");
            dt.setContact(contact.getContact());
            dt.setDescr(contact.getDescr());
            dt.setEmail(contact.getEmail());
            dt.setEmailNotify(0);
            dt.setId(-1);
            dt.setIdExecMan(contact.getIdExecMan());
            dt.setPerson(contact.getPerson());
            dt.setShortName(contact.getShortName());
            dt.setUserId(contact.getUserId());
            try {
                dt.call();
            } catch (UrfaException ex) {
                // A failed call is reported only through this dialog; the method still returns
                // normally.
                JOptionPane.showMessageDialog(null, "Error adding contact: \n" + ex.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
            }
        } else {
            // The dealer path fills the same fields as the admin path, except the id.
            UrfaDealerAddUserContact dt = new UrfaDealerAddUserContact(UrfaManagerImpl.getInstance());
            dt.setBirthday("");
            dt.setContact(contact.getContact());
            dt.setDescr(contact.getDescr());
            dt.setEmail(contact.getEmail());
            dt.setEmailNotify(0);
            dt.setIdExecMan(contact.getIdExecMan());
            dt.setPerson(contact.getPerson());
            dt.setShortName(contact.getShortName());
            dt.setUserId(contact.getUserId());
            try {
                dt.call();
            } catch (UrfaException ex) {
                JOptionPane.showMessageDialog(null, "Error adding contact: \n" + ex.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
            }
            // This check sits after the try block, so it runs whether or not call() threw. A zero
            // result shows its own error dialog, in addition to any dialog shown above.
            if (dt.getResult() == 0) {
                JOptionPane.showMessageDialog(null, "Error adding contact.", "Error", JOptionPane.ERROR_MESSAGE);
            }
        }
    }

    /**
     * Returns the contacts of a user with details.
     * @param uid The user ID.
     * @return The contacts.
     */
    public static Vector<Map<String, Object>> getUserContacts(int uid) {
        // Created before the branch, so an error still leaves a non-null vector to return.
        Vector<Map<String, Object>> result = new Vector<Map<String, Object>>();
        // Here the dealer path is tested first, the reverse of the other methods in this class.
        if (!Utils.isAdmin()) {
            UrfaDealerGetUserContacts dgc = new UrfaDealerGetUserContacts(UrfaManagerImpl.getInstance());
            dgc.setUserId(uid);
            try {
                dgc.call();
                // The response holds parallel arrays indexed 0 to getSize()-1, and entry i of each
                // array belongs to the same contact. With size 2, the first map takes id1[0],
                // person1[0] and so on, and the second takes the [1] entries.
                for (int i = 0; i < dgc.getSize(); i++) {
                    Map<String, Object> curr = new HashMap<String, Object>();
                    curr.put("id", dgc.getId1()[i]);
                    curr.put("full_name", dgc.getPerson1()[i]);
                    // Response names are renamed for the caller: person becomes full_name and
                    // descr becomes position.
                    curr.put("position", dgc.getDescr1()[i]);
                    curr.put("contact", dgc.getContact1()[i]);
                    curr.put("email", dgc.getEmail1()[i]);
                    curr.put("date_of_birth", dgc.getBirthday1()[i]);
                    curr.put("short_name", dgc.getShortName1()[i]);
                    result.add(curr);
                }
            } catch (UrfaException ex) {
                // When call() throws, the loop never runs, so the vector returned after the dialog
                // is empty.
                JOptionPane.showMessageDialog(null, "Error getting contacts list: \n" + ex.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
            }
            return result;
        } else {
            // The admin path builds maps with the same keys from the admin request's arrays.
            UrfaGetUserContacts gc = new UrfaGetUserContacts(UrfaManagerImpl.getInstance());
            gc.setUserId(uid);
            try {
                gc.call();
                for (int i = 0; i < gc.getSize(); i++) {
                    Map<String, Object> curr = new HashMap<String, Object>();
                    curr.put("id", gc.getId1()[i]);
                    curr.put("full_name", gc.getPerson1()[i]);
                    curr.put("position", gc.getDescr1()[i]);
                    curr.put("contact", gc.getContact1()[i]);
                    curr.put("email", gc.getEmail1()[i]);
                    curr.put("date_of_birth", gc.getBirthday1()[i]);
                    curr.put("short_name", gc.getShortName1()[i]);
                    result.add(curr);
                }
            } catch (UrfaException ex) {
                JOptionPane.showMessageDialog(null, "Error getting contacts list: \n" + ex.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
            }
            return result;
        }
    }

    /**
     * Deletes a contact of a user.
     * @param uid The user ID.
     * @param id The contact ID.
     */
    public static void deleteContact(int uid, int id) {
        // The admin request identifies the contact by id alone, so uid is used only on the dealer
        // path.
        if (Utils.isAdmin()) {
            UrfaDelUserContact duc = new UrfaDelUserContact(UrfaManagerImpl.getInstance());
            duc.setId(id);
            try {
                duc.call();
            } catch (UrfaException ex) {
                JOptionPane.showMessageDialog(null, "Error deleting contact ID = " + id + ": \n" + ex.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
            }
        } else {
            UrfaDealerDeleteUserContact duc = new UrfaDealerDeleteUserContact(UrfaManagerImpl.getInstance());
            duc.setUserId(uid);
            duc.setId(id);
            try {
                duc.call();
            } catch (UrfaException ex) {
                JOptionPane.showMessageDialog(null, "Error deleting contact ID = " + id + ": \n" + ex.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
            }
        }
    }
}
