package biz.evtaro.projects.utmadmin.gui.mainframe.forms.about;

import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import org.junit.Test;

/**
 * The build fills the About dialog's build time resource: its first line quotes the time, which
 * the dialog shows.
 */
public class BuildInfoTest {

    @Test
    public void buildTimeIsFilled() throws Exception {
        // A missing resource gives a null stream, and the reader fails at once instead of reaching
        // the assertion.
        BufferedReader br = new BufferedReader(new InputStreamReader(AboutDialog.class.getClassLoader()
                .getResourceAsStream("biz/evtaro/utmutils/control/svn/buildtime.html")));
        String str = br.readLine();
        br.close();
        // Anything may stand before and after the quoted time, but no quote may come before it.
        assertTrue(str, str != null && str.matches("[^\"]*\"\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d UTC\".*"));
    }
}
