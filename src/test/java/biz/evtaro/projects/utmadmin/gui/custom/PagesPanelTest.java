/*
 * Checks PagesPanel with 100 rows a page: setCount() tells listeners the new page only when there
 * are rows, and updateCount() changes the count without telling them.
 */
package biz.evtaro.projects.utmadmin.gui.custom;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class PagesPanelTest {

    @Test
    public void newCountGoesToTheFirstPageOnlyWhenThereAreRows() {
        PagesPanel pages = new PagesPanel(100, "Directions per page");
        final List<Integer> changes = new ArrayList<Integer>();
        pages.addListener(new PagesPanel.PageChangeListener() {
            public void onPageChange(int newPage) {
                changes.add(newPage);
            }
        });
        pages.setCount(0);
        assertEquals(0, changes.size());
        // 250 rows make three pages at 100 a page; the listener is told once, with page 0.
        pages.setCount(250);
        assertEquals(1, changes.size());
        assertEquals(0, pages.getPage());
        // a count update keeps the rows shown and tells nobody
        pages.updateCount(251);
        assertEquals(251, pages.getCount());
        assertEquals(1, changes.size());
    }
}
