/*
 * Declares the operations a transport connector offers: connect with host, port and credentials,
 * registering a reset listener, and disconnect.
 */
package biz.evtaro.control.transport.urfa;

import biz.evtaro.control.transport.ConnectionResetListener;

public interface UrfaConnector
{
    void connect(String host, int port, String login, String password) throws UrfaManagerException;
    void setConnectionResetListener(ConnectionResetListener listener);
    void disconnect() throws UrfaManagerException;
}
