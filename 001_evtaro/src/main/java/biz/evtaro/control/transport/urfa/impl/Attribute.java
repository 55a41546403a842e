/*
 * One typed protocol attribute: a Header that holds the type code and the value length, plus a
 * buffer holding the value. Each put method records the size in the header, allocates a fresh
 * big-endian buffer of exactly that size and writes the value into it. Each get method rewinds and
 * reads, and fails unless the buffer holds exactly the expected number of bytes. parse() fills the
 * value from an incoming buffer using the size in the header, and unparse() writes the header and
 * then the value. Building an attribute from a type accepts only version 35.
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

class Attribute
{
  public static final int ATTRIBUTE_LOGIN_TYPE = 1;
  public static final int ATTRIBUTE_LOGIN = 2;
  public static final int ATTRIBUTE_CALL = 3;
  public static final int ATTRIBUTE_TERMINATION = 4;
  public static final int ATTRIBUTE_DATA = 5;

  public static final int ATTRIBUTE_KEY = 6;
  public static final int ATTRIBUTE_CHAP_CHALLENGE = 8;
  public static final int ATTRIBUTE_CHAP_RESPONSE = 9;
  public static final int ATTRIBUTE_SSL_REQUEST = 10;
  public static final int LOGIN_REGULAR = 1;
  public static final int LOGIN_SYSTEM = 2;
  public static final int LOGIN_CARD = 3;
  public static final int SSL_NONE = 0;
  public static final int SSL_SSL3 = 2;
  public static final int SSL_SSL3_CERT = 3;
  public static final int SSL_SSL3_RSA_CERT = 4;
  public static final int SSL_TLS1_CERT = 5;
  /**
   * This matches the literal that newHeader() compares against, which is the only version it
   * accepts.
   */
  public static final int VERSION = 35;
  public static final String UNSUPPORTED_VERSION_EXCEPTION = "UnsupportedProtocolVersionException";
  protected Header header;
  protected ByteBuffer value;
  protected Charset charset_;
  public static final boolean debug = false;
  private static final Logger LOG = Logger.getLogger(Attribute.class);

  Attribute(Header header)
  {
    // A null header is rejected here because getType(), every put and parse/unparse dereference
    // it.
    if (header == null) {
      throw new IllegalArgumentException();
    }

    // The same charset both encodes in putString() and decodes in getString(), so strings
    // round-trip as UTF-8.
    charset_ = Charset.forName("UTF8");

    this.header = header;
  }

  Attribute(int type, int version) throws UrfaException {
    this(newHeader(type, version));
  }

  static Header newHeader(int type, int version) throws UrfaException {
    // Any version other than 35 fails with an UrfaException whose message equals
    // UNSUPPORTED_VERSION_EXCEPTION.
    if (version != 35) {
      throw new UrfaException("UnsupportedProtocolVersionException");
    }
    Header header = new Header();
    header.setCode(type);
    return header;
  }

  public Header getHeader() {
    return this.header;
  }

  public int getType() {
    return this.header.getCode();
  }

  public byte getByte() throws UrfaException {
    try {
      // The rewind is needed because a put or parse may leave the position at the end; reading
      // back right after putByte() would otherwise underflow.
      this.value.rewind();

      byte ret = this.value.get();

      // The value must be exactly one byte: a 4-byte value read here leaves 3 remaining and fails,
      // and an empty one underflows into the caught exception.
      if (this.value.remaining() > 0) {
        throw new UrfaException("GetAttributeValueException");
      }
      return ret;
    } catch (BufferUnderflowException ex) {
      throw new UrfaException("GetAttributeValueException", ex);
    }
  }

  public void putByte(byte byteValue) throws UrfaException {
    try {
      // The header size is set before allocation so the header written by unparse() always states
      // the value's byte length.
      this.header.setPacketSize(1);

      allocateBuffer(1);

      this.value.put(byteValue);
    } catch (BufferOverflowException ex) {
      throw new UrfaException("PutAttributeValueException", ex);
    } catch (ReadOnlyBufferException ex) {
      throw new UrfaException("PutAttributeValueException", ex);
    }
  }

  public byte[] getByteArray() throws UrfaException {
    try {
      this.value.rewind();

      // All bytes are returned whatever their count; a zero-length value gives an empty array.
      byte[] bytes = new byte[this.value.remaining()];

      this.value.get(bytes);

      return bytes;
    } catch (BufferUnderflowException ex) {
      throw new UrfaException("GetAttributeValueException", ex);
    }
  }

  public void putByteArray(byte[] value) throws UrfaException {
    try {
      // A null array throws NullPointerException at value.length, before the header or buffer
      // change.
      this.header.setPacketSize(value.length);

      allocateBuffer(value.length);

      this.value.put(value);
    } catch (BufferOverflowException ex) {
      throw new UrfaException("PutAttributeValueException", ex);
    } catch (ReadOnlyBufferException ex) {
      throw new UrfaException("PutAttributeValueException", ex);
    }
  }

  public char getChar() throws UrfaException {
    try {
      this.value.rewind();

      // Reads two bytes big-endian, so bytes 00 41 give 'A'.
      char ret = this.value.getChar();

      if (this.value.remaining() > 0) {
        throw new UrfaException("GetAttributeValueException");
      }
      return ret;
    } catch (BufferUnderflowException ex) {
      throw new UrfaException("GetAttributeValueException", ex);
    }
  }

  public void putChar(char charValue) throws UrfaException {
    try {
      this.header.setPacketSize(2);

      allocateBuffer(2);

      this.value.putChar(charValue);
    } catch (BufferOverflowException ex) {
      throw new UrfaException("PutAttributeValueException", ex);
    } catch (ReadOnlyBufferException ex) {
      throw new UrfaException("PutAttributeValueException", ex);
    }
  }

  public double getDouble() throws UrfaException {
    try {
      this.value.rewind();

      // Reads eight bytes as an IEEE 754 double in big-endian order.
      double ret = this.value.getDouble();

      if (this.value.remaining() > 0) {
        throw new UrfaException("GetAttributeValueException");
      }
      return ret;
    } catch (BufferUnderflowException ex) {
      throw new UrfaException("GetAttributeValueException", ex);
    }
  }

  public void putDouble(double doubleValue) throws UrfaException {
    try {
      this.header.setPacketSize(8);

      allocateBuffer(8);

      this.value.putDouble(doubleValue);
    } catch (BufferOverflowException ex) {
      throw new UrfaException("PutAttributeValueException", ex);
    } catch (ReadOnlyBufferException ex) {
      throw new UrfaException("PutAttributeValueException", ex);
    }
  }

  public float getFloat() throws UrfaException {
    try {
      this.value.rewind();

      float ret = this.value.getFloat();

      if (this.value.remaining() > 0) {
        throw new UrfaException("GetAttributeValueException");
      }
      return ret;
    } catch (BufferUnderflowException ex) {
      throw new UrfaException("GetAttributeValueException", ex);
    }
  }

  public void putFloat(float floatValue) throws UrfaException {
    try {
      this.header.setPacketSize(4);

      allocateBuffer(4);

      this.value.putFloat(floatValue);
    } catch (BufferOverflowException ex) {
      throw new UrfaException("PutAttributeValueException", ex);
    } catch (ReadOnlyBufferException ex) {
      throw new UrfaException("PutAttributeValueException", ex);
    }
  }

  public int getInt() throws UrfaException {
    try {
      this.value.rewind();

      // Reads four bytes big-endian; for example, bytes 00 00 01 02 give 258.
      int ret = this.value.getInt();

      if (this.value.remaining() > 0) {
        throw new UrfaException("GetAttributeValueException");
      }
      return ret;
    } catch (BufferUnderflowException ex) {
      throw new UrfaException("GetAttributeValueException", ex);
    }
  }

  public void putInt(int intValue) throws UrfaException {
    try {
      this.header.setPacketSize(4);

      allocateBuffer(4);

      this.value.putInt(intValue);
    } catch (BufferOverflowException ex) {
      throw new UrfaException("PutAttributeValueException", ex);
    } catch (ReadOnlyBufferException ex) {
      throw new UrfaException("PutAttributeValueException", ex);
    }
  }

  public long getLong() throws UrfaException {
    try {
      this.value.rewind();

      long ret = this.value.getLong();

      if (this.value.remaining() > 0) {
        throw new UrfaException("GetAttributeValueException");
      }
      return ret;
    } catch (BufferUnderflowException ex) {
      throw new UrfaException("GetAttributeValueException", ex);
    }
  }

  public void putLong(long longValue) throws UrfaException {
    try {
      this.header.setPacketSize(8);

      allocateBuffer(8);

      // The buffer is exactly 8 bytes, matching the size just recorded in the header.
      this.value.putLong(longValue);
    } catch (BufferOverflowException ex) {
      throw new UrfaException("PutAttributeValueException", ex);
    } catch (ReadOnlyBufferException ex) {
      throw new UrfaException("PutAttributeValueException", ex);
    }
  }

  public short getShort() throws UrfaException {
    try {
      this.value.rewind();

      short ret = this.value.getShort();

      if (this.value.remaining() > 0) {
        throw new UrfaException("GetAttributeValueException");
      }
      return ret;
    } catch (BufferUnderflowException ex) {
      throw new UrfaException("GetAttributeValueException", ex);
    }
  }

  public void putShort(short shortValue) throws UrfaException {
    try {
      this.header.setPacketSize(2);

      allocateBuffer(2);

      this.value.putShort(shortValue);
    } catch (BufferOverflowException ex) {
      throw new UrfaException("PutAttributeValueException", ex);
    } catch (ReadOnlyBufferException ex) {
      throw new UrfaException("PutAttributeValueException", ex);
    }
  }

  public String getString() throws UrfaException {
    this.value.rewind();

    // Charset.decode consumes all remaining bytes and replaces malformed UTF-8 with a replacement
    // character, so no underflow can occur here.
    String ret = this.charset_.decode(this.value).toString();

    if (this.value.remaining() > 0) {
      throw new UrfaException("GetAttributeValueException");
    }
    return ret;
  }

  public void putString(String strValue) throws UrfaException {
    if (strValue == null) {
      throw new IllegalArgumentException();
    }
    // The header size counts encoded bytes, not chars: "é" gives 2, not 1. Any checked exception
    // from getBytes is reported as "Unsupported encoding".
    this.value = this.charset_.encode(strValue);
    try
    {
      this.header.setPacketSize(strValue.getBytes(this.charset_.displayName()).length);
    } catch (Exception e) {
      throw new UrfaException("Unsupported encoding");
    }
  }

  public void parse(ByteBuffer buffer) throws UrfaException {
    // The header must already carry the value's size; exactly that many bytes are copied, and if
    // fewer remain in the buffer a BufferUnderflowException escapes unwrapped.
    allocateBuffer(this.header.getPacketSize());

    buffer.get(this.value.array());
  }

  public void unparse(ByteBuffer buffer)

    throws UrfaException
  {
    // The header is always written first; an attribute whose value was never set or parsed writes
    // only its header.
    this.header.unparse(buffer);
    if (this.value != null) {
      // Without this rewind, a value just written by a put has its position at the limit, and
      // buffer.put would copy nothing.
      this.value.rewind();

      buffer.put(this.value);
    }
  }

  private void allocateBuffer(int size)
  {
    // Each put replaces the previous value with a new buffer, and the byte order is fixed to
    // big-endian for every numeric read and write.
    this.value = ByteBuffer.allocate(size);
    this.value.order(ByteOrder.BIG_ENDIAN);
  }

  /**
   * Renders the buffer as space-separated hex pairs, e.g. bytes 0x1F 0xA0 give "1F A0", and leaves
   * the buffer's position at its end.
   */
  private String printBuffer(ByteBuffer buffer)
  {
    StringBuffer sb = new StringBuffer();
    char pad = ' ';
    String deh = "0123456789ABCDEF";

    buffer.rewind();
    while (buffer.remaining() > 0) {
      byte b = buffer.get();
      // The mask removes sign extension: byte 0xA0 is -96, -96 >> 4 is -6, and -6 & 0xF is 10,
      // which gives 'A'.
      char c1 = deh.charAt(b >> 4 & 0xF);
      char c2 = deh.charAt(b & 0xF);
      if (sb.length() > 0) {
        sb.append(pad);
      }
      sb.append(c1);
      sb.append(c2);
    }

    return sb.toString();
  }
}
