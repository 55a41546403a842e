package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

import java.net.InetAddress;

/**
 * The UrfaGetSwitch intended for receiving switch information.
 */
public class UrfaGetSwitch {

	private UrfaManager manager;
	private boolean invoked = false;

	// Входные параметры
	private int inId;

	// Выходные параметры
	private int outId;
	private String outName;
	private String outLocation;
	private int outType;
	private int outPortsCount;
	private String outRemoteId;
	private InetAddress outAddress;
	private String outLogin;
	private String outPassword;

	public UrfaGetSwitch(UrfaManager manager) {
		this.manager = manager;
	}

	/**
	 * The flag is set before the request is sent, so a failed call still locks setId and exposes
	 * partial fields.
	 */
	public void call() throws UrfaException {
		invoked = true;
		UrfaInvocation invocation = manager.startInvocation(0x1150);
		try {
			// Function 0x1150 takes the switch id; zero is sent if setId was never called.
			invocation.putInt(inId);
			invocation.invoke();
			// Reply order is fixed: id, name, location, type, ports count, remote id, IP address,
			// login, password. Changing it corrupts every later field.
			outId = invocation.getInt();
			outName = invocation.getString();
			outLocation = invocation.getString();
			outType = invocation.getInt();
			outPortsCount = invocation.getInt();
			outRemoteId = invocation.getString();
			// The address is read with the invocation's IP reader rather than as a string.
			outAddress = invocation.getIpAddress();
			outLogin = invocation.getString();
			outPassword = invocation.getString();
		} finally {
			// Released whether or not parsing completes.
			invocation.close();
		}
	}

	/**
	 * Set identifier of switch.
	 * 
	 * @param inId identifier of switch.
	 */
	public void setId(int inId) {
		if (!invoked) {
			this.inId = inId;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	/**
	 * Get identifier of switch.
	 * 
	 * @return identifier of switch.
	 */
	public int getId() {
		if (invoked) {
			return outId;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}

	/**
	 * Get name of switch.
	 * 
	 * @return name of switch.
	 */
	public String getName() {
		if (invoked) {
			return outName;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}

	/**
	 * Get location of switch.
	 * 
	 * @return location of switch.
	 */
	public String getLocation() {
		if (invoked) {
			return outLocation;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}

	/**
	 * Get type of switch.
	 * 
	 * @return type of switch.
	 */
	public int getType() {
		if (invoked) {
			return outType;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}

	/**
	 * Get ports count of switch.
	 * 
	 * @return ports count of switch.
	 */
	public int getPortsCount() {
		if (invoked) {
			return outPortsCount;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}

	/**
	 * Get remote id of switch.
	 * 
	 * @return remote id of switch.
	 */
	public String getRemoteId() {
		if (invoked) {
			return outRemoteId;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}

	/**
	 * Get address of switch.
	 * 
	 * @return address of switch.
	 */
	public InetAddress getAddress() {
		if (invoked) {
			return outAddress;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}

	/**
	 * Get login of switch.
	 * 
	 * @return login of switch.
	 */
	public String getLogin() {
		if (invoked) {
			return outLogin;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}

	/**
	 * Get password of switch.
	 * 
	 * @return password of switch.
	 */
	public String getPassword() {
		if (invoked) {
			return outPassword;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}
}
