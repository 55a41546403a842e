package biz.evtaro.projects.utmadmin.functions.objects;

/**
 * A payment method as the server lists it: its id and its name.
 */
public class PaymentMethod {

	private int id;
	/**
	 * Starts null, so a name printed before it is set reads "null".
	 */
	private String name;

	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
}
