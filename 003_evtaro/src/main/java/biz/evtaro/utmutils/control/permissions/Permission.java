/*
 * Plain holder for one permission entry: an id key, a display name, a group label and the function
 * ids it needs; each constructor fills a different subset and leaves the rest null.
 */
package biz.evtaro.utmutils.control.permissions;

public class Permission {
    public String id;
    public String name;
    public String group;
    public Integer[] permissions;

    Permission(){}

    public Permission (String name, String group, Integer[]permissions){
        this.name = name;
        this.group = group;
        this.permissions = permissions;
    }

    public Permission (String id){
        this.id = id;
    }

    public Permission(String id, String name, String group, Integer[]permissions){
         this.id = id;
        this.name = name;
        this.group = group;
        this.permissions = permissions;
    }
}
