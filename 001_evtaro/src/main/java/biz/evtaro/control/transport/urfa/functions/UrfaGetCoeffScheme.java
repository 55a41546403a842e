/*
 * Fetches one coefficient scheme by id through a single URFA call. call() sends the scheme id and
 * invokes. It then reads the id, name, comment and two dates, an item count, and that many items
 * of int, int, int and double into four parallel arrays. The invoked flag permits setSchemeId only
 * before call() and getters only after it has started; the getters hand back the stored arrays.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

/**
* getCoeffScheme
*/
public class UrfaGetCoeffScheme {
 private UrfaManager manager;
 /**
  * Set before startInvocation, so a failed call still counts as invoked: setters throw, and
  * getters return defaults for anything not read.
  */
 private boolean invoked=false;
 
 public UrfaGetCoeffScheme(UrfaManager manager) {
  this.manager = manager;
 }
 
 private int inSchemeId;
 public void setSchemeId(int inSchemeId) {
  if (!invoked) this.inSchemeId = inSchemeId;
  else throw new IllegalStateException("Already invoked");
 }
 private int outId;
 public int getId() {
  if (invoked) return outId;
  else throw new IllegalStateException("Didn't invoke");
 }
 private String outName;
 public String getName() {
  if (invoked) return outName;
  else throw new IllegalStateException("Didn't invoke");
 }
 private String outComment;
 public String getComment() {
  if (invoked) return outComment;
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
 private int[] outSchemeId1;
 public int[] getSchemeId1() {
  if (invoked) return outSchemeId1;
  else throw new IllegalStateException("Didn't invoke");
 }
 private int[] outDelay1;
 public int[] getDelay1() {
  if (invoked) return outDelay1;
  else throw new IllegalStateException("Didn't invoke");
 }
 private int[] outDuration1;
 public int[] getDuration1() {
  if (invoked) return outDuration1;
  else throw new IllegalStateException("Didn't invoke");
 }
 private double[] outCoeff1;
 public double[] getCoeff1() {
  if (invoked) return outCoeff1;
  else throw new IllegalStateException("Didn't invoke");
 }
 
 public void call() throws UrfaException {
  invoked=true;
  UrfaInvocation invocation=manager.startInvocation(18176);
  try {
   invocation.putInt(inSchemeId);
   invocation.invoke();
   outId=invocation.getInt();
   // The strings are read between ints in reply order; name must be read before comment or the two
   // values swap.
   outName=invocation.getString();
   outComment=invocation.getString();
   outCreateDate=invocation.getInt();
   outChangeDate=invocation.getInt();
   // outItemsSize sizes all four item arrays. With 3 the loop reads three groups; zero leaves the
   // arrays empty, and a negative value throws NegativeArraySizeException.
   outItemsSize=invocation.getInt();
   outSchemeId1=new int[outItemsSize];
   outDelay1=new int[outItemsSize];
   outDuration1=new int[outItemsSize];
   outCoeff1=new double[outItemsSize];
   for (int i=0;i<outItemsSize;i++) {
    // Index i in all four arrays refers to the same item.
    outSchemeId1[i]=invocation.getInt();
    outDelay1[i]=invocation.getInt();
    outDuration1[i]=invocation.getInt();
    outCoeff1[i]=invocation.getDouble();
   }
  } finally {
   // The finally block closes the invocation even when a read fails part-way.
   invocation.close();
  }
 }
}
