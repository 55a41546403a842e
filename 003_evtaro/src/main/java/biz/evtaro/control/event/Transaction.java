package biz.evtaro.control.event;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * A transaction is the header map plus an ordered list of events.
 */
public class Transaction extends Header {
	/**
	 * Список событий, входящих в транзакцию
	 */
	protected List<Event> events;
	
	/**
	 * Создание пустой транзакции
	 */
	public Transaction() {
		// Vector is synchronized, so single add and iteration-step calls lock the list.
		events = new Vector<Event>();
	}

	/**
	 * Получение итератора для перебора событий.
	 * @return возвращает итератор
	 */
	public Iterator<Event> getEventIterator() {
		return events.iterator();
	}

	/**
	 * Получение количества событий, включенных в транзакцию
	 * @return возвращает количество событий, включеных в транзакцию
	 */
	public int getTransactionSize() {
		return events.size();
	}

	/**
	 * Добавление события.
	 * @param event событие для добавления
	 * @throws IllegalArgumentException, если event == null.
	 */
	public void addEvent(Event event) throws IllegalArgumentException {
		if (event == null) throw new IllegalArgumentException("event");
		events.add(event);
	}

	/**
	 * Добавление списка событий.
	 * @param evlist список событий для добавления
	 * @throws IllegalArgumentException, если evlist == null.
	 */
	public void addEvents(List<Event> evlist) throws IllegalArgumentException {
		if (evlist == null) throw new IllegalArgumentException("event");
		events.addAll(evlist);
	}

	/*
	 * Методы класса Object
	 */
	
	/**
	 * Сравнение двух объектов класса Transaction
	 * @return <code>true</code>, если это одинаковые транзакции (и заголовки и события) 
	 */
	public boolean equals(Object o) {
		if ( !(o instanceof Transaction) ) return false;
		Transaction t = (Transaction)o;
		// Equal sizes are checked first, so the header loop below only needs to go one way.
		if ( getTransactionSize() != t.getTransactionSize()) return false;
		if ( getHeaderSize() != t.getHeaderSize()) return false;
		for(Iterator it = getHeaderIterator(); it.hasNext();) {
			String h0 = (String)it.next();
			String v0 = getHeader(h0);
			String v1 = t.getHeader(h0);
			// A header missing on the other side, or with a different value, makes the
			// transactions unequal.
			if ( !(v1 != null && v0.equals(v1)) ) return false;
		}
		Iterator it0 = getEventIterator();
		Iterator it1 = t.getEventIterator();
		// Sizes already match, so both iterators run out together and events are compared pairwise
		// in order.
		while(it0.hasNext() && it1.hasNext()) {
			if ( !((Event)it0.next()).equals(it1.next()) ) return false;
		}
		return true;
	}
	
	/**
	 * @return строковое представление транзакции для лога
	 */
	public String toString() {
		return "Header: "+super.toString()+", events: "+events;
	}
}
