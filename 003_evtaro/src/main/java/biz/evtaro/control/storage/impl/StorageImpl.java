package biz.evtaro.control.storage.impl;

import biz.evtaro.control.storage.Entity;
import biz.evtaro.control.storage.Storage;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;

/**
 * Хранилище, держащее все объекты в одном файле в домашнем каталоге пользователя
 * (сериализованный список объектов).
 */
public class StorageImpl implements Storage {
	private static final Logger logger = Logger.getLogger(StorageImpl.class);

	/** Имя файла хранилища в домашнем каталоге пользователя */
	private static final String FILE_NAME = ".evtaro.storage";

	/** Условие выборки вида field='value' */
	private static final Pattern QUERY = Pattern.compile("\\s*(\\w+)\\s*=\\s*'(.*)'\\s*");

	/**
	 * Created on first getInstance. init() replaces it with a fresh load from the file, so changes
	 * not yet committed are lost for later callers.
	 */
	private static StorageImpl instance;

	private final File file;
	private List<Entity> entities = new ArrayList<Entity>();

	private StorageImpl(File file) {
		this.file = file;
		load();
	}

	/**
	 * Открытие хранилища: объекты читаются из файла в домашнем каталоге пользователя.
	 */
	public static synchronized void init() {
		instance = new StorageImpl(new File(System.getProperty("user.home"), FILE_NAME));
	}

	public static synchronized StorageImpl getInstance() {
		if (null == instance) init();
		return instance;
	}

	@SuppressWarnings("unchecked")
	private void load() {
		// No file yet means an empty storage; the first commit creates it.
		if (!file.exists()) return;
		try {
			ObjectInputStream in = new ObjectInputStream(new BufferedInputStream(new FileInputStream(file)));
			try {
				entities = (List<Entity>)in.readObject();
			} finally {
				in.close();
			}
		} catch (Exception e) {
			// An unreadable file leaves the storage empty; the next commit writes it anew.
			logger.error("Can't read storage "+file, e);
		}
	}

	@SuppressWarnings("unchecked")
	public synchronized <T> Iterator<T> select(Class<T> c, String query) {
		String field = null;
		String value = null;
		// A blank query selects every object of the class. Otherwise it must be field='value',
		// e.g. "name='main'". The value is compared with the field's toString, so a missing field
		// or a null value never matches.
		if (query.trim().length() > 0) {
			Matcher m = QUERY.matcher(query);
			if (!m.matches()) throw new IllegalArgumentException("Unsupported query: "+query);
			field = m.group(1);
			value = m.group(2);
		}
		// The result is a copy, so the caller may remove objects while iterating.
		List<T> result = new ArrayList<T>();
		for (Entity e : entities) {
			if (!c.isInstance(e)) continue;
			if (null == field || value.equals(getField(e, field))) result.add((T)e);
		}
		return result.iterator();
	}

	private static String getField(Entity e, String name) {
		try {
			// Class.getField finds only public fields, inherited ones included.
			Field f = e.getClass().getField(name);
			// The entity's class may be a private nested one.
			f.setAccessible(true);
			Object v = f.get(e);
			return null == v ? null : v.toString();
		} catch (NoSuchFieldException ex) {
			return null;
		} catch (IllegalAccessException ex) {
			throw new IllegalStateException(ex);
		}
	}

	/**
	 * Not synchronized itself; select takes the lock.
	 */
	public <T> Iterator<T> getEntities(Class<T> c) {
		return select(c, "");
	}

	public synchronized void add(Entity entity) {
		entities.add(entity);
	}

	public synchronized void remove(Entity entity) {
		// By identity: entities such as DictionaryWord have an equals of their own.
		for (Iterator<Entity> it = entities.iterator(); it.hasNext();) {
			if (it.next() == entity) {
				it.remove();
				return;
			}
		}
	}

	/**
	 * Запись всех объектов в файл хранилища.
	 */
	public synchronized void commit() {
		try {
			ObjectOutputStream out = new ObjectOutputStream(new BufferedOutputStream(new FileOutputStream(file)));
			try {
				// The whole file is overwritten with every object. An IOException is only logged,
				// so the caller cannot tell that nothing was saved.
				out.writeObject(new ArrayList<Entity>(entities));
			} finally {
				out.close();
			}
		} catch (IOException e) {
			logger.error("Can't write storage "+file, e);
		}
	}

	/**
	 * Сохранение настроек: они хранятся вместе с остальными объектами, так что записывается весь файл.
	 */
	public void saveSettings() {
		commit();
	}
}
