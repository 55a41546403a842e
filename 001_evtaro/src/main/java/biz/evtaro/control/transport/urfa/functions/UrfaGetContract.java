/*
 * Fetches one contract by id through a single URFA call. It sends the contract id and a second
 * int, then reads a result code and, only when that code is nonzero, a further int and a binary
 * payload. Setters work only before call(), and getters only after it has started.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

/**
* getContract
*/
public class UrfaGetContract {
 private UrfaManager manager;
 private boolean invoked=false;
 
 public UrfaGetContract(UrfaManager manager) {
  this.manager = manager;
 }
 
 private int inContractId;
 public void setContractId(int inContractId) {
  if (!invoked) this.inContractId = inContractId;
  else throw new IllegalStateException("Already invoked");
 }
 private int inDontConv;
 /**
  * Stores into inDontConv, which call() sends as the second request int.
  */
 public void setDontDonv(int inDontConv) {
  if (!invoked) this.inDontConv = inDontConv;
  else throw new IllegalStateException("Already invoked");
 }
 private int outResult;
 public int getResult() {
  if (invoked) return outResult;
  else throw new IllegalStateException("Didn't invoke");
 }
 private int outIsOdt;
 public int getIsOdt() {
  if (invoked) return outIsOdt;
  else throw new IllegalStateException("Didn't invoke");
 }
 private byte[] outData;
 public byte[] getData() {
  if (invoked) return outData;
  else throw new IllegalStateException("Didn't invoke");
 }
 
 public void call() throws UrfaException {
  invoked=true;
  UrfaInvocation invocation=manager.startInvocation(17938);
  try {
   invocation.putInt(inContractId);
   invocation.putInt(inDontConv);
   invocation.invoke();
   outResult=invocation.getInt();
   // When the result is 0 nothing more is read, so getIsOdt returns 0 and getData returns null.
   if (outResult!=0) {
    outIsOdt=invocation.getInt();
    outData=invocation.getBinary();
   }
  } finally {
   // Closed in finally on every path.
   invocation.close();
  }
 }
}
