/*
 * Stands in for org.garret.perst.Storage of the Perst embedded object database, which no registry
 * serves. Only the member that biz.evtaro.control.storage.Entity calls is here.
 */
package org.garret.perst;

public interface Storage {
	/**
	 * Registers a changed object with the storage.
	 * @param obj the changed object
	 */
	void modifyObject(Object obj);
}
