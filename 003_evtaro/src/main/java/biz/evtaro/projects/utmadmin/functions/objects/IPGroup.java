package biz.evtaro.projects.utmadmin.functions.objects;

/**
 * Describes one IP address entry: an int address and mask, MAC, login, allowed caller id and
 * password strings, two flags and a router id. Every field has an explicit default, so no getter
 * returns null until a setter stores one. The accessors only read or write.
 */
public class IPGroup {
	
	private int id = 0;
	/**
	 * An int holds all 32 bits, so a value whose top bit is set reads as negative.
	 */
	private int ipAddress = 0;
	/**
	 * In two's complement, -1 has all 32 bits set.
	 */
	private int mask = -1;
	private String mac = "";
	private String iptrafficLogin = "";
	private String iptrafficAllowedCid = "";
	private String iptrafficPassword = "";
	private boolean ipNotVpn = true;
	private boolean dontUseFw = false;
	private int routerId = 0;
	
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setIpAddress(int ipAddress) {
		this.ipAddress = ipAddress;
	}
	public void setMask(int mask) {
		this.mask = mask;
	}
	public void setMac(String mac) {
		this.mac = mac;
	}
	public void setIptrafficLogin(String iptrafficLogin) {
		this.iptrafficLogin = iptrafficLogin;
	}
	public void setIptrafficAllowedCid(String iptrafficAllowedCid) {
		this.iptrafficAllowedCid = iptrafficAllowedCid;
	}
	public void setIptrafficPassword(String iptrafficPassword) {
		this.iptrafficPassword = iptrafficPassword;
	}
	public void setRouterId(int routerId) {
		this.routerId = routerId;
	}
	public int getIpAddress() {
		return ipAddress;
	}
	public int getMask() {
		return mask;
	}
	public String getMac() {
		return mac;
	}
	public String getIptrafficLogin() {
		return iptrafficLogin;
	}
	public String getIptrafficAllowedCid() {
		return iptrafficAllowedCid;
	}
	public String getIptrafficPassword() {
		return iptrafficPassword;
	}
	public boolean isIpNotVpn() {
		return ipNotVpn;
	}
	public void setIpNotVpn(boolean ipNotVpn) {
		this.ipNotVpn = ipNotVpn;
	}
	public boolean isDontUseFw() {
		return dontUseFw;
	}
	public void setDontUseFw(boolean dontUseFw) {
		this.dontUseFw = dontUseFw;
	}
	public int getRouterId() {
		return routerId;
	}
}
