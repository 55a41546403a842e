package biz.evtaro.utmutils.swing.checkboxtree;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultTreeSelectionModel;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 * Puts a check box before every node of a tree. The checks are kept in their own selection model
 * (the tree's own selection stays as it is), which holds the topmost checked paths: a checked node
 * stands for its whole subtree, a node whose children all get checked takes their place, and
 * unchecking a node below a checked one leaves its siblings on each level checked.
 */
public class CheckTreeManager extends MouseAdapter implements TreeSelectionListener {

    private final JTree tree;
    private final CheckTreeSelectionModel selectionModel;

    /**
     * Width of the check box at the start of a row, where a click toggles the node.
     */
    private final int hotspot = new JCheckBox().getPreferredSize().width;

    public CheckTreeManager(JTree tree) {
        this.tree = tree;
        selectionModel = new CheckTreeSelectionModel(tree.getModel());
        // Wraps the tree's current renderer, so the nodes look as before with a check box in
        // front.
        tree.setCellRenderer(new CheckTreeCellRenderer(tree.getCellRenderer(), selectionModel));
        tree.addMouseListener(this);
        // Every change of the checks repaints the tree.
        selectionModel.addTreeSelectionListener(this);
    }

    public CheckTreeSelectionModel getSelectionModel() {
        return selectionModel;
    }

    public void mouseClicked(MouseEvent e) {
        TreePath path = tree.getPathForLocation(e.getX(), e.getY());
        if (path == null) {
            return;
        }
        Rectangle bounds = tree.getPathBounds(path);
        // The box spans bounds.x to bounds.x + hotspot; a click further right, or on a row without
        // bounds, leaves the checks alone.
        if (bounds == null || e.getX() > bounds.x + hotspot) {
            return;
        }
        // With dig, a node checked only through an ancestor is unchecked, not checked a second
        // time.
        if (selectionModel.isPathSelected(path, true)) {
            selectionModel.removeSelectionPath(path);
        } else {
            selectionModel.addSelectionPath(path);
        }
    }

    public void valueChanged(TreeSelectionEvent e) {
        // The checks are not the tree's own selection, so the tree learns of their changes only
        // here.
        tree.treeDidChange();
    }

    /**
     * Selection model of the checks; isPathSelected(path) tells whether the path itself is one of
     * the topmost checked paths, isPathSelected(path, true) whether it is checked at all.
     */
    public static class CheckTreeSelectionModel extends DefaultTreeSelectionModel {
        private final TreeModel model;

        public CheckTreeSelectionModel(TreeModel model) {
            this.model = model;
            // Several unrelated paths must be held at once.
            setSelectionMode(TreeSelectionModel.DISCONTIGUOUS_TREE_SELECTION);
        }

        /**
         * With dig, a path also counts as checked when one of its ancestors is.
         */
        public boolean isPathSelected(TreePath path, boolean dig) {
            if (!dig) {
                return super.isPathSelected(path);
            }
            // Walks up to the root, so the cost grows with the depth of the path.
            for (TreePath p = path; p != null; p = p.getParentPath()) {
                if (super.isPathSelected(p)) {
                    return true;
                }
            }
            return false;
        }

        /**
         * A path is partly checked when it is not checked itself but some path below it is.
         */
        public boolean isPartiallySelected(TreePath path) {
            if (isPathSelected(path, true)) {
                return false;
            }
            // getSelectionPaths gives null when nothing is checked.
            TreePath[] selectionPaths = getSelectionPaths();
            if (selectionPaths != null) {
                for (TreePath selected : selectionPaths) {
                    // The path itself is not checked here, so a match is a path strictly below it.
                    if (path.isDescendant(selected)) {
                        return true;
                    }
                }
            }
            return false;
        }

        public void setSelectionPaths(TreePath[] paths) {
            // Goes through addSelectionPaths, so the held paths stay the topmost ones.
            clearSelection();
            addSelectionPaths(paths);
        }

        public void addSelectionPaths(TreePath[] paths) {
            if (paths == null) {
                return;
            }
            for (TreePath path : paths) {
                // Null paths and paths already checked, directly or through an ancestor, are
                // skipped, so duplicates change nothing.
                if (path == null || isPathSelected(path, true)) {
                    continue;
                }
                // the path now stands for everything checked below it
                removeDescendants(path);
                // while all siblings are checked, the parent takes their place
                TreePath current = path;
                TreePath parent = current.getParentPath();
                // Example: parent P holds children A, B, C; with A and B held, checking C drops A
                // and B and holds P instead, then the same test runs one level up.
                while (parent != null && siblingsSelected(current)) {
                    Object parentNode = parent.getLastPathComponent();
                    TreePath[] children = new TreePath[model.getChildCount(parentNode)];
                    for (int i = 0; i < children.length; i++) {
                        children[i] = parent.pathByAddingChild(model.getChild(parentNode, i));
                    }
                    // super, so these removals skip this class's unchecking logic; children not
                    // held are ignored.
                    super.removeSelectionPaths(children);
                    current = parent;
                    parent = current.getParentPath();
                }
                // Only the topmost path is held, never its children too.
                super.addSelectionPaths(new TreePath[] { current });
            }
        }

        public void removeSelectionPaths(TreePath[] paths) {
            if (paths == null) {
                return;
            }
            for (TreePath path : paths) {
                if (path == null) {
                    continue;
                }
                // Held directly: dropped as is. Checked through an ancestor: the ancestor is
                // split. Neither: nothing happens.
                if (super.isPathSelected(path)) {
                    super.removeSelectionPaths(new TreePath[] { path });
                } else if (isPathSelected(path, true)) {
                    uncheckBelowCheckedAncestor(path);
                }
            }
        }

        private void removeDescendants(TreePath path) {
            // Iterates over an array taken before the removals.
            TreePath[] selectionPaths = getSelectionPaths();
            if (selectionPaths == null) {
                return;
            }
            for (TreePath selected : selectionPaths) {
                if (path.isDescendant(selected)) {
                    super.removeSelectionPaths(new TreePath[] { selected });
                }
            }
        }

        /**
         * Whether every sibling of the path (the path itself not counted) is checked.
         */
        private boolean siblingsSelected(TreePath path) {
            // The path must have a parent; the caller's loop only passes such paths.
            TreePath parent = path.getParentPath();
            Object parentNode = parent.getLastPathComponent();
            Object node = path.getLastPathComponent();
            for (int i = 0; i < model.getChildCount(parentNode); i++) {
                Object child = model.getChild(parentNode, i);
                // Only siblings held directly count; a node without siblings gives true, so a
                // single child is replaced by its parent.
                if (child != node && !super.isPathSelected(parent.pathByAddingChild(child))) {
                    return false;
                }
            }
            return true;
        }

        /**
         * Unchecks a path that is checked through an ancestor: the ancestor's check is replaced
         * by checks on the siblings of every node on the way down to the path.
         */
        private void uncheckBelowCheckedAncestor(TreePath path) {
            TreePath checked = path.getParentPath();
            // The caller makes sure some ancestor is held, so this loop stops before running out
            // of parents.
            while (!super.isPathSelected(checked)) {
                checked = checked.getParentPath();
            }
            super.removeSelectionPaths(new TreePath[] { checked });
            TreePath current = path;
            // Example: R held, unchecking R/A/x drops R, holds the siblings of x under A, then the
            // siblings of A under R; x itself ends unchecked.
            while (!current.equals(checked)) {
                TreePath parent = current.getParentPath();
                Object parentNode = parent.getLastPathComponent();
                Object node = current.getLastPathComponent();
                for (int i = 0; i < model.getChildCount(parentNode); i++) {
                    Object child = model.getChild(parentNode, i);
                    if (child != node) {
                        // super adds the sibling as is, without this class's merging.
                        super.addSelectionPaths(new TreePath[] { parent.pathByAddingChild(child) });
                    }
                }
                current = parent;
            }
        }
    }

    /**
     * Shows a check box before what the tree's own renderer shows; a partly checked node gets a
     * checked but disabled box.
     */
    private static class CheckTreeCellRenderer extends JPanel implements TreeCellRenderer {
        private final TreeCellRenderer delegate;
        private final CheckTreeSelectionModel selectionModel;
        private final JCheckBox checkBox = new JCheckBox();

        CheckTreeCellRenderer(TreeCellRenderer delegate, CheckTreeSelectionModel selectionModel) {
            super(new BorderLayout());
            this.delegate = delegate;
            this.selectionModel = selectionModel;
            setOpaque(false);
            checkBox.setOpaque(false);
        }

        public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected,
                boolean expanded, boolean leaf, int row, boolean hasFocus) {
            Component renderer = delegate.getTreeCellRendererComponent(tree, value, selected, expanded,
                    leaf, row, hasFocus);
            // No row gives a null path, and the box shows unchecked.
            TreePath path = tree.getPathForRow(row);
            boolean partly = path != null && selectionModel.isPartiallySelected(path);
            // A partly checked node shows a checked box, told apart by being disabled.
            checkBox.setSelected(path != null && (partly || selectionModel.isPathSelected(path, true)));
            checkBox.setEnabled(!partly);
            // The same panel and box serve every row; the delegate may hand back a different
            // component each time, so the children are set anew.
            removeAll();
            add(checkBox, BorderLayout.WEST);
            add(renderer, BorderLayout.CENTER);
            return this;
        }
    }
}
