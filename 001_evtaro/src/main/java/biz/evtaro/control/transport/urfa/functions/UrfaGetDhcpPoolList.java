/*
 * Runs one server call with function code 1796 and unpacks its reply into parallel arrays with one
 * slot per record, plus two ragged arrays holding each record's first and last range addresses.
 * The constructor stores the manager, call() performs the exchange, and the getters hand back the
 * filled arrays. Getters throw IllegalStateException until call() has been started, so call() must
 * run before any result is read.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

import java.net.InetAddress;

public class UrfaGetDhcpPoolList {

    /**
     * Source of the invocation; assigned only in the constructor.
     */
    private UrfaManager manager;
    public UrfaGetDhcpPoolList(UrfaManager m)
    {
        manager = m;
    }

    /**
     * Set at the start of call() rather than on success, so after a failed call the getters return
     * whatever was read before the failure, including null arrays.
     */
    private boolean invoked = false;

    private int outSize;
    private int[] outId1;
    private InetAddress[] outGateway1;
    private InetAddress[] outNetmask1;
    private InetAddress[] outDns1Server1;
    private InetAddress[] outDns2Server1;
    private InetAddress[] outNtpServer1;
    private String[] outDomainName1;
    private int[] outBlockPoolId1;
    private int[] outLeaseTime1;
    private int[] outFlags1;
    private int[] outRangesSize1;
    private InetAddress[][] outFirstAddr2;
    private InetAddress[][] outLastAddr2;

    public void call() throws UrfaException
    {
        invoked = true;
        UrfaInvocation inv = manager.startInvocation(1796);
        try {
            inv.invoke();
            // The record count sizes every array. A count of 0 gives empty arrays and no further
            // reads, while a negative count makes the allocation throw NegativeArraySizeException,
            // and finally still closes the invocation.
            outSize =  inv.getInt();
            outId1 = new int[outSize];
            outGateway1 = new InetAddress[outSize];
            outNetmask1 = new InetAddress[outSize];
            outDns1Server1 = new InetAddress[outSize];
            outDns2Server1 = new InetAddress[outSize];
            outNtpServer1 = new InetAddress[outSize];
            outDomainName1 = new String[outSize];
            outBlockPoolId1 = new int[outSize];
            outLeaseTime1 = new int[outSize];
            outFlags1 = new int[outSize];
            outRangesSize1 = new int[outSize];
            outFirstAddr2 = new InetAddress[outSize][];
            outLastAddr2 = new InetAddress[outSize][];
            // Each get consumes the next value of the reply, so the reads here must follow the
            // reply layout field by field; swapping two reads misaligns every later record.
            for (int curr=0; curr<outSize; ++curr)
            {
                outId1[curr] = inv.getInt();
                outGateway1[curr] = inv.getIpAddress();
                outNetmask1[curr] = inv.getIpAddress();
                outDns1Server1[curr] = inv.getIpAddress();
                outDns2Server1[curr] = inv.getIpAddress();
                outNtpServer1[curr] = inv.getIpAddress();
                outDomainName1[curr] = inv.getString();
                outBlockPoolId1[curr] = inv.getInt();
                outLeaseTime1[curr] = inv.getInt();
                outFlags1[curr] = inv.getInt();
                // This record's range count sizes its two inner arrays, so lengths can differ
                // between records; counts 3 and 0 give outFirstAddr2[0].length 3 and
                // outFirstAddr2[1].length 0.
                outRangesSize1[curr] = inv.getInt();
                outFirstAddr2[curr] = new InetAddress[outRangesSize1[curr]];
                outLastAddr2[curr] = new InetAddress[outRangesSize1[curr]];
                // The first and last address of a range arrive as a pair, so index curr2 in
                // outFirstAddr2[curr] and outLastAddr2[curr] describes the same range.
                for (int curr2=0; curr2<outRangesSize1[curr]; ++curr2)
                {
                    outFirstAddr2[curr][curr2] = inv.getIpAddress();
                    outLastAddr2[curr][curr2] = inv.getIpAddress();

                }

            }
        }
        finally {
            // Runs on success and on any exception, so the invocation is closed once per call.
            inv.close();
        }
    }

    public int getSize() { if (invoked) return outSize; else throw new IllegalStateException("Didn't invoke"); }

    /**
     * Getters return the held arrays themselves, so edits a caller makes show up in later getter
     * results.
     */
    public int[] getId1() { if (invoked) return outId1; else throw new IllegalStateException("Didn't invoke"); }

    public InetAddress[] getGateway1() { if (invoked) return outGateway1; else throw new IllegalStateException("Didn't invoke"); }

    public InetAddress[] getNetmask1() { if (invoked) return outNetmask1; else throw new IllegalStateException("Didn't invoke"); }

    public InetAddress[] getDns1Server1() { if (invoked) return outDns1Server1; else throw new IllegalStateException("Didn't invoke"); }

    public InetAddress[] getDns2Server1() { if (invoked) return outDns2Server1; else throw new IllegalStateException("Didn't invoke"); }

    public InetAddress[] getNtpServer1() { if (invoked) return outNtpServer1; else throw new IllegalStateException("Didn't invoke"); }

    public String[] getDomainName1() { if (invoked) return outDomainName1; else throw new IllegalStateException("Didn't invoke"); }

    public int[] getBlockPoolId1() { if (invoked) return outBlockPoolId1; else throw new IllegalStateException("Didn't invoke"); }

    public int[] getLeaseTime1() { if (invoked) return outLeaseTime1; else throw new IllegalStateException("Didn't invoke"); }

    public int[] getFlags1() { if (invoked) return outFlags1; else throw new IllegalStateException("Didn't invoke"); }

    public int[] getRangesSize1() { if (invoked) return outRangesSize1; else throw new IllegalStateException("Didn't invoke"); }

    public InetAddress[][] getFirstAddr2() { if (invoked) return outFirstAddr2; else throw new IllegalStateException("Didn't invoke"); }

    public InetAddress[][] getLastAddr2() { if (invoked) return outLastAddr2; else throw new IllegalStateException("Didn't invoke"); }
}
