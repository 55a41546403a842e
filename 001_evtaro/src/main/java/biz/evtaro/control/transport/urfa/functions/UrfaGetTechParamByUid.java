/*
 * Sends a user id and an account id in one UrfaManager invocation and reads back a two-level
 * table. The reply is an outer count, then for each outer entry an inner count followed by that
 * many records of id, type id, type name, param, reg date, slink id, service name and password.
 * Records are kept as parallel jagged arrays indexed [outer][inner], so outId2[i][j] and
 * outPassword2[i][j] describe the same record. Setters work only before call() and getters only
 * after it; either violation throws IllegalStateException. The invocation is closed in a finally
 * block whether reading succeeds or throws.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaGetTechParamByUid implements GetTechParamByUidInt {
    private UrfaManager manager;
    /**
     * Set at the very start of call(), so the inputs are frozen from then on and the getters pass
     * their guard even if reading later throws.
     */
    private boolean invoked = false;

    private int inUserId;
    private int inAccountId;

    private int outSizeTp;
    /**
     * Overwritten on each outer iteration, so after call() it holds the inner count of the last
     * outer entry. On a fresh instance whose outer count is 0 it stays 0.
     */
    private int outSizeVecLtp;
    /**
     * Inner count per outer entry; element i equals the length of every outX2[i] row built in the
     * same iteration.
     */
    private int[] outSizeVecLtpArray1;
    private int[][] outId2;
    private int[][] outTypeId2;
    private String[][] outTypeName2;
    private String[][] outParam2;
    private int[][] outRegDate2;
    private int[][] outSlinkId2;
    private String[][] outServiceName2;
    private String[][] outPassword2;

    public UrfaGetTechParamByUid(UrfaManager manager){
        this.manager = manager;
    }

    @Override
    public void call() throws UrfaException{
        invoked = true;
        // User id is written before account id, and the reads below follow the reply's field order
        // exactly, because each getInt or getString consumes the next value.
        UrfaInvocation invocation = manager.startInvocation(36864);
        try{
            invocation.putInt(inUserId);
            invocation.putInt(inAccountId);

            invocation.invoke();

            outSizeTp = invocation.getInt();
            // Outer arrays are sized from the count just read; a count of 0 leaves them empty and
            // skips the loop.
            outSizeVecLtpArray1 = new int[outSizeTp];
            outId2 = new int[outSizeTp][];
            outTypeId2 = new int[outSizeTp][];
            outTypeName2 = new String[outSizeTp][];
            outParam2 = new String[outSizeTp][];
            outRegDate2 = new int[outSizeTp][];
            outSlinkId2 = new int[outSizeTp][];
            outServiceName2 = new String[outSizeTp][];
            outPassword2 = new String[outSizeTp][];

            for(int i = 0; i < outSizeTp; i++){
                // Example: an outer count of 2 with inner counts 3 and 0 gives outSizeVecLtpArray1
                // = {3, 0}, outId2[0] of length 3 and outId2[1] empty, and getSizeVecLtp() then
                // returns 0.
                outSizeVecLtp = invocation.getInt();
                outSizeVecLtpArray1[i] = outSizeVecLtp;
                outId2[i] = new int[outSizeVecLtp];
                outTypeId2[i] = new int[outSizeVecLtp];
                outTypeName2[i] = new String[outSizeVecLtp];
                outParam2[i] = new String[outSizeVecLtp];
                outRegDate2[i] = new int[outSizeVecLtp];
                outSlinkId2[i] = new int[outSizeVecLtp];
                outServiceName2[i] = new String[outSizeVecLtp];
                outPassword2[i] = new String[outSizeVecLtp];

                for(int j = 0; j < outSizeVecLtp; j++){
                    // Per-record reply order: id, type id, type name, param, reg date, slink id,
                    // service name, password.
                    outId2[i][j] = invocation.getInt();
                    outTypeId2[i][j] = invocation.getInt();
                    outTypeName2[i][j] = invocation.getString();
                    outParam2[i][j] = invocation.getString();
                    outRegDate2[i][j] = invocation.getInt();
                    outSlinkId2[i][j] = invocation.getInt();
                    outServiceName2[i][j] = invocation.getString();
                    outPassword2[i][j] = invocation.getString();
                }
            }


        }finally{
            invocation.close();
        }
    }

    @Override
    public void setUserId(int inUserId){
        if(!invoked){
            this.inUserId = inUserId;
            return;
        }

        throw new IllegalStateException("Already invoked");
    }

    @Override
    public void setAccountId(int inAccountId){
        if(!invoked){
            this.inAccountId = inAccountId;
            return;
        }

        throw new IllegalStateException("Already invoked");
    }

    @Override
    public int getSlinksCount(){
        if(invoked)
            return outSizeTp;

        throw new IllegalStateException("Didn't invoke");
    }

    /**
     * Not an overridden interface method; it reports only the last inner count, while
     * getParamsCount1 gives the count for each entry.
     */
    public int getSizeVecLtp(){
        if(invoked)
            return outSizeVecLtp;

        throw new IllegalStateException("Didn't invoke");
    }

    @Override
    public int[] getParamsCount1(){
        // Returns the stored array itself, so a caller that modifies it changes what later calls
        // return.
        if(invoked)
            return outSizeVecLtpArray1;

        throw new IllegalStateException("Didn't invoke");
    }

    @Override
    public int[][] getId2(){
        if(invoked)
            return outId2;

        throw new IllegalStateException("Didn't invoke");
    }

    @Override
    public int[][] getTypeId2(){
        if(invoked)
            return outTypeId2;

        throw new IllegalStateException("Didn't invoke");
    }

    @Override
    public String[][] getTypeName2(){
        if(invoked)
            return outTypeName2;

        throw new IllegalStateException("Didn't invoke");
    }

    @Override
    public String[][] getParam2(){
        if(invoked)
            return outParam2;

        throw new IllegalStateException("Didn't invoke");
    }

    @Override
    public int[][] getRegDate2(){
        if(invoked)
            return outRegDate2;

        throw new IllegalStateException("Didn't invoke");
    }

    @Override
    public int[][] getSlinkId2(){
        if(invoked)
            return outSlinkId2;

        throw new IllegalStateException("Didn't invoke");
    }

    @Override
    public String[][] getServiceName2(){
        if(invoked)
            return outServiceName2;

        throw new IllegalStateException("Didn't invoke");
    }

    @Override
    public String[][] getPassword2(){
        if(invoked)
            return outPassword2;

        throw new IllegalStateException("Didn't invoke");
    }

}
