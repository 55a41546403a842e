package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

/**
* Функция добавления опции устройства
*/
public class UrfaAddTechParam {

	private UrfaManager manager;
	private boolean invoked = false;

	/** 
	* Идентификатор опции
	*/
	private int inTypeId;

	/** 
	* Идентификатор устройства
	*/
	private int inSlinkId;

	/** 
	* Значение опции (строка)
	*/
	private String inParam;

	/** 
	* Дата регистрации
	*/
	private int inRegDate;

	/** 
	* Пароль
	*/
	private String inPasswd;

	/** 
	* Результат выполнения операции
	*/
	private int outResult;

	public UrfaAddTechParam(UrfaManager manager) {
		this.manager = manager;
	}

	/**
	* Вызов функции.
	* @throws {@link biz.evtaro.control.transport.urfa.UrfaException}
	*/
	public void call() throws UrfaException {
		// The flag is set first, so after a failed call the setters still refuse changes and
		// getResult returns the default 0.
		invoked = true;
		// Fields are written in the order the server expects for this function code; both strings
		// go through putString in their positions.
		UrfaInvocation invocation = manager.startInvocation(36868);
		try {
			invocation.putInt(inTypeId);
			invocation.putInt(inSlinkId);
			invocation.putString(inParam);
			invocation.putInt(inRegDate);
			invocation.putString(inPasswd);
			invocation.invoke();
			// The result is read only after invoke succeeds; if invoke throws, outResult keeps its
			// previous value.
			outResult = invocation.getInt();
		} finally {
			invocation.close();
		}
	}

	/**
	* Идентификатор опции
	* @param inTypeId идентификатор опции
	*/
	public void setTypeId(int inTypeId) {
		if(!invoked) {
			this.inTypeId = inTypeId;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	/**
	* Идентификатор устройства
	* @param inSlinkId идентификатор устройства
	*/
	public void setSlinkId(int inSlinkId) {
		if(!invoked) {
			this.inSlinkId = inSlinkId;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	/**
	* Значение опции (строка)
	* @param inParam значение опции (строка)
	*/
	public void setParam(String inParam) {
		if(!invoked) {
			this.inParam = inParam;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	/**
	* Дата регистрации
	* @param inRegDate дата регистрации
	*/
	public void setRegDate(int inRegDate) {
		if(!invoked) {
			this.inRegDate = inRegDate;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	/**
	* Пароль
	* @param inPasswd пароль
	*/
	public void setPasswd(String inPasswd) {
		if(!invoked) {
			this.inPasswd = inPasswd;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	/**
	* Результат выполнения операции
	* @return результат выполнения операции
	*/
	public int getResult() {
		// Reading the result before call() throws, because outResult would only be the default 0.
		if(invoked) {
			return outResult;
		}
		throw new IllegalStateException("Didn't invoke");
	}

}
