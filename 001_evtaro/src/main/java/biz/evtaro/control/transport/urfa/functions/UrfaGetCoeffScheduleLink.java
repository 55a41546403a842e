/*
 * Fetches one coefficient schedule link by id through a single URFA call, reading a flat reply of
 * seven ints into separate fields. The invoked flag fixes the order: setId works only before
 * call(), and getters work only after it has started. call() sends the id, invokes, then reads the
 * fields in the same order the getters are declared.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

/**
* getCoeffScheduleLink
*/
public class UrfaGetCoeffScheduleLink {
 private UrfaManager manager;
 /**
  * Flipped at the top of call(). A call that throws still blocks setId, and getters then return
  * the zero default for any field not yet read.
  */
 private boolean invoked=false;
 
 public UrfaGetCoeffScheduleLink(UrfaManager manager) {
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
 private int outSchemeId;
 public int getSchemeId() {
  if (invoked) return outSchemeId;
  else throw new IllegalStateException("Didn't invoke");
 }
 private int outSlinkId;
 public int getSlinkId() {
  if (invoked) return outSlinkId;
  else throw new IllegalStateException("Didn't invoke");
 }
 private int outScheduleId;
 public int getScheduleId() {
  if (invoked) return outScheduleId;
  else throw new IllegalStateException("Didn't invoke");
 }
 private int outChangePolicy;
 public int getChangePolicy() {
  if (invoked) return outChangePolicy;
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
 
 public void call() throws UrfaException {
  invoked=true;
  UrfaInvocation invocation=manager.startInvocation(18192);
  try {
   invocation.putInt(inId);
   invocation.invoke();
   // Seven getInt reads in a fixed order; moving one of them misassigns every field read after it.
   outId=invocation.getInt();
   outSchemeId=invocation.getInt();
   outSlinkId=invocation.getInt();
   outScheduleId=invocation.getInt();
   outChangePolicy=invocation.getInt();
   outCreateDate=invocation.getInt();
   outChangeDate=invocation.getInt();
  } finally {
   // Closed in finally so the invocation is released on both success and failure.
   invocation.close();
  }
 }
}
