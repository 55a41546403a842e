/*
 * Callback told which connection was reset after a stream failure.
 */
package biz.evtaro.control.transport;

public interface ConnectionResetListener {

	public void onConnectionReset(Connection connection);

}
