/*
 * Pairs a traffic class id and name with a quota held as a long and a quota string; the accessors
 * only read or write.
 */
package biz.evtaro.projects.utmadmin.functions.objects;

public class Quota {

	private int classID;
	private String trafficClassName = "";
	private long quota;
	/**
	 * Starts null, whereas trafficClassName starts as an empty string.
	 */
	private String quotaString;
	
	public String getQuotaString() {
		return quotaString;
	}
	public void setQuotaString(String quotaString) {
		this.quotaString = quotaString;
	}
	public int getClassID() {
		return classID;
	}
	
	public void setClassID(int classID) {
		this.classID = classID;
	}
	
	public String getTrafficClassName() {
		return trafficClassName;
	}
	
	public void setTrafficClassName(String trafficClassName) {
		this.trafficClassName = trafficClassName;
	}
	
	public long getQuota() {
		return quota;
	}
	
	public void setQuota(long quota) {
		this.quota = quota;
	}
}
