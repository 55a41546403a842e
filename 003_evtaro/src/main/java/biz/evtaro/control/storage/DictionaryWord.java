package biz.evtaro.control.storage;

/**
 * Класс, обеспечивающий хранение и доступ к Dictionary значениям
 */
public class DictionaryWord extends Entity {
	/** Семейство системных словарей */
	public static final int DB_DICTIONARY = 1;
	/** Семейство словарей событий */
	public static final int EVENT_DICTIONARY = 2;
	/** Семейство SQL словарей */
	public static final int SQL_DICTIONARY = 3;
	/** Семейство словарей маршрутизации */
	public static final int ROUTE_DICTIONARY = 5;
	/** Семейство словарей ресурсов */
	public static final int RESOURCE_DICTIONARY = 11;
	/** Словарь единиц измерения (счетчиков) */
	public static final int UNIT_DICTIONARY = 14;
	/** Словарь состояния объектов */
	public static final int STATE_DICTIONARY = 500;
	/** Семейство словарей типов системы внешних систем */
	public static final int TYPE_DICTIONARY = 100;
	/** Семейство словарей UTM */
	public static final int UTM_DICTIONARY = 101;
	/* Семейство системных свойств */
	public static final int SYSTEM_PROPERTIES_DICTIONARY = 200;
	
	/** Id слова */
	public int id;
	
	public final int getDictionary() {
		// The dictionary number lives in the upper 16 bits of id; for example id 0x00020005 gives
		// dictionary 2.
		return (id>>16)&0xffff;
	}

	/** Значение слова */
	public String name;
	/** Какая-нибудь дополнительная информация */
	public String info;

	public DictionaryWord(long i) {
		// The long is narrowed to int, so bits above 32 are dropped.
		id = (int)i;
		name = "#"+i;
	}

	public DictionaryWord(long i, String n) {
		id = (int)i;
		name = n;
	}

	/** Конструктор по умолчанию */
	public DictionaryWord() {}

	public String toString() {
		return name;
	}
	
	/*
	 * Методы класса Object
	 */

	/**
	 * Сравнение двух объектов класса Object
	 * @return <code>true</code>, если это одинаковые объекты, или имеют одинаковые Id
	 */
	public boolean equals(Object o) {
		// Words with the same id are equal even when the names differ.
		if (o instanceof DictionaryWord && id == ((DictionaryWord)o).id) return true; 
		return super.equals(o);
	}

	public int hashCode() {
		return id;
	}
}
