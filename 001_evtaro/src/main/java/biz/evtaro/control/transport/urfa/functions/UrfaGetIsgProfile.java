package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaFunctions;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

/**
 * 
 * 
 * @param in int id - Profile ID
 *  
 * @param out int Id - Profile ID
 * @param out String Name - Profile Name
 * @param out int LoginType - Login Type
 * @param out int passwordType - Password Type
 * @param out int blockedAccountCode - Code for blocked accounts
 * @param out int unblockedAccountCode - Code for unblocked accounts 
 * @param out int LeaseAddress
 * @param out String staticPassword
 * @param out int sendCoa
 * @param out int sesionTime
 * @param out int switchType
 * */
public class UrfaGetIsgProfile {

	/**
	 * One-shot wrapper for remote function 5120 reading one profile by id.
	 */
	private UrfaManager manager;
	private boolean invoked = false;
	// in params
	private int inId;
	// out params
	private int outId;
	private String outName;
	private int outLoginType;
	private int outPasswordType;
	private int outBlockedAccountCode;
	private int outUnblockedAccountCode;
	private int outLeaseAddress;
	private String outStaticPassword;
	private int outSendCoa;
	private int outSessionTime;
	private int outSwitchType;

	public UrfaGetIsgProfile(UrfaManager m) {
		manager = m;
	}

	public void call() throws UrfaException {
		// Set first, so a failed call leaves getters returning defaults rather than throwing.
		invoked = true;
		UrfaInvocation ui = manager.startInvocation(UrfaFunctions.get_isg_profile);
		try {
			ui.putInt(inId);
			ui.invoke();
			// Eleven values are read in fixed reply order, with the two strings at positions two
			// and eight.
			outId = ui.getInt();
			outName = ui.getString();
			outLoginType = ui.getInt();
			outPasswordType = ui.getInt();
			outBlockedAccountCode = ui.getInt();
			outUnblockedAccountCode = ui.getInt();
			outLeaseAddress = ui.getInt();
			// The static password is the second string in the reply and must stay between lease
			// address and send CoA.
			outStaticPassword = ui.getString();
			outSendCoa = ui.getInt();
			outSessionTime = ui.getInt();
			outSwitchType = ui.getInt();
		} finally {
			// Released in finally on any failure.
			ui.close();
		}
	}

	// in params
	public void setId(int id) {
		if (!invoked) {
			inId = id;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	// out params
	public int getId() {
		if (invoked) {
			return outId;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}

	public String getName() {
		if (invoked) {
			return outName;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}

	public int getLoginType() {
		if (invoked) {
			return outLoginType;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}

	public int getPasswordType() {
		if (invoked) {
			return outPasswordType;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}

	public int getBlockedAccountCode() {
		if (invoked) {
			return outBlockedAccountCode;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}

	public int getUnblockedAccountCode() {
		if (invoked) {
			return outUnblockedAccountCode;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}

	public int getLeaseAddress() {
		if (invoked) {
			return outLeaseAddress;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}

	public String getStaticPassword() {
		if (invoked) {
			return outStaticPassword;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}

	public int getSendCoa() {
		if (invoked) {
			return outSendCoa;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}

	public int getSessionTime() {
		if (invoked) {
			return outSessionTime;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}

	/**
	 * Unlike the other getters this one does not check invoked, so it returns 0 before call().
	 */
	public int getSwitchType() {
		return outSwitchType;
	}

}
