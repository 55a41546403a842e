package biz.evtaro.control.transport.urfa.impl;

import biz.evtaro.control.transport.ssl.SSLManager;
import biz.evtaro.control.transport.ssl.SSLManagerException;
import biz.evtaro.control.transport.urfa.UrfaException;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.net.SocketFactory;

import org.apache.log4j.Logger;

/**
 * Implementation of the URFA connection.<br>
 * Example:
 * 
 * <pre><code>
 * ConnectionImpl conn = (ConnectionImpl)pool.borrowObject();
 * for(int i=0; i&lt;100; i++){
 * System.out.println(conn.isAlive());
 * }
 * pool.returnObject(conn);
 * </code></pre>
 */
public class ConnectionImpl {
	private SSLManager sslManager;
	private Socket socket;
	private InetAddress addr;
	private int port;
	private String login;
	private String password;
	private int protocolVersion;

	// Constants used to determine requested encryption
	private static final int ENCRYPTION_NONE = 0;
	private static final int ENCRYPTION_SSL3_CERT = 3;
	private static final int ENCRYPTION_SSL3 = 2;

	public ConnectionImpl(SSLManager sslManager) {
		this.sslManager = sslManager;
	}
	
	/**
	 * Reuses the last address and credentials, and fails with IllegalStateException unless the
	 * socket was closed first.
	 */
	public synchronized void reopen() throws UrfaException {
		open(this.addr,this.port, this.login,this.password);
	}
	
	/**
	 * Opens the connection socket to the specified end point.<br>
	 * After the successful socket connection this method initiates<br>
	 * the authorization handshake. <br>
	 * 
	 * @param addr
	 *            internet address to connect to
	 * @param port
	 *            port number to connect to
	 * @param login
	 *            login name
	 * @param password
	 *            login password
	 * @throws UrfaException
	 */
	public synchronized void open(InetAddress addr, int port, String login, String password)
			throws UrfaException {
		// A second open on a live connection is refused so the socket in use is never replaced.
		if (socket != null)
			throw new IllegalStateException("Connection already opened");
		
		this.addr=addr;
		this.port=port;
		this.login=login;
		this.password=password;
		
		// create socket
		Socket socket;
		try {
			socket = SocketFactory.getDefault().createSocket(addr, port);
		} catch (IOException e) {
			throw new UrfaException(e.getMessage());
		}

		try {
			// Session initialization
			Packet pkt;
			try {
				pkt = Packet.read(socket.getInputStream());
			} catch (IOException e) {
				throw new UrfaException(e.getMessage());
			}
			// The version comes from the server's first packet and is used for every packet and
			// attribute built later.
			protocolVersion = pkt.getHeader().getVersion();
			if (pkt.getHeader().getCode() != Header.CODE_SESSION_INIT) {
				throw new UrfaException("Invalid initial handshake packet");
			}

			Attribute chapChallenge = null;

			// The challenge is read from the CHAP challenge attribute, or from the key attribute
			// when that is absent.
			try {
				chapChallenge = pkt
						.getAttribute(Attribute.ATTRIBUTE_CHAP_CHALLENGE);
			} catch (UrfaException e) {
				try {
					chapChallenge = pkt.getAttribute(Attribute.ATTRIBUTE_KEY);
				} catch (UrfaException e2) {
				}
			}

			if (chapChallenge == null)
				throw new UrfaException("Invalid initial handshake packet");

			// Login
			pkt = createAccessRequest(login, password, chapChallenge
					.getByteArray());
			try {
				Packet.write(socket.getOutputStream(), pkt);
				pkt = null;
			} catch (IOException e) {
				throw new UrfaException(e.getMessage());
			}
			try {
				pkt = Packet.read(socket.getInputStream());
			} catch (IOException e) {
				throw new UrfaException(e.getMessage());
			}
			if (pkt.getHeader().getCode() != Header.CODE_ACCESS_ACCEPT) {
				if (pkt.getHeader().getCode() == Header.CODE_ACCESS_REJECT) {
					throw new UrfaException("Access rejected");
				}
				throw new UrfaException("Invalid access reply exception");
			}

			// SSL is negotiated only after login is accepted, and the returned socket replaces the
			// plain one.
			if (sslManager != null) {
				// Encryption handshake
				socket = encryptionHandshake(socket, pkt, addr, port);
			}
		} catch (UrfaException e) {
			// Any failure in the handshake closes the new socket so it is not left open; the field
			// stays null, so open can be retried.
			try {
				socket.close();
			} catch (IOException ex) {
			}
			throw e;
		}

		this.socket = socket;
	}

	private Socket encryptionHandshake(Socket socket, Packet resultPkt,
			InetAddress address, int port) throws UrfaException {
		int encType = ENCRYPTION_NONE;
		try {
			Attribute encAttr = resultPkt
					.getAttribute(Attribute.ATTRIBUTE_SSL_REQUEST);
			encType = encAttr.getInt();
		} catch (UrfaException e) {
		}

		// Only SSL3 is accepted; a missing or unreadable attribute leaves the type at none and
		// fails here.
		if (encType != ENCRYPTION_SSL3) {
			throw new UrfaException(
					"Unsupported encryption method offered by server");
		}
		try {
			return sslManager.setSSL(socket);
		} catch (SSLManagerException e) {
			throw new UrfaException(e.getMessage(), e);
		}
	}

	/**
	 * Checks if this connection is valid and can be reused.
	 * 
	 * @return true if connection is valid
	 * @throws IllegalStateException
	 *             if connection is not open
	 */
	public boolean validateConnection() throws UrfaException {
		if (socket == null)
			throw new IllegalStateException("Connection is not open");
		return socket.isConnected();
	}

