package biz.evtaro.control.event;

import java.util.Map;
import java.util.TreeMap;

/**
 * Класс, представляющий в памяти событие.
 */
public class Event {

	/**
	 * Имя события. Строка, включающая в себя имя семейства событий и имя события, разделенные двоеточием. Пример: "Request:State".
	 */
	protected String name;

	/**
	 * Версия события.
	 * @see #getVersion()
	 */
	protected String version;

	/**
	 * Параметры события
	 */
	protected TreeMap<String,Object> parameters;

	/**
	 * Номер таблицы ответов транзакции при выполнении директивы PUSH
	 */
	protected int returnIndex;

	/**
	 * Событие является шаблоном
	 */
	protected boolean isTemplate;

	/**
	 * Создание пустого события
	 */
	public Event() {
		// Parameters are kept in a TreeMap, so iteration and toString list them sorted by name.
		parameters = new TreeMap<String,Object>();
		returnIndex = 0;
		// The name starts empty rather than null, but version stays null until set; toString
		// prints it as "null" and equals throws a NullPointerException on it.
		name = "";
	}

	/**
	 * Создание события заданной версии
	 * @param name имя события
	 * @param version версия события
	 */
	public Event(String name, String version) {
		// Runs the no-argument constructor first so the parameter map exists; name and version are
		// then stored as given, without the null checks of the setters.
		this();
		this.name = name;
		this.version = version;
	}

	/**
	 * Создание события заданной версии
	 * @param name имя события
	 * @param version версия события
	 * @param returnIndex номер таблицы ответов транзакции при выполнении директивы PUSH
	 */
	public Event(String name, String version, int returnIndex) {
		this();
		this.name = name;
		this.version = version;
		this.returnIndex = returnIndex;
	}

	/**
	 * Получение имени объекта
	 * @return возвращает полное имя события
	 */
	public String getName() {
		return name;
	}

	/**
	 * Установка имени объекта.
	 * @param name имя события
	 * @throws IllegalArgumentException, если name == null.
	 */
	public void setName(String name) throws IllegalArgumentException {
		if (name == null) throw new IllegalArgumentException("name");
		this.name = name;
	}

	/**
	 * Установка имени объекта.
	 * @param family имя семейства объекта
	 * @param name имя объекта
	 * @throws IllegalArgumentException, если family == null or name == null.
	 */
	public void setName(String family, String name) throws IllegalArgumentException {
		if (family == null) throw new IllegalArgumentException("family");
		if (name == null) throw new IllegalArgumentException("name");
		// An empty family adds no colon: setName("", "State") gives "State", setName("Request",
		// "State") gives "Request:State".
		this.name = (family.length() > 0 ? family+":" : "")+name;
	}

	/**
	 * Получение версии события.
	 * @return номер версии события
	 */
	public String getVersion() {
		return version;
	}

	/**
	 * Установка имени версии события.
	 * @param version версия события
	 * @throws IllegalArgumentException, если version == null.
	 */
	public void setVersion(String version) throws IllegalArgumentException {
		if (version == null) throw new IllegalArgumentException("version");
		this.version = version;
	}

	/**
	 * Получение параметра события по имени.<br>
	 * @param name имя искомого параметра
	 * @return возвращает найденный параметр события. Если параметр не найден, то возвращает <code>null</code>
	 * @throws IllegalArgumentException, если name == null.
	 */
	public Object getParameter(String name) throws IllegalArgumentException {
		if (name == null) throw new IllegalArgumentException("name");
		return parameters.get(name);
	}

	/**
	 * @return параметры события в виде <code>TreeMap</code>
	 */
	public Map<String,Object> getParameters() {
		// Returns the live map, so changes through it bypass the null checks and the template flag
		// of setParameter.
		return parameters;
	}

	/**
	 * Установка параметра события.
	 * @param name имя параметра
	 * @param value значение параметра
	 * @throws IllegalArgumentException, если name == null or value == null.
	 */
	public void setParameter(String name,Object value) throws IllegalArgumentException {
		if (name == null) throw new IllegalArgumentException("name");
		if (value == null) throw new IllegalArgumentException("value (name = "+name+")");
		parameters.put(name, value);
		// The template flag is only ever raised here, never cleared, even if the template value is
		// later replaced.
		if (value instanceof TemplateParameter) {
			isTemplate = true;
		}
	}
	
	/**
	 * @return возвращает true если в параметрах события присутствуют TemplateParameter-значения (шаблон события), иначе false
	 */
	public boolean isTemplate() {
		return isTemplate;
	}

	/**
	 * Установка номера таблицы ответов транзакции при выполнении директивы PUSH
	 * @param index номер таблицы ответов
	 */
	public void setReturnIndex(int index) {
		this.returnIndex = index;
	}

	/**
	 * Получение номера таблицы ответов транзакции при выполнении директивы PUSH
	 * @return номер таблицы ответов
	 */
	public int getReturnIndex() {
		return returnIndex;
	}
	
	/*
	 * Методы класса Object
	 */

	/**
	 * Получение строкового представления объекта
	 * 
	 * @return возвращает строку, представляющую собой имя события с версией в скобках и с параметрами
	 * <br>EventName[Version] params={...}
	 */
	public String toString() {
		// parameters is never null after construction; the check only guards direct field writes
		// by subclasses.
		return name+"["+version+"]"+" params="+(parameters == null ? "" : parameters.toString());
	}

	/**
	 * Сравнение двух объектов класса Event
	 * @return <code>true</code>, если это собые события с одинаковыми именами, версиями и параметрами 
	 */
	@Override
	public boolean equals(Object o) {
		// Compares name, version and parameters, but not returnIndex or the template flag.
		if ( !(o instanceof Event) ) return false;
		Event e = (Event)o;
		if ( getName().equals(e.getName()) &&
				getVersion().equals(e.getVersion()) ) return getParameters().equals(e.getParameters());
		return false;
	}

}
