/*
 * Declares the setters, call() and getResult() through which callers prepare and send a shaping
 * request without depending on UrfaAddShaping directly. The setters are grouped by the sections
 * that call() encodes, and each count setter is paired with the arrays whose first elements it
 * selects. In UrfaAddShaping every setter must run before call(), and getResult() only after it.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;

public interface UrfaAddShapingInt2
{
	public void setServiceId(int inServiceId);
	public void setFlags(int inFlags);
	
	/**
	 * The count set here decides how many elements of each following array are sent, so it must
	 * not exceed their lengths.
	 */
	public void setInTclassCount(int inInTclassCount);
	public void setInTclassIdArray1(int[] inInTclassIdArray1);
	public void setInLimitsCount(int inInLimitsCount);
	public void setInBordersArray1(long[] inInBordersArray1);
	public void setInTimerangesArray1(int[] inInTimerangesArray1);
	public void setInLimitsArray1(String[] inInLimitsArray1);
	public void setInAccountStatesArray1(int[] inInAccStatesArray1);
	
	public void setOutTclassCount(int inOutTclassCount);
	public void setOutTclassIdArray1(int[] inOutTclassIdArray1);
	public void setOutLimitsCount(int inOutLimitsCount);
	public void setOutBordersArray1(long[] inOutBordersArray1);
	public void setOutTimerangesArray1(int[] inOutTimerangesArray1);
	public void setOutLimitsArray1(String[] inOutLimitsArray1);
	public void setOutAccountStatesArray1(int[] inOutAccStatesArray1);
	
	public void setRadCount(int inRadCount);
	public void setRadVendor1(int[] inRadVendor1);
	public void setRadAttr1(int[] inRadAttr1);
	public void setRadType1(int[] inRadType1);
	public void setRadValue1(String[] inRadValue1);
	
	//turboMode
	public void setTurboModeSettingsCnt(int inTurbomodeSettingsCnt);
	public void setTurboModeId(int[] inTurboModeId);	
	public void setTurboModeServiceId(int[] inTurboModeServiceId);
	public void setTurboModeIncomingRate(String[] inTurboModeIncomingRate);
	public void setTurboModeOutgoingRate(String[] inTurboModeOutgoingRate);
	public void setTurboModeIncomingLimit(long[] inTurboModeIncomingLimit);
	public void setTurboModeOutgoingLimit(long[] inTurboModeOutgoingLimit);
	public void setTurboModeName(String[] inTurboModeName);
	public void setTurboModeDuration(int[] inTurboModeDuration);
	/**
	 * This setter takes booleans, while the other turbo mode setters take the sent types;
	 * UrfaAddShaping converts the booleans to 1 and 0 itself.
	 */
	public void setTurboModeTillPeriodEnd(boolean[] inTurboModeTillPeriodEnd);
	
	public void call() throws UrfaException;
	public int getResult();
}
