/*
 * Represents one URFA attribute as a typed value held in a byte buffer, together with the Header
 * that carries its code and length. Each put method records the value's byte count in the shared
 * Header before allocating a fresh big-endian buffer and writing into it, so unparse later writes
 * a header whose size matches the bytes that follow. Each numeric get method rewinds the buffer
 * and requires the read to consume it exactly. For incoming data the Header must be parsed first,
 * because parse sizes the buffer from the packet size it holds.
 */
package biz.evtaro.control.transport.urfa.impl;

import biz.evtaro.control.transport.urfa.UrfaException;

import java.nio.BufferOverflowException;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ReadOnlyBufferException;
import java.nio.charset.Charset;

import org.apache.log4j.Logger;

class Attribute {
	/**
	 * Attribute codes stored in the Header's code field; code 7 is not assigned, and
	 * Header.codeString names codes below 192 from the same list.
	 */
	public static final int ATTRIBUTE_LOGIN_TYPE = 1;
	public static final int ATTRIBUTE_LOGIN = 2;
	public static final int ATTRIBUTE_CALL = 3;
	public static final int ATTRIBUTE_TERMINATION = 4;
	public static final int ATTRIBUTE_DATA = 5;
	public static final int ATTRIBUTE_KEY = 6;
	public static final int ATTRIBUTE_CHAP_CHALLENGE = 8;
	public static final int ATTRIBUTE_CHAP_RESPONSE = 9;
	public static final int ATTRIBUTE_SSL_REQUEST = 10;

	/**
	 * Values for the login-type attribute; ConnectionImpl sends LOGIN_SYSTEM in its access
	 * request.
	 */
	public static final int LOGIN_REGULAR = 1;
	public static final int LOGIN_SYSTEM = 2;
	public static final int LOGIN_CARD = 3;

	/**
	 * Values for the SSL-request attribute; ConnectionImpl compares against its own constants with
	 * the same numbers 0, 2 and 3.
	 */
	public static final int SSL_NONE = 0;
	public static final int SSL_TLS1 = 1;
	public static final int SSL_SSL3 = 2;
	public static final int SSL_SSL3_CERT = 3;

	/**
	 * The only protocol version newHeader accepts.
	 */
	public static final int VERSION = 35;

	public static final String UNSUPPORTED_VERSION_EXCEPTION = "UnsupportedProtocolVersionException";

	/**
	 * Owns the length bookkeeping: Header stores the packet size plus its own 4 bytes, so putInt
	 * leads to a stored size of 8.
	 */
	protected Header header;

	/**
	 * Null until a put method or parse runs; while it is null, unparse writes the header alone.
	 */
	protected ByteBuffer value;

	protected Charset charset_;

	public static final boolean debug = false;
	private static final Logger LOG = Logger.getLogger(Attribute.class);

	/**
	 * A null header is rejected here because getType, the put methods and parse all dereference
	 * it.
	 */
	Attribute(Header header) {
		if (header == null) {
			throw new IllegalArgumentException();
		}
		charset_ = Charset.forName("UTF8");
		this.header = header;
	}

	Attribute(int code, int version) throws UrfaException {
		this(newHeader(code, version));
	}

	/**
	 * Only version 35 passes; the version is checked but not stored, so the header's version field
	 * keeps its default of 0 while the code is set.
	 */
	static Header newHeader(int code, int version) throws UrfaException {
		if (version != 35) {
			throw new UrfaException("UnsupportedProtocolVersionException");
		}
		Header header = new Header();
		header.setCode(code);
		return header;
	}

	public Header getHeader() {
		return header;
	}

	public int getType() {
		return header.getCode();
	}

	/**
	 * Rewinds so the read always starts at the first byte, then requires that nothing is left: a
	 * parsed attribute of packet size 4 fails here with 3 bytes remaining, and an empty buffer
	 * fails through BufferUnderflowException.
	 */
	public byte getByte() throws UrfaException {
		try {
			this.value.rewind();
			byte res = value.get();
			if (this.value.remaining() > 0) {
				throw new UrfaException("GetAttributeValueException");
			}
			return res;
		} catch (BufferUnderflowException ex) {
			throw new UrfaException("GetAttributeValueException", ex);
		}
	}

