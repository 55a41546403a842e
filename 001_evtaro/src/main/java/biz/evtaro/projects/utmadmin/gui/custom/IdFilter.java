package biz.evtaro.projects.utmadmin.gui.custom;

import java.util.HashSet;
import java.util.Set;

/**
 * Narrows a list by item id. In NORMAL order the ids in the set are skipped; in INVERCE order only
 * the ids in the set are kept.
 */
public class IdFilter {
    /** This enum contains filter order orientation **/
    public enum FilterOrder {NORMAL, INVERCE};

    private FilterOrder filterOrder;
    private Set<Integer> filterIds;

    public IdFilter() {
        filterOrder = FilterOrder.NORMAL;
        filterIds = new HashSet<Integer>();
    }

    public void setFilterOrder(FilterOrder filterOrder) {
        this.filterOrder = filterOrder;
    }

    /**
     * The set is kept as passed in, not copied.
     */
    public void setFilterIds(Set<Integer> filterIds) {
        this.filterIds = filterIds;
    }

    /**
     * Tells whether the item with this id is left out of the list.
     */
    public boolean skip(int id) {
        // With ids {3}, NORMAL skips 3 and keeps 4, and INVERCE does the opposite. An empty set
        // skips nothing in NORMAL and everything in INVERCE.
        boolean listed = filterIds.contains(id);
        if (filterOrder == FilterOrder.INVERCE) {
            return !listed;
        }
        return listed;
    }
}
