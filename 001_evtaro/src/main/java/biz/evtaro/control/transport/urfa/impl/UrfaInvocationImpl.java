/*
 * Runs one remote function call over a pooled connection: arguments are written as data
 * attributes, the call is started, and its results are read back in order. The first put, or
 * invoke(), calls start(). It sends a packet of code 201 carrying the function number and requires
 * a 200 reply. Argument attributes then collect in one outgoing packet of code 200, which is
 * flushed before it would pass 8000 bytes. invoke() flushes what is left and switches to reading;
 * the get methods then pull values one at a time through nextAttribute(), receiving a new packet
 * each time the current one is used up. The state is 0 before invoke, 1 after it and 2 after
 * close(), and since puts need state 0 and gets need working mode, every argument must be written
 * before invoke().
 */
package biz.evtaro.control.transport.urfa.impl;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaInvocationException;
import biz.evtaro.control.transport.urfa.UrfaManagerException;
import biz.evtaro.projects.utmcashier.gui.logindialog.DialogSplash;
import biz.evtaro.utmutils.control.Utils;
import biz.evtaro.utmutils.control.permissions.Permissions;
import biz.evtaro.utmutils.swing.localization.ResourceBundleWrapper;

import java.io.ByteArrayOutputStream;
import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.Date;
import java.util.Iterator;
import java.util.Vector;

import org.apache.log4j.Logger;

class UrfaInvocationImpl implements UrfaInvocation {
	private int function;
	/**
	 * Holds 0 before invoke(), 1 after endOutput() and 2 after close(); every put method accepts
	 * only 0.
	 */
	private int state;
	/**
	 * True while reply values may be read; set by endOutput() and cleared by offWorking() once a
	 * reply ends the call.
	 */
	private boolean working;
	private UrfaManagerImpl manager;
	private ConnectionImpl connection;
	private Packet outgoing;
	/**
	 * Iterates the data attributes (type 5) of the packet received last; null when that packet had
	 * none.
	 */
	private Iterator attr;
	private static final Logger logger = Logger.getLogger(UrfaInvocationImpl.class);
	private ResourceBundleWrapper resource =  Utils.getResource();
	/**
	 * Running total of the header-reported sizes of the attributes added since the last flush,
	 * which putAttribute() uses to keep each outgoing packet within 8000 bytes.
	 */
	private int packetSize = 0;
	/**
	 * Lets start() run once, so the invoke packet goes out either on the first put or in invoke(),
	 * never both.
	 */
	private boolean started = false; 	
	/**
	 * Set when a received packet carries an attribute of type 4; working then ends once that
	 * packet's data attributes are read.
	 */
	private boolean ending = false;
	public UrfaInvocationImpl(ConnectionImpl conn, int func, UrfaManagerImpl m) {
		// Only the connection is checked; the manager is used later by close() and by the error
		// paths that notify its reset listener.
		if (conn == null) {
			logger.error("UrfaInvocationImpl: null argument");
			throw new IllegalArgumentException();
		}
		function = func;
		connection = conn;
		manager = m;
		working = false;
		logger.info("Setting state to NOT_INVOKED");
		state = 0;
	}

	public int getState() {
		return state;
	}

	public void invoke() throws UrfaInvocationException {
		// start() returns at once if a put already started the call, so for calls without
		// arguments this is where the invoke packet is sent. send() then flushes the remaining
		// arguments and endOutput() opens reading; after that the state is 1 and puts are refused.
		DialogSplash.setStatus(resource.getString("Calling core function 0x")+Integer.toHexString(function));
		start();

		send();
		endOutput();
	}

