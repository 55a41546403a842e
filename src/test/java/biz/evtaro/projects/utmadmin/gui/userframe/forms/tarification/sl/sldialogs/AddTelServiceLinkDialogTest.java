package biz.evtaro.projects.utmadmin.gui.userframe.forms.tarification.sl.sldialogs;

import static org.junit.Assert.assertEquals;

import java.util.ResourceBundle;

import org.junit.Test;

/**
 * The telephony service link dialog titles its numbers panel from the language bundle, as its
 * setup reads it; a missing key stops the dialog from opening.
 */
public class AddTelServiceLinkDialogTest {

    @Test
    public void numbersPanelTitleIsInTheLanguageBundle() {
        // getString throws MissingResourceException when the key is absent from the bundle.
        assertEquals("Telephone numbers", ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language")
                .getString("Telephone numbers"));
    }
}
