/*
 * Sends one remote request with a flat service record and keeps the single integer the reply
 * returns. Setters fill the fields, call writes them in a fixed sequence and runs the invocation
 * once, and getResult reads the reply. The invoked flag makes setters throw after call and the
 * getter throw before it. No field has an initial value beyond Java's zero and null.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaEditVodService implements VodServiceAddEditIter {
private UrfaManager manager;
private boolean invoked = false;
private int inServiceId;
private int inParentId;
private int inTariffId;
private String inServiceName;
private String inComment;
private int inLinkByDefault;
private int inIsDynamic;
private int inContractType;
private double inCost;
private int inDuration;
private int inTvType;
private int inMediaContent;
private long inMediaGroup;
private String inCustomData;
/**
 * Holds the integer read after invoke; stays 0 if call fails before the read.
 */
private int outResult;

public UrfaEditVodService(UrfaManager manager) {
super();
this.manager = manager;
}

public void call() throws UrfaException {
// Set first, so even a failed call leaves the object locked against further setting.
invoked = true;
UrfaInvocation invocation = manager.startInvocation(17713);
try {
// Values are written one after another in this order; moving or inserting a put shifts every later
// value in the request.
invocation.putInt(inServiceId);
invocation.putInt(inParentId);
invocation.putInt(inTariffId);
invocation.putString(inServiceName);
invocation.putString(inComment);
invocation.putInt(inLinkByDefault);
invocation.putInt(inIsDynamic);
invocation.putInt(inContractType);
invocation.putDouble(inCost);
invocation.putInt(inDuration);
invocation.putInt(inTvType);
invocation.putInt(inMediaContent);
// The media group is the only long in this request; the other values are ints, doubles and
// strings.
invocation.putLong(inMediaGroup);
invocation.putString(inCustomData);
// The finally block closes the invocation whether invoke and getInt succeed or throw.
invocation.invoke();
outResult = invocation.getInt();
} finally {
invocation.close();
}
}

public void setServiceId(int inServiceId) {
if (!invoked) {
this.inServiceId = inServiceId;
} else
throw new IllegalStateException("Already invoked");
}

public void setParentId(int inParentId) {
if (!invoked) {
this.inParentId = inParentId;
} else
throw new IllegalStateException("Already invoked");
}

public void setTariffId(int inTariffId) {
if (!invoked) {
this.inTariffId = inTariffId;
} else
throw new IllegalStateException("Already invoked");
}

public void setServiceName(String inServiceName) {
if (!invoked) {
this.inServiceName = inServiceName;
} else
throw new IllegalStateException("Already invoked");
}

public void setComment(String inComment) {
if (!invoked) {
this.inComment = inComment;
} else
throw new IllegalStateException("Already invoked");
}

public void setLinkByDefault(int inLinkByDefault) {
if (!invoked) {
this.inLinkByDefault = inLinkByDefault;
} else
throw new IllegalStateException("Already invoked");
}

public void setIsDynamic(int inIsDynamic) {
if (!invoked) {
this.inIsDynamic = inIsDynamic;
} else
throw new IllegalStateException("Already invoked");
}

public void setContractType(int inContractType) {
if (!invoked) {
this.inContractType = inContractType;
} else
throw new IllegalStateException("Already invoked");
}

public void setCost(double inCost) {
if (!invoked) {
this.inCost = inCost;
} else
throw new IllegalStateException("Already invoked");
}

public void setDuration(int inDuration) {
if (!invoked) {
this.inDuration = inDuration;
} else
throw new IllegalStateException("Already invoked");
}

public void setTvType(int inTvType) {
if (!invoked) {
this.inTvType = inTvType;
} else
throw new IllegalStateException("Already invoked");
}

public void setMediaContent(int inMediaContent) {
if (!invoked) {
this.inMediaContent = inMediaContent;
} else
throw new IllegalStateException("Already invoked");
}

public void setMediaGroup(long inMediaGroup) {
if (!invoked) {
this.inMediaGroup = inMediaGroup;
} else
throw new IllegalStateException("Already invoked");
}

/**
 * Any string left unset, this one included, is still null when call writes it.
 */
public void setCustomData(String inCustomData) {
if (!invoked) {
this.inCustomData = inCustomData;
} else
throw new IllegalStateException("Already invoked");
}

/**
 * Throws before call; afterwards returns the reply integer, or 0 if the call failed before reading
 * it.
 */
public int getResult() {
if (invoked) {
return outResult;
} else
throw new IllegalStateException("Didn't invoke");
}
}
