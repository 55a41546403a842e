/*
 * Uploads a document template: a document type, a name and the raw bytes of the template file go
 * out in one URFA invocation, and one integer comes back for getResult(). Setters fill the inputs
 * before call(); once call() starts, the invoked flag blocks further setting and unlocks the
 * getter.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaCreateDocumentTemplate  {

    private UrfaManager manager;

    private int inDocType;
    private String inName;
    private byte[] inOdtData;
    private int outResult;

    private boolean invoked = false;


    public UrfaCreateDocumentTemplate(UrfaManager manager) {
        this.manager = manager;
    }


    public void call() throws UrfaException {
        this.invoked = true;

        // invoked is already true here, so if the invocation fails the inputs stay frozen and
        // getResult() returns 0 instead of throwing; the finally block still closes the
        // invocation.
        UrfaInvocation inv = this.manager.startInvocation(17922);
        try {
            inv.putInt(this.inDocType);
            inv.putString(this.inName);
            inv.putBinary(this.inOdtData);

            inv.invoke();

            this.outResult = inv.getInt();
        } finally {
            inv.close();
        }
    }

    public void setDocType(int value){
        if(this.invoked)
            throw new IllegalStateException("Already invoked");

        this.inDocType=value;
    }


    public void setName(String value){
        if(this.invoked)
            throw new IllegalStateException("Already invoked");

        this.inName=value;
    }


    public void setOdtData(byte[] value){
        if(this.invoked)
            throw new IllegalStateException("Already invoked");

        this.inOdtData=value;
    }


    public int getResult(){
        if(!this.invoked)
            throw new IllegalStateException("Didn't invoke");

        return this.outResult;
    }



}
