/*
 * Checks IdFilter.skip(): with no ids set nothing is skipped; in the default order the listed ids
 * are skipped and others pass, while INVERCE turns this around so only listed ids pass.
 */
package biz.evtaro.projects.utmadmin.gui.custom;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;

public class IdFilterTest {

    @Test
    public void normalOrderSkipsTheListedIdsAndInverceKeepsOnlyThem() {
        IdFilter filter = new IdFilter();
        assertFalse(filter.skip(5));
        filter.setFilterIds(new HashSet<Integer>(Arrays.asList(1, 2)));
        assertTrue(filter.skip(1));
        assertFalse(filter.skip(3));
        filter.setFilterOrder(IdFilter.FilterOrder.INVERCE);
        assertFalse(filter.skip(2));
        assertTrue(filter.skip(3));
    }
}
