package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

/**
 * Sends a firewall rule with its match fields, trigger flags and three scripts. No reply value is
 * read.
 */
public class UrfaPutFwrule {
	private UrfaManager manager;
	
	private boolean invoked = false;
	private int inRuleId;
	private int inIsForAll;
	private int inUid;
	private int inGroupId;
	private int inTariffId;
	private int inRouterId;
	/**
	 * Zero means the uid, group and tariff match with 'or'.
	 */
	private int inAndLogic;
	private int inAddUser;
	private int inEditUser;
	private int inDelUser;
	private String inRuleOn;
	private String inRuleOff;
	private String inRuleBlock;
	public UrfaPutFwrule(UrfaManager manager) {
		this.manager = manager;
	}
	public void call() throws UrfaException {
		invoked = true;
		// The ten ints and then the three strings must keep this order, because the server reads
		// them by position.
		UrfaInvocation invocation = manager.startInvocation(0x5005);
		try {
			invocation.putInt(inRuleId);
			invocation.putInt(inIsForAll);
			invocation.putInt(inUid);
			invocation.putInt(inGroupId);
			invocation.putInt(inTariffId);
			invocation.putInt(inRouterId);
			invocation.putInt(inAndLogic);
			invocation.putInt(inAddUser);
			invocation.putInt(inEditUser);
			invocation.putInt(inDelUser);
			// The three scripts are sent as given, whether or not they are null.
			invocation.putString(inRuleOn);
			invocation.putString(inRuleOff);
			invocation.putString(inRuleBlock);
			invocation.invoke();
		} finally {
			invocation.close();
		}
	}
	/**
	 * inRuleId <br>
	 * rule id
	 */
	public void setRuleId(int inRuleId) {
		if (!invoked) {
			this.inRuleId = inRuleId;
			return;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}
	/**
	 * inIsForAll <br>
	 * non-zero - apply to all accounts
	 */
	public void setIsForAll(int inIsForAll) {
		if (!invoked) {
			this.inIsForAll = inIsForAll;
			return;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}
	/**
	 * inUid <br>
	 * source account id
	 */
	public void setUid(int inUid) {
		if (!invoked) {
			this.inUid = inUid;
			return;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}
	/**
	 * inGroupId <br>
	 * source general group id
	 */
	public void setGroupId(int inGroupId) {
		if (!invoked) {
			this.inGroupId = inGroupId;
			return;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}
	/**
	 * inTariffId <br>
	 * source tariff id
	 */
	public void setTariffId(int inTariffId) {
		if (!invoked) {
			this.inTariffId = inTariffId;
			return;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}
	/**
	 * inRouterId <br>
	 * router id
	 */
	public void setRouterId(int inRouterId) {
		if (!invoked) {
			this.inRouterId = inRouterId;
			return;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}
	/**
	 * inAndLogic <br>
	 * non-zero - use 'and' between uid, gid, tid (otherwise - 'or')
	 */
	public void setAndLogic(int inAndLogic) {
		if (!invoked) {
			this.inAndLogic = inAndLogic;
			return;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}
	/**
	 * inAddUser <br>
	 * non-zero - script will be executed on user add
	 */
	public void setAddUser(int inAddUser) {
		if (!invoked) {
			this.inAddUser = inAddUser;
			return;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}
	/**
	 * inEditUser <br>
	 * non-zero - script will be executed on user modification
	 */
	public void setEditUser(int inEditUser) {
		if (!invoked) {
			this.inEditUser = inEditUser;
			return;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}
	/**
	 * inDelUser <br>
	 * non-zero - script will be executed on user delete
	 */
	public void setDelUser(int inDelUser) {
		if (!invoked) {
			this.inDelUser = inDelUser;
			return;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}
	/**
	 * inRuleOn <br>
	 * firewall rule script. will be run for all accs, described by UIDs
	 * (or groups, or tariffs)
	 */
	public void setRuleOn(String inRuleOn) {
		if (!invoked) {
			this.inRuleOn = inRuleOn;
			return;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}
	/**
	 * inRuleOff <br>
	 * firewall rule script. will be run for all accs that must be disabled
	 */
	public void setRuleOff(String inRuleOff) {
		if (!invoked) {
			this.inRuleOff = inRuleOff;
			return;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}
	/**
	 * inRuleBlock <br>
	 * firewall rule script. will be run for all accs that must be blocked
	 */
	public void setRuleBlock(String inRuleBlock) {
		if (!invoked) {
			this.inRuleBlock = inRuleBlock;
			return;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}
	
}