	public void close() throws UrfaInvocationException {
		// A call that was never invoked can still be closed: working is false, so no reply is read
		// and only the connection is freed.
		if (state == 2) {
			logger.error("close: illegal state exception");
			throw new UrfaInvocationException("The state is already CLOSED");
		}
		logger.debug("invoke[" + function + "] : finishing");

		// Skips the values still unread in the current packet before the draining below.
		for (; attr != null && attr.hasNext();) {
			if (((Attribute) attr.next()).getType() == 4) {
				attr = null;
				offWorking();
			}
		}
		// The end of the call came with the last reply packet, whose values are now skipped.
		if (ending && working)
			offWorking();
		// Keeps reading packets until nextAttribute() turns working off. It does that on a reply
		// code other than 200 or once the values of a packet with an attribute of type 4 are read.
		for (; working;)
			nextAttribute();

		if (working) {
			try {
				Packet p = connection.newPacket(200);
				p.putAttribute(connection.newAttribute(4));
				connection.sendPacket(p);
			} catch (UrfaException e) {
				try {
					connection.close();
					
				} catch (UrfaException e1) {
					logger.error("can't close connection", e1);
				}
				if(manager.connectionResetListener!=null){
					manager.connectionResetListener.onConnectionReset(null);
				}
				logger.error("close: sending of termination packet failed");
				throw new UrfaInvocationException(
						"sending of termination packet failed", e);
			}
		}

		try {
			// Hands the connection back to the manager; the fields are cleared afterwards, and a
			// second close() is refused by the state check at the top.
			manager.freeConnection(connection);
		} catch (UrfaManagerException e) {
			logger.error("freeInvocation failed" + e.getMessage());
			throw new UrfaInvocationException("freeInvocation failed", e);
		}
		connection = null;
		manager = null;
		logger.info("Switching state to CLOSED");
		state = 2;
		
		Utils.getLogger().log(10, "URFA call finished");
	}
	    
	private void offWorking() {
		working = false;
		logger.info("invoke[" + function + "] : switching off working mode");
	}

	/**
	 * Returns the next reply value, receiving a packet when the current one is used up. Null means
	 * the received packet carried no data attribute, and the getters turn that into 0, false or
	 * null.
	 */
	private Attribute nextAttribute() throws UrfaInvocationException {
		if (!working) {
			logger.error("nextAttribute: illegal state exception");
			throw new IllegalStateException();
		}
		if (attr == null || !attr.hasNext()) {
			try {
				Packet p = connection.receivePacket();
			// A reply code other than 200 ends working mode. An attribute of type 4 ends it once
			// the data attributes in that same packet are returned.
			if (p.getHeader().getCode() != 200)
					offWorking();
				if (p.hasAttribute(4))
					ending = true;
				if (p.hasAttribute(5))
					attr = p.getAttributes(5).iterator();
				else
					attr = null;
			} catch (UrfaException e) {
				logger.error("nextAttribute: failed");
				throw new UrfaInvocationException("nextAttribute failed", e);
			}
		}
		// For example, a packet with two data attributes and a type-4 attribute: the first call
		// returns the first value; the second returns the other and, with ending set and nothing
		// left, turns working off.
		Attribute next = attr == null ? null : (Attribute) attr.next();
		if (ending && (attr == null || !attr.hasNext()))
			offWorking();
		return next;
	}

	/**
	 * Calling start() here makes the first put send the invoke packet before any argument is
	 * queued.
	 */
	private void putAttribute(Attribute a) throws UrfaInvocationException {
		
		start();
		
		// flush the pending packet before it would grow past 8000 bytes
		if((packetSize + a.header.getPacketSize())>8000){
			// For example, with 7990 bytes pending and a 20-byte attribute the total would be
			// 8010, so the pending packet is sent and the count restarts, ending at 20 for the new
			// packet.
			send();
			packetSize = 0;
		}
		packetSize += a.header.getPacketSize();
		try {
			// A new packet is created lazily after each flush, because send() sets outgoing to
			// null.
			if (outgoing == null)
				outgoing = connection.newPacket(200);
			outgoing.putAttribute(a);
		} catch (UrfaException e) {
			logger.error("putAttribute: failed");
			throw new UrfaInvocationException("putAttribute failed", e);
		}
	}

	public int getInt() throws UrfaInvocationException {
		Attribute a;

		if (!working) {
			logger.error("getInt: state not INVOKED");
			throw new UrfaInvocationException("Not invoked");
		}
		a = nextAttribute();
		try {
			// A missing value reads as 0 instead of failing.
			return a != null ? a.getInt() : 0;
		} catch (UrfaException e) {
			logger.error("getInt failed");
			throw new UrfaInvocationException("getInt failed", e);
		}
	}

