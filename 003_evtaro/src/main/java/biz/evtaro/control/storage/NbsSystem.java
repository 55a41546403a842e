/*
 * Persistent settings record for a system: id, name, host, port, icon, modification time and its
 * profiles. Each constructor fills a matching subset of these fields, and toString shows only the
 * id.
 */
package biz.evtaro.control.storage;

public class NbsSystem extends Settings {
	public long id;
	public String name;
	public Profile profiles[];
	public String host;
	public int port;
	public String icon;
	public long modified;

	public String toString() {
		return "CcseSystem("+id+")";
	}

	public NbsSystem() {}
	
	public NbsSystem(long id) {
		this.id = id;
	}

	public NbsSystem(long id, String name, String host, int port, Profile[] profiles) {
		this.id = id;
		this.name = name;
		this.host = host;
		this.port = port;
		this.profiles = profiles;
	}
}
