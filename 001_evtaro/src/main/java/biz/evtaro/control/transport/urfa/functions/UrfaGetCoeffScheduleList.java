/*
 * Lists every coefficient schedule, each with its own variable-length item list, through one URFA
 * call with no input. The reply nests: a schedule count, then per schedule three ints, an item
 * count, and that many item groups of three ints and a double. Per-schedule fields land in
 * one-dimensional arrays. Items land in jagged two-dimensional arrays indexed [schedule][item].
 * Getters throw until call() has started.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

/**
* getCoeffScheduleList
*/
public class UrfaGetCoeffScheduleList {
 private UrfaManager manager;
 private boolean invoked=false;
 
 public UrfaGetCoeffScheduleList(UrfaManager manager) {
  this.manager = manager;
 }
 
 private int outScheduleSize;
 public int getScheduleSize() {
  if (invoked) return outScheduleSize;
  else throw new IllegalStateException("Didn't invoke");
 }
 private int[] outId1;
 public int[] getId1() {
  if (invoked) return outId1;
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
 /**
  * Overwritten for each schedule inside the loop. After call() it holds only the last schedule's
  * item count, or zero when there are no schedules; outSchemeId2[i].length gives the count for
  * schedule i.
  */
 private int outItemsSize;
 public int getItemsSize() {
  if (invoked) return outItemsSize;
  else throw new IllegalStateException("Didn't invoke");
 }
 private int[][] outSchemeId2;
 public int[][] getSchemeId2() {
  if (invoked) return outSchemeId2;
  else throw new IllegalStateException("Didn't invoke");
 }
 private int[][] outStartDate2;
 public int[][] getStartDate2() {
  if (invoked) return outStartDate2;
  else throw new IllegalStateException("Didn't invoke");
 }
 private int[][] outEndDate2;
 public int[][] getEndDate2() {
  if (invoked) return outEndDate2;
  else throw new IllegalStateException("Didn't invoke");
 }
 private double[][] outCoeff2;
 public double[][] getCoeff2() {
  if (invoked) return outCoeff2;
  else throw new IllegalStateException("Didn't invoke");
 }
 
 public void call() throws UrfaException {
  invoked=true;
  UrfaInvocation invocation=manager.startInvocation(18182);
  try {
   invocation.invoke();
   outScheduleSize=invocation.getInt();
   outId1=new int[outScheduleSize];
   outCreateDate1=new int[outScheduleSize];
   outChangeDate1=new int[outScheduleSize];
   // Only the outer dimension is allocated here; each row is created inside the loop once that
   // schedule's item count is known.
   outSchemeId2=new int[outScheduleSize][];
   outStartDate2=new int[outScheduleSize][];
   outEndDate2=new int[outScheduleSize][];
   outCoeff2=new double[outScheduleSize][];
   for (int i=0;i<outScheduleSize;i++) {
    outId1[i]=invocation.getInt();
    outCreateDate1[i]=invocation.getInt();
    outChangeDate1[i]=invocation.getInt();
    // Example: item counts of 2 and then 1 give rows of length 2 and 1, so outCoeff2[0] holds two
    // values and outCoeff2[1] holds one.
    outItemsSize=invocation.getInt();
    outSchemeId2[i]=new int[outItemsSize];
    outStartDate2[i]=new int[outItemsSize];
    outEndDate2[i]=new int[outItemsSize];
    outCoeff2[i]=new double[outItemsSize];
    // Each item is read as int, int, int, double. The next schedule's header follows right after
    // the last item, so the inner loop must consume exactly outItemsSize groups.
    for (int i1=0;i1<outItemsSize;i1++) {
     outSchemeId2[i][i1]=invocation.getInt();
     outStartDate2[i][i1]=invocation.getInt();
     outEndDate2[i][i1]=invocation.getInt();
     outCoeff2[i][i1]=invocation.getDouble();
    }
   }
  } finally {
   // Closes the invocation on every exit path.
   invocation.close();
  }
 }
}