	public void putInt(int value) throws UrfaInvocationException {
		Attribute a;

		// Arguments are accepted only before invoke(); each one becomes a single data attribute of
		// type 5.
		if (state != 0) {
			logger.error("putInt: state not NOT_INVOKED");
			throw new UrfaInvocationException("Illegal invocation state");
		}
		try {
			a = connection.newAttribute(5);
			a.putInt(value);
		} catch (UrfaException e) {
			logger.error("putInt: failed");
			throw new UrfaInvocationException("putInt failed", e);
		}
		putAttribute(a);
	}

	public long getLong() throws UrfaInvocationException {
		Attribute a;

		if (!working) {
			logger.error("getLong: state not INVOKED");
			throw new UrfaInvocationException("Not invoked");
		}

		a = nextAttribute();

		try {
			return a != null ? a.getLong() : 0;
		} catch (UrfaException e) {
			logger.error("getLong: failed");
			throw new UrfaInvocationException("getLong failed", e);
		}
	}

	public void putLong(long value) throws UrfaInvocationException {
		Attribute a;

		if (state != 0) {
			logger.error("putLong: state not NOT_INVOKED");
			throw new UrfaInvocationException("Illegal invocation state");
		}
		try {
			a = connection.newAttribute(5);
			a.putLong(value);
		} catch (UrfaException e) {
			logger.error("putLong: failed");
			throw new UrfaInvocationException("PutLongException", e);
		}
		putAttribute(a);
	}

	public boolean getBoolean() throws UrfaInvocationException {
		Attribute a;

		if (!working) {
			logger.error("getBoolean: state not INVOKED");
			throw new UrfaInvocationException("State not INVOKED");
		}

		a = nextAttribute();
		try {
			// Any nonzero int counts as true; putBoolean writes 1 or 0.
			return a != null ? a.getInt() != 0 : false;
		} catch (UrfaException e) {
			logger.error("getBoolean: failed");
			throw new UrfaInvocationException("getBoolean failed", e);
		}
	}

	public void putBoolean(boolean b) throws UrfaInvocationException {
		Attribute a;

		if (state != 0) {
			logger.error("putBoolean: state not NOT_INVOKED");
			throw new UrfaInvocationException("Illegal invocation state");
		}
		try {
			a = connection.newAttribute(5);
			a.putInt(b ? 1 : 0);
		} catch (UrfaException e) {
			logger.error("putBoolean: failed");
			throw new UrfaInvocationException("putBoolean failed", e);
		}
		putAttribute(a);
	}

	public double getDouble() throws UrfaInvocationException {
		Attribute a;

		if (!working) {
			logger.error("getDouble: state not INVOKED");
			throw new UrfaInvocationException("Not invoked ");
		}

		a = nextAttribute();
		try {
			return a != null ? a.getDouble() : 0.0;
		} catch (UrfaException e) {
			logger.error("getDouble: failed");
			throw new UrfaInvocationException("getDouble failed", e);
		}
	}

	public void putDouble(double d) throws UrfaInvocationException {
		Attribute a;

		if (state != 0) {
			logger.error("putDouble: state not NOT_INVOKED");
			throw new UrfaInvocationException("Illegal invocation state");
		}
		try {
			a = connection.newAttribute(5);
			a.putDouble(d);
		} catch (UrfaException e) {
			logger.error("putDoube: failed");
			throw new UrfaInvocationException("putDouble failed", e);
		}
		putAttribute(a);
	}

	public String getString() throws UrfaInvocationException {
		Attribute a;

		if (!working) {
			logger.error("getString: state is not INVOKED");
			throw new UrfaInvocationException("Not invoked");
		}

		a = nextAttribute();
		try {
			return a != null ? a.getString() : null;
		} catch (UrfaException e) {
			logger.error("getString: failed");
			throw new UrfaInvocationException("getString failed", e);
		}
	}

