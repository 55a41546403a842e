/*
 * Sends one remote request describing a telephony service with per-direction border and time-range
 * tables, then reads back a service id. Setters fill the fields, call sends them once, and
 * getServiceId reads the reply. The invoked flag makes setters throw after call and the getter
 * throw before it. Many fields start with defaults so callers may skip them, but inServiceName,
 * inDirections1 and the nested arrays start as null.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaEditTelephonyServiceEx implements UrfaEditTelephonyServiceInt{
private UrfaManager manager;
private boolean invoked = false;
/**
 * These initial values are what gets sent for any setter the caller skips, for example discount
 * method 1 and interval sizes of 1.
 */
private int inServiceId = 0;
private int inParentId = 0;
private int inTariffId = 0;
private String inServiceName;
private String inComment = "";
private int inLinkByDefault = 0;
private double inCost = 0.0d;
private int inDiscountMethod = 1;
private int inRadiusSessionsLimit = 0;
/**
 * A value of 0 means call derives the count from inDirections1.
 */
private int inCount;
private int inBordersCount;
private long[][] inBordersBord2;
private double[][] inBordersCoef2;
/**
 * Drives the per-direction loop in call: one entry per direction, and row i of each nested array
 * belongs to that same direction.
 */
private int[] inDirections1;
private int inTimerangesCount;
private int[][] inTimerangesId2;
private double[][] inTimerangesCost2;
private long inIntervalSize = 1;
private long inFreeTime = 0;
private long inFirstInterval = 1;
private long inFirstIntervalAround = 0;
private long inIncrementalInterval = 1;
private double inFixedCallCost = 0.0d;
private int outServiceId;

public UrfaEditTelephonyServiceEx(UrfaManager manager) {
super();
this.manager = manager;
}

