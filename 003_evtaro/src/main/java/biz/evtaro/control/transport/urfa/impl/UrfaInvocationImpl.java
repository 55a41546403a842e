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
import java.net.UnknownHostException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.util.Date;
import java.util.Iterator;

import org.apache.log4j.Logger;

/**
 *Implements {@link UrfaInvocation}
 *The invocation is bound with its connection and has 3 states: NOT_INVOKED (0), INVOKED (1), CLOSED (2)
 *Invocation receives {@link ConnectionImpl} inside constructor
 *The invocation switches to INVOKED state in {@link UrfaInvocationImpl#invoke()}
 *
 *
 * @see ConnectionImpl
 * @see UrfaInvocation
 *
 */
class UrfaInvocationImpl implements UrfaInvocation
{

    private ConnectionImpl conn;
    private Packet outgoing;
    private Iterator attr;
    private int state;
    private int function;
    private UrfaManagerImpl manager;
    private boolean working;

    private static final Logger logger = Logger.getLogger(UrfaInvocationImpl.class);
    private ResourceBundleWrapper resource = Utils.getResource();

    private int packetSize = 0;
    private boolean started = false;
    private boolean ending = false;
    /**
     * Default on creation constructor.The state is always NOT_INVOKED
     *
     * @param cn connection
     */
    public UrfaInvocationImpl(ConnectionImpl cn, int function, UrfaManagerImpl man)
    {
        super();
        if (cn == null)
        {
            logger.error("UrfaInvocationImpl: null argument");
            throw new IllegalArgumentException();
        }
        this.function = function;
        conn = cn;
        manager = man;
        working = false;
        logger.info("Setting state to NOT_INVOKED");
        state = 0;
    }

    /**
     * Returns current invocation's state
     */
    public int getState()
    {
        return state;
    }

    /**
     * Wrapper for operations {@link UrfaInvocationImpl#start()}, {@link UrfaInvocationImpl#send()}
     * and {@link UrfaInvocationImpl#endOutput()}
     *
     * @throws UrfaInvocationException if any error occurs in transport
     */
    public void invoke() throws UrfaInvocationException
    {
        DialogSplash.setStatus(resource.getString("Calling core function 0x") +
           Integer.toHexString(function));
        start();
        send();
        endOutput();
    }

    /**
     * Closes invocation: discards not readed values of 'data' attributes and free connection.
     *
     * @exception UrfaInvocationException if transport error occurs
     */
    public void close() throws UrfaInvocationException
    {
        //Check for CLOSED state
        if (state == 2)
        {
            logger.error("close: illegal state exception");
            throw new UrfaInvocationException("The state is already CLOSED");
        }

        logger.debug("invoke["+function+"] : finishing");
        //Discard unread result values
        while (attr != null && attr.hasNext())
        {
            //Check for end of call
            Attribute iAttr = (Attribute) attr.next();
            if (iAttr.getType() == 4)
            {
                attr = null;
                offWorking();
            }
        }
        //End of call was already received with the last reply packet
        if (ending && working) offWorking();
        //Read out the rest of the reply
        while (working) nextAttribute();
        //Send termination packet if still working
        if (working)
        {
            try
            {
                //Create packet
                Packet pkt = conn.newPacket(200);

                //Add end-of-function attribute
                Attribute endAttr = conn.newAttribute(4);
                pkt.putAttribute(endAttr);

                conn.sendPacket(pkt);
            }
            catch (UrfaException exc)
            {
                try
                {
                    conn.close();
                }
                catch (UrfaException exc1)
                {
                    logger.error("can't close connection", exc1);
                }
                if (manager.connectionResetListener!=null)
                {
                    manager.connectionResetListener.onConnectionReset(null);
                }
                logger.error("close: sending of termination packet failed");
                throw new UrfaInvocationException("sending of termination packet failed", exc);
            }
        }

        try
        {
            manager.freeConnection(conn);
        }
        catch (UrfaManagerException exc)
        {
            logger.error("freeInvocation failed" + exc.getMessage());
            throw new UrfaInvocationException("freeInvocation failed", exc);
        }
        conn = null;
        manager = null;
        logger.info("Switching state to CLOSED");
        state = 2;
        //10 is the debug log level
        Utils.getLogger().log(10, "URFA call finished");
    }

    /**
     * Helper method: resets working mode
     */
    private void offWorking()
    {
        working = false;
        logger.info("invoke["+function+"] : switching off working mode");

    }

