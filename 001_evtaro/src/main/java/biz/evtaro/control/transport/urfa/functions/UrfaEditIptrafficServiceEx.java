/*
 * Sends an edit request for an IP-traffic service through a UrfaManager invocation and reads back
 * a service id. Callers fill the input fields with the setters, then run call() once. It writes
 * the scalar fields, then three counted lists (tariff borders, prepaid entries, group links) in a
 * fixed order, invokes, and reads one int. getServiceId() returns that int. A single invoked flag
 * gates everything: setters work only before call(), the getter only after it.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaFunctions;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaEditIptrafficServiceEx implements UrfaEditIptrafficServiceInt {
	
	private UrfaManager manager;
	/**
	 * Raised at the start of call() and never cleared, so each instance serves one request.
	 */
	private boolean invoked = false;
	
	public UrfaEditIptrafficServiceEx(UrfaManager m) {
		this.manager = m;
	}
	
	@Override
	public void call() throws UrfaException {
		// The flag is raised before the invocation starts, so it stays set even if
		// startInvocation, a put or invoke throws. After that, setters reject changes and
		// getServiceId returns 0, the field's default.
		this.invoked = true;
		UrfaInvocation f = manager.startInvocation(UrfaFunctions.edit_iptraffic_service_ex);
		try {
			//in
			f.putInt(inServiceId);
			f.putInt(inParentId);
			f.putInt(inTariffId);
			f.putString(inServiceName);
			f.putString(inComment);
			f.putInt(inLinkByDefault);
			f.putInt(inIsDynamic);
			f.putInt(inContractType);
			f.putDouble(inCost);
			f.putInt(inDiscountMethodT);
			f.putInt(inSessionsLimit);
			f.putInt(inSchemeId);
			f.putInt(inNullServicePrepaid);
			// A count left at 0 is replaced by the length of inTclassB1; for example, three border
			// classes with no count set send 3. The field keeps the derived value, and inTclassB1
			// must be non-null because its length is read.
			if(inNumOfBorders==0) inNumOfBorders = inTclassB1.length;
			f.putInt(inNumOfBorders);
			// One entry of class, size and cost is written for each element of inTclassB1, reading
			// the same index from inSizeB1 and inCostB1. Those two arrays must be at least as
			// long, or an ArrayIndexOutOfBoundsException aborts the call before invoke.
			for(int i=0; i<inTclassB1.length; i++) {
				f.putInt(inTclassB1[i]);
				f.putLong(inSizeB1[i]);
				f.putDouble(inCostB1[i]);
			}
			// Same defaulting as for borders, taking the count from inTclassP1's length when none
			// was set.
			if(inNumOfPrepaid==0) inNumOfPrepaid = inTclassP1.length;
			f.putInt(inNumOfPrepaid);
			// Each prepaid entry is an int class followed by two longs from inSizeP1 and
			// inSizeMaxP1 at the same index.
			for(int i=0; i<inTclassP1.length; i++) {
				f.putInt(inTclassP1[i]);
				f.putLong(inSizeP1[i]);
				f.putLong(inSizeMaxP1[i]);
			}
			// Same defaulting again, with the count taken from inTcid1's length.
			if(inNumOfGroups==0) inNumOfGroups = inTcid1.length;
			f.putInt(inNumOfGroups);
			// Writes one pair per element of inTcid1, with inGid1 read at the same index, so
			// inGid1 must be at least as long.
			for(int i=0; i<inTcid1.length; i++) {
				f.putInt(inTcid1[i]);
				f.putInt(inGid1[i]);
			}
			
			//invoke
			f.invoke();
			
			//get return values
			outServiceId = f.getInt();
		}
		finally {
			// Releases the invocation whether writing, invoking or reading the reply failed.
			f.close();
		}		
	}
	
	//input parameters
	private int inServiceId;
	private int inParentId;
	private int inTariffId;
	private String inServiceName;
	private String inComment;
	private int inLinkByDefault;
	private int inIsDynamic;
	private int inContractType;
	private int inSchemeId;
	private double inCost;
	private int inDiscountMethodT;
	private int inSessionsLimit;
	private int inNullServicePrepaid;
	/**
	 * 0 means call() derives the count from inTclassB1's length.
	 */
	private int inNumOfBorders;
	private int[] inTclassB1;
	private long[] inSizeB1;
	private double[] inCostB1;
	private int inNumOfPrepaid;
	private int[] inTclassP1;
	private long[] inSizeP1;
	private long[] inSizeMaxP1;
	private int inNumOfGroups;
	private int[] inTcid1;
	private int[] inGid1;
	
	@Override
	public void setServiceId(int id) {
		// Every setter follows this pattern: it stores the value while invoked is false and
		// otherwise throws IllegalStateException.
		if(!invoked) {
			this.inServiceId = id;
		}
		else
			throw new IllegalStateException("Already invoked");
	}
	@Override
	public void setParentId(int id) {
		if(!invoked) {
			this.inParentId = id;
		}
		else
			throw new IllegalStateException("Already invoked");
	}
	@Override
	public void setTariffId(int id) {
		if(!invoked) {
			this.inTariffId = id;
		}
		else
			throw new IllegalStateException("Already invoked");
	}
	@Override
	public void setServiceName(String name) {
		if(!invoked) {
			this.inServiceName = name;
		}
		else
			throw new IllegalStateException("Already invoked");
	}
	@Override
	public void setComment(String text) {
		if(!invoked) {
			this.inComment = text;
		}
		else
			throw new IllegalStateException("Already invoked");
	}
	@Override
	public void setLinkByDefault(int link) {
		if(!invoked) {
			this.inLinkByDefault = link;
		}
		else
			throw new IllegalStateException("Already invoked");
	}
	@Override
	public void setIsDynamic(int type) {
		if(!invoked) {
			this.inIsDynamic = type;
		}
		else
			throw new IllegalStateException("Already invoked");
	}
	@Override
	public void setContractType(int ctype) {
		if(!invoked) {
			this.inContractType = ctype;
		}
		else
			throw new IllegalStateException("Already invoked");
	}
	@Override
	public void setCost(double cost) {
		if(!invoked) {
			this.inCost = cost;
		}
		else
			throw new IllegalStateException("Already invoked");
	}
	@Override
	public void setDiscountMethod(int method) {
		if(!invoked) {
			this.inDiscountMethodT = method;
		}
		else
			throw new IllegalStateException("Already invoked");
	}

	@Override
	public void setNullServicePrepaid(int mode) {
		if(!invoked) {
			this.inNullServicePrepaid = mode;
		}
		else
			throw new IllegalStateException("Already invoked");
	}
	@Override
	public void setNumOfBorders(int num) {
		if(!invoked) {
			this.inNumOfBorders = num;
		}
		else
			throw new IllegalStateException("Already invoked");
	}
	/**
	 * The array reference is stored, not copied, so any change the caller makes to it before
	 * call() is what gets sent.
	 */
	@Override
	public void setTclassB1(int[] tclass) {
		if(!invoked) {
			this.inTclassB1 = tclass;
		}
		else
			throw new IllegalStateException("Already invoked");
	}
	@Override
	public void setSizeB1(long[] size) {
		if(!invoked) {
			this.inSizeB1 = size;
		}
		else
			throw new IllegalStateException("Already invoked");
	}
	@Override
	public void setCostB1(double[] cost) {
		if(!invoked) {
			this.inCostB1 = cost;
		}
		else
			throw new IllegalStateException("Already invoked");
	}
	@Override
	public void setNumOfPrepaid(int num) {
		if(!invoked) {
			this.inNumOfPrepaid = num;
		}
		else
			throw new IllegalStateException("Already invoked");
	}
	@Override
	public void setTclassP1(int[] tclass) {
		if(!invoked) {
			this.inTclassP1 = tclass;
		}
		else
			throw new IllegalStateException("Already invoked");
	}
	@Override
	public void setSizeP1(long[] size) {
		if(!invoked) {
			this.inSizeP1 = size;
		}
		else
			throw new IllegalStateException("Already invoked");
	}
	@Override
	public void setSizeMaxP1(long[] size) {
		if(!invoked) {
			this.inSizeMaxP1 = size;
		}
		else
			throw new IllegalStateException("Already invoked");
	}
	@Override
	public void setNumOfGroups(int num) {
		if(!invoked) {
			this.inNumOfGroups = num;
		}
		else
			throw new IllegalStateException("Already invoked");
	}
	@Override
	public void setTcid1(int[] tcid) {
		if(!invoked) {
			this.inTcid1 = tcid;
		}
		else
			throw new IllegalStateException("Already invoked");
	}
	@Override
	public void setGid1(int[] gid) {
		if(!invoked) {
			this.inGid1 = gid;
		}
		else
			throw new IllegalStateException("Already invoked");
	}

    @Override
    public void setSessionsLimit(int inSessionsLimit) {
        if(!this.invoked) {
            this.inSessionsLimit = inSessionsLimit;
        }
        else {
            throw new IllegalStateException("Already invoked");
        }
    }

    @Override
    public void setSchemeId(int inSchemeId) {
        if(!this.invoked) {
            this.inSchemeId = inSchemeId;
        }
        else {
            throw new IllegalStateException("Already invoked");
        }
    }

	//output parameters
	private int outServiceId;
	
	@Override
	public int getServiceId() {
		// Returns the id read after invoke. Before call() it throws IllegalStateException instead.
		if(invoked)
			return outServiceId;
		else
			throw new IllegalStateException("Didn't invoke");
	}
}
