/*
 * Manages the client's server connections from inside the transaction flow. onTransaction strips
 * connect and disconnect system events out of each transaction and acts on them, then serializes
 * what remains onto the first open connection. A connect clones the connection, parser and
 * serializer prototypes, registers them together in openedConnections, sends the connect event
 * itself as the login transaction and starts a parser thread. Disconnect events and stream resets
 * remove entries, stop their parser threads and report a modified_connection event with state 0 to
 * the transaction listener. The listener, prototypes and SSL manager must be set before the first
 * connect.
 */
package biz.evtaro.control.transport.impl;

import biz.evtaro.control.event.Event;
import biz.evtaro.control.event.Transaction;
import biz.evtaro.control.handler.TransactionListener;
import biz.evtaro.control.handler.TransactionListenerException;
import biz.evtaro.control.transport.Connection;
import biz.evtaro.control.transport.ConnectionManager;
import biz.evtaro.control.transport.ConnectionResetListener;
import biz.evtaro.control.transport.ssl.SSLManager;
import biz.evtaro.control.xml.parser.AbstractXMLParser;
import biz.evtaro.control.xml.serializer.TransactionSerializer;
import biz.evtaro.control.xml.serializer.TransactionStreamSerializer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateNotYetValidException;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.net.ssl.SSLException;

import org.apache.log4j.Logger;

public class ConnectionManagerImpl implements ConnectionManager {
	/**
	 * Receives connection status events and is handed to each parser; connect throws
	 * IllegalStateException while it is unset.
	 */
	private TransactionListener transactionListener;

	/**
	 * Synchronized because reset callbacks arrive from stream threads; iteration holds the list's
	 * lock.
	 */
	private final List<ConnectionStorage> openedConnections = Collections
			.synchronizedList(new LinkedList<ConnectionStorage>());

	/**
	 * The prototype fields are cloned once per connect, so each connection gets its own
	 * connection, parser and serializer instances.
	 */
	private Connection connectionPrototype;

	private AbstractXMLParser abstractXMLParserPrototype;

	private TransactionStreamSerializer transactionStreamSerializerPrototype;

	private SSLManager sslManager;

	/**
	 * The single reset listener registered on every connection this manager opens.
	 */
	private ConnectionResetListener listenerImpl = new ConnectionResetListenerImpl();

	/**
	 * Event names intercepted by processEvent; events with any other name pass through to the
	 * server.
	 */
	private static final String EVENT_CONNECT = "evtaro:sys:connect";
	private static final String EVENT_DISCONNECT = "evtaro:sys:disconnect";

	private static final Logger LOGGER = Logger
			.getLogger(ConnectionManagerImpl.class);

	@Override
	public void setTransactionListener(TransactionListener transactionListener) {
		if (transactionListener == null) {
			LOGGER.warn("setTransactionListener(): transactionListener is null");
			throw new IllegalArgumentException("transactionListener");
		}
		this.transactionListener = transactionListener;
	}

	public void setSSLManager(SSLManager manager) {
		this.sslManager = manager;
	}

	public void setConnectionPrototype(Connection prototype) {
		this.connectionPrototype = prototype;
	}

	public void setAbstractXMLParserPrototype(AbstractXMLParser prototype) {
		this.abstractXMLParserPrototype = prototype;
	}

	public void setTransactionStreamSerializerPrototype(
			TransactionStreamSerializer prototype) {
		this.transactionStreamSerializerPrototype = prototype;
	}

	@Override
	public void onTransaction(Transaction transaction)
			throws TransactionListenerException {
		LOGGER.debug("Processing transaction");
		Iterator<Event> eit = transaction.getEventIterator();
		while (eit.hasNext()) {
			Event event = eit.next();
			if (processEvent(event)) {
				LOGGER.debug("System event " + event.getName()
						+ " removed from transaction");
				// Removal through the iterator changes the caller's transaction itself, so system
				// events never reach the serializer.
				eit.remove();
			}
		}

		// After stripping, a transaction that held only system events is empty and is dropped by
		// the size check; for example, a lone connect event leaves size 0, and nothing is written
		// to an already open connection.
		sendTransaction(transaction);
	}

	/**
	 * Returns true only for the two system events, after handling them, which tells onTransaction
	 * to remove the event.
	 */
	private boolean processEvent(Event event) {
		LOGGER.debug("Processing event " + event.getName());
		if (event.getName().equals(EVENT_CONNECT)) {
			connect(event);
		} else if (event.getName().equals(EVENT_DISCONNECT)) {
			disconnect(event);
		} else {
			return false;
		}
		return true;
	}

