package biz.evtaro.utmutils.control.permissions;

/**
 * User object of a group node in the permissions tree: a category, a group or a permission,
 * whose leaves are PermFunc nodes. The tree shows its name.
 */
public class PermGroup {
    private String name;

    public PermGroup(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * The tree's default renderer shows toString; equality stays by identity.
     */
    public String toString() {
        return name;
    }
}
