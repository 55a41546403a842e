/*
 * Builds one add-service request for a user, sends it through a UrfaManager invocation and reads
 * back the resulting slink id. Callers fill the request through the setters and then run call()
 * once. call() writes a common header, then a block whose layout depends on the service type (1 to
 * 6), invokes, and reads one int. The invoked flag is shared by every member: it locks all setters
 * once call() starts and unlocks the getters, so each instance serves a single request.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;
import biz.evtaro.utmutils.control.Utils;

public class UrfaAddServiceToUser implements UrfaAddServiceToUserInt {
	
	private UrfaManager manager;
	
	/**
	 * Set at the start of call() and never cleared; setters throw once it is true, and getters
	 * throw while it is false.
	 */
	private boolean invoked = false;
	
	private int inUserId;
	private int inAccountId;
	private int inServiceId;
	private int inServiceType;
	private String inReturnType = "integer_return";
	private int inTariffLinkId = 0;
	private int inSlinkId = 0;
	/**
	 * Taken in seconds since the epoch when the object is created and narrowed to int, so an
	 * unchanged instance sends its construction time, not its call time.
	 */
	private int inDiscountDate = (int)(System.currentTimeMillis()/1000);
	private int inIsBlocked = 0;
	private int inDiscountPeriodId;
	private int inStartDate = (int)(System.currentTimeMillis()/1000);
	private int inExpireDate = 2000000000;
	private int inUnabon = 0;
	private int inUnprepay = 0;
	//IPTRAFFIC 
    private int inIpGroupsCount;
    
    /**
     * Parallel arrays for service type 3: element i of each array describes the same group, and
     * each must be at least as long as inIpAddress1, because call() indexes all of them by that
     * length.
     */
    private int[] inIpAddress1;
    private int[] inMask1;
    private String[] inMac1;
    private String[] inIptrafficLogin1;
    private String[] inIptrafficAllowedCid1;
    private String[] inIptrafficPassword1;
    private int[] inIpNotVpn1;
    private int[] inDontUseFw1;
    private int[] inRouterId1; 

    private int inQuotasCount;
    /**
     * Paired by index with inQuota1 and must be at least as long as it; each pair is sent as an
     * int followed by a long.
     */
    private int[] inTclassId1;
    private long[] inQuota1;
    
    //HOTSPOT
    
    private String inHotspotLogin;
    private String inHotspotPassword;
    
	//DIALUP
   	
    private String inDialupLogin;
    /**
     * These dialup strings default to empty, so type 5 sends "" when they are unset; inDialupLogin
     * has no default and is sent as null unless set.
     */
    private String inDialupPassword = "";
    private String inDialupAllowedCid = "";
    private String inDialupAllowedCsid = "";
         
    private int inCallbackEnabled = 0; 
    
    //TEL 
    
    private int inTelNumbersCount;
    
    /**
     * Parallel arrays for service type 6, indexed together and each at least as long as
     * inTelNumber1.
     */
    private int[] inItemId1;
    private String[] inTelNumber1;
    private String[] inTelLogin1;
    private String[] inTelPassword1;
    private String[] inTelAllowedCid1;

		
	//output
	
	private int outSlinkId;
	private String outErrorMsg;

	public UrfaAddServiceToUser(UrfaManager manager) {
		this.manager = manager;
	}

	public void call() throws UrfaException {
		// Set before the invocation starts, so a call that throws still locks the setters and lets
		// the getters run.
		invoked = true;
		UrfaInvocation inv = manager.startInvocation(9553);
		try {
			// The header order is user, account, service id, service type, return type, tariff
			// link; the fields carry no names, so reordering any put call changes what each value
			// means.
			inv.putInt(inUserId);
			inv.putInt(inAccountId);
			inv.putInt(inServiceId);
			inv.putInt(inServiceType);
			inv.putString(inReturnType);
			inv.putInt(inTariffLinkId);
			
			// Type 1 adds only the slink id and the discount date; a type outside 1 to 6 sends the
			// header alone.
			if( inServiceType == 1 )
        	{
        		inv.putInt(inSlinkId);
        		inv.putInt(inDiscountDate);
        	}
        	
        	// Type 2 sends seven ints, and types 3 and 6 open with the same seven ints in the same
        	// order.
        	if( inServiceType == 2  )
        	{
        		inv.putInt(inSlinkId);
        		inv.putInt(inIsBlocked);    
        		inv.putInt(inDiscountPeriodId);     
        		inv.putInt(inStartDate);
        		inv.putInt( inExpireDate);
        		inv.putInt(inUnabon);
        		inv.putInt(inUnprepay);
        	}

			if (inServiceType == 3) 
			{
				inv.putInt(inSlinkId);
				inv.putInt(inIsBlocked);
				inv.putInt(inDiscountPeriodId);
				inv.putInt(inStartDate);
				inv.putInt(inExpireDate);	
				inv.putInt(inUnabon);		
				inv.putInt(inUnprepay);	
			
				// A zero count is replaced by the array length, e.g. count 0 with three addresses
				// sends 3. A nonzero count is sent as given, while the loop still writes one entry
				// for every address.
				if (inIpGroupsCount == 0) {
					inIpGroupsCount = inIpAddress1.length;
				}
				inv.putInt(inIpGroupsCount);

				for (int i=0; i<inIpAddress1.length; i++) {
					
					inv.putInt(inIpAddress1[i]);
					
					// A zero mask is sent as -1, and the -1 is written back into the caller's
					// array because the setter stored that array itself.
					if (inMask1[i]==0) {
						inMask1[i]=-1;
					}
					inv.putInt(inMask1[i]);
					
					// Null strings are replaced with "" in the caller's array before they are
					// written.
					if (inMac1[i]==null) {
						inMac1[i] = "";
					}
					inv.putString(inMac1[i]);
					
					if (inIptrafficLogin1[i]==null) {
						inIptrafficLogin1[i]="";
					}
					inv.putString(inIptrafficLogin1[i]);

					if (inIptrafficAllowedCid1[i]==null) {
						inIptrafficAllowedCid1[i]="";
					}
					inv.putString(inIptrafficAllowedCid1[i]);

					if (inIptrafficPassword1[i]==null) {
						inIptrafficPassword1[i]="";
					}
					inv.putString(inIptrafficPassword1[i]);

					if(inIpNotVpn1[i]==0){
						inIpNotVpn1[i]=0;
					}
					inv.putInt( inIpNotVpn1[i]);

					if (inDontUseFw1[i]==0) {
						inDontUseFw1[i]=0;
					}
					inv.putInt ( inDontUseFw1[i]);

					if (inRouterId1[i]==0) {
						inRouterId1[i]=0;
					}
					inv.putInt ( inRouterId1[i]);

				}
				
				// The same zero-count rule applies to quotas, e.g. count 0 with two quotas sends
				// 2, followed by two tclass/quota pairs.
				if (inQuotasCount == 0) {
					inQuotasCount = inQuota1.length;
				}
				inv.putInt(inQuotasCount);
				
				for (int i=0; i<inQuota1.length; i++) {
					inv.putInt( inTclassId1[i]);
					inv.putLong( inQuota1[i]);
				}
			}

			// Type 4 places the hotspot login and password between the expire date and unabon.
			if (inServiceType == 4) 
			{
				inv.putInt(inSlinkId);
				inv.putInt(inIsBlocked);
				inv.putInt(inDiscountPeriodId);
				inv.putInt(inStartDate);
				inv.putInt(inExpireDate);	
				inv.putString(inHotspotLogin);
				inv.putString(inHotspotPassword);				
				inv.putInt(inUnabon);		
				inv.putInt(inUnprepay);	
			}

			// Type 5 places the dialup strings and the callback flag between the expire date and
			// unabon.
			if (inServiceType == 5)
			{
				inv.putInt(inSlinkId);
				inv.putInt(inIsBlocked);
				inv.putInt(inDiscountPeriodId);
				inv.putInt(inStartDate);
				inv.putInt(inExpireDate);
				inv.putString(inDialupLogin);
				inv.putString(inDialupPassword);
				inv.putString(inDialupAllowedCid);
				inv.putString(inDialupAllowedCsid);
				inv.putInt(inCallbackEnabled);
				inv.putInt(inUnabon);	
				inv.putInt(inUnprepay);	
			}
			
			if (inServiceType == 6) {
			
				inv.putInt(inSlinkId);
				inv.putInt(inIsBlocked);
				inv.putInt(inDiscountPeriodId);
				inv.putInt(inStartDate);
				inv.putInt(inExpireDate);
				inv.putInt(inUnabon);
				inv.putInt(inUnprepay);
			
				// The count follows the same zero-means-length rule; each entry is then item id,
				// number, login, password, allowed cid.
				if (inTelNumbersCount == 0) {
					inTelNumbersCount = inTelNumber1.length;
				}
				inv.putInt(inTelNumbersCount);
								
				for (int i=0; i<inTelNumber1.length; i++){
					
					if(inItemId1[i]==0) {
						inItemId1[i] = 0;
					}
					inv.putInt(inItemId1[i]);
					inv.putString(inTelNumber1[i]);
					inv.putString(inTelLogin1[i]);
					inv.putString(inTelPassword1[i]);
			
					if(inTelAllowedCid1[i]=="") {
						inTelAllowedCid1[i]="";
					}
					inv.putString(inTelAllowedCid1[i]);
				}
			}

			inv.invoke();
			
			// The slink id is the only value read back from the invocation.
			outSlinkId = inv.getInt();
				
			// A slink id of zero or less becomes a UrfaException whose message is looked up by key
			// from Utils.getResource(); type 3 uses a separate key. The exception is thrown inside
			// the try block, so the invocation is still closed.
			if (outSlinkId <= 0) {
				if (inServiceType == 3) {
					throw new UrfaException(Utils.getResource().getString("IP slink error"));
				} else {	
					throw new UrfaException(Utils.getResource().getString("Slink error"));
				}
			}

		} finally {
			// Runs on success and on any exception, including a failure to build the request or to
			// read the reply.
			inv.close();
		}
	}

	
	/**
	 * Every setter follows this pattern: it stores its value before call() and throws
	 * IllegalStateException after it.
	 */
	public void setUserId(int inUserId) {		
		if (!invoked) {
			this.inUserId = inUserId;
		} else {
			throw new IllegalStateException("Already invoked");
		}	
	}

	public void setAccountId(int inAccountId) {
		if (!invoked) {
			this.inAccountId = inAccountId;
		} else {
			throw new IllegalStateException("Already invoked");
		}			
	}

	public void setServiceId(int inServiceId) {
		if (!invoked) {
			this.inServiceId = inServiceId;
		} else {
			throw new IllegalStateException("Already invoked");
		}			
	}

	public void setServiceType(int inServiceType) {
		if (!invoked) {
			this.inServiceType = inServiceType;
		} else {
			throw new IllegalStateException("Already invoked");
		}			
	}

	public void setReturnType(String inReturnType) {	
	}

	public void setTariffLinkId(int inTariffLinkId) {
		if (!invoked) {
			this.inTariffLinkId = inTariffLinkId;
		} else {
			throw new IllegalStateException("Already invoked");
		}			
	}

	public void setSlinkId(int inSlinkId) {
		if (!invoked) {
			this.inSlinkId = inSlinkId;
		} else {
			throw new IllegalStateException("Already invoked");
		}			
	}

	public void setDiscountDate(int inDiscountDate) {
		if (!invoked) {
			this.inDiscountDate = inDiscountDate;
		} else {
			throw new IllegalStateException("Already invoked");
		}		
	}
	
	public void setIsBlocked(int inIsBlocked) {
		if (!invoked) {
			this.inIsBlocked = inIsBlocked;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	public void setDiscountPeriodId(int inDiscountPeriodId) {
		if (!invoked) {
			this.inDiscountPeriodId = inDiscountPeriodId;
		} else {
			throw new IllegalStateException("Already invoked");
		}				
	}

	public void setStartDate(int inStartDate) {
		if (!invoked) {
			this.inStartDate = inStartDate;
		} else {
			throw new IllegalStateException("Already invoked");
		}			
	}

	public void setExpireDate(int inExpireDate) {
		if (!invoked) {
			this.inExpireDate = inExpireDate;
		} else {
			throw new IllegalStateException("Already invoked");
		}			
	}

	public void setUnabon(int inUnabon) {
		if (!invoked) {
			this.inUnabon = inUnabon;
		} else {
			throw new IllegalStateException("Already invoked");
		}			
	}

	public void setUnprepay(int inUnprepay) {
		if (!invoked) {
			this.inUnprepay = inUnprepay;
		} else {
			throw new IllegalStateException("Already invoked");
		}			
	}

	public void setIpGroupsCount(int inIpGroupsCount) {
		if (!invoked) {
			this.inIpGroupsCount = inIpGroupsCount;
		} else {
			throw new IllegalStateException("Already invoked");
		}			
	}

	/**
	 * The array is stored by reference, so the caller's later changes before call() change what is
	 * sent.
	 */
	public void setIpAddress1(int[] inIpAddress1) {
		if (!invoked) {
			this.inIpAddress1 = inIpAddress1;
		} else {
			throw new IllegalStateException("Already invoked");
		}		
	}

	public void setMask1(int[] inMask1) {
		if (!invoked) {
			this.inMask1 = inMask1;
		} else {
			throw new IllegalStateException("Already invoked");
		}			
	}

	public void setMac1(String[] inMac1) {
		if (!invoked) {
			this.inMac1 = inMac1;
		} else {
			throw new IllegalStateException("Already invoked");
		}		
	}

	public void setIptrafficLogin1(String[] inIptrafficLogin1) {
		if (!invoked) {
			this.inIptrafficLogin1 = inIptrafficLogin1;
		} else {
			throw new IllegalStateException("Already invoked");
		}				
	}

	public void setIptrafficAllowedCid1(String[] inIptrafficAllowedCid1) {
		if (!invoked) {
			this.inIptrafficAllowedCid1 = inIptrafficAllowedCid1;
		} else {
			throw new IllegalStateException("Already invoked");
		}			
	}

	public void setIptrafficPassword1(String[] inIptrafficPassword1) {
		if (!invoked) {
			this.inIptrafficPassword1 = inIptrafficPassword1;
		} else {
			throw new IllegalStateException("Already invoked");
		}				
	}

	public void setIpNotVpn1(int[] inIpNotVpn1) {
		if (!invoked) {
			this.inIpNotVpn1 = inIpNotVpn1;
		} else {
			throw new IllegalStateException("Already invoked");
		}		
	}

	public void setDontUseFw1(int[] inDontUseFw1) {
		if (!invoked) {
			this.inDontUseFw1 = inDontUseFw1;
		} else {
			throw new IllegalStateException("Already invoked");
		}		
	}

	public void setRouterId1(int[] inRouterId1) {
		if (!invoked) {
			this.inRouterId1 = inRouterId1;
		} else {
			throw new IllegalStateException("Already invoked");
		}			
	}

	public void setQuotasCount(int inQuotasCount) {
		if (!invoked) {
			this.inQuotasCount = inQuotasCount;
		} else {
			throw new IllegalStateException("Already invoked");
		}		
	}

	public void setTclassId1(int[] inTclassId1) {
		if (!invoked) {
			this.inTclassId1 = inTclassId1;
		} else {
			throw new IllegalStateException("Already invoked");
		}	
	}

	public void setQuota1(long[] inQuota1) {
		if (!invoked) {
			this.inQuota1 = inQuota1;
		} else {
			throw new IllegalStateException("Already invoked");
		}	
	}

	public void setHotspotLogin(String inHotspotLogin) {
		if (!invoked) {
			this.inHotspotLogin = inHotspotLogin;
		} else {
			throw new IllegalStateException("Already invoked");
		}			
	}

	public void setHotspotPassword(String inHotspotPassword) {
		if (!invoked) {
			this.inHotspotPassword = inHotspotPassword;
		} else {
			throw new IllegalStateException("Already invoked");
		}			
	}

	public void setDialupLogin(String inDialupLogin) {
		if (!invoked) {
			this.inDialupLogin = inDialupLogin;
		} else {
			throw new IllegalStateException("Already invoked");
		}		
	}

	public void setDialupPassword(String inDialupPassword) {
		if (!invoked) {
			this.inDialupPassword = inDialupPassword;
		} else {
			throw new IllegalStateException("Already invoked");
		}			
	}

	public void setDialupAllowedCid(String inDialupAllowedCid) {
		if (!invoked) {
			this.inDialupAllowedCid = inDialupAllowedCid;
		} else {
			throw new IllegalStateException("Already invoked");
		}				
	}

	public void setDialupAllowedCsid(String inDialupAllowedCsid) {
		if (!invoked) {
			this.inDialupAllowedCsid = inDialupAllowedCsid;
		} else {
			throw new IllegalStateException("Already invoked");
		}			
	}

	public void setCallbackEnabled(int inCallbackEnabled) {
		if (!invoked) {
			this.inCallbackEnabled = inCallbackEnabled;
		} else {
			throw new IllegalStateException("Already invoked");
		}			
	}

	public void setTelNumbersCount(int inTelNumbersCount) {
		if (!invoked) {
			this.inTelNumbersCount = inTelNumbersCount;
		} else {
			throw new IllegalStateException("Already invoked");
		}			
	}

	public void setItemId1(int[] inItemId1) {
		if (!invoked) {
			this.inItemId1 = inItemId1;
		} else {
			throw new IllegalStateException("Already invoked");
		}			
	}

	public void setTelNumber1(String[] inTelNumber1) {
		if (!invoked) {
			this.inTelNumber1 = inTelNumber1;
		} else {
			throw new IllegalStateException("Already invoked");
		}				
	}

	public void setTelLogin1(String[] inTelLogin1) {
		if (!invoked) {
			this.inTelLogin1 = inTelLogin1;
		} else {
			throw new IllegalStateException("Already invoked");
		}				
	}

	public void setTelPassword1(String[] inTelPassword1) {
		if (!invoked) {
			this.inTelPassword1 = inTelPassword1;
		} else {
			throw new IllegalStateException("Already invoked");
		}			
	}

	public void setTelAllowedCid1(String[] inTelAllowedCid1) {
		if (!invoked) {
			this.inTelAllowedCid1 = inTelAllowedCid1;
		} else {
			throw new IllegalStateException("Already invoked");
		}		
	}
	
	/**
	 * After a call() that threw before reading, this returns 0; after a rejected id it returns the
	 * rejected value.
	 */
	public int getSlinkId() {
		if (invoked) {
			return outSlinkId;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}		
	}

	public String getErrorMsg() {
		if (invoked) {
			return outErrorMsg;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}		
	}

	
}
