package biz.evtaro.utmutils.control.permissions;

/**
 * User object of a leaf in the permissions tree: one core function, by its code and name. The
 * tree shows its name.
 */
public class PermFunc {
    /**
     * The function's code, given back by getI.
     */
    private int i;
    private String name;

    public PermFunc(int i, String name) {
        this.i = i;
        this.name = name;
    }

    /**
     * Code of the function.
     */
    public int getI() {
        return i;
    }

    public String getName() {
        return name;
    }

    /**
     * The tree's default renderer shows toString, which is why this gives the name.
     */
    public String toString() {
        return name;
    }
}
