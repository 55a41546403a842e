/*
 * Lists all coefficient schedule links with one URFA call that takes no input. The reply is a
 * count followed by that many records of seven ints. call() stores record i at index i of seven
 * parallel arrays, so the getters taken together describe one link per index. Getters throw until
 * call() has begun, and the arrays they return are the stored ones.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

/**
* getCoeffScheduleLinkList
*/
public class UrfaGetCoeffScheduleLinkList {
 private UrfaManager manager;
 /**
  * Set before invoking, so getters stop throwing even if the call later fails, returning null
  * arrays when the count was never read.
  */
 private boolean invoked=false;
 
 public UrfaGetCoeffScheduleLinkList(UrfaManager manager) {
  this.manager = manager;
 }
 
 private int outListSize;
 public int getListSize() {
  if (invoked) return outListSize;
  else throw new IllegalStateException("Didn't invoke");
 }
 private int[] outId1;
 public int[] getId1() {
  if (invoked) return outId1;
  else throw new IllegalStateException("Didn't invoke");
 }
 private int[] outSchemeId1;
 public int[] getSchemeId1() {
  if (invoked) return outSchemeId1;
  else throw new IllegalStateException("Didn't invoke");
 }
 private int[] outSlinkId1;
 public int[] getSlinkId1() {
  if (invoked) return outSlinkId1;
  else throw new IllegalStateException("Didn't invoke");
 }
 private int[] outScheduleId1;
 public int[] getScheduleId1() {
  if (invoked) return outScheduleId1;
  else throw new IllegalStateException("Didn't invoke");
 }
 private int[] outChangePolicy1;
 public int[] getChangePolicy1() {
  if (invoked) return outChangePolicy1;
  else throw new IllegalStateException("Didn't invoke");
 }
 private int[] outCreateDate1;
 public int[] getCreateDate1() {
  if (invoked) return outCreateDate1;
  else throw new IllegalStateException("Didn't invoke");
 }
 private int[] outChangeDate1;
 public int[] getChangeDate1() {
  if (invoked) return outChangeDate1;
  else throw new IllegalStateException("Didn't invoke");
 }
 
 public void call() throws UrfaException {
  invoked=true;
  UrfaInvocation invocation=manager.startInvocation(18193);
  try {
   // No putInt precedes invoke, so this function sends a request with no arguments.
   invocation.invoke();
   outListSize=invocation.getInt();
   // All seven arrays are sized by outListSize before the loop. A count of 3 reads 21 ints; zero
   // leaves the arrays empty, and a negative count throws NegativeArraySizeException.
   outId1=new int[outListSize];
   outSchemeId1=new int[outListSize];
   outSlinkId1=new int[outListSize];
   outScheduleId1=new int[outListSize];
   outChangePolicy1=new int[outListSize];
   outCreateDate1=new int[outListSize];
   outChangeDate1=new int[outListSize];
   for (int i=0;i<outListSize;i++) {
    // Field order within each record must match the reply; one misordered read shifts every later
    // record too.
    outId1[i]=invocation.getInt();
    outSchemeId1[i]=invocation.getInt();
    outSlinkId1[i]=invocation.getInt();
    outScheduleId1[i]=invocation.getInt();
    outChangePolicy1[i]=invocation.getInt();
    outCreateDate1[i]=invocation.getInt();
    outChangeDate1[i]=invocation.getInt();
   }
  } finally {
   // Always closes the invocation, including when a read throws.
   invocation.close();
  }
 }
}
