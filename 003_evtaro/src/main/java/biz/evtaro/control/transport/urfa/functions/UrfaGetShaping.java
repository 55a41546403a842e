/*
 * Fetches the shaping setup of one service. setServiceId supplies the id, and call() sends it
 * under a literal function code and reads a result code; only a zero result is followed by a
 * payload. The payload holds an incoming block and an outgoing block with the same layout (traffic
 * class ids, then a borders-by-timeranges table of limits), followed by a list of Rad records. The
 * getters expose every parsed piece; they throw before call(), and the setter throws after it.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaGetShaping {
	private UrfaManager manager;
	private boolean invoked = false;
	private int inServiceId;
	/**
	 * A nonzero value means nothing else was read, so every other output stays 0 or null.
	 */
	private int outResult;
	private int outFlags;
	private int outInTclassCount;
	private int[] outInTclassIdArray1;
	private int outInBordersCount;
	private int outInTimerangesCount;
	private long[] outInBorderArray1;
	private int[] outInTimerangeIdArray1;
	private int[][] outInLimitsArray2; 
	private int outOutTclassCount;
	private int[] outOutTclassIdArray1;
	private int outOutBordersCount;
	private int outOutTimerangesCount;
	private long[] outOutBorderArray1;
	private int[] outOutTimerangeIdArray1;
	private int[][] outOutLimitsArray2;
	private int outRadCount;
	private int[] outRadVendor1;
	private int[] outRadAttr1;
	private int[] outRadType1;
	private String[] outRadValue1;

	public UrfaGetShaping(UrfaManager manager) {
		this.manager = manager;
	}

	public void call() throws UrfaException {
		invoked = true;
		UrfaInvocation invocation = manager.startInvocation((int)73732);
		try{
			invocation.putInt(inServiceId);
			invocation.invoke();
			outResult = invocation.getInt();
			// Any result other than 0 ends parsing here; the finally block still closes the
			// invocation.
			if(outResult == 0){
				outFlags = invocation.getInt();
				outInTclassCount = invocation.getInt();
				outInTclassIdArray1 = new int[outInTclassCount];
				for(int i = 0; i < outInTclassCount; i++){
					outInTclassIdArray1[i] = invocation.getInt();
				}
				// Two counts precede the table: borders give the row count and timeranges the
				// column count. For 2 borders and 3 timeranges the loop reads, per row, 1 long
				// plus 3 id/limit int pairs, 7 values, so 14 values in all.
				outInBordersCount = invocation.getInt();
				outInTimerangesCount = invocation.getInt();
				outInBorderArray1 = new long[outInBordersCount];
				outInTimerangeIdArray1 = new int[outInTimerangesCount];
				// Rows are allocated one at a time inside the loop, so each row has exactly
				// outInTimerangesCount entries.
				outInLimitsArray2 = new int[outInBordersCount][];
				for(int i = 0; i < outInBordersCount; i++){
					// Each row starts with its border as a 64-bit long, then alternates timerange
					// id and limit for each column.
					outInBorderArray1[i] = invocation.getLong();
					outInLimitsArray2[i] = new int[outInTimerangesCount];
					for(int j = 0; j < outInTimerangesCount; j++){
						// The ids are read again in every row and written to the same slots, so
						// after the loop the array holds the ids from the last row.
						outInTimerangeIdArray1[j] = invocation.getInt();
						outInLimitsArray2[i][j] = invocation.getInt();
					}
				}
				// The outgoing block repeats the incoming layout field for field, and the two must
				// be parsed in this order or everything after them misaligns.
				outOutTclassCount = invocation.getInt();
				outOutTclassIdArray1 = new int[outOutTclassCount];
				for(int i = 0; i < outOutTclassCount; i++){
					outOutTclassIdArray1[i] = invocation.getInt();
				}
				outOutBordersCount = invocation.getInt();
				outOutTimerangesCount = invocation.getInt();
				outOutBorderArray1 = new long[outOutBordersCount];
				outOutTimerangeIdArray1 = new int[outOutTimerangesCount];
				outOutLimitsArray2 = new int[outOutBordersCount][];
				for(int i = 0; i < outOutBordersCount; i++){
					outOutBorderArray1[i] = invocation.getLong();
					outOutLimitsArray2[i] = new int[outOutTimerangesCount];
					for(int j = 0; j < outOutTimerangesCount; j++){
						outOutTimerangeIdArray1[j] = invocation.getInt();
						outOutLimitsArray2[i][j] = invocation.getInt();
					}
				}
				// Rad records end the payload. Each carries vendor, attr and type ints followed by
				// a value string, stored at the same index of four arrays.
				outRadCount = invocation.getInt();
				outRadVendor1 = new int[outRadCount];
				outRadAttr1 = new int[outRadCount];
				outRadType1 = new int[outRadCount];
				outRadValue1 = new String[outRadCount];
				for(int i = 0; i < outRadCount; i++){
					outRadVendor1[i] = invocation.getInt();
					outRadAttr1[i] = invocation.getInt();
					outRadType1[i] = invocation.getInt();
					outRadValue1[i] = invocation.getString();
				}
			}
		}finally {
			invocation.close();
		}
	}
	/*
	 * IN setter
	 */
	public void setServiceId(int inServiceId){
		if(!invoked){
			this.inServiceId = inServiceId;
		}else {
			throw new IllegalStateException("Already invoked");
		}
	}
	/*
	 * OUT getters
	 */
	public int getResult(){
		if(invoked){
			return outResult;
		}else {
			throw new IllegalStateException("Didn't invoke");
		}
	}
	public int getFlags(){
		if(invoked){
			return outFlags;
		}else {
			throw new IllegalStateException("Didn't invoke");
		}
	}
	public int getInTclassCount(){
		if(invoked){
			return outInTclassCount;
		}else {
			throw new IllegalStateException("Didn't invoke");
		}
	}
	public int[] getInTclassIdArray1(){
		if(invoked){
			return outInTclassIdArray1;
		}else {
			throw new IllegalStateException("Didn't invoke");
		}
	}

	public int getInBordersCount(){
		if(invoked){
			return outInBordersCount;
		}else {
			throw new IllegalStateException("Didn't invoke");
		}
	}
	public int getInTimerangesCount(){
		if(invoked){
			return outInTimerangesCount;
		}else {
			throw new IllegalStateException("Didn't invoke");
		}
	}
	public long[] getInBorderArray1(){
		if(invoked){
			return outInBorderArray1;
		}else {
			throw new IllegalStateException("Didn't invoke");
		}
	}
	public int[] getInTimerangeIdArray1(){
		if(invoked){
			return outInTimerangeIdArray1;
		}else {
			throw new IllegalStateException("Didn't invoke");
		}
	}
	/**
	 * The returned array is indexed [border][timerange]. It is empty with zero borders and null
	 * when the result was nonzero.
	 */
	public int[][] getInLimitsArray2(){
		if(invoked){
			return outInLimitsArray2;
		}else {
			throw new IllegalStateException("Didn't invoke");
		}
	}

	public int getOutTclassCount(){
		if(invoked){
			return outOutTclassCount;
		}else {
			throw new IllegalStateException("Didn't invoke");
		}
	}
	public int[] getOutTclassIdArray1(){
		if(invoked){
			return outOutTclassIdArray1;
		}else {
			throw new IllegalStateException("Didn't invoke");
		}
	}

	public int getOutBordersCount(){
		if(invoked){
			return outOutBordersCount;
		}else {
			throw new IllegalStateException("Didn't invoke");
		}
	}
	public int getOutTimerangesCount(){
		if(invoked){
			return outOutTimerangesCount;
		}else {
			throw new IllegalStateException("Didn't invoke");
		}
	}
	public long[] getOutBorderArray1(){
		if(invoked){
			return outOutBorderArray1;
		}else {
			throw new IllegalStateException("Didn't invoke");
		}
	}
	public int[] getOutTimerangeIdArray1(){
		if(invoked){
			return outOutTimerangeIdArray1;
		}else {
			throw new IllegalStateException("Didn't invoke");
		}
	}
	public int[][] getOutLimitsArray2(){
		if(invoked){
			return outOutLimitsArray2;
		}else {
			throw new IllegalStateException("Didn't invoke");
		}
	}
	
	/**
	 * Returns 0 when the result was nonzero, because the payload was never read.
	 */
	public int getRadCount(){
		if(invoked){
			return outRadCount;
		}else {
			throw new IllegalStateException("Didn't invoke");
		}
	}
	public int[] getRadVendor1(){
		if(invoked){
			return outRadVendor1;
		}else {
			throw new IllegalStateException("Didn't invoke");
		}
	}
	public int[] getRadAttr1(){
		if(invoked){
			return outRadAttr1;
		}else {
			throw new IllegalStateException("Didn't invoke");
		}
	}
	public int[] getRadType1(){
		if(invoked){
			return outRadType1;
		}else {
			throw new IllegalStateException("Didn't invoke");
		}
	}
	public String[] getRadValue1(){
		if(invoked){
			return outRadValue1;
		}else {
			throw new IllegalStateException("Didn't invoke");
		}
	}
}
