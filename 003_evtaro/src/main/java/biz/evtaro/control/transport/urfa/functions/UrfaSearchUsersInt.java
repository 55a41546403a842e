package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;

/**
*
* Interface for UrfaSearchUsers
*/
public interface UrfaSearchUsersInt {
	/**
	* VПодключить дополнительно user_id2.mod(например ICQ)
	* VПодключить дополнительно user_id2.mod(например ICQ)
	*/
	public void setPolesCount(int inPolesCount);
	/**
	 * Paired with setPolesCount, which gives how many pole codes follow.
	 */
	public void setPoleCodeArray1(Integer[] inPoleCodeArray1);
	/**
	* VIntent
	* VThe sort key.
	*/
	public void setSelectType(int inSelectType);
	/**
	* VTotal patterns
	* VHow many occurrences of three parameters to follow(taking count 1)
	*/
	public void setPatternsCount(int inPatternsCount);
	/**
	 * What, criteria, data and pattern arrays are parallel: element i of each describes the same
	 * search pattern.
	 */
	public void setWhatId1(Integer[] inWhatId1);
	public void setCriteriaId1(Integer[] inCriteriaId1);
	public void setDataPattern1(Integer[] inDataPattern1);
	public void setPattern1(String[] inPattern1);
	/**
	* VUserdata Size
	* VUserdata Size
	*/
	public int getUserDataSize();
	/**
	 * Per-user result arrays are indexed alike, with getUserDataSize() giving their length.
	 */
	public int[] getUserId1();
	/**
	* Vauth_name
	* Vauth_name
	*/
	public String[] getLogin1();
	/**
	* Base Deposit
	* Base Deposit
	*/
	public int[] getBasicAccount1();
	/**
	* Vuli_fio
	* Vuli_fio
	*/
	public String[] getFullName1();
	public int[] getIsBlocked1();
	/**
	* Vcurr_total
	* Vcurr_total
	*/
	public double[] getBalance1();
	/**
	* VipAddressSizeArray
	* VipAddressSizeArray
	*/
	public int getIpAddressSize();
	/**
	 * Nested arrays: the first index is the user, the next ones select the IP group and the entry
	 * inside it.
	 */
	public int[] getIpAddressSizeArray1();
	/**
	* Vgroup Array Size
	* Vgroup Array Size
	*/
	public int getIpGroupSize();
	public int[][] getIpGroupSizeArray2();
	/**
	* Vgroup Array
	* Vgroup Array
	*/
	public int[][][] getType3();
	public int[][][] getIp3();
	public int[][][] getMask3();
	public int getPoleCode();
	/**
	* Vskid_data_id
	* Vskid_data_id
	*/
	public int[] getDiscountPeriodId1();
	public Integer[] getCreateDate1();
	public Integer[] getLastChangeDate1();
	public Integer[] getWhoCreate1();
	public Integer[] getWhoChange1();
	public Integer[] getIsJuridical1();
	public String[] getJuridicalAddress1();
	public String[] getActualAddress1();
	public String[] getWorkTelephone1();
	public String[] getHomeTelephone1();
	public String[] getMobileTelephone1();
	public String[] getWebPage1();
	public String[] getIcqNumber1();
	public String[] getTaxNumber1();
	public String[] getKppNumber1();
	public Integer[] getHouseId1();
	public String[] getFlatNumber1();
	public String[] getEntrance1();
	public String[] getFloor1();
	public String[] getEmail1();
	public String[] getPassport1();
	public String[] getDistrict1();
	public String[] getBuilding1();
	public String[] getExternalId1();
	/**
	 * Implementations are expected to send the setter values and fill the getter results here.
	 */
	public void call() throws UrfaException;

}
