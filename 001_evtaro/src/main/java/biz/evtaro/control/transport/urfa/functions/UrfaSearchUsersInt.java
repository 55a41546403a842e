package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;

import java.net.InetAddress;

/**
 * Contract for the user-search call. As with the other function wrappers, the inputs are set
 * before call() and the results are read after it.
 */
public interface UrfaSearchUsersInt {
	
	public void call() throws UrfaException;
	
	/**
	 * Presumably sets how many entries of the pole code array are used; the implementation decides
	 * how this count is applied.
	 */
	public void setPolesCount(final int polesCount);
	
	public void setPoleCodeArray1(final Integer[] poleCodeArray1);
	
	public void setSelectType(final int selectType);
	
	/**
	 * Presumably sets how many entries of the whatId1, criteriaId1, dataPattern1 and pattern1
	 * arrays form search conditions. How those four arrays line up is left to the implementation.
	 */
	public void setPatternsCount(final int patternsCount);
	
	public void setWhatId1(final Integer[] whatId1);
	
	public void setCriteriaId1(final Integer[] criteriaId1);
	
	public void setDataPattern1(final Integer[] dataPattern1);
	
	public void setPattern1(final String[] pattern1);
	
	//Вернуть количество найденных пользователей
	public int getUserDataSize();
	
	//Вернуть идентификатор пользователя
	public int[] getUserId1();
	
	//Вернуть логин пользователя
	public String[] getLogin1();
	
	//Вернуть основной лицевой счёт пользователя
	public int[] getBasicAccount1();
	
	//Вернуть полное имя пользователя
	public String[] getFullName1();
	
	//Вернуть признак блокировки пользователя
	public int[] getIsBlocked1();
	
	//Вернуть баланс пользователя
	public double[] getBalance1();
	
	//Вернуть размер массива IpAddress
	public int getIpAddressSize();
	
	//Вернуть размер массива IpAddress1
	public int[] getIpAddressSizeArray1();
	
	//Вернуть размер массива 1 индекса IpGroups
	public int getIpGroupSize();
	
	//Вернуть размер массива 2 индекса IpGroups
	public int[][] getIpGroupSizeArray2();
	
	//Вернуть тип из IpGroups
	public int[][][] getType3();
	
	//Вернуть значение адреса из IpGroups
	public InetAddress[][][] getIp3();
	
	//Вернуть маску из IpGroups
	public int[][][] getMask3();
	
	public int getPoleCode();
	
	//Вернуть идентификатор расчётного периода
	public int[] getDiscountPeriodId1();
	
	//Дата создания
	public Integer[] getCreateDate1();
	
	//Дата последнего изменения
	public Integer[] getLastChangeDate1();
	
	//Автор создания
	public Integer[] getWhoCreate1();
	
	//Автор изменения
	public Integer[] getWhoChange1();
	
	//Является ли юр. лицом
	public Integer[] getIsJuridical1();
	
	//Юридический адрес
	public String[] getJuridicalAddress1();
	
	//Фактический адрес
	public String[] getActualAddress1();
	
	//Рабочий телефон
	public String[] getWorkTelephone1();
	
	//Домашний телефон
	public String[] getHomeTelephone1();
	
	//Мобильный телефон
	public String[] getMobileTelephone1();
	
	//Адрес веб-страницы
	public String[] getWebPage1();
	
	//ICQ
	public String[] getIcqNumber1();
	
	//ИНН
	public String[] getTaxNumber1();
	
	//КПП
	public String[] getKppNumber1();
	
	//Идентификатор дома
	public Integer[] getHouseId1();
	
	//Номер квартиры/офиса
	public String[] getFlatNumber1();
	
	//Номер подъезда
	public String[] getEntrance1();
	
	//Номер этажа
	public String[] getFloor1();
	
	//Адрес электронной почты
	public String[] getEmail1();
	
	//Данные паспорта
	public String[] getPassport1();
	
	//Название района
	public String[] getDistrict1();
	
	//Номер строения
	public String[] getBuilding1();
	
	//Внешний идентификатор пользователя
	public String[] getExternalId1();
	
}