    /**
     * Gets next attribute in output mode.Can generate next 'get' if all data
     * from previous one has beed read
     *
     * @return next attribute
     * @throws UrfaInvocationException if any error occurs in transport
     */
    private Attribute nextAttribute() throws UrfaInvocationException
    {
        //Don't get next attribute if the state is not INVOKED
        if (!working)
        {
            logger.error("nextAttribute: illegal state exception");
            throw new IllegalStateException();
        }

        //Check, if it is time to get next attribute
        if (attr == null || !attr.hasNext())
        {
            //Receive next packet
            try
            {
                Packet pkt = conn.receivePacket();

                //Exit from working mode if anything but 200 is received
                if (pkt.getHeader().getCode() != 200)
                    offWorking();

                //Check for end_func attribute
                if (pkt.hasAttribute(4)) ending = true;

                //Collect data attributes, if any
                if (pkt.hasAttribute(5))
                    attr = pkt.getAttributes(5).iterator();
                else
                    attr = null;
            }
            catch (UrfaException exc)
            {
                logger.error("nextAttribute: failed");
                throw new UrfaInvocationException("nextAttribute failed", exc);
            }
        }

        Attribute next = (attr == null) ? null : (Attribute) attr.next();
        if (ending && (attr == null || !attr.hasNext())) offWorking();
        return next;
    }

    /**
     * Puts attribute for further transmission to server
     *
     * @param a attribute to put
     * @throws UrfaInvocationException if any error occurs in transport
     */
    private void putAttribute(Attribute a) throws UrfaInvocationException
    {
        start();
        if(packetSize+a.header.getPacketSize()>8000)
        {
            this.send();
            packetSize=0;
        }
        packetSize += a.header.getPacketSize();
        try
        {
            if (outgoing == null) outgoing = conn.newPacket(200);
            outgoing.putAttribute(a);
        }
        catch (UrfaException exc)
        {
            logger.error("putAttribute: failed");
            throw new UrfaInvocationException("putAttribute failed", exc);
        }
    }

    /**
     * Gets next integer value from invocation in input mode. Void content is represented
     * as 0(zero) integer
     *
     * @return Integer value from the call
     * @throws UrfaInvocationException if any error occurs in transport
     */
    public int getInt() throws UrfaInvocationException
    {
        //Don't let to get data if current state is not INVOKED
        if (!working)
        {
            logger.error("getInt: state not INVOKED");
            throw new UrfaInvocationException("Not invoked");
        }

        Attribute a = nextAttribute();
        try
        {
            return (a != null ? a.getInt() : 0);
        }
        catch (UrfaException exc)
        {
            logger.error("getInt failed");
            throw new UrfaInvocationException("getInt failed", exc);
        }
    }

    /**
     * Puts integer value to the invocation.
     *
     * @param val Integer value
     * @throws UrfaInvocationException if any error occurs in transport
     */
    public void putInt(int val) throws UrfaInvocationException
    {
        //Don't let to put data if current state is not NOT_INVOKED
        if (state != 0)
        {
            logger.error("putInt: state not NOT_INVOKED");
            throw new UrfaInvocationException("Illegal invocation state");
        }

        Attribute a;
        try
        {
            a = conn.newAttribute(5);
            a.putInt(val);
        }
        catch (UrfaException exc)
        {
            logger.error("putInt: failed");
            throw new UrfaInvocationException("putInt failed", exc);
        }

        putAttribute(a);
    }

    /**
     * Gets next long value from invocation in intput mode. Void content is represented
     * as 0(zero) long
     *
     * @return Long value from the call
     * @throws UrfaInvocationException if any error occurs in transport
     */
    public long getLong() throws UrfaInvocationException
    {
        //Don't let to get data if current state is not INVOKED
        if (!working)
        {
            logger.error("getLong: state not INVOKED");
            throw new UrfaInvocationException("Not invoked");
        }
        Attribute a = nextAttribute();

        try
        {
            return (a != null ? a.getLong() : 0);
        }
        catch (UrfaException exc)
        {
            logger.error("getLong: failed");
            throw new UrfaInvocationException("getLong failed", exc);
        }
    }

