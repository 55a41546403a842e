package biz.evtaro.control.event;

/**
 * Идентификатор события. Представляет собой имя события с версией
 */
public class EventId implements Comparable, Cloneable {
	private String name;
	private String version;
	
	public EventId(String name, String version) {
		this.name = name;
		this.version = version;
	}
	
	/**
	 * Сравнение двух идентификаторов
	 * @param o идентификатор события, с которым производится сравнение. Если o не является ссылкой на объект класса EventId, то код возврата всегда равен 0
	 * @return ноль если объекты идентичны, отрицательное число если данный объект "меньше" чем объект, с которым производится сравнение, положительное число - "больше"
	 */
	public int compareTo(Object o) {
		int c = 0;
		if (o instanceof EventId) {
			EventId id = (EventId)o;
			// Orders by name first, then by version; both must be non-null or this throws.
			c = name.compareTo(id.name);
			if (c == 0) c = version.compareTo(id.version);
		}
		return c;
	}
	
	/**
	 * Builds a new instance instead of calling super.clone(), so it never throws
	 * CloneNotSupportedException.
	 */
	public Object clone() {
		return new EventId(getName(),getVersion());
	}
	
	public boolean equals(Object o) {
		if (o instanceof EventId) {
			// equals is true exactly when compareTo returns 0.
			return compareTo(o) == 0;
		}
		return false;
	}
	
	public int hashCode() {
		int h = (name == null) ? 0 : name.hashCode();
		return 31 * h + ((version == null) ? 0 : version.hashCode());
	}
	
	public String getName() {
		return name;
	}
	
	public String getVersion() {
		return version;
	}

	public String toString() {
		return name + ":" + version;
	}

}
