/*
 * Creates a coefficient schedule in one URFA invocation and returns an id. A header of id, create
 * date and change date is followed by an item count and, for each item, a schedule id, start date,
 * end date and coefficient taken from four parallel arrays at the same index. Inputs are set
 * through setters before call(); afterwards the setters throw and getId() returns what the
 * invocation answered.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaDealerAddCoeffSchedule  {

    private UrfaManager manager;

    private int inId;
    private int inCreateDate;
    private int inChangeDate;
    private int inItemsSize;
    private int[] inScheduleId1;
    private int[] inStartDate1;
    private int[] inEndDate1;
    private double[] inCoeff1;
    private int outId;

    private boolean invoked = false;


    public UrfaDealerAddCoeffSchedule(UrfaManager manager) {
        this.manager = manager;
    }


    public void call() throws UrfaException {
        this.invoked = true;

        UrfaInvocation inv = this.manager.startInvocation(1879048321);
        try {
            inv.putInt(this.inId);
            inv.putInt(this.inCreateDate);
            inv.putInt(this.inChangeDate);
            // The loop goes by inItemsSize, not by the array lengths: all four arrays must hold at
            // least that many entries, or an ArrayIndexOutOfBoundsException is thrown after the
            // header has already been written. For example, a size of 3 reads indices 0, 1 and 2
            // of each array, and a size of 0 sends only the header and the count.
            inv.putInt(this.inItemsSize);
            for(int i=0;i<this.inItemsSize;i++){

                inv.putInt(this.inScheduleId1[i]);
                inv.putInt(this.inStartDate1[i]);
                inv.putInt(this.inEndDate1[i]);
                // The coefficient goes out as a double, while the other three fields of each item
                // are ints.
                inv.putDouble(this.inCoeff1[i]);

            }

            inv.invoke();

            this.outId = inv.getInt();
        } finally {
            inv.close();
        }
    }

    public void setId(int value){
        if(this.invoked)
            throw new IllegalStateException("Already invoked");

        this.inId=value;
    }


    public void setCreateDate(int value){
        if(this.invoked)
            throw new IllegalStateException("Already invoked");

        this.inCreateDate=value;
    }


    public void setChangeDate(int value){
        if(this.invoked)
            throw new IllegalStateException("Already invoked");

        this.inChangeDate=value;
    }


    public void setItemsSize(int value){
        if(this.invoked)
            throw new IllegalStateException("Already invoked");

        this.inItemsSize=value;
    }


    public void setScheduleId1(int[] value){
        if(this.invoked)
            throw new IllegalStateException("Already invoked");

        this.inScheduleId1=value;
    }


    public void setStartDate1(int[] value){
        if(this.invoked)
            throw new IllegalStateException("Already invoked");

        this.inStartDate1=value;
    }


    public void setEndDate1(int[] value){
        if(this.invoked)
            throw new IllegalStateException("Already invoked");

        this.inEndDate1=value;
    }


    public void setCoeff1(double[] value){
        if(this.invoked)
            throw new IllegalStateException("Already invoked");

        this.inCoeff1=value;
    }


    public int getId(){
        if(!this.invoked)
            throw new IllegalStateException("Didn't invoke");

        return this.outId;
    }



}
