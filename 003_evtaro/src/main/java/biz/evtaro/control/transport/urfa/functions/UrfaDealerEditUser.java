/*
 * Builds and sends a user-edit request and reads back a user id and a message. The request carries
 * the user's account, contact, address, banking and billing fields plus a list of numbered
 * parameters. Most optional fields start as an empty string or 0, so only login, password and the
 * two parameter arrays lack a default. The class is single-use: call sets invoked, after which
 * every setter throws IllegalStateException, and the two getters throw until call has run.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaDealerEditUser {
	private UrfaManager manager;
	private boolean invoked = false;

	
	private int inUserId;
	
	private String inLogin;
	private String inPassword;
	/**
	 * The "" and 0 defaults let a caller set only the fields it changes. Any field whose setter is
	 * not called is sent with this starting value.
	 */
	private String inFullName = "";
	private int inIsJuridical = 0;
	private String inJurAddress = "";
	private String inActAddress = "";
	private String inFlatNumber = "";
	private String inEntrance = "";
	private String inFloor = "";
	private String inDistrict = "";
	private String inBuilding = "";
	private String inPassport = "";
	private int inHouseId = 0;
	private String inWorkTel = "";
	private String inHomeTel = "";
	private String inMobTel = "";
	private String inWebPage = "";
	private String inIcqNumber = "";
	private String inTaxNumber = "";
	private String inKppNumber = "";
	private String inEmail = "";
	private int inBankId = 0;
	private String inBankAccount = "";
	private String inComments = "";
	private String inPersonalManager = "";
	private int inConnectDate = 0;
	private int inIsSendInvoice = 0;
	private int inAdvancePayment = 0;
	/**
	 * 0 means the count is taken from the inParameterValue1 length at call time.
	 */
	private int inParametersCount;
	/**
	 * Paired by index with inParameterValue1. It must have at least as many elements, since call
	 * reads inParameterId1[i] for every value.
	 */
	private int[] inParameterId1;
	private String[] inParameterValue1;
	
	private int outUserId;
	private String outErrorMsg;


	public UrfaDealerEditUser(UrfaManager manager) {
		this.manager = manager;
	}

	public void call() throws UrfaException {
		// Set before the request opens, so a failed call still locks the setters and unlocks the
		// getters.
		invoked = true;
		UrfaInvocation invocation = manager.startInvocation(0x70000002);
		try {
			
			// Fields are written in the exact sequence the server reads them. Swapping or
			// reordering any put call shifts how every later field is read.
			invocation.putInt(inUserId);
			
			invocation.putString(inLogin);
			invocation.putString(inPassword);
			invocation.putString(inFullName);
			invocation.putInt(inIsJuridical);
			invocation.putString(inJurAddress);
			invocation.putString(inActAddress);
			invocation.putString(inFlatNumber);
			invocation.putString(inEntrance);
			invocation.putString(inFloor);
			invocation.putString(inDistrict);
					
			invocation.putString(inBuilding);
			invocation.putString(inPassport);
			invocation.putInt(inHouseId);
			invocation.putString(inWorkTel);
			invocation.putString(inHomeTel);
					
			invocation.putString(inMobTel);
			invocation.putString(inWebPage);
			invocation.putString(inIcqNumber);
			invocation.putString(inTaxNumber);
			invocation.putString(inKppNumber);
					
			invocation.putString(inEmail);
			invocation.putInt(inBankId);
			invocation.putString(inBankAccount);
			invocation.putString(inComments);
			invocation.putString(inPersonalManager);
					
			invocation.putInt(inConnectDate);
			invocation.putInt(inIsSendInvoice);
			invocation.putInt(inAdvancePayment);
			
			// Both this branch and the loop below read inParameterValue1.length. The values array
			// must therefore be set before call even when there are no parameters, using a
			// zero-length array. With no count given, three values yield a count of 3.
			if(inParametersCount == 0) {
				inParametersCount = inParameterValue1.length;
			}
			// A nonzero inParametersCount is sent as given, but the loop still writes one id/value
			// pair per element of inParameterValue1. A caller that sets both should keep them
			// equal.
			invocation.putInt(inParametersCount);
			// Each pair goes out as an int id followed by a string value. For example, ids {4,7}
			// with values {"a","b"} write 4, "a", 7, "b".
			for(int i=0; i < inParameterValue1.length; i++) {
				invocation.putInt(inParameterId1[i]);
				invocation.putString(inParameterValue1[i]);
			}
			
			invocation.invoke();
			
			// Replies are read in the order the server sends them: the user id first, then the
			// message string.
			outUserId = invocation.getInt();
			if(outUserId == 0)
			{
				
			}
			outErrorMsg = invocation.getString();
		} finally {
			// Closes the invocation whether the request succeeded or threw.
			invocation.close();
		}
	}

	public void setUserId(int inUserId) {
		if(!invoked) {
			this.inUserId = inUserId;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}
	public void setLogin(String inLogin) {
		if(!invoked) {
			this.inLogin = inLogin;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}
	public void setPassword(String inPassword) {
		if(!invoked) {
			this.inPassword = inPassword;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}
	public void setFullName(String inFullName) {
		if(!invoked) {
			this.inFullName = inFullName;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}
	public void setIsJuridical(int inIsJuridical) {
		if(!invoked) {
			this.inIsJuridical = inIsJuridical;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}
	public void setJurAddress(String inJurAddress) {
		if(!invoked) {
			this.inJurAddress = inJurAddress;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}
	public void setActAddress(String inActAddress) {
		if(!invoked) {
			this.inActAddress = inActAddress;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}
	public void setFlatNumber(String inFlatNumber) {
		if(!invoked) {
			this.inFlatNumber = inFlatNumber;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}
	public void setEntrance(String inEntrance) {
		if(!invoked) {
			this.inEntrance = inEntrance;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}
	public void setFloor(String inFloor) {
		if(!invoked) {
			this.inFloor = inFloor;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}
	public void setDistrict(String inDistrict) {
		if(!invoked) {
			this.inDistrict = inDistrict;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}
	public void setBuilding(String inBuilding) {
		if(!invoked) {
			this.inBuilding = inBuilding;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}
	public void setPassport(String inPassport) {
		if(!invoked) {
			this.inPassport = inPassport;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}
	public void setHouseId(int inHouseId) {
		if(!invoked) {
			this.inHouseId = inHouseId;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}
	public void setWorkTel(String inWorkTel) {
		if(!invoked) {
			this.inWorkTel = inWorkTel;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}
	public void setHomeTel(String inHomeTel) {
		if(!invoked) {
			this.inHomeTel = inHomeTel;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}
	public void setMobTel(String inMobTel) {
		if(!invoked) {
			this.inMobTel = inMobTel;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}
	public void setWebPage(String inWebPage) {
		if(!invoked) {
			this.inWebPage = inWebPage;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}
	public void setIcqNumber(String inIcqNumber) {
		if(!invoked) {
			this.inIcqNumber = inIcqNumber;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}
	public void setTaxNumber(String inTaxNumber) {
		if(!invoked) {
			this.inTaxNumber = inTaxNumber;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}
	public void setKppNumber(String inKppNumber) {
		if(!invoked) {
			this.inKppNumber = inKppNumber;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}
	public void setEmail(String inEmail) {
		if(!invoked) {
			this.inEmail = inEmail;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}
	public void setBankId(int inBankId) {
		if(!invoked) {
			this.inBankId = inBankId;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}
	public void setBankAccount(String inBankAccount) {
		if(!invoked) {
			this.inBankAccount = inBankAccount;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}
	public void setComments(String inComments) {
		if(!invoked) {
			this.inComments = inComments;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}
	public void setPersonalManager(String inPersonalManager) {
		if(!invoked) {
			this.inPersonalManager = inPersonalManager;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}
	public void setConnectDate(int inConnectDate) {
		if(!invoked) {
			this.inConnectDate = inConnectDate;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}
	public void setIsSendInvoice(int inIsSendInvoice) {
		if(!invoked) {
			this.inIsSendInvoice = inIsSendInvoice;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}
	public void setAdvancePayment(int inAdvancePayment) {
		if(!invoked) {
			this.inAdvancePayment = inAdvancePayment;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}
	/**
	 * A nonzero value overrides the count that call would otherwise derive from the values array
	 * length.
	 */
	public void setParametersCount(int inParametersCount) {
		if(!invoked) {
			this.inParametersCount = inParametersCount;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}
	/**
	 * The array reference is stored, not copied. Changes the caller makes to it before call are
	 * what gets sent.
	 */
	public void setParameterId1(int[] inParameterId1) {
		if(!invoked) {
			this.inParameterId1 = inParameterId1;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}
	public void setParameterValue1(String[] inParameterValue1) {
		if(!invoked) {
			this.inParameterValue1 = inParameterValue1;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}
	
	public int getUserId() {
		if(invoked) {
			return outUserId;
		} else {
			throw new IllegalStateException("Didn't invoke");		
		}
	}
	/**
	 * Holds the string the server returned after the user id. It stays null if call failed before
	 * reading it.
	 */
	public String getErrorMsg() {
		if(invoked) {
			return outErrorMsg;
		} else {
			throw new IllegalStateException("Didn't invoke");		
		}
	}

	
}