	/**
	 * Sets the header size before replacing the buffer, so the length written by unparse and the
	 * buffer capacity stay equal; any previous value is discarded.
	 */
	public void putByte(byte val) throws UrfaException {
		try {
			this.header.setPacketSize(1);
			allocateBuffer(1);
			this.value.put(val);
		} catch (BufferOverflowException e) {
			throw new UrfaException("PutAttributeValueException", e);
		} catch (ReadOnlyBufferException e) {
			throw new UrfaException("PutAttributeValueException", e);
		}
	}

	/**
	 * Returns every byte up to the buffer's limit without a length check; a zero-length attribute
	 * yields an empty array.
	 */
	public byte[] getByteArray() throws UrfaException {
		try {
			this.value.rewind();
			byte[] res = new byte[this.value.remaining()];
			this.value.get(res);
			return res;
		} catch (BufferUnderflowException ex) {
			throw new UrfaException("GetAttributeValueException", ex);
		}
	}

	public void putByteArray(byte[] mas) throws UrfaException {
		try {
			this.header.setPacketSize(mas.length);
			allocateBuffer(mas.length);
			this.value.put(mas);
		} catch (BufferOverflowException e) {
			throw new UrfaException("PutAttributeValueException", e);
		} catch (ReadOnlyBufferException e) {
			throw new UrfaException("PutAttributeValueException", e);
		}
	}

	/**
	 * Same exact-length rule as getByte, reading two bytes as a big-endian char.
	 */
	public char getChar() throws UrfaException {
		try {
			this.value.rewind();
			char res = value.getChar();
			if (this.value.remaining() > 0) {
				throw new UrfaException("GetAttributeValueException");
			}
			return res;
		} catch (BufferUnderflowException ex) {
			throw new UrfaException("GetAttributeValueException", ex);
		}
	}

	public void putChar(char val) throws UrfaException {
		try {
			this.header.setPacketSize(2);
			allocateBuffer(2);
			this.value.putChar(val);
		} catch (BufferOverflowException e) {
			throw new UrfaException("PutAttributeValueException", e);
		} catch (ReadOnlyBufferException e) {
			throw new UrfaException("PutAttributeValueException", e);
		}
	}

	public double getDouble() throws UrfaException {
		try {
			this.value.rewind();
			double res = value.getDouble();
			if (this.value.remaining() > 0) {
				throw new UrfaException("GetAttributeValueException");
			}
			return res;
		} catch (BufferUnderflowException ex) {
			throw new UrfaException("GetAttributeValueException", ex);
		}
	}

	public void putDouble(double val) throws UrfaException {
		try {
			this.header.setPacketSize(8);
			allocateBuffer(8);
			this.value.putDouble(val);
		} catch (BufferOverflowException e) {
			throw new UrfaException("PutAttributeValueException", e);
		} catch (ReadOnlyBufferException e) {
			throw new UrfaException("PutAttributeValueException", e);
		}
	}

	public float getFloat() throws UrfaException {
		try {
			this.value.rewind();
			float res = value.getFloat();
			if (this.value.remaining() > 0) {
				throw new UrfaException("GetAttributeValueException");
			}
			return res;
		} catch (BufferUnderflowException ex) {
			throw new UrfaException("GetAttributeValueException", ex);
		}
	}

	public void putFloat(float val) throws UrfaException {
		try {
			this.header.setPacketSize(4);
			allocateBuffer(4);
			this.value.putFloat(val);
		} catch (BufferOverflowException e) {
			throw new UrfaException("PutAttributeValueException", e);
		} catch (ReadOnlyBufferException e) {
			throw new UrfaException("PutAttributeValueException", e);
		}
	}

	/**
	 * Reads four bytes most significant first, so bytes 00 00 00 02 give 2.
	 */
	public int getInt() throws UrfaException {
		try {
			this.value.rewind();
			int res = value.getInt();
			if (this.value.remaining() > 0) {
				throw new UrfaException("GetAttributeValueException");
			}
			return res;
		} catch (BufferUnderflowException ex) {
			throw new UrfaException("GetAttributeValueException", ex);
		}
	}

	public void putInt(int val) throws UrfaException {
		try {
			this.header.setPacketSize(4);
			allocateBuffer(4);
			this.value.putInt(val);
		} catch (BufferOverflowException e) {
			throw new UrfaException("PutAttributeValueException", e);
		} catch (ReadOnlyBufferException e) {
			throw new UrfaException("PutAttributeValueException", e);
		}
	}

