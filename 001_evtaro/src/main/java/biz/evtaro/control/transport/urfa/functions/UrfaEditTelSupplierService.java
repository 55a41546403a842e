/*
 * Builds and sends one remote request that carries a telephony supplier service record with a
 * nested table of tariff classes, then reads back one integer. Callers fill the fields through the
 * setters, run call once, and only then read getSupplierId. The invoked flag enforces that order:
 * setters throw after call and the getter throws before it. call writes the fields into the
 * invocation in a fixed sequence and expands each per-class array using the counts written just
 * before it.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaEditTelSupplierService implements SupTelServiceAddEditIter {
/**
 * Supplies the invocation for call; it is set at construction and never replaced.
 */
private UrfaManager manager;
/**
 * Turns true at the start of call and never goes back, so each instance serves a single request.
 */
private boolean invoked = false;
private int inSupplierId;
private int inParentId;
private int inTariffId;
private String inServiceName;
private String inComment;
private int inLinkByDefault;
private int inIsDynamic;
/**
 * Number of tariff classes written; call reads indexes 0 to count-1 of every per-class array, so
 * each of those arrays must be at least this long. With a count of 0 none of them is touched and
 * they may stay null.
 */
private int inTariffClassCount;
private int[] inTariffClass1;
private int[] inBorderCount1;
/**
 * Row i holds the border values for class i and must have at least inBorderCount1[i] entries, as
 * must row i of inCostMult2.
 */
private int[][] inBorder2;
private double[][] inCostMult2;
private int[] inTimerangeCount1;
/**
 * Row i pairs with row i of inCost2, and both need at least inTimerangeCount1[i] entries.
 */
private int[][] inTimerangeId2;
private double[][] inCost2;
private int[] inPrepaidArray1;
private double[] inFixedCostArray1;
private int inFreeTime;
private int inFirstPeriodLength;
private int inFirstPeriodStep;
private int inSecondPeriodStep;
private int inTimeUnitSize;
private int inDiscountFreeTime;
private int outSupplierId;

public UrfaEditTelSupplierService(UrfaManager manager) {
super();
this.manager = manager;
}

public void call() throws UrfaException {
// Set before startInvocation, so if that call or invoke throws, the object stays locked: setters
// throw and getSupplierId returns 0 rather than a reply value.
invoked = true;
UrfaInvocation invocation = manager.startInvocation(66323);
try {
invocation.putInt(inSupplierId);
invocation.putInt(inParentId);
invocation.putInt(inTariffId);
invocation.putString(inServiceName);
invocation.putString(inComment);
invocation.putInt(inLinkByDefault);
invocation.putInt(inIsDynamic);
// For each class the request holds class, border count, border/multiplier pairs, time-range count,
// id/cost pairs, prepaid and fixed cost; e.g. count 1 with borders {5} and no time ranges sends 1,
// class, 1, 5, multiplier, 0, prepaid, fixed.
invocation.putInt(inTariffClassCount);
for (int i = 0; i < inTariffClassCount; i++) {
invocation.putInt(inTariffClass1[i]);
invocation.putInt(inBorderCount1[i]);
for (int i1 = 0; i1 < inBorderCount1[i]; i1++) {
invocation.putInt(inBorder2[i][i1]);
invocation.putDouble(inCostMult2[i][i1]);
}
invocation.putInt(inTimerangeCount1[i]);
for (int i1 = 0; i1 < inTimerangeCount1[i]; i1++) {
invocation.putInt(inTimerangeId2[i][i1]);
invocation.putDouble(inCost2[i][i1]);
}
invocation.putInt(inPrepaidArray1[i]);
invocation.putDouble(inFixedCostArray1[i]);
}
invocation.putInt(inFreeTime);
invocation.putInt(inFirstPeriodLength);
invocation.putInt(inFirstPeriodStep);
invocation.putInt(inSecondPeriodStep);
invocation.putInt(inTimeUnitSize);
invocation.putInt(inDiscountFreeTime);
// invoke runs the request with everything written so far; the reply is read only after it, and the
// finally block closes the invocation whether or not either step throws.
invocation.invoke();
outSupplierId = invocation.getInt();
} finally {
invocation.close();
}
}