    /**
     * Puts long value to the invocation.
     *
     * @param val Long value
     * @throws UrfaInvocationException if any error occurs in transport
     */
    public void putLong(long val) throws UrfaInvocationException
    {
        //Don't let to put data if current state is not NOT_INVOKED
        if (state != 0)
        {
            logger.error("putLong: state not NOT_INVOKED");
            throw new UrfaInvocationException("Illegal invocation state");
        }

        Attribute a;
        try
        {
            a = conn.newAttribute(5);
            a.putLong(val);
        }
        catch (UrfaException exc)
        {
            logger.error("putLong: failed");
            throw new UrfaInvocationException("PutLongException", exc);
        }

        putAttribute(a);
    }

    /**
     * Gets next boolean value from invocation in iput mode. Void content is represented
     * as false boolean
     *
     * @return Boolean value from the call
     * @throws UrfaInvocationException if any error occurs in transport
     */
    public boolean getBoolean() throws UrfaInvocationException
    {
        //Don't let to get data if current state is not INVOKED
        if (!working)
        {
            logger.error("getBoolean: state not INVOKED");
            throw new UrfaInvocationException("State not INVOKED");
        }

        Attribute a = nextAttribute();

        try
        {
            return (a != null && a.getInt() != 0);
        }
        catch (UrfaException exc)
        {
            logger.error("getBoolean: failed");
            throw new UrfaInvocationException("getBoolean failed", exc);
        }
    }

    /**
     * Puts boolean to the invocation as integer 1 or 0.
     *
     * @param val Boolean value
     * @throws UrfaInvocationException if any error occurs in transport
     */
    public void putBoolean(boolean val) throws UrfaInvocationException
    {
        //Don't let to put data if current state is not NOT_INVOKED
        if (state != 0)
        {
            logger.error("putBoolean: state not NOT_INVOKED");
            throw new UrfaInvocationException("Illegal invocation state");
        }
        Attribute a;
        try
        {
            a = conn.newAttribute(5);
            a.putInt(val ? 1 : 0);
        }
        catch (UrfaException exc)
        {
            logger.error("putBoolean: failed");
            throw new UrfaInvocationException("putBoolean failed", exc);
        }

        putAttribute(a);
    }

    /**
     * Gets next double value from invocation in input mode. Void content is represented
     * as 0(zero) double
     *
     * @return Double value from call
     * @throws UrfaInvocationException if any error occurs in transport
     */
    public double getDouble() throws UrfaInvocationException
    {
        //Don't let to get data if current state is not INVOKED
        if (!working)
        {
            logger.error("getDouble: state not INVOKED");
            throw new UrfaInvocationException("Not invoked ");
        }
        Attribute a = nextAttribute();
        try
        {
            return (a != null ? a.getDouble() : 0);
        }
        catch (UrfaException exc)
        {
            logger.error("getDouble: failed");
            throw new UrfaInvocationException("getDouble failed", exc);
        }
    }

    /**
     * Puts double value to the invocation.
     *
     * @param val Double value
     * @throws UrfaInvocationException if any error occurs in transport
     */
    public void putDouble(double val) throws UrfaInvocationException
    {
        //Don't let to put data if current state is not NOT_INVOKED
        if (state != 0)
        {
            logger.error("putDouble: state not NOT_INVOKED");
            throw new UrfaInvocationException("Illegal invocation state");
        }
        Attribute a;
        try
        {
            a = conn.newAttribute(5);
            a.putDouble(val);
        }
        catch (UrfaException exc)
        {
            logger.error("putDoube: failed");
            throw new UrfaInvocationException("putDouble failed", exc);
        }

        putAttribute(a);
    }

    /**
     * Gets next string from invocation in input mode. Void content is represented
     * as null string
     *
     * @return String value from call
     * @throws UrfaInvocationException if any error occurs in transport
     */
    public String getString() throws UrfaInvocationException
    {
        //Don't let to get data if current state is not INVOKED
        if (!working)
        {
            logger.error("getString: state is not INVOKED");
            throw new UrfaInvocationException("Not invoked");
        }

        Attribute a = nextAttribute();
        try
        {
            return ((a != null) ? a.getString() : null);
        }
        catch (UrfaException exc)
        {
            logger.error("getString: failed");
            throw new UrfaInvocationException("getString failed", exc);
        }
    }
    
