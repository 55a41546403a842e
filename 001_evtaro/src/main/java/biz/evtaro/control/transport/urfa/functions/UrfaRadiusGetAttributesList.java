/*
 * Runs one remote call with no inputs that returns a list of objects, each with its own list of
 * attributes, and unpacks it into parallel and jagged arrays for the getters. call() reads an
 * object count. Then, for each object, it reads an id, a type and an attribute count, followed by
 * that many attribute records, whose last value is read only for certain data types. The invoked
 * flag gates the getters, which throw IllegalStateException until call() has run.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

/**
 * RADIUS_GET_ATTRIBUTES_LIST port call
 */
public class UrfaRadiusGetAttributesList
{
    private UrfaManager manager;
    private boolean invoked = false;
    private int outObjectsCount;
    private int[] outObjectId1;
    private int[] outObjectType1;
    private int[] outAttrsCount1;
    /**
     * The *2 fields are jagged: row n1 belongs to object n1 and has outAttrsCount1[n1] columns,
     * one per attribute.
     */
    private int[][] outVendorType2;
    private int[][] outAttrCode2;
    private int[][] outAttrDataType2;
    /**
     * Of the three value arrays, at most one receives a value for a given attribute; the other
     * slots keep 0 or null.
     */
    private int[][] outAttrDataInt2;
    private String[][] outAttrDataString2;
    private int[][] outAttrDataIp2;

    /**
     * Create invocation class
     * @param manager UrfaManager object
     */
    public UrfaRadiusGetAttributesList(UrfaManager manager)
    {
        this.manager = manager;
    }

    /**
     * Invoke method
     * @throws UrfaException
     */
    public void call() throws UrfaException 
    {
        invoked = true;
        // Function code 4197 with no parameters put, so invoke() is called straight away.
        UrfaInvocation invocation = manager.startInvocation(4197);
        try
        {
            invocation.invoke();
            outObjectsCount = invocation.getInt();
            // All top-level arrays are allocated even for a count of zero, giving empty arrays; a
            // negative count throws NegativeArraySizeException.
            outObjectId1 = new int[outObjectsCount];
            outObjectType1 = new int[outObjectsCount];
            outAttrsCount1 = new int[outObjectsCount];
            outVendorType2 = new int[outObjectsCount][];
            outAttrCode2 = new int[outObjectsCount][];
            outAttrDataType2 = new int[outObjectsCount][];
            outAttrDataInt2 = new int[outObjectsCount][];
            outAttrDataString2 = new String[outObjectsCount][];
            outAttrDataIp2 = new int[outObjectsCount][];
            for(int n1 = 0; n1 < outObjectsCount; n1++) 
            {
                    outObjectId1[n1] = invocation.getInt();
                    outObjectType1[n1] = invocation.getInt();
                    outAttrsCount1[n1] = invocation.getInt();
                    // Each object's rows are sized from the count just read, so an attribute count
                    // of zero yields empty rows and skips the inner loop.
                    outVendorType2[n1] = new int[outAttrsCount1[n1]];
                    outAttrCode2[n1] = new int[outAttrsCount1[n1]];
                    outAttrDataType2[n1] = new int[outAttrsCount1[n1]];
                    outAttrDataInt2[n1] = new int[outAttrsCount1[n1]];
                    outAttrDataString2[n1] = new String[outAttrsCount1[n1]];
                    outAttrDataIp2[n1] = new int[outAttrsCount1[n1]];
                    for(int n2 = 0; n2 < outAttrsCount1[n1]; n2++) 
                    {
                            outVendorType2[n1][n2] = invocation.getInt();
                            outAttrCode2[n1][n2] = invocation.getInt();
                            outAttrDataType2[n1][n2] = invocation.getInt();
                            // The data type picks which array takes the value and whether one is
                            // read at all. Types 1 and 3 read an int into outAttrDataInt2 or
                            // outAttrDataIp2; types 2 and 4 both read a string into
                            // outAttrDataString2; any other type reads nothing, so the next read
                            // starts the following attribute. Example: attributes of types 1 then
                            // 2 give outAttrDataInt2[n1] = {v, 0} and outAttrDataString2[n1] =
                            // {null, s}.
                            if (outAttrDataType2[n1][n2] == 1) 
                            {
                                outAttrDataInt2[n1][n2] = invocation.getInt();
                            } else if (outAttrDataType2[n1][n2] == 2) 
                            {
                                outAttrDataString2[n1][n2] = invocation.getString();
                            } else if (outAttrDataType2[n1][n2] == 3) 
                            {
                                outAttrDataIp2[n1][n2] = invocation.getInt();
                            } else if (outAttrDataType2[n1][n2] == 4) 
                            {
                                outAttrDataString2[n1][n2] = invocation.getString();
                            }
                    }
            }
        }
        finally
        {
            // Closes the invocation even if a read throws partway, which leaves the arrays partly
            // filled.
            invocation.close();
        }
    }

    /**
     * Get ObjectsCount output parameter
     * @return ObjectsCount 
     */
    public int getObjectsCount()
    {
        if (invoked) 
        {
            return outObjectsCount;
        } else throw new IllegalStateException("Didn't invoke");
    }

    /**
     * Get ObjectId1 output parameter
     * @return ObjectId1 
     */
    public int[] getObjectId1()
    {
        if (invoked) 
        {
            return outObjectId1;
        } else throw new IllegalStateException("Didn't invoke");
    }

    /**
     * Get ObjectType1 output parameter
     * @return ObjectType1 
     */
    public int[] getObjectType1()
    {
        if (invoked) 
        {
            return outObjectType1;
        } else throw new IllegalStateException("Didn't invoke");
    }

    /**
     * Get AttrsCount1 output parameter
     * @return AttrsCount1 
     */
    public int[] getAttrsCount1()
    {
        if (invoked) 
        {
            // Getters return the arrays themselves, not copies.
            return outAttrsCount1;
        } else throw new IllegalStateException("Didn't invoke");
    }

    /**
     * Get VendorType2 output parameter
     * @return VendorType2 
     */
    public int[][] getVendorType2()
    {
        if (invoked) 
        {
            return outVendorType2;
        } else throw new IllegalStateException("Didn't invoke");
    }

    /**
     * Get AttrCode2 output parameter
     * @return AttrCode2 
     */
    public int[][] getAttrCode2()
    {
        if (invoked) 
        {
            return outAttrCode2;
        } else throw new IllegalStateException("Didn't invoke");
    }

    /**
     * Get AttrDataType2 output parameter
     * @return AttrDataType2 
     */
    public int[][] getAttrDataType2()
    {
        if (invoked) 
        {
            return outAttrDataType2;
        } else throw new IllegalStateException("Didn't invoke");
    }

    /**
     * Get AttrDataInt2 output parameter
     * @return AttrDataInt2 
     */
    public int[][] getAttrDataInt2()
    {
        if (invoked) 
        {
            return outAttrDataInt2;
        } else throw new IllegalStateException("Didn't invoke");
    }

    /**
     * Get AttrDataString2 output parameter
     * @return AttrDataString2 
     */
    public String[][] getAttrDataString2()
    {
        if (invoked) 
        {
            return outAttrDataString2;
        } else throw new IllegalStateException("Didn't invoke");
    }

    /**
     * Get AttrDataIp2 output parameter
     * @return AttrDataIp2 
     */
    public int[][] getAttrDataIp2()
    {
        if (invoked) 
        {
            // Holds the IP values as the ints that were read, not as InetAddress; the slot is zero
            // for attributes of other types.
            return outAttrDataIp2;
        } else throw new IllegalStateException("Didn't invoke");
    }
}
