/*
 * Sends an address record, function code 0x2811: a house id and connect date as ints, seven
 * address strings, then a count and a list of int zone ids. Setters fill the fields before call()
 * and throw once call() has begun. call() writes everything in that order, invokes, and closes the
 * invocation in a finally block. Nothing is read back from the reply.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaAddHouse {
	/*
	 * (defun :AddHouse ((:HouseId                   :long)
                     (:ConnectDate               :long)
                     (:PostCode                  :string)
                     (:Country                   :string)
                     (:Region                    :string)
                     (:City                      :string)
                     (:Street                    :string)
                     (:Number                    :string)
                     (:Building                  :string)
                     (:Count                     :int)
                     (:IpzoneId1                 (:array :long)))
      )
	 */
	private UrfaManager manager;
	/**
	 * Set true on the first line of call(), including calls that later fail; from then on every
	 * setter throws IllegalStateException.
	 */
	private boolean invoked = false;
	private int inHouseId;
	private int inConnectDate;
	private String inPostCode;
	private String inCountry;
	private String inRegion;
	private String inCity;
	private String inStreet;
	private String inNumber;
	private String inBuilding;
	private int inCount;
	/**
	 * This field has no default array, so setIpzoneId1 must be called before call(). If it is
	 * null, reading its length throws NullPointerException.
	 */
	private int[] inIpzoneId1;
	public UrfaAddHouse(UrfaManager manager) {
		this.manager = manager;
	}
	public void call() throws UrfaException {
		invoked = true;
		UrfaInvocation invocation = manager.startInvocation(0x2811);
		try {
			invocation.putInt(inHouseId);
			invocation.putInt(inConnectDate);
			invocation.putString(inPostCode);
			invocation.putString(inCountry);
			invocation.putString(inRegion);
			invocation.putString(inCity);
			invocation.putString(inStreet);
			invocation.putString(inNumber);
			invocation.putString(inBuilding);
			// A zero count is replaced by the array length. With ids {5, 9} and no count set, 2 is
			// written. The replacement is stored back in the field.
			if(inCount==0) inCount = inIpzoneId1.length;
			invocation.putInt(inCount);
			// Writes every element of the array, each as one int, whatever count value was written
			// before it.
			for(int i=0;i<inIpzoneId1.length;i++) {
				invocation.putInt(inIpzoneId1[i]);
			}
			invocation.invoke();
		} finally {
			invocation.close();
		}
		
	}
	public void setHouseId(int inHouseId) {
		if(!invoked) this.inHouseId = inHouseId; else throw new IllegalStateException("Already invoked");
	}
	public void setConnectDate(int inConnectDate) {
		if(!invoked) this.inConnectDate = inConnectDate; else throw new IllegalStateException("Already invoked");
	}
	public void setPostCode(String inPostCode) {
		if(!invoked) this.inPostCode = inPostCode; else throw new IllegalStateException("Already invoked");
	}
	public void setCountry(String inCountry) {
		if(!invoked) this.inCountry = inCountry; else throw new IllegalStateException("Already invoked");
	}
	public void setRegion(String inRegion) {
		if(!invoked) this.inRegion = inRegion; else throw new IllegalStateException("Already invoked");
	}
	public void setCity(String inCity) {
		if(!invoked) this.inCity = inCity; else throw new IllegalStateException("Already invoked");
	}
	public void setStreet(String inStreet) {
		if(!invoked) this.inStreet = inStreet; else throw new IllegalStateException("Already invoked");
	}
	public void setNumber(String inNumber) {
		if(!invoked) this.inNumber = inNumber; else throw new IllegalStateException("Already invoked");
	}
	public void setBuilding(String inBuilding) {
		if(!invoked) this.inBuilding = inBuilding; else throw new IllegalStateException("Already invoked");
	}
	public void setCount(int inCount) {
		if(!invoked) this.inCount = inCount; else throw new IllegalStateException("Already invoked");
	}
	/**
	 * Stores the caller's array reference as given; later changes to it before call() are sent.
	 */
	public void setIpzoneId1(int[] inIpzoneId1) {
		if(!invoked) this.inIpzoneId1 = inIpzoneId1; else throw new IllegalStateException("Already invoked");
	}
	
	
}
