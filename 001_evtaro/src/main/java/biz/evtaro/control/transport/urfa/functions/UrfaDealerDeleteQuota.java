/*
 * Sends a slink id and a TcId in one URFA invocation and keeps the returned integer for getRes().
 * The invoked flag is set at the start of call(), so from then on the setters throw and getRes()
 * answers; before call(), getRes() throws.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaDealerDeleteQuota  {

	private UrfaManager manager;

	private int inSlinkId;
	private int inTcId;
	private int outRes;

	private boolean invoked = false;


	public UrfaDealerDeleteQuota(UrfaManager manager) {
		this.manager = manager;
	}


	public void call() throws UrfaException {
		this.invoked = true;

		// The finally block closes the invocation even when invoke() throws.
		UrfaInvocation inv = this.manager.startInvocation(1879048333);
		try {
			inv.putInt(this.inSlinkId);
			inv.putInt(this.inTcId);

			inv.invoke();

			this.outRes = inv.getInt();
		} finally {
			inv.close();
		}
	}

	public void setSlinkId(int value){
		if(this.invoked)
			throw new IllegalStateException("Already invoked");

		this.inSlinkId=value;
	}


	public void setTcId(int value){
		if(this.invoked)
			throw new IllegalStateException("Already invoked");

		this.inTcId=value;
	}


	public int getRes(){
		if(!this.invoked)
			throw new IllegalStateException("Didn't invoke");

		return this.outRes;
	}


}
