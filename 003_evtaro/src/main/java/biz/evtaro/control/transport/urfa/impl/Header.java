package biz.evtaro.control.transport.urfa.impl;

import biz.evtaro.control.transport.urfa.UrfaException;

import java.nio.BufferOverflowException;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.ReadOnlyBufferException;

import org.apache.log4j.Logger;

/** Package-private class that represents URFA header of 4 bytes. */
class Header {

	// Header codes

	public static final int CODE_SESSION_INIT = 192;

	public static final int CODE_ACCESS_REQUEST = 193;

	public static final int CODE_ACCESS_ACCEPT = 194;

	public static final int CODE_ACCESS_REJECT = 195;

	public static final int CODE_SESSION_DATA = 200;

	public static final int CODE_SESSION_CALL = 201;

	public static final int CODE_SESSION_TERM = 203;

	private int code;

	private int version;

	/**
	 * Size on the wire includes this 4-byte header, so an empty packet has size 4.
	 */
	private int size = 4; // Header size

	private static boolean debug = false;
	private static final Logger LOG = Logger.getLogger(Header.class);

	/**
	 * Returns the header's code.
	 * 
	 * @return header's code
	 */
	public int getCode() {
		return code;
	}

	/**
	 * Sets the header's code
	 * 
	 * @param code
	 *            to set
	 */
	public void setCode(int code) {
		this.code = code;
	}

	/**
	 * Returns the header's version
	 * 
	 * @return header's version
	 */
	public int getVersion() {
		return version;
	}

	/**
	 * Sets the header's version.
	 * 
	 * @param version
	 *            to set
	 */
	public void setVersion(int version) {
		this.version = version;
	}

	/**
	 * Returns the header's size.
	 * 
	 * @return header's size
	 */
	public int getHeaderSize() {
		return 4;
	}

	/**
	 * Returns the packet size.
	 * 
	 * @return packet size.
	 */
	public int getPacketSize() {
		// Example: a wire size of 8 means 4 value bytes.
		return size - 4;
	}

	/**
	 * Sets the packet size.
	 * 
	 * @param size
	 *            to set
	 */
	public void setPacketSize(int size) {
		this.size = size + 4;
	}

	public void parse(ByteBuffer bb) throws UrfaException {
		try {
			// Bytes are read signed, so the mask restores 0 to 255; for example, session init code
			// 192 is read as -64.
			code = bb.get();
			if (code < 0) {
				code = code & 255;
			}
			version = bb.get();
			if (version < 0) {
				version = version & 255;
			}
			// The size is an unsigned 16-bit field, so the total cannot exceed 65535 bytes.
			size = bb.getShort();
			if (size < 0) {
				size = size & 65535;
			}
			if (debug) {
				LOG.debug("read: code = " + code + "[" + codeString()
						+ "], version = " + version + ", size = " + size);
			}
		} catch (BufferUnderflowException ex) {
			throw new UrfaException("ReadHeaderException", ex);
		}
	}

	public void unparse(ByteBuffer bb) throws UrfaException {
		try {
			if (debug) {
				LOG.debug("write: code = " + code + "[" + codeString()
						+ "], version = " + version + ", size = " + size);
			}
			bb.put((byte) code);
			bb.put((byte) version);
			// Values above 65535 are silently truncated by the short cast.
			bb.putShort((short) size);
		} catch (BufferOverflowException e) {
			throw new UrfaException("WriteHeaderException", e);
		} catch (ReadOnlyBufferException e) {
			throw new UrfaException("WriteHeaderException", e);
		}
	}

	private String codeString() {
		String[] attr_code = { "", "LOGIN_TYPE", "LOGIN", "CALL", "TERMINATION",
				"DATA", "KEY", "", "CHAP_CHALLENGE", "CHAP_RESPONSE",
				"SSL_REQUEST" };
		String[] sess_code = { "SESSION_INIT", "ACCESS_REQUEST",
				"ACCESS_ACCEPT", "ACCESS_REJECT", "", "", "", "",
				"SESSION_DATA", "SESSION_CALL", "", "SESSION_TERM" };
		// Codes below 192 are named as attributes and the rest as session codes; code 192 maps to
		// index 0 of the session list.
		if (code < 192) {
			return attr_code[code];
		}
		return sess_code[code - 192];
	}
}
