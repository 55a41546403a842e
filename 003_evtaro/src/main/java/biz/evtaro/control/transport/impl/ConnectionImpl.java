/*
 * Opens a plain socket to the configured host and port, runs the handshake over it, then has the
 * SSL manager wrap it in the SSL socket that becomes the live connection. Callers read and write
 * through two long-lived decorator streams that delegate to whichever socket is current, so the
 * stream objects handed out stay usable across reconnects. Reads block until connect succeeds and
 * again after each disconnect. A stream failure closes the socket and notifies the reset listener.
 */
package biz.evtaro.control.transport.impl;

import biz.evtaro.control.transport.Connection;
import biz.evtaro.control.transport.ConnectionResetListener;
import biz.evtaro.control.transport.ssl.SSLManager;
import biz.evtaro.control.transport.ssl.SSLManagerException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

import javax.net.SocketFactory;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSocket;

import org.apache.log4j.Logger;

public class ConnectionImpl implements Connection {

	private String host = null;
	private int port = DEFAULT_SERVER_PORT;

	private ConnectionResetListener connectionResetListener = null;
	private SSLManager sslManager = null;

	private Socket socket = null;
	/**
	 * Handed out by getInputStream; it starts locked, so reads wait until the first successful
	 * connect.
	 */
	private InputStreamDecorator inputStreamDecorator = new InputStreamDecorator();
	private OutputStreamDecorator outputStreamDecorator = new OutputStreamDecorator();

	private Handshake handshake = new Handshake();

	private static final Logger LOG = Logger.getLogger(ConnectionImpl.class);

	@Override
	public void setHost(String host) {
		LOG.debug("Host = " + host);
		if (host == null) {
			throw new IllegalArgumentException("host");
		}
		this.host = host;
	}

	@Override
	public void setPort(int port) {
		LOG.debug("Port = " + port);
		this.port = port;
	}

	@Override
	public String getHost() {
		return host;
	}

	@Override
	public int getPort() {
		return port;
	}

	@Override
	public void setConnectionResetListener(
			ConnectionResetListener connectionResetListener) {
		LOG.debug("New ConnectionResetListener");
		this.connectionResetListener = connectionResetListener;
	}

	@Override
	public void setSSLManager(SSLManager sslManager) {
		this.sslManager = sslManager;
	}

	@Override
	public synchronized void connect() throws IOException {
		LOG.info("connect()");

		if (host == null)
			throw new IllegalStateException("host is not initialized");

		// Closes any previous socket and locks reads first, so waiting readers stay blocked while
		// the new socket is built.
		disconnect();

		Socket clientSocket = null;
		SSLSocket sslClientSocket = null;

		try {
			clientSocket = SocketFactory.getDefault().createSocket(host, port);

			LOG.debug("Connected to " + host + ":" + port);
			LOG.debug("Starting handshake");
			handshake.run(clientSocket);
			LOG.debug("Handshake complete");

			if (sslManager == null) {
				throw new IllegalStateException("SslManager is not initialized");
			}
			// Only the returned SSL socket is kept. A missing manager fails here, after the
			// handshake, with IllegalStateException, which the catches below do not handle.
			sslClientSocket = sslManager.setSSL(clientSocket);
		} catch (IOException ioe) {
			LOG.error(ioe);
			disconnect();
			throw ioe;
		} catch (SSLManagerException smex) {
			LOG.error(smex);
			disconnect();
			// Manager failures are rethrown as SSLException with the original as cause.
			throw new SSLException(smex.toString(), smex);
		} finally {
			// Whenever no SSL socket was produced, whatever the failure, the plain socket is
			// closed here so it is not left open.
			if (sslClientSocket == null && clientSocket != null) {
				try {
					clientSocket.close();
				} catch (IOException e) {
				}
			}
		}
		LOG.debug("Handhake finished");

		// The socket is published only after every step succeeded; unlocking then releases readers
		// waiting in the decorator.
		socket = sslClientSocket;

		inputStreamDecorator.unlock();
	}

	@Override
	public synchronized void disconnect() throws IOException {
		LOG.debug("disconnect()");

		// Locked even when already disconnected, so reads block from here until the next
		// successful connect.
		inputStreamDecorator.lock();
		if (!isConnected())
			return;
		socket.close();
		socket = null;

		LOG.debug("Disconnected from " + host + ":" + port);
	}

	@Override
	public InputStream getInputStream() {
		return inputStreamDecorator;
	}

