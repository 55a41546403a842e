/*
 * Builds a request from an account id, a generation date, an item count and four parallel item
 * arrays. It sends the request through invocation 66048 and reads back one int id. Callers set the
 * inputs, then run call() once; the setters throw after that, and getId throws before it. The
 * setters keep the arrays by reference, so editing an array after setting it changes what call()
 * sends.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaNewInvoice {
    private UrfaManager manager;

    private boolean invoked = false;

        
    //input params    
    

    private int inAccountId;

    

    private int inGenDate;

    

    private int inCount;

    

    /**
     * Names, quantities, base costs and sum costs are parallel: index i in each one describes the
     * same item. inQnt1, inBaseCost1 and inSumCost1 must be at least as long as inName1, or the
     * loop throws ArrayIndexOutOfBoundsException.
     */
    private String[] inName1;

    

    private double[] inQnt1;

    

    private double[] inBaseCost1;

    

    private double[] inSumCost1;

    


    //output params    
    
    
    private int outId;

    

    public UrfaNewInvoice(UrfaManager mgr) {
        this.manager = mgr;
    }

    public void call() throws UrfaException {
        invoked = true;
        UrfaInvocation invocation = manager.startInvocation(66048);
        try {
            
            
            invocation.putInt(inAccountId);
            invocation.putInt(inGenDate);
            
            // A count of 0 counts as unset and is replaced, in the field itself, by the number of
            // names; for example, three names and no setCount sends 3. A nonzero count is sent as
            // given and is never compared with the array length. A null inName1 throws
            // NullPointerException here.
            if (inCount == 0) {
                inCount = inName1.length;
            }
            invocation.putInt(inCount);
            
            // The loop length comes from inName1, not from inCount. Each item goes out as one
            // string followed by three doubles.
            for (int i = 0; i < inName1.length; i++) {
                
                invocation.putString(inName1[i]);
                invocation.putDouble(inQnt1[i]);
                invocation.putDouble(inBaseCost1[i]);
                invocation.putDouble(inSumCost1[i]);
                

            }
            
            invocation.invoke();
            
    
            // This field is read only after invoke() succeeds. On failure the finally block still
            // closes the invocation, and getId returns 0.
            outId = invocation.getInt();
        

        
            
        } finally {
            invocation.close();
        }
    }

    
        //input params setters

    
    public void setAccountId(int AccountID) {
        if (!invoked) {
            this.inAccountId = AccountID;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }
    

    
    public void setGenDate(int GenDate) {
        if (!invoked) {
            this.inGenDate = GenDate;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }
    

    
    public void setCount(int Count) {
        if (!invoked) {
            this.inCount = Count;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }
    

    
    public void setName1(String[] Name1) {
        if (!invoked) {
            this.inName1 = Name1;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }
    

    
    public void setQnt1(double[] Qnt1) {
        if (!invoked) {
            this.inQnt1 = Qnt1;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }
    

    
    public void setBaseCost1(double[] BaseCost1) {
        if (!invoked) {
            this.inBaseCost1 = BaseCost1;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }
    

    
    public void setSumCost1(double[] SumCost1) {
        if (!invoked) {
            this.inSumCost1 = SumCost1;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }
    

    
        //output params getters

    
    
    public int getId() {
        if (invoked) {
            return outId;
        } else {
            throw new IllegalStateException("Didn't invoke");
        }
    }
        

    

}
