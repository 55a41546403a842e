/*
 * Lists the contracts for one user id through a single URFA call. call() sends the user id and
 * reads a count. It then reads that many records of four ints and two strings, storing record i at
 * index i of six parallel arrays. Setters are allowed only before call() and getters only after it
 * has started; the getters return the stored arrays themselves.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

/**
* getContractList
*/
public class UrfaGetContractList {
 private UrfaManager manager;
 /**
  * Set before the request is started. Once call() runs, even unsuccessfully, setUserId throws and
  * getters return whatever had been filled in.
  */
 private boolean invoked=false;
 
 public UrfaGetContractList(UrfaManager manager) {
  this.manager = manager;
 }
 
 private int inUserId;
 public void setUserId(int inUserId) {
  if (!invoked) this.inUserId = inUserId;
  else throw new IllegalStateException("Already invoked");
 }
 private int outCnt;
 public int getCnt() {
  if (invoked) return outCnt;
  else throw new IllegalStateException("Didn't invoke");
 }
 private int[] outContractIdArray1;
 public int[] getContractIdArray1() {
  if (invoked) return outContractIdArray1;
  else throw new IllegalStateException("Didn't invoke");
 }
 private int[] outTemplateIdArray1;
 public int[] getTemplateIdArray1() {
  if (invoked) return outTemplateIdArray1;
  else throw new IllegalStateException("Didn't invoke");
 }
 private int[] outIsOldArray1;
 public int[] getIsOldArray1() {
  if (invoked) return outIsOldArray1;
  else throw new IllegalStateException("Didn't invoke");
 }
 private int[] outCreatedArray1;
 public int[] getCreatedArray1() {
  if (invoked) return outCreatedArray1;
  else throw new IllegalStateException("Didn't invoke");
 }
 private String[] outNameArray1;
 public String[] getNameArray1() {
  if (invoked) return outNameArray1;
  else throw new IllegalStateException("Didn't invoke");
 }
 private String[] outPathArray1;
 public String[] getPathArray1() {
  if (invoked) return outPathArray1;
  else throw new IllegalStateException("Didn't invoke");
 }
 
 public void call() throws UrfaException {
  invoked=true;
  UrfaInvocation invocation=manager.startInvocation(17937);
  try {
   invocation.putInt(inUserId);
   invocation.invoke();
   outCnt=invocation.getInt();
   // outCnt sizes all six arrays before any record is read. Zero gives empty arrays, and a
   // negative count throws NegativeArraySizeException.
   outContractIdArray1=new int[outCnt];
   outTemplateIdArray1=new int[outCnt];
   outIsOldArray1=new int[outCnt];
   outCreatedArray1=new int[outCnt];
   outNameArray1=new String[outCnt];
   outPathArray1=new String[outCnt];
   for (int i=0;i<outCnt;i++) {
    // Each record is read as int, int, int, int, string, string; a count of 2 means twelve reads
    // in this order.
    outContractIdArray1[i]=invocation.getInt();
    outTemplateIdArray1[i]=invocation.getInt();
    outIsOldArray1[i]=invocation.getInt();
    outCreatedArray1[i]=invocation.getInt();
    outNameArray1[i]=invocation.getString();
    outPathArray1[i]=invocation.getString();
   }
  } finally {
   // Closes the invocation on both normal and exceptional exit.
   invocation.close();
  }
 }
}
