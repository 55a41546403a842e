/*
 * Declares the set-id, call and result steps that UrfaRemoveUser implements, in that order.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;

/**
 * <p>
 * Delete user.
 * </p>
 */
public interface UrfaRemoveUserInt {
	void call() throws UrfaException;
	void setUserId(int inUserId);
	int getResult();
}
