/*
 * Builds a tree in which All holds the Users group, with two functions, and a third function
 * directly, then drives the CheckTreeManager selection model as the system group dialog does. A
 * checked node stands for its whole subtree: only the topmost fully checked node is stored as
 * selected. Nodes below it report selected only when asked with true as the second argument, and
 * ancestors of a partly checked subtree report partial.
 */
package biz.evtaro.utmutils.swing.checkboxtree;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import biz.evtaro.utmutils.control.permissions.PermFunc;
import biz.evtaro.utmutils.control.permissions.PermGroup;
import biz.evtaro.utmutils.swing.checkboxtree.CheckTreeManager.CheckTreeSelectionModel;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.junit.Before;
import org.junit.Test;

/**
 * The system group dialog reads the allowed functions from the checks: a checked group grants
 * all functions below it.
 */
public class CheckTreeManagerTest {

    private DefaultMutableTreeNode all, group, f1, f2, f3;
    private CheckTreeSelectionModel checks;

    @Before
    public void setUp() {
        all = new DefaultMutableTreeNode(new PermGroup("All"));
        group = new DefaultMutableTreeNode(new PermGroup("Users"));
        f1 = new DefaultMutableTreeNode(new PermFunc(1, "add user"));
        f2 = new DefaultMutableTreeNode(new PermFunc(2, "edit user"));
        f3 = new DefaultMutableTreeNode(new PermFunc(3, "get tariffs"));
        all.add(group);
        group.add(f1);
        group.add(f2);
        all.add(f3);
        // Each test gets a fresh tree and manager, so no check carries over between tests.
        checks = new CheckTreeManager(new JTree(all)).getSelectionModel();
    }

    private static TreePath path(DefaultMutableTreeNode node) {
        return new TreePath(node.getPath());
    }

    @Test
    public void checkedGroupGrantsItsFunctions() {
        checks.addSelectionPath(path(group));
        assertTrue(checks.isPathSelected(path(group)));
        assertTrue(checks.isPathSelected(path(f1), true));
        assertFalse(checks.isPathSelected(path(f1)));
        assertFalse(checks.isPathSelected(path(f3), true));
        // All holds the checked group but not f3, so All counts as partial, not selected.
        assertTrue(checks.isPartiallySelected(path(all)));
    }

    @Test
    public void checkingAllChildrenChecksTheParent() {
        checks.addSelectionPath(path(f1));
        checks.addSelectionPath(path(f2));
        assertTrue(checks.isPathSelected(path(group)));
        assertFalse(checks.isPathSelected(path(f1)));
        // f3 completes All's children, so the stored check moves up again from group to All.
        checks.addSelectionPath(path(f3));
        assertTrue(checks.isPathSelected(path(all)));
        assertFalse(checks.isPathSelected(path(group)));
    }

    @Test
    public void uncheckingBelowACheckedGroupKeepsTheOthers() {
        checks.addSelectionPath(path(all));
        // Unchecking f1 under a checked All drops All's own check and stores f2 and f3, the leaves
        // still granted, as checked themselves.
        checks.removeSelectionPath(path(f1));
        assertFalse(checks.isPathSelected(path(all)));
        assertFalse(checks.isPathSelected(path(f1), true));
        assertTrue(checks.isPathSelected(path(f2)));
        assertTrue(checks.isPathSelected(path(f3)));
    }
}