public void call() throws UrfaException {
// Set before the invocation starts, so a failure in startInvocation or invoke still locks the
// setters and leaves getServiceId at 0.
invoked = true;
UrfaInvocation invocation = manager.startInvocation(4875);
try {
invocation.putInt(inServiceId);
invocation.putInt(inParentId);
invocation.putInt(inTariffId);
invocation.putString(inServiceName);
invocation.putString(inComment);
invocation.putInt(inLinkByDefault);
invocation.putDouble(inCost);
invocation.putInt(inDiscountMethod);
invocation.putInt(inRadiusSessionsLimit);
// Replaces a zero count with the directions array length and overwrites the field. The loop below
// always runs over inDirections1.length, so the count sent matches the number of entries written
// only when it was 0 or already equals that length.
if(inCount == 0)
	inCount = inDirections1.length;
invocation.putInt(inCount);
// Each direction is written as border count, bound/coefficient pairs, direction value, time-range
// count and id/cost pairs; e.g. directions {7} with bounds {{60}} and no time ranges sends 1, 1,
// 60, coefficient, 7, 0.
for (int i = 0; i < inDirections1.length; i++) {
// The border count is the row length, so inBordersCoef2[i] must be at least as long as
// inBordersBord2[i], or the inner loop throws ArrayIndexOutOfBoundsException.
invocation.putInt(inBordersBord2[i].length);
for (int i1 = 0; i1 < inBordersBord2[i].length; i1++) {
invocation.putLong(inBordersBord2[i][i1]);
invocation.putDouble(inBordersCoef2[i][i1]);
}
invocation.putInt(inDirections1[i]);
// The same rule applies here: inTimerangesCost2[i] must be at least as long as inTimerangesId2[i].
invocation.putInt(inTimerangesId2[i].length);
for (int i1 = 0; i1 < inTimerangesId2[i].length; i1++) {
invocation.putInt(inTimerangesId2[i][i1]);
invocation.putDouble(inTimerangesCost2[i][i1]);
}
}
// These trailing timing and cost values follow the table and keep their declared defaults unless a
// setter changed them.
invocation.putLong(inIntervalSize);
invocation.putLong(inFreeTime);
invocation.putLong(inFirstInterval);
invocation.putLong(inFirstIntervalAround);
invocation.putLong(inIncrementalInterval);
invocation.putDouble(inFixedCallCost);
// The finally block closes the invocation even when invoke or reading the reply throws.
invocation.invoke();
outServiceId = invocation.getInt();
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

public void setCost(double inCost) {
if (!invoked) {
this.inCost = inCost;
} else
throw new IllegalStateException("Already invoked");
}

public void setDiscountMethod(int inDiscountMethod) {
if (!invoked) {
this.inDiscountMethod = inDiscountMethod;
} else
throw new IllegalStateException("Already invoked");
}

public void setRadiusSessionsLimit(int inRadiusSessionsLimit) {
if (!invoked) {
this.inRadiusSessionsLimit = inRadiusSessionsLimit;
} else
throw new IllegalStateException("Already invoked");
}

/**
 * Leaving this at 0 lets call use the directions array length.
 */
public void setCount(int inCount) {
if (!invoked) {
this.inCount = inCount;
} else
throw new IllegalStateException("Already invoked");
}

public void setBordersCount(int inBordersCount) {
if (!invoked) {
this.inBordersCount = inBordersCount;
} else
throw new IllegalStateException("Already invoked");
}

/**
 * Stores the array reference, so whatever the caller holds in it at call time is what gets sent.
 */
public void setBordersBord2(long[][] inBordersBord2) {
if (!invoked) {
this.inBordersBord2 = inBordersBord2;
} else
throw new IllegalStateException("Already invoked");
}

public void setBordersCoef2(double[][] inBordersCoef2) {
if (!invoked) {
this.inBordersCoef2 = inBordersCoef2;
} else
throw new IllegalStateException("Already invoked");
}

public void setDirections1(int[] inDirections1) {
if (!invoked) {
this.inDirections1 = inDirections1;
} else
throw new IllegalStateException("Already invoked");
}

public void setTimerangesCount(int inTimerangesCount) {
if (!invoked) {
this.inTimerangesCount = inTimerangesCount;
} else
throw new IllegalStateException("Already invoked");
}

public void setTimerangesId2(int[][] inTimerangesId2) {
if (!invoked) {
this.inTimerangesId2 = inTimerangesId2;
} else
throw new IllegalStateException("Already invoked");
}

public void setTimerangesCost2(double[][] inTimerangesCost2) {
if (!invoked) {
this.inTimerangesCost2 = inTimerangesCost2;
} else
throw new IllegalStateException("Already invoked");
}

public void setIntervalSize(long inIntervalSize) {
if (!invoked) {
this.inIntervalSize = inIntervalSize;
} else
throw new IllegalStateException("Already invoked");
}

public void setFreeTime(long inFreeTime) {
if (!invoked) {
this.inFreeTime = inFreeTime;
} else
throw new IllegalStateException("Already invoked");
}

public void setFirstInterval(long inFirstInterval) {
if (!invoked) {
this.inFirstInterval = inFirstInterval;
} else
throw new IllegalStateException("Already invoked");
}

public void setFirstIntervalAround(long inFirstIntervalAround) {
if (!invoked) {
this.inFirstIntervalAround = inFirstIntervalAround;
} else
throw new IllegalStateException("Already invoked");
}

public void setIncrementalInterval(long inIncrementalInterval) {
if (!invoked) {
this.inIncrementalInterval = inIncrementalInterval;
} else
throw new IllegalStateException("Already invoked");
}

public void setFixedCallCost(double inFixedCallCost) {
if (!invoked) {
this.inFixedCallCost = inFixedCallCost;
} else
throw new IllegalStateException("Already invoked");
}

/**
 * Returns the id read from the reply; throws before call.
 */
public int getServiceId() {
if (invoked) {
return outServiceId;
} else
throw new IllegalStateException("Didn't invoke");
}
}
