/*
 * Loads one dealer's full record by id: call() sends the id, then reads a result int and a fixed
 * sequence of string and int fields. It ends with a group count and that many id/name pairs. The
 * fields are read strictly in reply order, so adding or moving a read shifts every later value.
 * Setters are allowed only before call() and getters only after it, and the invocation is closed
 * even if reading fails.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaGetDealerInfo {
	private UrfaManager manager;
	private boolean invoked = false;
	//IN
	private int inDealerId;
	//OUT
	private int outResult;
	private String outLogin;
	private String outPassword;
	private int outIpAddress;
	private int outMask;
	private String outFullName;
	private String outActAddress;
	private String outPassport;
	private String outWorkTel;
	private String outHomeTel;
	private String outMobTel;
	private String outWebPage;
	private String outIcqNumber;
	private String outEmail;
	private String outComments;
	private int outWhoCreate;
	private int outWhoChange;
	private int outCreateDate;
	private int outChangeDate;
	private int outGroupsCount;
	private int[] outGroupId1;
	private String[] outGroupName1;
	
	public UrfaGetDealerInfo(UrfaManager manager) {
		this.manager = manager;
	}
	
	public void call() throws UrfaException {
		// Set before anything is sent. If startInvocation or a read throws, the object still
		// counts as invoked: setters refuse, and getters return 0 or null for fields not yet read.
		invoked = true;
		UrfaInvocation invocation = manager.startInvocation(0x13004);
		try {
			invocation.putInt(inDealerId);
			
			invocation.invoke();
			
			outResult = invocation.getInt();
			if(outResult == 0){
				//TODO error(UrfaException)
			}
			outLogin = invocation.getString();
			outPassword = invocation.getString();
			// Address and mask come back as plain ints and are stored and returned without any
			// conversion.
			outIpAddress = invocation.getInt();
			outMask = invocation.getInt();
			outFullName = invocation.getString();
			outActAddress = invocation.getString();
			outPassport = invocation.getString();
			outWorkTel = invocation.getString();
			outHomeTel = invocation.getString();
			outMobTel = invocation.getString();
			outWebPage = invocation.getString();
			outIcqNumber = invocation.getString();
			outEmail = invocation.getString();
			outComments = invocation.getString();
			// Four ints follow the strings: who created, who changed, create date and change date,
			// read in that order.
			outWhoCreate = invocation.getInt();
			outWhoChange = invocation.getInt();
			outCreateDate = invocation.getInt();
			outChangeDate = invocation.getInt();
			// The group count sizes both group arrays. With a count of 2 the loop reads id, name,
			// id, name; a count of 0 leaves both arrays empty.
			outGroupsCount = invocation.getInt();
			outGroupId1 = new int[outGroupsCount];
			outGroupName1 = new String[outGroupsCount];
			for(int i = 0; i < outGroupsCount; i++){
				outGroupId1[i] = invocation.getInt();
				outGroupName1[i] = invocation.getString();
			}
		} finally {
			// Runs whether the reads completed or threw, so the invocation is released on every
			// path out of the try.
			invocation.close();
		}
	}
	
	public void setDealerId(int inDealerId){
		if(!this.invoked){
			this.inDealerId = inDealerId;
		} else throw new IllegalStateException("Already invoked");
	}
	
	public int getResult(){
		if(this.invoked){
			return outResult;
		} else throw new IllegalStateException("Didn't invoke");
	}
	
	public String getLogin(){
		if(this.invoked){
			return outLogin;
		} else throw new IllegalStateException("Didn't invoke");
	}
	
	public String getPassword(){
		if(this.invoked){
			return outPassword;
		} else throw new IllegalStateException("Didn't invoke");
	}
	
	/**
	 * Returns the raw int as read; any conversion to a dotted form is left to the caller.
	 */
	public int getIpAddress(){
		if(this.invoked){
			return outIpAddress;
		} else throw new IllegalStateException("Didn't invoke");
	}
	
	public int getMask(){
		if(this.invoked){
			return outMask;
		} else throw new IllegalStateException("Didn't invoke");
	}
	
	public String getFullName(){
		if(this.invoked){
			return outFullName;
		} else throw new IllegalStateException("Didn't invoke");
	}
	
	public String getActAddress(){
		if(this.invoked){
			return outActAddress;
		} else throw new IllegalStateException("Didn't invoke");
	}
	
	public String getPassport(){
		if(this.invoked){
			return outPassport;
		} else throw new IllegalStateException("Didn't invoke");
	}
	
	public String getWorkTel(){
		if(this.invoked){
			return outWorkTel;
		} else throw new IllegalStateException("Didn't invoke");
	}
	
	public String getHomeTel(){
		if(this.invoked){
			return outHomeTel;
		} else throw new IllegalStateException("Didn't invoke");
	}
	
	public String getMobTel(){
		if(this.invoked){
			return outMobTel;
		} else throw new IllegalStateException("Didn't invoke");
	}
	
	public String getWebPage(){
		if(this.invoked){
			return outWebPage;
		} else throw new IllegalStateException("Didn't invoke");
	}
	
	public String getIcqNumber(){
		if(this.invoked){
			return outIcqNumber;
		} else throw new IllegalStateException("Didn't invoke");
	}
	
	public String getEmail(){
		if(this.invoked){
			return outEmail;
		} else throw new IllegalStateException("Didn't invoke");
	}
	
	public String getComments(){
		if(this.invoked){
			return outComments;
		} else throw new IllegalStateException("Didn't invoke");
	}
	
	public int getWhoCreate(){
		if(this.invoked){
			return outWhoCreate;
		} else throw new IllegalStateException("Didn't invoke");
	}
	
	public int getWhoChange(){
		if(this.invoked){
			return outWhoChange;
		} else throw new IllegalStateException("Didn't invoke");
	}
	
	public int getCreateDate(){
		if(this.invoked){
			return outCreateDate;
		} else throw new IllegalStateException("Didn't invoke");
	}
	
	public int getChangeDate(){
		if(this.invoked){
			return outChangeDate;
		} else throw new IllegalStateException("Didn't invoke");
	}
	
	public int getGroupsCount(){
		if(this.invoked){
			return outGroupsCount;
		} else throw new IllegalStateException("Didn't invoke");
	}
	
	/**
	 * Returns the stored array itself, so changes made through it are visible to later calls.
	 */
	public int[] getGroupId1(){
		if(this.invoked){
			return outGroupId1;
		} else throw new IllegalStateException("Didn't invoke");
	}
	
	/**
	 * Index i here pairs with index i of getGroupId1, since both arrays were created with the same
	 * count.
	 */
	public String[] getGroupName1(){
		if(this.invoked){
			return outGroupName1;
		} else throw new IllegalStateException("Didn't invoke");
	}
}
