/*
 * Stands in for org.garret.perst.Persistent of the Perst embedded object database, which no
 * registry serves. Only the members that biz.evtaro.control.storage.Entity calls are here. The
 * entities are kept by the project's own biz.evtaro.control.storage.impl.StorageImpl (plain Java
 * serialization), so an object is never attached to a Perst storage.
 */
package org.garret.perst;

import java.io.Serializable;

public class Persistent implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Marks the object as changed. Nothing to mark here: StorageImpl writes its objects whole.
	 */
	public void modify() {
	}

	/**
	 * @return the storage holding this object; always <code>null</code>, as no object is attached
	 *  to a Perst storage
	 */
	public Storage getStorage() {
		// Perst gives null here only for an object not yet stored.
		return null;
	}
}
