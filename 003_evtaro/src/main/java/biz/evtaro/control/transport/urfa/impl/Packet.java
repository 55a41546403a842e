/*
 * Packet carries a protocol unit as one header plus an ordered list of attributes. Writing calls
 * assemble to set the header's body size to the sum of each attribute's header and payload sizes.
 * It then fills a big-endian buffer of exactly header plus body, writing the header first and the
 * attributes in insertion order. Reading pulls a fixed-length header from the stream and rejects a
 * wrong version. It then reads exactly the body size that header reports and parses attributes
 * until those bytes run out.
 */
package biz.evtaro.control.transport.urfa.impl;

import biz.evtaro.control.transport.urfa.UrfaException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 *Packet representing the unit of data transfer 
 *
 */
class Packet
{
    /**
     * Any other version is refused both by the code-and-version constructor and by read.
     */
    public static final int VERSION = 0x23;
    public static final String UNSUPPORTED_VERSION_EXCEPTION = "UnsupportedProtocolVersionException";
    
    private Header header;
    /**
     * Insertion order is kept, and serialization and the indexed lookup follow it; several
     * attributes may share one type.
     */
    private List<Attribute> attributes = new ArrayList<Attribute>();
       
    Packet(Header header)
    {
        if (header == null)
            throw new IllegalArgumentException();
        
        this.header = header;
    }
    /**
     * The body size is left for assemble to fill in when the packet is written.
     */
    Packet(int code, int version) throws UrfaException
    {
        if (version != Packet.VERSION)
            throw new UrfaException(Packet.UNSUPPORTED_VERSION_EXCEPTION);
        
        this.header = new Header();
        this.header.setCode(code);
        this.header.setVersion(version);
    }
    
    /**
     *Get packet's header
     */
    public Header getHeader()
    {
        return this.header;
    }
    
    /**
     *Get a header size in bytes
     */
    public int getHeaderSize()
    {
        return this.header.getHeaderSize();
    }
    
    /**
     *Get a packet body size in bytes (header excluded)
     */
    public int getPacketSize()
    {
        return this.header.getPacketSize();
    }
    
    /**
     *Check for attribute with specified type
     */
    public boolean hasAttribute(int type)
    {
        Iterator iter = attributes.iterator();
        while (iter.hasNext())
            if (((Attribute)iter.next()).getType() == type)
                return true;
        
        return false;
    }
    
    /**
     *Get array of attributes with specified type
     */
    public Collection<Attribute> getAttributes(int type) throws UrfaException
    {
        List<Attribute> lst = new ArrayList<Attribute>();
        Iterator iter = attributes.iterator();
        while (iter.hasNext())
        {
            Attribute attr = (Attribute)iter.next();
            if (attr.getType() == type)
                lst.add(attr);
        }
        
        // An absent type throws rather than giving an empty collection, so callers that may see no
        // match test hasAttribute first.
        if (lst.size() == 0)
            throw new UrfaException("AttributeMissingException");
        
        return lst;
    }
    
    /**
     *Get first attribute with specified type
     */
    public Attribute getAttribute(int type) throws UrfaException
    {
        return getAttribute(type, 0);
    }
    
    /**
     *Get attribute with specified type and index
     */
    public Attribute getAttribute(int type, int index) throws UrfaException
    {
        // i counts only attributes of the requested type; with types [5, 4, 5], getAttribute(5, 1)
        // skips the 4 and returns the third entry, and an index past the last match throws.
        int i = 0;

        Iterator iter = attributes.iterator();
        while (iter.hasNext())
        {
            Attribute attr = (Attribute)iter.next();
            if (attr.getType() == type)
            {
                if (i == index)
                    return attr;

                ++i;
            }
        }
        
        throw new UrfaException("AttributeMissingException");
    }
    
    /**
     *Put attribute
     */
    public void putAttribute(Attribute attr)
    {
        if (attr == null)
            throw new IllegalArgumentException();
        
        attributes.add(attr);
    }
    
