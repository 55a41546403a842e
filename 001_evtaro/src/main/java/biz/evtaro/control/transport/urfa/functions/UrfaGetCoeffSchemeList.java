/*
 * Lists every coefficient scheme with its items through one URFA call that sends no arguments. The
 * reply is a scheme count. Each scheme then gives its id, name, comment and two dates, an item
 * count, and that many groups of int, int, int, double. Per-scheme fields fill one-dimensional
 * arrays. Items fill jagged [scheme][item] arrays whose rows are allocated as each count is read.
 * The invoked flag makes getters throw until call() has begun.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

/**
* getCoeffSchemeList
*/
public class UrfaGetCoeffSchemeList {
 private UrfaManager manager;
 private boolean invoked=false;
 
 public UrfaGetCoeffSchemeList(UrfaManager manager) {
  this.manager = manager;
 }
 
 private int outSchemeSize;
 public int getSchemeSize() {
  if (invoked) return outSchemeSize;
  else throw new IllegalStateException("Didn't invoke");
 }
 private int[] outId1;
 public int[] getId1() {
  if (invoked) return outId1;
  else throw new IllegalStateException("Didn't invoke");
 }
 private String[] outName1;
 public String[] getName1() {
  if (invoked) return outName1;
  else throw new IllegalStateException("Didn't invoke");
 }
 private String[] outComment1;
 public String[] getComment1() {
  if (invoked) return outComment1;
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
  * Reassigned for each scheme, so after call() it reflects only the last scheme read, or zero when
  * there are no schemes. Row lengths such as outDelay2[i].length give the per-scheme counts.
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
 private int[][] outDelay2;
 public int[][] getDelay2() {
  if (invoked) return outDelay2;
  else throw new IllegalStateException("Didn't invoke");
 }
 private int[][] outDuration2;
 public int[][] getDuration2() {
  if (invoked) return outDuration2;
  else throw new IllegalStateException("Didn't invoke");
 }
 private double[][] outCoeff2;
 public double[][] getCoeff2() {
  if (invoked) return outCoeff2;
  else throw new IllegalStateException("Didn't invoke");
 }
 
 public void call() throws UrfaException {
  invoked=true;
  UrfaInvocation invocation=manager.startInvocation(18177);
  try {
   invocation.invoke();
   outSchemeSize=invocation.getInt();
   outId1=new int[outSchemeSize];
   outName1=new String[outSchemeSize];
   outComment1=new String[outSchemeSize];
   outCreateDate1=new int[outSchemeSize];
   outChangeDate1=new int[outSchemeSize];
   // Allocates the outer dimension only; each row stays null until the loop reaches that scheme.
   outSchemeId2=new int[outSchemeSize][];
   outDelay2=new int[outSchemeSize][];
   outDuration2=new int[outSchemeSize][];
   outCoeff2=new double[outSchemeSize][];
   for (int i=0;i<outSchemeSize;i++) {
    outId1[i]=invocation.getInt();
    // Two strings per scheme are read between the id and the dates, in this fixed order.
    outName1[i]=invocation.getString();
    outComment1[i]=invocation.getString();
    outCreateDate1[i]=invocation.getInt();
    outChangeDate1[i]=invocation.getInt();
    // Example: item counts of 0 and 2 give outCoeff2[0] of length 0 and outCoeff2[1] of length 2.
    // The second scheme's header is read right after the first scheme's empty item list.
    outItemsSize=invocation.getInt();
    outSchemeId2[i]=new int[outItemsSize];
    outDelay2[i]=new int[outItemsSize];
    outDuration2[i]=new int[outItemsSize];
    outCoeff2[i]=new double[outItemsSize];
    // The inner loop must consume exactly outItemsSize groups so that the next scheme's id is read
    // at the right position.
    for (int i1=0;i1<outItemsSize;i1++) {
     outSchemeId2[i][i1]=invocation.getInt();
     outDelay2[i][i1]=invocation.getInt();
     outDuration2[i][i1]=invocation.getInt();
     outCoeff2[i][i1]=invocation.getDouble();
    }
   }
  } finally {
   // Closes the invocation whether the loop completes or a read throws.
   invocation.close();
  }
 }
}
