package biz.evtaro.projects.utmadmin.functions.objects;

/**
 * Traffic class id and name pair; both stay at Java defaults (0 and null) until set.
 */
public class TClass {

    private int tclassId;
    private String tclassName;


    /**
     * @return the tclassName
     */
    public String getTclassName() {
        return this.tclassName;
    }

    /**
     * @param tclassName the tclassName to set
     */
    public void setTclassName(String tclassName) {
        this.tclassName = tclassName;
    }

    /**
     * @return the tclassId
     */
    public int getTclassId() {
        return this.tclassId;
    }

    /**
     * @param tclassId the tclassId to set
     */
    public void setTclassId(int tclassId) {
        this.tclassId = tclassId;
    }

}
