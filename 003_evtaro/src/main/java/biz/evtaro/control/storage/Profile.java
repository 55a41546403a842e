/*
 * Persistent profile with id, name, icon and plugin names. Building it from an id alone names it
 * "#id", and toString shows the id.
 */
package biz.evtaro.control.storage;

public class Profile extends Entity {
	public long id;
	public String name;
	public String icon;
	public String plugins[];
	public String startup_prefix = "startup";
	public boolean is_active = false;

	public String toString() {
		return "Profile("+id+")";
	}

	public Profile() {}

    public Profile(long id) {
		this.id = id;
		this.name = "#"+id;
	}

	public Profile(String name) {
		this.name = name;
	}
}