	public long getLong() throws UrfaException {
		try {
			this.value.rewind();
			long res = value.getLong();
			if (this.value.remaining() > 0) {
				throw new UrfaException("GetAttributeValueException");
			}
			return res;
		} catch (BufferUnderflowException ex) {
			throw new UrfaException("GetAttributeValueException", ex);
		}
	}

	public void putLong(long val) throws UrfaException {
		try {
			this.header.setPacketSize(8);
			allocateBuffer(8);
			this.value.putLong(val);
		} catch (BufferOverflowException e) {
			throw new UrfaException("PutAttributeValueException", e);
		} catch (ReadOnlyBufferException e) {
			throw new UrfaException("PutAttributeValueException", e);
		}
	}

	public short getShort() throws UrfaException {
		try {
			this.value.rewind();
			short res = value.getShort();
			if (this.value.remaining() > 0) {
				throw new UrfaException("GetAttributeValueException");
			}
			return res;
		} catch (BufferUnderflowException ex) {
			throw new UrfaException("GetAttributeValueException", ex);
		}
	}

	public void putShort(short val) throws UrfaException {
		try {
			this.header.setPacketSize(2);
			allocateBuffer(2);
			this.value.putShort(val);
		} catch (BufferOverflowException e) {
			throw new UrfaException("PutAttributeValueException", e);
		} catch (ReadOnlyBufferException e) {
			throw new UrfaException("PutAttributeValueException", e);
		}
	}

	/**
	 * Charset.decode consumes every remaining byte and replaces malformed sequences instead of
	 * failing, so the text reflects the whole buffer.
	 */
	public String getString() throws UrfaException {
		this.value.rewind();
		String res = this.charset_.decode(this.value).toString();
		if (this.value.remaining() > 0) {
			throw new UrfaException("GetAttributeValueException");
		}
		return res;
	}

	/**
	 * The buffer comes from encoding rather than allocateBuffer; the header size is taken from a
	 * second encoding by charset name, and any failure there is reported as an unsupported
	 * encoding after the buffer has already been replaced.
	 */
	public void putString(String str) throws UrfaException {
		if (str == null) {
			throw new IllegalArgumentException();
		}

		this.value = this.charset_.encode(str);
		try {
			this.header.setPacketSize(str.getBytes(this.charset_.displayName()).length);
		} catch (Exception ex) {
			throw new UrfaException("Unsupported encoding");
		}
	}

	/**
	 * Copies exactly getPacketSize bytes from in; a wire size below 4 makes that count negative
	 * and ByteBuffer.allocate throws IllegalArgumentException, while too few bytes in in raise
	 * BufferUnderflowException unwrapped.
	 */
	public void parse(ByteBuffer in) throws UrfaException {
		allocateBuffer(this.header.getPacketSize());
		in.get(this.value.array());
	}

	/**
	 * Writes the 4-byte header, then the value; rewinding first lets the same attribute be written
	 * more than once, and out needs room for 4 plus the packet size.
	 */
	public void unparse(ByteBuffer out) throws UrfaException {
		this.header.unparse(out);
		if (this.value != null) {
			this.value.rewind();
			out.put(this.value);
		}
	}

	/**
	 * Fixes big-endian order, so putInt(2) produces 00 00 00 02 on the wire.
	 */
	private void allocateBuffer(int size) {
		this.value = ByteBuffer.allocate(size);
		this.value.order(ByteOrder.BIG_ENDIAN);
	}

	/**
	 * Formats bytes as upper-case hex pairs separated by spaces; the mask after shifting drops
	 * sign extension, so byte -1 prints as FF. It rewinds bb and leaves it fully read.
	 */
	private String printBuffer(ByteBuffer bb) {
		StringBuffer sb = new StringBuffer();
		String hexChar = "0123456789ABCDEF";
		char separator = ' ';
		char first;
		char second;
		byte b;
		bb.rewind();
		while (bb.remaining() > 0) {
			b = bb.get();
			first = hexChar.charAt(b >> 4 & 0xF);
			second = hexChar.charAt(b & 0xF);
			if (sb.length() > 0) {
				sb.append(separator);
			}
			sb.append(first);
			sb.append(second);
		}
		return sb.toString();
	}
}
