package biz.evtaro.control.storage;

import org.garret.perst.Persistent;

/**
 * Базовый персистентный класс перста.
 */
public class Entity extends Persistent implements Comparable {
	/**
	 * Сравнение с другим персистентным объектом.
	 * @param o объект для сравнения
	 * @return 
	 *  <li><code>0</code> если объекты одинаковые или объект не является Entity
	 *  <li><code>&lt; 0</code> если текущий объект "меньше" чем объект, переданный в качестве аргумента
	 *  <li><code>&gt; 0</code> если текущий объект "больше" чем объект, переданный в качестве аргумента
	 */
	@Override
	public int compareTo(Object o) {
		if(!(o instanceof Entity)) return 0;
		// Orders by hash code; the subtraction can overflow and flip the sign for hash codes far
		// apart.
		return hashCode()-o.hashCode();
	}
	
	/**
	 * Пометка объекта как измененного с передачей изменения в хранилище.
	 */
	public void modify() {
		super.modify();
		// The object is also registered with its storage, if it has one; unstored objects are only
		// marked.
		if (null != getStorage()) getStorage().modifyObject(this);
	}
}