    /**
     * Gets next text from invocation in input mode. The text is sent as a chunk count
     * followed by chunks of up to 8192 bytes, decoded as UTF-8
     *
     * @return Text value from call
     * @throws UrfaInvocationException if any error occurs in transport
     */    
    public String getText()throws UrfaInvocationException
    {
        //Don't let to get data if current state is not INVOKED
        if (!working)
        {
            logger.error("getText: state is not INVOKED");
            throw new UrfaInvocationException("Not invoked");
        }
        
        int packetCount=getInt();
        if (packetCount < 0)
        {
            logger.error("getText: invalid chunk count " + packetCount);
            throw new UrfaInvocationException("getText failed");
        }
        
        ByteArrayOutputStream all=new ByteArrayOutputStream();
        
         for (int i=0;i<packetCount;i++)
         {
            Attribute a = nextAttribute();
            if (a == null)
            {
                logger.error("getText: missing chunk");
                throw new UrfaInvocationException("getText failed");
            }
            byte[] chunk = a.value.array();
            if (chunk.length > 8192)
            {
                logger.error("getText: chunk too large");
                throw new UrfaInvocationException("getText failed");
            }
            all.write(chunk, 0, chunk.length);
        }
        
        ByteBuffer buffer=ByteBuffer.wrap(all.toByteArray());
        buffer.order(ByteOrder.BIG_ENDIAN);
        buffer.rewind();
        
        Charset ch;
        ch=Charset.forName("UTF8");
        CharBuffer chbuf=ch.decode(buffer);
        
        String result = chbuf.toString();
        return result;
    }

    /**
     * Puts string value to the invocation. Null strings are rejected
     *
     * @param val String value
     * @throws UrfaInvocationException if the string is null or any error occurs in transport
     */
    public void putString(String val) throws UrfaInvocationException
    {
        if (val == null)
        {
            throw new UrfaInvocationException("String is null");
        }
        //Don't let to put data if current state is not NOT_INVOKED
        if (state != 0)
        {
            logger.error("putString: state not NOT_INVOKED");
            throw new UrfaInvocationException("Illegal invocation state");
        }
        Attribute a;
        try
        {
            a = conn.newAttribute(5);
            a.putString(val);
        }
        catch (UrfaException exc)
        {
            logger.error("putString: failed");
            throw new UrfaInvocationException("putString failed", exc);
        }

        putAttribute(a);
    }

    /**
     * Gets next Date value from invocation in input mode. Void content is represented
     * as "Date(0)"
     *
     * @return Date value from call
     * @throws UrfaInvocationException if any error occurs in transport
     */
    public Date getDate() throws UrfaInvocationException
    {
        int seconds = getInt();
        return new Date(seconds * 1000L);
    }

    /**
     * Puts date value to the invocation. Void content is represented
     * as with "Date(0)"
     *
     * @param val Date value
     * @throws UrfaInvocationException if any error occurs in transport
     */
    public void putDate(Date val) throws UrfaInvocationException
    {
        if (val == null)
        {
            this.putInt(0);
        } 
        else
        {
            this.putInt((int)(val.getTime()/1000));
        }
    }

    /**
     * Gets next IPv4 value from invocation in input mode. Void content is represented
     * as null Internet address
     *
     * @return IPv4 value from call
     * @throws UrfaInvocationException if any error occurs in transport
     */
    public Inet4Address getIp4() throws UrfaInvocationException
    {
        //Don't let to get data if current state is not INVOKED
        if (!working)
        {
            logger.error("getIp4: state is not INVOKED");
            throw new UrfaInvocationException("State is not INVOKED");
        }

        Attribute a = nextAttribute();
        if (a == null)
        {
            return null;
        }

        byte[] addr;
        try
        {
            addr = a.getByteArray();
        }
        catch (UrfaException exc)
        {
            logger.error("getIp4: failed");
            throw new UrfaInvocationException("getIp4 failed", exc);
        }

        try
        {
            return (Inet4Address) Inet4Address.getByAddress(addr);
        }
        catch (UnknownHostException exc)
        {
            logger.warn("getIp4: unknown host");
            return null;
        }
    }

    /**
     * Puts IPv4 value to the invocation.
     *
     * @param val IPv4 value
     * @throws UrfaInvocationException if any error occurs in transport
     */
    public void putIp4(Inet4Address val) throws UrfaInvocationException
    {
        //Don't let to put data if current state is not NOT_INVOKED
        if (state != 0)
        {
            logger.error("putIp4: state not NOT_INVOKED");
            throw new UrfaInvocationException("Illegal invocation state");
        }

        Attribute a;
        try
        {
            a = conn.newAttribute(5);
            a.putByteArray(val.getAddress());
        }
        catch (UrfaException exc)
        {
            logger.error("putIp4: failed");
            throw new UrfaInvocationException("putIp4 failed", exc);
        }

        putAttribute(a);
    }

