package biz.evtaro.control.settings;

import biz.evtaro.control.storage.Settings;

public class MostRecentlyUsed extends Settings {
	public String name;
	/**
	 * Newest entry is at index 0; the array grows by one up to max_size and then keeps that
	 * length.
	 */
	public String list[] = new String[]{};
	private int max_size;

	/**
	 * @param name имя списка
	 * @param max_size максимальный размер списка
	 */
	public MostRecentlyUsed(String name, int max_size) {
		this.max_size = max_size;
		this.name = name;
	}

	/**
	 * Добавление объекта в MRU список
	 * @param o объект для добавления
	 */
	public void add(String o) {
		int i;
		// After the loop i is the index of o, or list.length when absent; o must be non-null.
		for(i=0; i<list.length && !o.equals(list[i]); i++);
		// если объект уже первый в списке - ничего не делаем
		if (0 == i && list.length > 0) return;
		if (i < list.length) {
			// Shifts entries 0..i-1 one right, overwriting the old copy of o at i, which then goes
			// to the front.
			System.arraycopy(list, 0, list, 1, i);
		} else {
			// если размер достингнут
			if (list.length >= max_size) {
				// удаляем самый старый объект
				System.arraycopy(list, 0, list, 1, list.length-1);
			} else {
				// место еще есть - увеличиваем список на один элемент
				String l[] = new String[list.length+1];
				// The new array leaves slot 0 free for o.
				System.arraycopy(list, 0, l, 1, list.length);
				list = l;
			}
		}
		list[0] = o;
		modify();
	}
}
