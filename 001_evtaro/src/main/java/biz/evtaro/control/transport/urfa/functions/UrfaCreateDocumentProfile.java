/*
 * Sends a name and a list of (document type, template id) pairs in one URFA invocation and reads
 * back one integer. The pair list is given as a count plus two parallel arrays set separately, and
 * call() walks both arrays together by index. Setters work only before call(), and getResult()
 * works only after it has started.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaCreateDocumentProfile  {

    private UrfaManager manager;

    private String inName;
    private int inCount;
    private int[] inDocTypeArray1;
    private int[] inTemplateIdArray1;
    private int outResult;

    private boolean invoked = false;


    public UrfaCreateDocumentProfile(UrfaManager manager) {
        this.manager = manager;
    }


    public void call() throws UrfaException {
        this.invoked = true;

        UrfaInvocation inv = this.manager.startInvocation(17927);
        try {
            inv.putString(this.inName);
            // Both arrays are read at indices 0 to count-1, so each needs at least count entries
            // or an ArrayIndexOutOfBoundsException ends the request partway through; with count 0
            // no pairs are sent and the arrays may stay null.
            inv.putInt(this.inCount);
            for(int i=0;i<this.inCount;i++){

                inv.putInt(this.inDocTypeArray1[i]);
                inv.putInt(this.inTemplateIdArray1[i]);

            }

            inv.invoke();

            this.outResult = inv.getInt();
        } finally {
            inv.close();
        }
    }

    public void setName(String value){
        if(this.invoked)
            throw new IllegalStateException("Already invoked");

        this.inName=value;
    }


    public void setCount(int value){
        if(this.invoked)
            throw new IllegalStateException("Already invoked");

        this.inCount=value;
    }


    public void setDocTypeArray1(int[] value){
        if(this.invoked)
            throw new IllegalStateException("Already invoked");

        this.inDocTypeArray1=value;
    }


    public void setTemplateIdArray1(int[] value){
        if(this.invoked)
            throw new IllegalStateException("Already invoked");

        this.inTemplateIdArray1=value;
    }


    public int getResult(){
        if(!this.invoked)
            throw new IllegalStateException("Didn't invoke");

        return this.outResult;
    }



}
