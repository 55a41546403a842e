package biz.evtaro.projects.utmadmin.gui.mainframe.forms.options.templates;

import static org.junit.Assert.assertEquals;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

/**
 * The print editor shows a document its caller read already, as the user card's documents tab
 * opens one. Needs a display.
 */
public class PrintEditDialogTest {

    @Test
    public void showsADocumentReadAlready() throws Exception {
        // No core is connected here, so loadInfo must show the text it is given without asking for
        // one.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("edit", "edit");
        map.put("text", "<html>Contract</html>");
        PrintEditDialog dialog = new PrintEditDialog(map);
        dialog.loadInfo();
        assertEquals("<html>Contract</html>", dialog.getText());
        dialog.dispose();
    }
}
