package biz.evtaro.control.storage;

import java.util.Iterator;

/**
 * Хранилище персистентных объектов (настроек, сохраненных подключений и т.п.).
 */
public interface Storage {
	/**
	 * Выборка объектов класса по условию.
	 * @param c класс объектов
	 * @param query условие вида <code>field='value'</code>; пустое условие выбирает все объекты класса
	 * @return объекты класса, у которых поле равно значению
	 */
	<T> Iterator<T> select(Class<T> c, String query);

	/**
	 * Все объекты класса.
	 * @param c класс объектов
	 */
	<T> Iterator<T> getEntities(Class<T> c);

	/**
	 * Добавление объекта в хранилище.
	 */
	void add(Entity entity);

	/**
	 * Удаление объекта из хранилища.
	 */
	void remove(Entity entity);

	/**
	 * Запись изменений.
	 */
	void commit();
}
