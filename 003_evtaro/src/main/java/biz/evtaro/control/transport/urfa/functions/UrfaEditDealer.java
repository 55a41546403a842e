/*
 * Sends a full dealer record to the remote side and keeps the int reply. The record is a dealer
 * id, login, password, address and mask ints, ten further text fields, and a counted list of group
 * ids, written in that order by call(). Setters fill fields before call() and throw
 * IllegalStateException afterwards; getResult() throws until call() has run. The invocation is
 * closed in finally whether the exchange succeeds or fails.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaEditDealer {

	private UrfaManager manager;
	private boolean invoked = false;
	
	private int inDealerId;
	/**
	 * Login and password have no default and stay null unless set, unlike the optional text fields
	 * below.
	 */
	private String inLogin;
	private String inPassword;
	/**
	 * Address and mask are sent as 0 when their setters are never called.
	 */
	private int inIpAddress = 0;
	private int inMask = 0;
	/**
	 * Optional text fields start as empty strings, so any left unset are still written to the
	 * request as "".
	 */
	private String inFullName = "";
	private String inActAddress = "";
	private String inPassport = "";
	private String inWorkTel = "";
	private String inHomeTel = "";
	private String inMobTel = "";
	private String inWebPage = "";
	private String inIcqNumber = "";
	private String inEmail = "";
	private String inComments = "";
	/**
	 * Zero here means "derive from the array": call() replaces 0 with inGroupId1.length before
	 * writing it.
	 */
	private int inGroupsCount;
	/**
	 * Must be non-null before call(), since call() reads its length unconditionally; every element
	 * is sent.
	 */
	private int[] inGroupId1;
	private int outResult;

	public UrfaEditDealer(UrfaManager manager) {
        this.manager = manager;
    }

    public void call() throws UrfaException {
        invoked = true;
        UrfaInvocation invocation = manager.startInvocation(77826);
        try {
            invocation.putInt(inDealerId);
            invocation.putString(inLogin);
            invocation.putString(inPassword);
            invocation.putInt(inIpAddress);
            invocation.putInt(inMask);
            invocation.putString(inFullName);
            invocation.putString(inActAddress);
            invocation.putString(inPassport);
            invocation.putString(inWorkTel);
            invocation.putString(inHomeTel);
            invocation.putString(inMobTel);
            invocation.putString(inWebPage);
            invocation.putString(inIcqNumber);
            invocation.putString(inEmail);
            invocation.putString(inComments);
            // A zero count is overwritten in the field itself by the array length; for example,
            // {2, 5, 9} with no setGroupsCount() call sends 3, then 2, 5, 9. A nonzero count set
            // by the caller is sent unchanged.
            if (inGroupsCount==0) {
                inGroupsCount = inGroupId1.length;
            }
            invocation.putInt(inGroupsCount);
            // This loop runs over the whole array rather than up to inGroupsCount, so the number
            // of ids written is always the array length.
            for (int i=0; i<inGroupId1.length; i++) {
                invocation.putInt(inGroupId1[i]);
            }
            invocation.invoke();
            // The reply int is only stored; call() does not branch on its value, so callers
            // inspect getResult().
            outResult = invocation.getInt();
            if (outResult==0) {
            }
        }finally {
            invocation.close();
        }
    }

	public void setDealerId(int inDealerId) {
        if (!invoked) {
            this.inDealerId = inDealerId;
        }
        else {
            throw new IllegalStateException("Already invoked");
        }
    }
	
	public void setLogin(String inLogin) {
        if (!invoked) {
            this.inLogin = inLogin;
        }
        else {
            throw new IllegalStateException("Already invoked");
        }
    }
	
	public void setPassword(String inPassword) {
        if (!invoked) {
            this.inPassword = inPassword;
        }
        else {
            throw new IllegalStateException("Already invoked");
        }
    }
	
	public void setIpAddress(int inIpAddress) {
        if (!invoked) {
            this.inIpAddress = inIpAddress;
        }
        else {
            throw new IllegalStateException("Already invoked");
        }
    }

	public void setMask(int inMask) {
        if (!invoked) {
            this.inMask = inMask;
        }
        else {
            throw new IllegalStateException("Already invoked");
        }
    }
	
	public void setFullName(String inFullName) {
        if (!invoked) {
            this.inFullName = inFullName;
        }
        else {
            throw new IllegalStateException("Already invoked");
        }
    }
	
	public void setActAddress(String inActAddress) {
        if (!invoked) {
            this.inActAddress = inActAddress;
        }
        else {
            throw new IllegalStateException("Already invoked");
        }
    }
	
	public void setPassport(String inPassport) {
        if (!invoked) {
            this.inPassport = inPassport;
        }
        else {
            throw new IllegalStateException("Already invoked");
        }
    }
	
	public void setWorkTel(String inWorkTel) {
        if (!invoked) {
            this.inWorkTel = inWorkTel;
        }
        else {
            throw new IllegalStateException("Already invoked");
        }
    }
	
	public void setHomeTel(String inHomeTel) {
        if (!invoked) {
            this.inHomeTel = inHomeTel;
        }
        else {
            throw new IllegalStateException("Already invoked");
        }
    }
	
	public void setMobTel(String inMobTel) {
        if (!invoked) {
            this.inMobTel = inMobTel;
        }
        else {
            throw new IllegalStateException("Already invoked");
        }
    }
	
	public void setWebPage(String inWebPage) {
        if (!invoked) {
            this.inWebPage = inWebPage;
        }
        else {
            throw new IllegalStateException("Already invoked");
        }
    }
	
	public void setIcqNumber(String inIcqNumber) {
        if (!invoked) {
            this.inIcqNumber = inIcqNumber;
        }
        else {
            throw new IllegalStateException("Already invoked");
        }
    }
	
	public void setEmail(String inEmail) {
        if (!invoked) {
            this.inEmail = inEmail;
        }
        else {
            throw new IllegalStateException("Already invoked");
        }
    }
	
	public void setComments(String inComments) {
        if (!invoked) {
            this.inComments = inComments;
        }
        else {
            throw new IllegalStateException("Already invoked");
        }
    }
	
	/**
	 * Leaving this unset, or passing 0, makes call() use the group array length instead.
	 */
	public void setGroupsCount(int inGroupsCount) {
        if (!invoked) {
            this.inGroupsCount = inGroupsCount;
        }
        else {
            throw new IllegalStateException("Already invoked");
        }
    }
	
	/**
	 * The array is stored by reference, so any changes made to it before call() are what get sent.
	 */
	public void setGroupId1(int[] inGroupId1) {
        if (!invoked) {
            this.inGroupId1 = inGroupId1;
        }
        else {
            throw new IllegalStateException("Already invoked");
        }
    }
	
	public int getResult() {
    	if (invoked) {
    		return outResult;
    	}
    	throw new IllegalStateException("Didn't invoke");
    }

}