	/**
	 * The sender first gives the number of chunks as an int, then the chunks of up to 8192 bytes,
	 * which are joined as they come. For example, 3 chunks of 8192, 100 and 50 bytes give 8342
	 * bytes in total. A count of zero or less gives "".
	 */
	public String getText() throws UrfaInvocationException {
		if (!working) {
			logger.error("getText: state is not INVOKED");
			throw new UrfaInvocationException("Not invoked");
		}

		
		ByteBuffer bb;
		// getInt() also goes through nextAttribute(), so the count and the chunks come from one
		// stream of values, which may span several packets.
		int size = getInt();
		if (size > 0) {

			// the text arrives in chunks of up to 8192 bytes
			ByteArrayOutputStream buf = new ByteArrayOutputStream();
			

			for (int i = 0; i < size; i++) {
				Attribute attribute = nextAttribute();
				// array() takes the whole backing array of the value buffer, not only the bytes
				// between its position and limit.
				byte[] chunk = attribute.value.array();
				if (chunk.length > 8192) {
					logger.error("getText: text chunk exceeds 8192 bytes");
					throw new UrfaInvocationException("getText failed");
				}
				buf.write(chunk, 0, chunk.length);

			}

			
			bb = ByteBuffer.wrap(buf.toByteArray());
			bb.order(ByteOrder.BIG_ENDIAN);
			bb.rewind();

			// The joined bytes are decoded as UTF-8
			return Charset.forName("UTF8").decode(bb).toString();
		} else
			return "";
		

	}
	
	public void putString(String s) throws UrfaInvocationException {
		Attribute a;
		if (s==null)
			throw new UrfaInvocationException("String is null");
		if (state != 0) {
			logger.error("putString: state not NOT_INVOKED");
			throw new UrfaInvocationException("Illegal invocation state");
		}
		try {
			a = connection.newAttribute(5);
			a.putString(s);
		} catch (UrfaException e) {
			logger.error("putString: failed");
			throw new UrfaInvocationException("putString failed", e);
		}
		putAttribute(a);
	}

	public Date getDate() throws UrfaInvocationException {
		int seconds;
		seconds = getInt();
		// Widening to long before multiplying keeps large values from overflowing int:
		// 2,000,000,000 seconds times 1000 is 2,000,000,000,000 ms, far outside int range.
		return new Date((long) seconds * 1000);
	}
	
	public void putDate(java.util.Date d)
			throws UrfaInvocationException {
			// A null date goes out as 0 seconds, which getDate() reads back as the epoch start,
			// not as null. Milliseconds are truncated to whole seconds, and the cast to int bounds
			// the range.
			if (d == null)
				putInt(0);
			else
				putInt((int) (d.getTime()/1000));
	}

	public Inet4Address getIp4() throws UrfaInvocationException {
		Attribute a;

		if (!working) {
			logger.error("getIp4: state is not INVOKED");
			throw new UrfaInvocationException("State is not INVOKED");
		}

		a = nextAttribute();
		if (a == null)
			return null;
		byte[] b;
		try {
			b = a.getByteArray();
		} catch (UrfaException e) {
			logger.error("getIp4: failed");
			throw new UrfaInvocationException("getIp4 failed", e);
		}
		Inet4Address addr;
		try {
			// getByAddress throws UnknownHostException for an array that is not 4 or 16 bytes
			// long, and that case returns null instead of failing.
			addr = (Inet4Address) Inet4Address.getByAddress(b);
		} catch (UnknownHostException e) {
			logger.warn("getIp4: unknown host");
			return null;
		}
		return addr;
	}

	public void putIp4(Inet4Address ip) throws UrfaInvocationException {
		Attribute a;

		if (state != 0) {
			logger.error("putIp4: state not NOT_INVOKED");
			throw new UrfaInvocationException("Illegal invocation state");
		}
		try {
			a = connection.newAttribute(5);
			// The 4 raw address bytes are sent with no family byte, unlike in putIpAddress().
			a.putByteArray(ip.getAddress());
		} catch (UrfaException e) {
			logger.error("putIp4: failed");
			throw new UrfaInvocationException("putIp4 failed", e);
		}
		putAttribute(a);
	}

	public InetAddress getIpAddress() throws UrfaInvocationException {
		Attribute a;

		if (!working) {
			logger.error("getIpAddress: state is not INVOKED");
			throw new UrfaInvocationException("State is not INVOKED");
		}

		a = nextAttribute();
		if (a == null)
			return null;
		byte[] b,b1;
		InetAddress addr = null;
		try {
			b = a.getByteArray();
			// first byte carries the address family: 4 or 6
			if(b[0]!=4 && b[0]!=6){
				throw new UrfaException("Unknown address type");
			}
			b1 = new byte[b.length-1];
			for(int i=0;i<b1.length;i++){
				b1[i]=b[i+1];
			}
			if(b[0]==4){
				addr = Inet4Address.getByAddress(b1);
			}else if(b[0]==6){
				// No host name is given, and no network interface, so the address carries no
				// scope.
				addr = Inet6Address.getByAddress(null,b1,null);
			}
		} catch (UrfaException e) {
			logger.error("getIpAddress: failed");
			throw new UrfaInvocationException("getIpAddress failed", e);
		} catch (UnknownHostException e) {
			logger.warn("getIpAddress: unknown host");
			return null;
		}
		return addr;
	}

