package biz.evtaro.projects.utmadmin.gui.mainframe.forms.tariffication.tp;

import static org.junit.Assert.assertFalse;

import org.junit.Test;

/**
 * The tariff plan dialog does not block the service window it opens. Needs a display.
 */
public class TPDialogTest {

    @Test
    public void isNotModal() {
        // The dialog is disposed so its window does not outlive the test in the shared display
        // JVM.
        TPDialog dialog = new TPDialog(null);
        assertFalse(dialog.isModal());
        dialog.dispose();
    }
}
