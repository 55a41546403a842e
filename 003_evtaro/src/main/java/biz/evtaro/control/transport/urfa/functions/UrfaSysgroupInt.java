package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;

/**
 * Common contract of the system group add and edit calls. The fid and allowed arrays are
 * parallel: entry i of allowed is the flag for function id i.
 */
public interface UrfaSysgroupInt {

    public void call() throws UrfaException;

    public void setGroupId(int groupId);

    public void setGroupName(String groupName);

    public void setGroupInfo(String groupInfo);

    public void setFid1(int[] fid);

    /**
     * Must match the setFid1 array index for index. The two are set separately, so nothing here
     * ties their lengths together.
     */
    public void setAllowed1(int[] allowed);
}