	/**
	 * Writes the same layout that getIpAddress() reads: a family byte, 4 or 6, and then the raw
	 * address bytes. A null address is sent as not set, the unspecified address 0.0.0.0.
	 */
	public void putIpAddress(InetAddress ip) throws UrfaInvocationException {
		Attribute a;
		if (state != 0) {
			logger.error("putIpAddress: state not NOT_INVOKED");
			throw new UrfaInvocationException("Illegal invocation state");
		}
		try {
			a = connection.newAttribute(5);
			byte[] b = ip == null ? new byte[4] : ip.getAddress();
			byte[] b1 = new byte[b.length+1];
			// Copies the address one byte to the right, leaving b1[0] for the family byte: 4 bytes
			// become 5, and 16 become 17.
			for(int i=1;i<b1.length;i++){
				b1[i]=b[i-1];
			}
			if(ip == null || ip instanceof Inet4Address){
				b1[0]=4;
			}else if(ip instanceof Inet6Address){
				b1[0]=6;
			}
				
			a.putByteArray(b1);
		} catch (UrfaException e) {
			logger.error("putIpAddress: failed");
			throw new UrfaInvocationException("putIpAddress failed", e);
		}
		putAttribute(a);
	}

	/**
	 * Reads the layout that putBinary() writes: a chunk count, then that many values whose bytes
	 * are joined. For example, chunks of 1024, 1024 and 452 bytes give 2500.
	 */
	public byte[] getBinary() throws UrfaInvocationException {
		if (!working) {
			logger.error("getText: state is not INVOKED");
			throw new UrfaInvocationException("Not invoked");
		}

		int size = getInt();
		int summSize=0;
		int pos = 0;
		if (size > 0) {
			Vector v = new Vector();
			for (int i = 0; i < size; i++) {
				Attribute a = nextAttribute();
				summSize+=a.value.array().length;
				v.add(a);
			}
			byte[] buf = new byte[summSize];
			for (int i = 0; i < size; i++) {
				ByteBuffer bb = ((Attribute)v.get(i)).value;
				// The bulk get starts at each buffer's current position and takes capacity bytes,
				// so each value buffer must be at position 0 and span its whole backing array,
				// matching the lengths summed above.
				bb.get(buf, pos, bb.capacity());
				pos+=bb.capacity();
			}

			return buf;
		} else
			return new byte[0];
	}
	
	/**
	 * Splits the bytes into 1024-byte values that follow a count. For example, 2500 bytes give 2
	 * full chunks and a 452-byte rest, so the count is 3. An empty array writes only the count 0,
	 * which getBinary() reads back as an empty array.
	 */
	public void putBinary(byte[] b) throws UrfaInvocationException {
		byte[] buf = new byte[1024];
		int packets = b.length / 1024;
		int rest = b.length % 1024;
		if (rest != 0)
			packets++;
		// putInt() enforces state 0 and, on first use, starts the call before any chunk is queued.
		putInt(packets);
		for (int i = 0; i < b.length / buf.length; i++) {
			for (int j = 0; j < buf.length; j++) {
				buf[j] = b[i*buf.length+j];
			}
			Attribute a;
			try {
				a = connection.newAttribute(5);
				a.putByteArray(buf);
			} catch (UrfaException e) {
				logger.error("putBinary: failed");
				throw new UrfaInvocationException("putBinary failed", e);
			}
			putAttribute(a);
		}
		// The rest goes into its own array sized to fit, so the last value carries no padding.
		if (rest != 0) {
			buf = new byte[rest];
			for (int j = 0; j < rest; j++) {
				buf[j] = b[b.length - rest + j];
			}
			Attribute a;
			try {
				a = connection.newAttribute(5);
				a.putByteArray(buf);
			} catch (UrfaException e) {
				logger.error("putBinary: failed");
				throw new UrfaInvocationException("putBinary failed", e);
			}
			putAttribute(a);
		}
	}

