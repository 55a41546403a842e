/*
 * Immutable record tying together one opened connection, the thread parsing its input and the
 * serializer writing to it, plus the host and port it was opened with.
 */
package biz.evtaro.control.transport.impl;

import biz.evtaro.control.transport.Connection;
import biz.evtaro.control.xml.serializer.TransactionStreamSerializer;

final class ConnectionStorage {
	public final Connection connection;
	public final XMLParserThread parserThread;
	public final TransactionStreamSerializer serializer;
	public final String host;
	public final int port;

	public ConnectionStorage(Connection connection,
			XMLParserThread parserThread, TransactionStreamSerializer serializer,
			String serverName, int port) {
		this.connection = connection;
		this.parserThread = parserThread;
		this.serializer = serializer;
		this.host = serverName;
		this.port = port;
	}
}
