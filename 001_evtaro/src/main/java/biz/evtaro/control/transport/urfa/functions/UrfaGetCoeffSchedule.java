/*
 * Fetches one coefficient schedule by id through a single URFA call and exposes the reply through
 * guarded getters. Callers set the id, run call(), then read the results. The invoked flag
 * enforces that order: setters throw once call() has begun, and getters throw before it. call()
 * writes the id, invokes, then reads four ints, the last being an item count, followed by that
 * many entries, each stored at the same index across four parallel arrays.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

/**
* getCoeffSchedule
*/
public class UrfaGetCoeffSchedule {
 private UrfaManager manager;
 /**
  * Set at the very start of call(), before any network step. Even a call that throws therefore
  * locks the setters, and getters return whatever was read, or zero and null if nothing was.
  */
 private boolean invoked=false;
 
 public UrfaGetCoeffSchedule(UrfaManager manager) {
  this.manager = manager;
 }
 
 private int inId;
 public void setId(int inId) {
  if (!invoked) this.inId = inId;
  else throw new IllegalStateException("Already invoked");
 }
 private int outId;
 public int getId() {
  if (invoked) return outId;
  else throw new IllegalStateException("Didn't invoke");
 }
 private int outCreateDate;
 public int getCreateDate() {
  if (invoked) return outCreateDate;
  else throw new IllegalStateException("Didn't invoke");
 }
 private int outChangeDate;
 public int getChangeDate() {
  if (invoked) return outChangeDate;
  else throw new IllegalStateException("Didn't invoke");
 }
 private int outItemsSize;
 public int getItemsSize() {
  if (invoked) return outItemsSize;
  else throw new IllegalStateException("Didn't invoke");
 }
 /**
  * The getter hands back the stored array, not a copy, so edits by the caller change what later
  * calls to it return.
  */
 private int[] outScheduleId1;
 public int[] getScheduleId1() {
  if (invoked) return outScheduleId1;
  else throw new IllegalStateException("Didn't invoke");
 }
 private int[] outStartDate1;
 public int[] getStartDate1() {
  if (invoked) return outStartDate1;
  else throw new IllegalStateException("Didn't invoke");
 }
 private int[] outEndDate1;
 public int[] getEndDate1() {
  if (invoked) return outEndDate1;
  else throw new IllegalStateException("Didn't invoke");
 }
 private double[] outCoeff1;
 public double[] getCoeff1() {
  if (invoked) return outCoeff1;
  else throw new IllegalStateException("Didn't invoke");
 }
 
 public void call() throws UrfaException {
  invoked=true;
  // The reply is read strictly in sequence, so each get must match the server's field order;
  // reading one field too few or too many shifts every later value.
  UrfaInvocation invocation=manager.startInvocation(18181);
  try {
   invocation.putInt(inId);
   invocation.invoke();
   outId=invocation.getInt();
   outCreateDate=invocation.getInt();
   outChangeDate=invocation.getInt();
   outItemsSize=invocation.getInt();
   // The count read just before sizes all four arrays. With 2, the loop reads two groups of int,
   // int, int, double; zero gives empty arrays, and a negative count throws
   // NegativeArraySizeException.
   outScheduleId1=new int[outItemsSize];
   outStartDate1=new int[outItemsSize];
   outEndDate1=new int[outItemsSize];
   outCoeff1=new double[outItemsSize];
   for (int i=0;i<outItemsSize;i++) {
    outScheduleId1[i]=invocation.getInt();
    outStartDate1[i]=invocation.getInt();
    outEndDate1[i]=invocation.getInt();
    outCoeff1[i]=invocation.getDouble();
   }
  } finally {
   // Runs whether invoke or a read throws, so the invocation is closed on every path.
   invocation.close();
  }
 }
}