	private void sendTransaction(Transaction transaction) {
		// Always the first entry, the oldest registration still open; with none, the transaction
		// is logged and discarded.
		ConnectionStorage storage = selectConnection();
		if (storage != null) {
			sendTransaction(storage.serializer, transaction);
		} else {
			LOGGER.warn("No opened connections, do nothing");
		}
	}

	private void sendTransaction(TransactionSerializer serializer,
			Transaction transaction) {
		// Null or empty transactions are skipped; serializer failures are logged and swallowed, so
		// callers are not told about them.
		if (transaction == null || transaction.getTransactionSize() == 0) {
			return;
		}

		try {
			LOGGER.debug("Sending transaction to serializer");
			serializer.onTransaction(transaction);

		} catch (TransactionListenerException e) {
			LOGGER.error("Can't send transaction to serializer");
			e.printStackTrace();
		}

	}

	private ConnectionStorage selectConnection() {
		synchronized (openedConnections) {
			Iterator<ConnectionStorage> cit = openedConnections.iterator();
			return cit.hasNext() ? cit.next() : null;
		}
	}

	private class ConnectionResetListenerImpl implements
			ConnectionResetListener {
		@Override
		public void onConnectionReset(Connection connection) {
			connectionReset(connection);
		}
	}

	private void connectionReset(Connection connection) {
		LOGGER.debug("Connection reset");

		List<ConnectionStorage> removed = new LinkedList<ConnectionStorage>();
		// Matching is by identity, because the listener passes the exact Connection instance that
		// failed.
		synchronized (openedConnections) {
			Iterator<ConnectionStorage> cit = openedConnections
					.iterator();
			while (cit.hasNext()) {
				ConnectionStorage cs = cit.next();
				if (cs.connection == connection) {
					cit.remove();

					removed.add(cs);
				}
			}
		}
		// Parser shutdown and the status event run outside the list lock, so the listener callback
		// does not run while the lock is held.
		for (ConnectionStorage cs : removed) {
			disconnect(cs);
		}
	}

	/**
	 * Stops the parser thread and reports state 0 for the stored host and port; null is ignored.
	 */
	private void disconnect(ConnectionStorage storage) {
		if (storage != null) {
			storage.parserThread.shutdown();
			disconnected(storage.host, storage.port);
		}
	}

	private void disconnect(Event event) {
		String host = (String) event
				.getParameter("server_host");
		Integer port = (Integer) event
				.getParameter("server_port");
		// Unlike connect, disconnect requires both host and port; a value of the wrong type fails
		// the casts above with ClassCastException.
		if (host == null || port == null) {
			LOGGER.warn("disconnect event without mandatory fields");
			return;
		}

		List<ConnectionStorage> removed = new LinkedList<ConnectionStorage>();
		synchronized (openedConnections) {
			Iterator<ConnectionStorage> cit = openedConnections
					.iterator();
			while (cit.hasNext()) {
				ConnectionStorage cs = cit.next();
				// Every entry with this host and port is removed, so duplicate connections to one
				// server are all dropped.
				if (cs.connection.getHost().equals(host)
						&& cs.connection.getPort() == port) {
					cit.remove();

					removed.add(cs);
				}
			}
		}
		for (ConnectionStorage cs : removed) {
			disconnect(cs);
		}

	}