	@Override
	public OutputStream getOutputStream() {
		return outputStreamDecorator;
	}

	@Override
	public synchronized boolean isConnected() {
		return socket != null && socket.isConnected();
	}

	@Override
	public Object clone() {
		// The clone shares the SSL manager and reset listener and copies host and port, but not
		// the socket, so it starts disconnected.
		Connection connection = cloneImpl();
		
		connection.setConnectionResetListener(connectionResetListener);
		
		if (host != null)
			connection.setHost(host);
		connection.setPort(port);

		return connection;
	}

	/**
	 * Subclasses can override this to create their own type while clone still copies the common
	 * settings.
	 */
	protected Connection cloneImpl() {
		ConnectionImpl cloneConnection = new ConnectionImpl();
		cloneConnection.setSSLManager(sslManager);
		return cloneConnection;
	}

	private void notifyConnectionResetListener() {
		if (connectionResetListener != null) {
			connectionResetListener.onConnectionReset(this);
		}
	}

	/**
	 * Shared failure path for both decorators: close the socket, ignoring close errors, then tell
	 * the reset listener so its owner can drop this connection.
	 */
	private void streamException(IOException ioe) {
		LOG.warn(ioe);
		try {
			disconnect();
		} catch (IOException e) {
		}

		notifyConnectionResetListener();
	}

	private void inputStreamException(IOException ioe) {
		streamException(ioe);
	}

	private void outputStreamException(IOException ioe) {
		streamException(ioe);
	}

	private class InputStreamDecorator extends InputStream {
		private boolean canRead = false;

		private Object sync = new Object();

		public void lock() {
			synchronized (sync) {
				canRead = false;
			}
		}

		public void unlock() {
			synchronized (sync) {
				canRead = true;
				sync.notifyAll();
			}
		}

		public int read() {
			synchronized (sync) {
				while (!canRead) {
					try {
						sync.wait();
					} catch (InterruptedException e) {
						return 0;
					}
				}
			}

			try {
				int i = socket.getInputStream().read();
				System.out.println("Read 1 byte from buffer");
				// End of stream is turned into a failure so it also goes through the reset path.
				if (i == -1) {
					throw new IOException("Connection closed");
				}
				return i;
			} catch (IOException ioe) {
				// The single-byte read reports failures by returning -1 instead of throwing; a
				// socket nulled by a concurrent disconnect lands in the NullPointerException catch
				// and also gives -1.
				inputStreamException(ioe);
			} catch (NullPointerException npe) {
			}

			return -1;
		}

		@Override
		public int read(byte[] buf, int offset, int count) throws IOException {
			synchronized (sync) {
				while (!canRead) {
					try {
						sync.wait();
					} catch (InterruptedException e) {
						return 0;
					}
				}
			}

			try {
				int i = socket.getInputStream().read(buf, offset, count);
				if (i == -1) {
					throw new IOException("Connection closed");
				}
				return i;
			} catch (IOException ioe) {
				// Unlike read(), the bulk read runs the reset path and then rethrows, so the
				// caller sees the failure.
				inputStreamException(ioe);
				throw ioe;
			} catch (NullPointerException npe) {
				throw npe;
			}
		}

	}

	/**
	 * Every write is followed by a single zero byte on the socket; write(b) with bytes 65,66 sends
	 * 65,66,0. A null socket is reported as IOException "Not connected".
	 */
	private class OutputStreamDecorator extends OutputStream {
		@Override
		public void write(int b) throws IOException {
			try {
				socket.getOutputStream().write(b);
				socket.getOutputStream().write(0);
			} catch (IOException ioe) {
				outputStreamException(ioe);
				throw ioe;
			} catch (NullPointerException npe) {
				throw new IOException("Not connected");
			}
		}

		@Override
		public void write(byte[] b) throws IOException {
			try {
				socket.getOutputStream().write(b);
				socket.getOutputStream().write(0);
			} catch (IOException ioe) {
				outputStreamException(ioe);
				throw ioe;
			} catch (NullPointerException npe) {
				throw new IOException("Not connected");
			}
		}

		@Override
		public void write(byte[] b, int off, int len) throws IOException {
			try {
				socket.getOutputStream().write(b, off, len);
				socket.getOutputStream().write(0);
			} catch (IOException ioe) {
				outputStreamException(ioe);
				throw ioe;
			} catch (NullPointerException npe) {
				throw new IOException("Not connected");
			}
		}
	}
}