    /**
     * Sends the pending data attributes to the server
     *
     * @throws UrfaInvocationException if any error occurs in transport
     */
    public void send() throws UrfaInvocationException
    {
        try
        {
            if ((outgoing != null) && outgoing.hasAttribute(5))
            {
                conn.sendPacket(outgoing);
                outgoing = null;
            }
        }
        catch (UrfaException exc)
        {
            try
            {
                conn.close();
            }
            catch (UrfaException exc1)
            {
                logger.error("can't close connection", exc1);
            }
            if (manager.connectionResetListener!=null)
            {
                manager.connectionResetListener.onConnectionReset(null);
            }
            logger.error("invoke["+function+"]: sending attributes failed");
            throw new UrfaInvocationException("Sending attributes failed", exc);
        }
    }

    /**
     * Start a procedure
     */
    public void start() throws UrfaInvocationException
    {
        if (!started)
        {
            //10 is the debug log level
            Utils.getLogger().log(10, Permissions.isInitialized() ?
               "URFA call: "+
               Permissions.getInstance().getName(function)+" (0x"+
               Integer.toHexString(function)+")" : "URFA call: "+"0x"+Integer.toHexString(function));

            //Check for invoked state
            if (state != 0)
            {
                logger.error("invoke: already invoked");
                throw new UrfaInvocationException("The state is not NOT_INVOKED");
            }

            //Sending invoke packet
            logger.debug("invoke["+function+"]: sending invoke packet");
            try
            {
                //build invoke packet
                Packet pkt = conn.newPacket(201);

                //build invoke attribute
                Attribute iAttr = conn.newAttribute(3);
                iAttr.putInt(function);

                //append attribute to packet
                pkt.putAttribute(iAttr);

                //Send packet
                conn.sendPacket(pkt);
            }
            catch (UrfaException exc)
            {
                try
                {
                    conn.close();
                }
                catch (UrfaException exc1)
                {
                    logger.error("can't close connection", exc1);
                }
                if (manager.connectionResetListener!=null)
                {
                    manager.connectionResetListener.onConnectionReset(null);
                }
                logger.error("invoke["+function+"]: error sending invoke packet");
                throw new UrfaInvocationException("Error sending invoke packet", exc);
            }

            //Receiving invoke reply
            logger.debug("invoke["+function+"]: receiving invoke reply");
            Packet pkt;
            try
            {
                pkt = conn.receivePacket();
            }
            catch (UrfaException exc)
            {
                try
                {
                    conn.close();
                }
                catch (UrfaException exc1)
                {
                    logger.error("can't close connection", exc1);
                }
                if (manager.connectionResetListener!=null)
                {
                    manager.connectionResetListener.onConnectionReset(null);
                }
                logger.error("invoke: coudn't receive invoke reply: " + exc.getMessage());
                throw new UrfaInvocationException(exc.getMessage(), exc);
            }

            //Check for invoke reply packet
            try
            {
                if (pkt.getHeader().getCode() != 200 ||
                   !pkt.hasAttribute(3))
                {
                    logger.error("invoke["+function+"] failed: code = " + pkt.getHeader().getCode() + ", has invoke attribute = " + pkt.hasAttribute(3));
                    throw new UrfaInvocationException("BeginCallFailedException");
                }
            }
            catch (UrfaInvocationException exc)
            {
                logger.error("invoke: invocation failed");
                throw new UrfaInvocationException("Invoke failed", exc);
            }

            //Collect data attributes of the invoke reply, if any
            try
            {
                if (pkt.hasAttribute(5))
                {
                    attr = pkt.getAttributes(5).iterator();
                }
                else
                {
                    attr = null;
                }
            }
            catch (UrfaException exc)
            {
                logger.error("invoke["+function+"]: getAttributes exception");
                throw new UrfaInvocationException("getAttributes exception");
            }
            started = true;
        }
    }

    /**
     * Sets state to INVOKED
     */
    public void endOutput()
    {
        //Turn on working mode
        logger.debug("invoke["+function+"] : switching to working mode");
        working = true;

        //Switching state INVOKED
        logger.info("Switching state to INVOKED");
        state = 1;
    }
}