	/**
	 * Sends nothing when no data attribute is pending, so it returns quietly for an argument-less
	 * call or a repeated flush. On a send failure the connection is closed and the reset listener
	 * told before the error is raised.
	 */
	public void send() throws UrfaInvocationException{
		try {
			if (outgoing != null && outgoing.hasAttribute(5)) {
				
				connection.sendPacket(outgoing);
				outgoing = null;
			}
		} catch (UrfaException e) {
			try {
				connection.close();
				
			} catch (UrfaException e1) {
				logger.error("can't close connection", e1);
			}
			if(manager.connectionResetListener!=null){
				manager.connectionResetListener.onConnectionReset(null);
			}
			logger.error("invoke[" + function + "]: sending attributes failed");
			throw new UrfaInvocationException("Sending attributes failed", e);
		}
	}

	public void start() throws UrfaInvocationException{
		
		
		if(started)
			return;
		// The call is logged before the state check, by name when Permissions is initialized.
		Utils.getLogger().log(10, (Permissions.isInitialized()?
				"URFA call: " + Permissions.getInstance().getName(function)+ " (0x"
				+ Integer.toHexString(function) + ")" : 
					"URFA call: 0x"+ Integer.toHexString(function)));
		if (state != 0) {
				logger.error("invoke: already invoked");
				throw new UrfaInvocationException("The state is not NOT_INVOKED");
			}
			logger.debug("invoke[" + function + "]: sending invoke packet");
			try {
				// The invoke request is code 201 with one attribute of type 3 that holds the
				// function number.
				Packet p = connection.newPacket(201);
				Attribute a = connection.newAttribute(3);
				a.putInt(function);
				p.putAttribute(a);
				connection.sendPacket(p);
			} catch (UrfaException e) {
				try {
					connection.close();				
				} catch (UrfaException e1) {
					logger.error("can't close connection", e1);
				}
				if(manager.connectionResetListener!=null){
					manager.connectionResetListener.onConnectionReset(null);
				}
				logger.error("invoke[" + function + "]: error sending invoke packet");
				throw new UrfaInvocationException("Error sending invoke packet", e);
			}

			logger.debug("invoke[" + function + "]: receiving invoke reply");
			Packet p;
			try {
				p = connection.receivePacket();
			} catch (UrfaException e) {
				try {
					connection.close(); 
				} catch (UrfaException e1) {
					logger.error("can't close connection", e1);
				}
				if(manager.connectionResetListener!=null){
					manager.connectionResetListener.onConnectionReset(null);
				}
				logger.error("invoke: coudn't receive invoke reply: "+e.getMessage());
				throw new UrfaInvocationException(e.getMessage(), e);
			}

			try {
				// The reply is accepted only with code 200 and a type-3 attribute. The exception
				// thrown inside is caught just below and wrapped again.
				if (p.getHeader().getCode() != 200 ||
						!p.hasAttribute(3)) {
					logger.error("invoke[" + function + 
							"] failed: code = " + p.getHeader().getCode() +
							", has invoke attribute = " + p.hasAttribute(3));
					throw new UrfaInvocationException("BeginCallFailedException");
				}
			} catch (UrfaInvocationException e) {
				logger.error("invoke: invocation failed");
				throw new UrfaInvocationException("Invoke failed", e);
			}
			

			// Data attributes in the accepted reply become the first values that nextAttribute()
			// hands out.
			if (p.hasAttribute(5)) {
				try {
					attr = p.getAttributes(5).iterator();
				} catch (UrfaException e) {
					logger.error("invoke[" + function + "]: getAttributes exception");
					throw new UrfaInvocationException(
							"getAttributes exception");
				}
			} else
				attr = null;
		// Set only after the reply has been accepted, so a failed start leaves started false.
		started = true;
		
	}
	
	/**
	 * Runs after send() in invoke(): state 1 blocks further puts, and working lets the getters
	 * read.
	 */
	public void endOutput(){
	
		logger.debug("invoke[" + function + "] : switching to working mode");
		working = true;
		logger.info("Switching state to INVOKED");
		state = 1;
	} 

}
