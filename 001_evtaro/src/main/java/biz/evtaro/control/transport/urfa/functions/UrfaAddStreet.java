/*
 * Sends a single remote call that records a street from an id and five location strings, and reads
 * no value back. Setters fill the fields, and call() writes them in a fixed order and sends them.
 * Once call() starts, the setters refuse further changes.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

/**
 * Adds street.
 * 
 * <pre>
 * //      input: streetID ;
 * //      input: Location.country ;
 * //      input: Location.region ;
 * //      input: Location.city ;
 * //      input: Location.street ;
 * //      input: Location.number ;
 * </pre>
 */
public class UrfaAddStreet {
	private UrfaManager manager;

	/**
	 * Becomes true at the start of call(), even if the call then fails, and from then on every
	 * setter throws IllegalStateException.
	 */
	private boolean invoked = false;

	private int inStreetId;
	private String inCountry;
	private String inRegion;
	private String inCity;
	private String inStreet;
	private String inNumber;

	public UrfaAddStreet(UrfaManager manager) {
		this.manager = manager;
	}

	public void call() throws UrfaException {
		invoked = true;

		// 10263 selects the remote function, and the finally block closes the invocation on every
		// exit path.
		UrfaInvocation invocation = manager.startInvocation(10263);

		try {
			// The id goes first, then the strings in country, region, city, street, number order.
			// This sequence is what gets sent, whatever order the setters were called in.
			invocation.putInt(inStreetId);
			invocation.putString(inCountry);
			invocation.putString(inRegion);
			invocation.putString(inCity);
			invocation.putString(inStreet);
			invocation.putString(inNumber);

			// No result is read after invoke(), so the class offers no getter.
			invocation.invoke();

		} finally {
			invocation.close();
		}
	}

	public void setStreetId(int inStreetId) {
		if (!invoked) {
			this.inStreetId = inStreetId;
		} else
			throw new IllegalStateException("Already invoked");
	}

	public void setCountry(String inCountry) {
		if (!invoked) {
			this.inCountry = inCountry;
		} else
			throw new IllegalStateException("Already invoked");
	}

	public void setRegion(String inRegion) {
		if (!invoked) {
			this.inRegion = inRegion;
		} else
			throw new IllegalStateException("Already invoked");
	}

	public void setCity(String inCity) {
		if (!invoked) {
			this.inCity = inCity;
		} else
			throw new IllegalStateException("Already invoked");
	}

	public void setStreet(String inStreet) {
		if (!invoked) {
			this.inStreet = inStreet;
		} else
			throw new IllegalStateException("Already invoked");
	}

	public void setNumber(String inNumber) {
		if (!invoked) {
			this.inNumber = inNumber;
		} else
			throw new IllegalStateException("Already invoked");
	}
}
