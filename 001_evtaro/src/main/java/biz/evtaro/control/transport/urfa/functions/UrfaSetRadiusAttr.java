/*
 * Builds a batch of attribute entries from parallel per-entry arrays and sends it in one remote
 * call through the UrfaManager. call() writes two header integers and the entry count. For each
 * entry it then writes vendor, attribute and tag, a usage bit mask packed from nine boolean
 * arrays, an expiry, a value type with either a string or an integer value, and a list of typed
 * string properties. Nothing is read back after invoke(), and the setters lock once call() has
 * started.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaSetRadiusAttr {

	private UrfaManager manager;
	private boolean invoked = false;
	private int inSid;
	private int inSt;
	private int inCnt;
	private int[]  inVendor1;
	private int[]  inAttr1;
	private int[]  inTag1;
	private int[]  inParam11; // value type: 1 or 3 sends inCval1, otherwise inIval1
	private String[]  inCval1; // may be null
	private int[]  inIval1; // may be null
	private boolean[]  inAccessAcceptFlag1;
	private boolean[]  inAccessRejectFlag1;
	private boolean[]  inDisconnectRequestFlag1;
	private boolean[]  inCOARequestFlag1;
	private boolean[]  inReplaceAttrFlag1;
	private boolean[]  inEnableScriptingFlag1;
	private boolean[]  inRemoveAttrFlag1;
	private int[]  inExpireDate1;
	/**
	 * Holds the number of properties for each entry. When it is left null, call() fills it with
	 * zeros, so every entry sends an empty property list and propsTypes and propsValues are never
	 * read.
	 */
	private int[] propsSize;
	private boolean[] inIsTunnel1;
	private boolean[] inAddIfNotExistsFlag1;
	/**
	 * Indexed as [entry][property], and paired index by index with propsValues. Row i must hold at
	 * least propsSize[i] elements.
	 */
	private int[][] propsTypes;
	private String[][] propsValues;
	/**
	 * Never set by a caller. call() rebuilds it on every run to hold the bit mask sent for each
	 * entry.
	 */
	private int[] inUsageFlags;
	

	public UrfaSetRadiusAttr(UrfaManager manager) {
		this.manager = manager;
	}

	public void call() throws UrfaException {

		invoked = true;
		
		UrfaInvocation inv = manager.startInvocation(65797);
		
		try{
			inv.putInt(inSid);
			inv.putInt(inSt);
			// A count of zero means the length of inVendor1 is used, so that array must be
			// non-null then. Every per-entry array must hold at least inCnt elements, or the loop
			// throws ArrayIndexOutOfBoundsException partway through writing.
			if(inCnt==0)inCnt=inVendor1.length;
			inUsageFlags = new int[inCnt];
			// Defaulting to zeros means a property count is still written for each entry when the
			// caller supplied no properties.
			if(propsSize == null)
				propsSize = new int[inCnt];
			inv.putInt(inCnt);
			// The layout of each entry is exactly the order of the writes below. Reordering them
			// changes what is sent.
			for(int i=0; i<inCnt; i++){
				inv.putInt(inVendor1[i]);
				inv.putInt(inAttr1[i]);
				inv.putInt(inTag1[i]);
				// pack the boolean flags into a bit mask
				inUsageFlags[i] = 0;
				// Each flag adds its own power of two, so no two flags collide. For example,
				// accept, replace and tunnel set gives 1 + 16 + 128 = 145.
				if(inAccessAcceptFlag1[i])
					inUsageFlags[i]++;
				if(inAccessRejectFlag1[i])
					inUsageFlags[i]+=2;
				if(inDisconnectRequestFlag1[i])
					inUsageFlags[i]+=4;
				if(inCOARequestFlag1[i])
					inUsageFlags[i]+=8;
				if(inReplaceAttrFlag1[i])
					inUsageFlags[i]+=16;
				if(inEnableScriptingFlag1[i])
					inUsageFlags[i]+=32;
				if(inRemoveAttrFlag1[i])
					inUsageFlags[i]+=64;
				if(inIsTunnel1[i])
					inUsageFlags[i]+=128;
				if(inAddIfNotExistsFlag1[i])
					inUsageFlags[i]+=256;
				
				inv.putInt(inUsageFlags[i]);
				inv.putInt(inExpireDate1[i]);
				inv.putInt(inParam11[i]);
				// Entries of type 1 or 3 need a non-null inCval1 holding that index. Every other
				// type reads inIval1 instead.
				if(inParam11[i] == 1 || inParam11[i] == 3)
					inv.putString(inCval1[i]);
				else
					inv.putInt(inIval1[i]);
				
					// Properties go out as a count followed by that many type/value pairs.
					inv.putInt(propsSize[i]);
					for(int ii=0; ii<propsSize[i]; ii++){
						inv.putInt(propsTypes[i][ii]);
						inv.putString(propsValues[i][ii]);
					}
				
			}	
			
			// No reply is read after invoke(), so this class has no result getter.
			inv.invoke();
		}finally{
			inv.close();
		}		
	}
	
	public void setSid(int sid) {
		if (invoked)
			throw new IllegalStateException("Already invoked");
		this.inSid = sid;
	}

	public void setSt(int st) {
		if (invoked)
			throw new IllegalStateException("Already invoked");
		this.inSt = st;
	}

	/**
	 * Leaving the count at 0 lets call() take it from the vendor array length.
	 */
	public void setCnt(int cnt) {
		if (invoked)
			throw new IllegalStateException("Already invoked");
		this.inCnt = cnt;
	}

	/**
	 * Arrays are stored by reference, so changes the caller makes before call() are what gets
	 * sent.
	 */
	public void setVendor1(int[] v1) {
		if (invoked)
			throw new IllegalStateException("Already invoked");
		this.inVendor1 = v1;
	}

	public void setAttr1(int[] a1) {
		if (invoked)
			throw new IllegalStateException("Already invoked");
		this.inAttr1 = a1;
	}

	public void setTag1(int[] t1) {
		if (invoked)
			throw new IllegalStateException("Already invoked");
		this.inTag1 = t1;
	}

	public void setParam11(int[] param1) {

		if (invoked)
			throw new IllegalStateException("Already invoked");
		this.inParam11 = param1;
	}

	public void setCval1(String[] cval1) {
		if (invoked)
			throw new IllegalStateException("Already invoked");
		this.inCval1 = cval1;
	}

	public void setIval1(int[] ival1) {
		if (invoked)
			throw new IllegalStateException("Already invoked");
		this.inIval1 = ival1;
	}

	public void setAccessAcceptFlag1(boolean[] accessAcceptFlag1) {
		if (invoked)
			throw new IllegalStateException("Already invoked");
		this.inAccessAcceptFlag1 = accessAcceptFlag1;
	}

	public void setAccessRejectFlag1(boolean[] accessRejectFlag1) {
		if (invoked)
			throw new IllegalStateException("Already invoked");
		this.inAccessRejectFlag1 = accessRejectFlag1;
	}
	
	public void setDisconnectRequestFlag1(boolean[] inDisconnectRequestFlag1)
	{
		if (invoked)
			throw new IllegalStateException("Already invoked");
		this.inDisconnectRequestFlag1 = inDisconnectRequestFlag1;
	}
	
	public void setCOARequestFlag1(boolean[] inCOARequestFlag1) {
		if (invoked)
			throw new IllegalStateException("Already invoked");
		this.inCOARequestFlag1 = inCOARequestFlag1;
	}

	
	public void setReplaceAttrFlag1(boolean[] flag1) {
		if (invoked)
			throw new IllegalStateException("Already invoked");
		this.inReplaceAttrFlag1 = flag1;
	}

	public void setEnableScriptingFlag1(boolean[] flag1) {
		if (invoked)
			throw new IllegalStateException("Already invoked");
		this.inEnableScriptingFlag1 = flag1;		
	}
	
	public void setRemoveAttrFlag1(boolean[] flag1) {
		if (invoked)
			throw new IllegalStateException("Already invoked");
		this.inRemoveAttrFlag1 = flag1;
	}

	public void setExpireDate1(int[] date1) {
		if (invoked)
			throw new IllegalStateException("Already invoked");
		this.inExpireDate1 = date1;
	}
		
	/**
	 * Optional. Without it, every entry is sent with zero properties.
	 */
	public void setPropertiesSize(int[] size) {
		if (invoked)
			throw new IllegalStateException("Already invoked");
		this.propsSize = size;
	}
	
	public void setIsTunnel(boolean[] flag1) {
		if (invoked)
			throw new IllegalStateException("Already invoked");
		this.inIsTunnel1 = flag1;
	}
	
	public void setPropertiesTypes( int[][] t) {
		if (invoked)
			throw new IllegalStateException("Didn't invoke");
		this.propsTypes = t;
	}
	
	public void setPropertiesValues( String[][] v) {
		if (invoked)
			throw new IllegalStateException("Didn't invoke");
		this.propsValues = v;
	}

	/**
	 * This must be set before call(), which reads one element of it per entry.
	 */
	public void setInAddIfNotExistsFlag1(boolean[] inAddIfNotExistsFlag1) {
		this.inAddIfNotExistsFlag1 = inAddIfNotExistsFlag1;
	}	
}
