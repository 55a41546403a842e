/*
 * Sends eight strings (name, country, region, city, address, email, tel, web) as one invocation
 * with function code 20497, in that fixed order, and reads nothing back. Each value is only stored
 * by its setter and read when call() runs; call() raises the invoked flag first, after which every
 * setter throws IllegalStateException. Any string left unset is handed to putString as null.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaPutVersionInfo {
	private UrfaManager manager;
	private boolean invoked = false;
	private String inName;
	private String inCountry;
	private String inRegion;
	private String inCity;
	private String inAddress;
	private String inEmail;
	private String inTel;
	private String inWeb;
	public UrfaPutVersionInfo(UrfaManager manager) {
		this.manager = manager;
	}

	public void call() throws UrfaException {
		this.invoked = true;
		UrfaInvocation invocation = manager.startInvocation(20497);
		try {
			// All eight arguments are Strings, so swapping two putString calls compiles and runs
			// without error but places each value in the other's position.
			invocation.putString(inName);
			invocation.putString(inCountry);
			invocation.putString(inRegion);
			invocation.putString(inCity);
			invocation.putString(inAddress);
			invocation.putString(inEmail);
			invocation.putString(inTel);
			invocation.putString(inWeb);
			invocation.invoke();
		} finally {
			// Reached whether invoke returns or throws, so the invocation is closed on both paths.
			invocation.close();
		}
	}

	public void setName(String inName) {
		if (!this.invoked) {
			this.inName = inName;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	public void setCountry(String inCountry) {
		if (!this.invoked) {
			this.inCountry = inCountry;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	public void setRegion(String inRegion) {
		if (!this.invoked) {
			this.inRegion = inRegion;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	public void setCity(String inCity) {
		if (!this.invoked) {
			this.inCity = inCity;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	public void setAddress(String inAddress) {
		if (!this.invoked) {
			this.inAddress = inAddress;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	public void setEmail(String inEmail) {
		if (!this.invoked) {
			this.inEmail = inEmail;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	public void setTel(String inTel) {
		if (!this.invoked) {
			this.inTel = inTel;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	public void setWeb(String inWeb) {
		if (!this.invoked) {
			this.inWeb = inWeb;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

}
