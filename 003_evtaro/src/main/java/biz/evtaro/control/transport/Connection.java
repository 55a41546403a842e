/*
 * Describes a client connection to a host and port that is configured, opened and closed, exposes
 * byte streams, and reports stream resets to a listener.
 */
package biz.evtaro.control.transport;

import biz.evtaro.control.transport.ssl.SSLManager;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public interface Connection extends Cloneable {

	/**
	 * Port used when none is set or given in a connect event.
	 */
	public static final int DEFAULT_SERVER_PORT = 11760;

	void setHost(String host);

	void setPort(int port);

	String getHost();

	int getPort();

	void setConnectionResetListener(
			ConnectionResetListener connectionResetListener);

	void setSSLManager(SSLManager manager);

	void connect() throws IOException;

	void disconnect() throws IOException;

	boolean isConnected();

	InputStream getInputStream();

	OutputStream getOutputStream();

	Object clone();
}
