/*
 * Sends one remote request with a zone id, name and type and keeps the integer the reply returns,
 * using the same order as the other requests: set the fields, call once, then get.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaEditTelZone {
private UrfaManager manager;
private boolean invoked = false;
private int inZoneId;
private int inZoneType;
private String inName;
private int outZoneId;

public UrfaEditTelZone(UrfaManager manager) {
super();
this.manager = manager;
}

public void call() throws UrfaException {
invoked = true;
UrfaInvocation invocation = manager.startInvocation(66308);
try {
// The write order is id, name, type, which differs from the field order; reordering these puts
// changes the sequence sent.
invocation.putInt(inZoneId);
invocation.putString(inName);
invocation.putInt(inZoneType);
invocation.invoke();
outZoneId = invocation.getInt();
} finally {
invocation.close();
}
}

public void setZoneId(int inZoneId) {
if (!invoked) {
this.inZoneId = inZoneId;
} else
throw new IllegalStateException("Already invoked");
}

public void setName(String inName) {
if (!invoked) {
this.inName = inName;
} else
throw new IllegalStateException("Already invoked");
}

public void setZoneType(int inZoneType) {
if (!invoked) {
this.inZoneType = inZoneType;
} else
throw new IllegalStateException("Already invoked");
}

/**
 * Throws before call; after a call that failed before the read, it returns 0.
 */
public int getZoneId() {
if (invoked) {
return outZoneId;
} else
throw new IllegalStateException("Didn't invoke");
}
}