public void setSupplierId(int inSupplierId) {
if (!invoked) {
this.inSupplierId = inSupplierId;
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

public void setTariffClassCount(int inTariffClassCount) {
if (!invoked) {
this.inTariffClassCount = inTariffClassCount;
} else
throw new IllegalStateException("Already invoked");
}

/**
 * Stores the caller's array reference rather than a copy, so edits the caller makes before call
 * still reach the request.
 */
public void setTariffClass1(int[] inTariffClass1) {
if (!invoked) {
this.inTariffClass1 = inTariffClass1;
} else
throw new IllegalStateException("Already invoked");
}

public void setBorderCount1(int[] inBorderCount1) {
if (!invoked) {
this.inBorderCount1 = inBorderCount1;
} else
throw new IllegalStateException("Already invoked");
}

public void setBorder2(int[][] inBorder2) {
if (!invoked) {
this.inBorder2 = inBorder2;
} else
throw new IllegalStateException("Already invoked");
}

public void setCostMult2(double[][] inCostMult2) {
if (!invoked) {
this.inCostMult2 = inCostMult2;
} else
throw new IllegalStateException("Already invoked");
}

public void setTimerangeCount(int[] inTimerangeCount1) {
if (!invoked) {
this.inTimerangeCount1 = inTimerangeCount1;
} else
throw new IllegalStateException("Already invoked");
}

public void setTimerangeId2(int[][] inTimerangeId2) {
if (!invoked) {
this.inTimerangeId2 = inTimerangeId2;
} else
throw new IllegalStateException("Already invoked");
}

public void setCost2(double[][] inCost2) {
if (!invoked) {
this.inCost2 = inCost2;
} else
throw new IllegalStateException("Already invoked");
}

public void setPrepaidArray1(int[] inPrepaidArray1) {
if (!invoked) {
this.inPrepaidArray1 = inPrepaidArray1;
} else
throw new IllegalStateException("Already invoked");
}

public void setFixedCostArray1(double[] inFixedCostArray1) {
if (!invoked) {
this.inFixedCostArray1 = inFixedCostArray1;
} else
throw new IllegalStateException("Already invoked");
}

public void setFreeTime(int inFreeTime) {
if (!invoked) {
this.inFreeTime = inFreeTime;
} else
throw new IllegalStateException("Already invoked");
}

public void setFirstPeriodLength(int inFirstPeriodLength) {
if (!invoked) {
this.inFirstPeriodLength = inFirstPeriodLength;
} else
throw new IllegalStateException("Already invoked");
}

public void setFirstPeriodStep(int inFirstPeriodStep) {
if (!invoked) {
this.inFirstPeriodStep = inFirstPeriodStep;
} else
throw new IllegalStateException("Already invoked");
}

public void setSecondPeriodStep(int inSecondPeriodStep) {
if (!invoked) {
this.inSecondPeriodStep = inSecondPeriodStep;
} else
throw new IllegalStateException("Already invoked");
}

public void setTimeUnitSize(int inTimeUnitSize) {
if (!invoked) {
this.inTimeUnitSize = inTimeUnitSize;
} else
throw new IllegalStateException("Already invoked");
}

public void setDiscountFreeTime(int inDiscountFreeTime) {
if (!invoked) {
this.inDiscountFreeTime = inDiscountFreeTime;
} else
throw new IllegalStateException("Already invoked");
}

/**
 * Returns the integer read from the reply; throws until call has started.
 */
public int getSupplierId() {
if (invoked) {
return outSupplierId;
} else
throw new IllegalStateException("Didn't invoke");
}
}
