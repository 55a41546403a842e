package biz.evtaro.utmutils.control;

import biz.evtaro.control.storage.Entity;
import biz.evtaro.control.storage.impl.StorageImpl;
import biz.evtaro.utmutils.control.types.SearchSetting;
import biz.evtaro.utmutils.control.types.UtmSetting;

import java.util.Iterator;
import java.util.Vector;

public class Settings{
	
	//записывает настройку в Perst
	public static void writeValueToPerst(String key, String value){
		//проверка на наличие ключа
		Iterator res = StorageImpl.getInstance().select(UtmSetting.class, "name='"+key+"'");
		
		// Only the first match is removed, so existing duplicates with this name remain.
		if(res.hasNext()){//есть
			//удаляем ее
			StorageImpl.getInstance().remove((Entity)res.next());
		}
		
		//записываем новую
		UtmSetting setting = new UtmSetting(key, value);
		StorageImpl.getInstance().add(setting);
	}
	
	//возвращает настройку из перста
	public static String getValueFromPerst(String key){
		Iterator res = StorageImpl.getInstance().select(UtmSetting.class, "name='"+key+"'");
		
		if(res.hasNext()){//есть
			return ((UtmSetting)res.next()).getValue();
		}
		
		// A missing key and a stored empty value both return "", and verify then treats both as
		// missing.
		return "";
	}
	
	//записывает массив настроек для поиска в базу
	public static void writeSearchValueToPerst(Vector<SearchSetting> val){
		//удаление старых записей
		Iterator result = StorageImpl.getInstance().select(SearchSetting.class, "");
		while(result.hasNext()) StorageImpl.getInstance().remove((Entity)result.next());
		
		for(SearchSetting setting : val){
			StorageImpl.getInstance().add(setting);
		}
	}
	
	//читает массив настроек для поиска из базы
	public static Vector<SearchSetting> getSearchValueFromPerst(){
		Vector<SearchSetting> vec = new Vector<SearchSetting>();
		
		Iterator result = StorageImpl.getInstance().select(SearchSetting.class, "");
		while(result.hasNext())
			vec.add((SearchSetting)result.next());
		
		return vec;
	}
	
	//проверяет наличие имен всех настроек и по необходимости добавляет настройки по умолчанию
	public static void verify(){
		//Кол-во пользователей на странице
		if(getValueFromPerst("UsersPerPage").isEmpty()) writeValueToPerst("UsersPerPage", "100");
		//Язык
		if(getValueFromPerst("Language").isEmpty()) writeValueToPerst("Language", "EN");
		//Разделитель .csv
		if(getValueFromPerst("CSVSeparator").isEmpty()) writeValueToPerst("CSVSeparator", ";");
		//Сохранять пароль
		if(getValueFromPerst("SavePassword").isEmpty()) writeValueToPerst("SavePassword", "0");
		//Сохранять настройки
		if(getValueFromPerst("SaveSettings").isEmpty()) writeValueToPerst("SaveSettings", "0");

		//Включить интернет
		if(getValueFromPerst("TurnInternetOn").isEmpty()) writeValueToPerst("TurnInternetOn", "1");
		//Не менять vpn-соединения
		if(getValueFromPerst("NotVPN").isEmpty()) writeValueToPerst("NotVPN", "0");
		//Не трогать файерволл
		if(getValueFromPerst("DoNotAffectFW").isEmpty()) writeValueToPerst("DoNotAffectFW", "0");
		//Использовать кастомный пароль
		if(getValueFromPerst("UseCustomPassword").isEmpty()) writeValueToPerst("UseCustomPassword", "0");
		//Кастомный алфавит
		if(getValueFromPerst("CustomPasswordCharset").isEmpty()) writeValueToPerst("CustomPasswordCharset", "qwertyupasdfghjkzxcvbnmQWERTYUPASDFGHJKLZXCVBNM23456789");
		//Длина кастомного пароля
		if(getValueFromPerst("CustomPasswordLength").isEmpty()) writeValueToPerst("CustomPasswordLength", "0");
                //Округление двойное
                if(getValueFromPerst("DoubleRounding").isEmpty()) writeValueToPerst("DoubleRounding", "3");
	}
}