    /**
     *Assemble packet (perform summirization of size, etc.)
     */
    public void assemble()
    {
        int len = 0;
        Iterator iter = attributes.iterator();
        
        while (iter.hasNext())
        {
            Attribute attr = (Attribute)iter.next();
            // Each attribute adds its own header plus payload; two attributes with header size h
            // and payloads 4 and 8 give 2h + 12.
            len += attr.getHeader().getHeaderSize() + attr.getHeader().getPacketSize();
        }
        
        header.setPacketSize(len);
    }
    
    /**
     *Parse incoming packet from byte-buffer
     */
    void parse(ByteBuffer buf) throws UrfaException
    {
        if (buf == null)
            throw new IllegalArgumentException();
        
        // Clearing first makes a repeated parse replace the attributes instead of appending to
        // them.
        attributes.clear();
        // The buffer must hold exactly the body, because any remaining bytes are taken as the
        // start of another attribute.
        while (buf.remaining() > 0)
        {
            Header hdr = new Header();
            hdr.parse(buf);
            
            Attribute attr = new Attribute(hdr);
            attr.parse(buf);
            
            attributes.add(attr);
        }
    }
    
    /**
     *Unparse outgoing packet to ByteBuffer
     */
    void unparse(ByteBuffer buf) throws UrfaException
    {
        if (buf == null)
            throw new IllegalArgumentException();
        
        // Sizes are summed before the header is written, so the header carries the current body
        // length.
        assemble();
        header.unparse(buf);
        
        Iterator iter = attributes.iterator();
        while (iter.hasNext())
        {
            Attribute attr = (Attribute)iter.next();
            attr.unparse(buf);
        }
    }
    
    /**
     *Read 1 packet from InputStream using blocking of current thread
     */
    public static Packet read(InputStream istream) throws IOException, UrfaException
    {
        Packet pkt = null;
        Header hdr = new Header();
        // The header's size is asked before any field is parsed, so it cannot depend on parsed
        // values.
        hdr.parse(read(istream, hdr.getHeaderSize()));
        
        if (hdr.getVersion() == Packet.VERSION)
        {
            pkt = new Packet(hdr);
            // The body is read using the size taken from the header just parsed.
            pkt.parse(read(istream, pkt.getPacketSize()));
        }
        
        // pkt stays null only when the version did not match.
        if (pkt == null)
            throw new UrfaException(Packet.UNSUPPORTED_VERSION_EXCEPTION);
        
        return pkt;
    }
    
    /**
     *Write 1 packet to OutputStream using blocking of current thread
     */
    public static void write(OutputStream stream, Packet pkt) throws UrfaException, IOException
    {
        pkt.assemble();
        
        // The array is sized from the freshly assembled header, so the unparse that follows should
        // fill it exactly.
        byte[] buf = new byte[pkt.getPacketSize() + pkt.getHeaderSize()];
        
        ByteBuffer buffer = ByteBuffer.wrap(buf);
        // Writing and reading both use big-endian order, so parse reads back what unparse wrote.
        buffer.order(ByteOrder.BIG_ENDIAN);        
        pkt.unparse(buffer);

        stream.write(buf);
    }
    
    /**
     *Read method: read single packet chunk from InputStream using blocking of current thread
     */
    private static ByteBuffer read(InputStream istream, int len) throws IOException
    {
        byte[] buf = new byte[len];
        
        int pos = 0;
        // A single stream read may return fewer bytes than asked, so reading repeats until the
        // array is full; a zero length returns an empty buffer at once.
        while (pos < buf.length)
        {
            int rd = istream.read(buf, pos, buf.length - pos);
            // A stream that ends before len bytes arrive fails here rather than yielding a short
            // buffer.
            if (rd == -1) throw new IOException("End of stream occured");

            pos += rd;
        }
        
        ByteBuffer buffer = ByteBuffer.wrap(buf);
        buffer.order(ByteOrder.BIG_ENDIAN);
        
        return buffer;
    }
}
