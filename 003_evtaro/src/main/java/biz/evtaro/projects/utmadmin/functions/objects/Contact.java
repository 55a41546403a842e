package biz.evtaro.projects.utmadmin.functions.objects;

/**
 * One contact person of a user: name, position, contact text, e-mail and short name, with the
 * user it belongs to and the executive role id the server keeps for it.
 */
public class Contact {

	private int userId;
	/**
	 * Text fields start empty rather than null, so a contact never filled in reads as empty
	 * strings.
	 */
	private String person = "";
	private String descr = "";
	private String contact = "";
	private String email = "";
	private String shortName = "";
	/**
	 * A new Contact reads 0 here, and this class offers no setter for it.
	 */
	private int idExecMan;

	public int getUserId() {
		return userId;
	}
	public void setUserId(int userId) {
		this.userId = userId;
	}
	public String getPerson() {
		return person;
	}
	public void setPerson(String person) {
		this.person = person;
	}
	public String getDescr() {
		return descr;
	}
	public void setDescr(String descr) {
		this.descr = descr;
	}
	public String getContact() {
		return contact;
	}
	public void setContact(String contact) {
		this.contact = contact;
	}
	public String getEmail() {
		return email;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public String getShortName() {
		return shortName;
	}
	public void setShortName(String shortName) {
		this.shortName = shortName;
	}
	public int getIdExecMan() {
		return idExecMan;
	}
}