	/**
	 * Closes the connection.
	 * 
	 * @throws IllegalStateException
	 *             if connection is not open
	 */
	public void close() throws UrfaException {
		Logger logger = Logger.getLogger(ConnectionImpl.class);
		// A socket that is not connected is only logged; the terminate packet is still attempted.
		if (!validateConnection()) {
			logger.error("Connection already closed");
		}
		if (socket == null)
			throw new IllegalStateException("Connection is not open");

		Packet pkt = new Packet(Header.CODE_SESSION_TERM, protocolVersion);
		try {
			// A failed terminate packet is ignored so the socket is always closed after it.
			sendPacket(pkt);
		} catch (Exception e) {
			e.printStackTrace();
		}
		closeSocket();
		socket=null;
	}

	private synchronized void closeSocket() {
		Logger logger = Logger.getLogger(ConnectionImpl.class);
		try {
			this.socket.close();
		} catch (IOException e) {
			logger.warn(e);
		}
	}

	/**
	 * Returns true if connection is closed or not valid.
	 * 
	 * @return true if connection is closed
	 */
	public boolean isClosed() {
		// A connection whose open never completed also counts as closed.
		return socket==null || !socket.isConnected();
	}

	/**
	 * Reads packet from the socket.
	 * 
	 * @return received packet
	 * @throws UrfaException
	 *             when read fails
	 */
	public Packet receivePacket() throws UrfaException {
		if (socket == null)
			throw new IllegalStateException("Connection is not open");

		Packet pkt = null;
		try {
			pkt = Packet.read(socket.getInputStream());
		} catch (IOException e) {
			throw new UrfaException(e.getMessage());
		}
		return pkt;
	}

	/**
	 * Writes packet to the socket.
	 * 
	 * @param pkt
	 *            - packet to send
	 * @throws UrfaException
	 *             if write operation failed
	 */
	public void sendPacket(Packet pkt) throws UrfaException {
		try {
			Packet.write(socket.getOutputStream(), pkt);
		} catch (IOException e) {
			throw new UrfaException(e.getMessage());
		}
	}

	/**
	 * Creates new packet with specified packet code. Protocol version is
	 * inferred from the connection.
	 * 
	 * @param code
	 *            packet code
	 * @return new packet
	 * @throws UrfaException
	 */
	public Packet newPacket(int code) throws UrfaException {
		return new Packet(code, protocolVersion);
	}

	/**
	 * Creates new attribute with specified tag. Protocol version is inferred
	 * from the connection.
	 * 
	 * @param code
	 *            attribute tag
	 * @return new attribute
	 * @throws UrfaException
	 */
	public Attribute newAttribute(int code) throws UrfaException {
		return new Attribute(code, protocolVersion);
	}

	/**
	 * Sends login, CHAP response, challenge, system login type and the requested encryption, which
	 * is SSL3 only when an SSL manager is set.
	 */
	private Packet createAccessRequest(String login, String password,
			byte[] challenge) throws UrfaException {
		Packet pkt = new Packet(Header.CODE_ACCESS_REQUEST, protocolVersion);

		Attribute attr = newAttribute(Attribute.ATTRIBUTE_LOGIN);
		attr.putByteArray(login.getBytes());
		pkt.putAttribute(attr);

		attr = newAttribute(Attribute.ATTRIBUTE_CHAP_RESPONSE);
		attr.putByteArray(chapResponse(password, challenge));
		pkt.putAttribute(attr);

		attr = newAttribute(Attribute.ATTRIBUTE_CHAP_CHALLENGE);
		attr.putByteArray(challenge);
		pkt.putAttribute(attr);

		attr = newAttribute(Attribute.ATTRIBUTE_LOGIN_TYPE);
		attr.putInt(Attribute.LOGIN_SYSTEM);
		pkt.putAttribute(attr);

		attr = newAttribute(Attribute.ATTRIBUTE_SSL_REQUEST);
		if (sslManager == null){
			attr.putInt(ENCRYPTION_NONE);
		}else{
			attr.putInt(ENCRYPTION_SSL3);
		}
		pkt.putAttribute(attr);
		
		return pkt;
	}

	/**
	 * Response is the MD5 of the challenge followed by the password bytes in the platform default
	 * charset.
	 */
	private byte[] chapResponse(String password, byte[] challenge)
			throws UrfaException {
		byte[] response;
		MessageDigest md;

		try {
			md = MessageDigest.getInstance("MD5");
		} catch (NoSuchAlgorithmException e) {
			throw new UrfaException("MD5 is not supported", e);
		}

		md.reset();
		md.update(challenge);
		md.update(password.getBytes());
		response = md.digest();
		md.reset();
		return response;
	}
	
	
	/**
	 * PING packet is supposed to check the connection is still alive.
	 * @return true if the connection is valid
	 */
	boolean isAlive() {
		// Sends a call and waits for one reply; any send or read failure makes the result false,
		// and the read is tried even if the send failed.
		boolean result = true;
		try{
			Packet p = newPacket(Header.CODE_SESSION_CALL);

			Attribute attr = newAttribute(Attribute.ATTRIBUTE_CALL);
	        attr.putInt(1);
	        p.putAttribute(attr);
	        sendPacket(p);
		}catch(UrfaException e){
			result = false;
		}
		
        try{
        	receivePacket();
        }catch(UrfaException e){
        	result = false;
        }
        
        return result;
	}
}