	private void connect(final Event event) {
		LOGGER.debug("connect()");
		if (transactionListener == null) {
			LOGGER.warn("connect(): transactionListener == null");
			throw new IllegalStateException("No transactionListener is set");
		}

		String host;
		// Port falls back to the default when it is absent or not an Integer; host is mandatory,
		// and a missing one only logs and returns.
		int port = Connection.DEFAULT_SERVER_PORT;

		Object parameterObject;

		parameterObject = event
				.getParameter("server_host");
		if (parameterObject == null || !(parameterObject instanceof String)) {
			LOGGER.error("Event " + event.getName()
					+ " without mandatory field 'server_host'");
			return;
		}
		host = (String) parameterObject;

		parameterObject = event
				.getParameter("server_port");
		if (parameterObject != null && parameterObject instanceof Integer) {
			port = (Integer) parameterObject;
		} else {
			LOGGER.warn("Port not found in event");
		}

		LOGGER.info("Port = " + port);


		// Each connect works on a fresh clone, with this manager's reset listener and SSL manager
		// replacing whatever the prototype carried.
		Connection connection = (Connection) connectionPrototype.clone();
		connection.setHost(host);
		connection.setPort(port);
        

		connection.setConnectionResetListener(listenerImpl);
		connection.setSSLManager(sslManager);

		// Failures become modified_connection error codes: 1 unknown host, 2 refused, 6 expired
		// certificate, 7 certificate not yet valid, 4 other SSL errors, 100 anything else; nothing
		// is registered then.
		try {
			connection.connect();
		} catch (UnknownHostException e) {
			LOGGER.info("UnknownHostException: connection failed ("
					+ e.getMessage() + ")");
			connectionError(host, port, 1, "Unknown host");
			return;
		} catch (ConnectException e) {
			LOGGER.info("ConnectException: connection failed ("
					+ e.getMessage() + ")");
			// Compares the exact message text; any other ConnectException message becomes code
			// 100.
			if (e.getMessage().equals("Connection refused")) {
				connectionError(host, port, 2, "Connection refused");
			} else {
				connectionError(host, port, 100, "Connection failed");
			}
			return;
		} catch (SSLException e) {
			LOGGER.info("SSLException: Connection failed (" + e.getMessage()
					+ ")");
			if (e.getCause() instanceof CertificateExpiredException) {
				connectionError(host, port, 6, e.getMessage());
			} else if (e.getCause() instanceof CertificateNotYetValidException) {
				connectionError(host, port, 7, e.getMessage());
			} else {
				connectionError(host, port, 4, e.getMessage());
			}
			return;
		} catch (IOException e) {
			LOGGER.info("Connection failed (" + e.getMessage() + ")");
			connectionError(host, port, 100, e.getMessage());
			return;
		}

		// The parser delivers incoming transactions straight to transactionListener, not through
		// this manager.
		AbstractXMLParser xmlParser = (AbstractXMLParser) abstractXMLParserPrototype
				.clone();
		xmlParser.setTransactionListener(transactionListener);

		XMLParserThread xmlParserThread = new XMLParserThread(xmlParser,
				connection.getInputStream());

		TransactionStreamSerializer transactionStreamSerializer = null;
		try {
			transactionStreamSerializer = (TransactionStreamSerializer) transactionStreamSerializerPrototype
					.clone();
		} catch (Exception e) {
			e.printStackTrace();
			LOGGER.error("Can't clone TransactionStreamSerializer serializer");
		}

		OutputStream os = connection.getOutputStream();
		if (os == null) {
			LOGGER.warn("Connection has returned null as output stream!");
		}

		// The serializer writes through the connection's decorator, so each of its writes is
		// followed by the decorator's zero byte.
		transactionStreamSerializer.setOutputStream(os);

		ConnectionStorage connectionStorage = new ConnectionStorage(connection,
				xmlParserThread, transactionStreamSerializer, host, port);

		// Registered before the login send.
		openedConnections.add(connectionStorage);

		// The connect event itself, with its host and port parameters, becomes the first
		// transaction sent on the new connection.
		Transaction transaction = new Transaction();
		transaction.addEvent(event);
		LOGGER.debug("Sending login transaction");
		sendTransaction(transactionStreamSerializer, transaction);

		// Started only after the login send, so reading begins once the connect event has gone
		// out.
		xmlParserThread.start();
	}

	/**
	 * Reports a failed connect to the listener as state 0 plus an error code; the description
	 * parameter is left out when null.
	 */
	private void connectionError(String host, int port, int errorCode,
			String erroeDescription) {
		Transaction transaction = new Transaction();
		Event event = new Event("evtaro:sys:modified_connection", "1.0");
		event.setParameter("server_host", host);
		event.setParameter("server_port", port);

		event.setParameter("state", 0);
		event.setParameter("error_code", errorCode);
		if (erroeDescription != null)
			event.setParameter("error_description",
					erroeDescription);

		transaction.addEvent(event);

		sendToTransactionListener(transaction);
	}

	/**
	 * Same event as connectionError but without error fields, sent after a registered connection
	 * has been removed.
	 */
	private void disconnected(String host, int port) {
		LOGGER.debug("Sending 'modified_connection' event "
				+ "with disconnected state" + " (host=" + host + ", port="
				+ port + ")");
		Transaction transaction = new Transaction();
		Event event = new Event("evtaro:sys:modified_connection", "1.0");
		event.setParameter("server_host", host);
		event.setParameter("server_port", port);

		event.setParameter("state", 0);

		transaction.addEvent(event);

		sendToTransactionListener(transaction);
	}

	/**
	 * A missing listener throws IllegalStateException; listener exceptions are logged and dropped.
	 */
	private void sendToTransactionListener(Transaction transaction) {
		if (transactionListener == null) {
			LOGGER.warn("sendToTransactionListener(): transactionListener == null");
			throw new IllegalStateException("No transactionListener is set");
		}
		try {
			transactionListener.onTransaction(transaction);
		} catch (TransactionListenerException e) {
			LOGGER.error("Can't send transaction to transactionListener");
		}
	}

}
