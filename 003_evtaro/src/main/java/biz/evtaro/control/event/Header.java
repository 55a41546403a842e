package biz.evtaro.control.event;

import java.util.HashMap;
import java.util.Iterator;

/**
 * Класс, описывающий заголовок транзакции.
 */
public class Header {
	/*
	 * Map[String,String] of <b>header:value</b>
	 */
	protected HashMap<String, String> header = new HashMap<String, String>();
	
	/**
	 * Возвращает размер заголовка, т.е. количество параметров
	 * @return - размер заголовка
	 */
	public int getHeaderSize() {
		return header.size();
	}

	/**
	 * Получение значения параметра заголовка по имени.
	 * @param name - имя искомого параметра
	 * @return возвращает значение искомого параметра заголовка. Если параметр не найден, то возвращает <code>null</code>
	 * @throws IllegalArgumentException если в качества искомого имени передается <code>null</code>.
	 */
	public String getHeader(String name) throws IllegalArgumentException {
		if (name == null) throw new IllegalArgumentException("name");
		return header.get(name);
	}

	/**
	 * Получение итератора для перебора всех значений заголовков.
	 * @return возвращает итератор для перебора заголовков.
	 */
	public Iterator<String> getHeaderIterator() {
		// Keys come in HashMap order, which is not stable between instances; callers should not
		// rely on it.
		return header.keySet().iterator();
	}

	/**
	 * Установка значения параметра заголовка по имени.
	 * @param name имя параметра
	 * @param value значение параметра
	 * @throws IllegalArgumentException, если name == null or value == null.
	 */
	public void setHeader(String name, String value) throws IllegalArgumentException {
		if (name == null) throw new IllegalArgumentException("name");
		if (value == null) throw new IllegalArgumentException("value");
		// Setting an existing name replaces its value, so each header name holds at most one
		// value.
		header.put(name,value);
	}

}
