package biz.evtaro.projects.utmadmin.functions.objects;

import java.net.InetAddress;

public class AddressWithMask implements Comparable{
    public InetAddress address;
    public int mask;

    /**
     * Leaves address null, so toString and compareTo throw until address is assigned.
     */
    public AddressWithMask(){
    }

    public AddressWithMask(InetAddress address,int mask){
        this.mask=mask;
        this.address=address;
    }

    public String toString(){
        return this.address.getHostAddress()+"/"+Integer.toString(mask);
    }

    public int compareTo(Object o) {

        return toString().compareTo(o.toString());
    }

}
