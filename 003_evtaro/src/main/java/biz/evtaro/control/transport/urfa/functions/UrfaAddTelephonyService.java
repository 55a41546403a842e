package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

/**
* Функция добавления телефонной услуги (интервальной тарификации).
*/
public class UrfaAddTelephonyService implements UrfaAddServiceInt {

	private UrfaManager manager;
	private boolean invoked = false;

	/** 
	* Идентификатор родительской услуги
	*/
	private int inParentId = 0;

	/** 
	* Идентификатор тарифа, к которому принадлежит услуга
	*/
	private int inTariffId = 0;

	/** 
	* Идентификатор услуги
	*/
	private int inServiceId = 0;

	/** 
	* Название услуги
	*/
	private String inServiceName;

	/** 
	* Комментарий услуги
	*/
	private String inComment = "";

	/** 
	* Необходимо ли привязывать услугу к клиентам при включении её в тариф
	*/
	private int inLinkByDefault = 0;

	/** 
	* Абонентская плата
	*/
	private double inCost = 0;

	/** 
	* Метод вычисления скидки для тарифа
	*/
	private int inDiscountMethod = 1;

	/** 
	* Дата начала действия услуги
	*/
	private int inStartDate = (int)(System.currentTimeMillis() / 1000L);

	/** 
	* Дата истечения срока действия услуги
	*/
	private int inExpireDate = 2000000000;

	/** 
	* Ограничение на количество сессий для RADIUS-сервера
	*/
	private int inRadiusSessionsLimit = 0;

	/** 
	* Количество направлений
	*/
	private int inCount;

	/** 
	* Длина массивов порогов и коэффициентов
	*/
	private int inBordersCount;

	/** 
	* Массив значений порогов
	*/
	private long[][] inBordersBord2;

	/** 
	* Массив значений коэффициентов
	*/
	private double[][] inBordersCoef2;

	/** 
	* Массив направлений
	*/
	private int[] inDirections1;

	/** 
	* Длина массивов временных диапазонов и стоимостей
	*/
	private int inTimerangesCount;

	/** 
	* Массив идентификаторов временных диапазонов
	*/
	private int[][] inTimerangesId2;

	/** 
	* Массив стоимостей (цен интервалов для временных диапазонов)
	*/
	private double[][] inTimerangesCost2;

	/** 
	* Интервальное деление
	*/
	private long inIntervalSize = 1;

	/** 
	* Время бесплатных разговоров
	*/
	private long inFreeTime = 0;

	/** 
	* Первый интервал
	*/
	private long inFirstInterval = 1;

	/** 
	* Расширение первого интервала
	*/
	private long inFirstIntervalAround = 0;

	/** 
	* Интервальное деление последующих интервалов
	*/
	private long inIncrementalInterval = 1;

	/** 
	* Стоимость соединения
	*/
	private double inFixedCallCost = 0;

	/** 
	* Идентификатор созданной услуги
	*/
	private int outServiceId;

	public UrfaAddTelephonyService(UrfaManager manager) {
		this.manager = manager;
	}

	/**
	* Вызов функции.
	* @throws {@link biz.evtaro.control.transport.urfa.UrfaException}
	*/
	public void call() throws UrfaException {
		invoked = true;
		// The server reads the fields below by position for this function code, so order and types
		// (int, double, long) must not change.
		UrfaInvocation invocation = manager.startInvocation(20565);
		try {
			invocation.putInt(inParentId);
			invocation.putInt(inTariffId);
			invocation.putInt(inServiceId);
			invocation.putString(inServiceName);
			invocation.putString(inComment);
			invocation.putInt(inLinkByDefault);
			invocation.putDouble(inCost);
			invocation.putInt(inDiscountMethod);
			invocation.putInt(inStartDate);
			invocation.putInt(inExpireDate);
			invocation.putInt(inRadiusSessionsLimit);
			// если количество не задано, берётся длина массива направлений
			if(inCount == 0) {
				// Writing back to the field means the substituted count stays after call(), though
				// setters can no longer change it.
				inCount = inDirections1.length;
			}
			// The sent count can differ from the number of rows written: the loop always runs over
			// the whole of inDirections1, so an explicitly set inCount that does not match it
			// makes the server read a different number of rows.
			invocation.putInt(inCount);
			// Each direction row uses index i in the border, coefficient, timerange ID and cost
			// arrays, so all of them need at least inDirections1.length rows.
			for(int i = 0; i < inDirections1.length; i++) {
				// The nested length is taken from inBordersBord2[i], not from inBordersCount, and
				// inBordersCoef2[i] must be at least as long. For example, 2 borders give 2, then
				// long, double, long, double.
				invocation.putInt(inBordersBord2[i].length);
				for(int i1 = 0; i1 < inBordersBord2[i].length; i1++) {
					invocation.putLong(inBordersBord2[i][i1]);
					invocation.putDouble(inBordersCoef2[i][i1]);
				}
				invocation.putInt(inDirections1[i]);
				// Likewise the length comes from inTimerangesId2[i], not inTimerangesCount, and
				// inTimerangesCost2[i] must be at least as long.
				invocation.putInt(inTimerangesId2[i].length);
				for(int i1 = 0; i1 < inTimerangesId2[i].length; i1++) {
					invocation.putInt(inTimerangesId2[i][i1]);
					invocation.putDouble(inTimerangesCost2[i][i1]);
				}
			}
			// The interval settings follow all direction rows and are sent as longs; their
			// defaults are 1, 0, 1, 0, 1.
			invocation.putLong(inIntervalSize);
			invocation.putLong(inFreeTime);
			invocation.putLong(inFirstInterval);
			invocation.putLong(inFirstIntervalAround);
			invocation.putLong(inIncrementalInterval);
			invocation.putDouble(inFixedCallCost);
			invocation.invoke();
			// The ID of the created service is read only after invoke succeeds.
			outServiceId = invocation.getInt();
		} finally {
			invocation.close();
		}
	}

	/**
	* Идентификатор родительской услуги
	* @param inParentId идентификатор родительской услуги
	*/
	public void setParentId(int inParentId) {
		if(!invoked) {
			this.inParentId = inParentId;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	/**
	* Идентификатор тарифа, к которому принадлежит услуга
	* @param inTariffId идентификатор тарифа, к которому принадлежит услуга
	*/
	public void setTariffId(int inTariffId) {
		if(!invoked) {
			this.inTariffId = inTariffId;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	/**
	* Идентификатор услуги
	* @param inServiceId идентификатор услуги
	*/
	public void setServiceId(int inServiceId) {
		if(!invoked) {
			this.inServiceId = inServiceId;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	/**
	* Название услуги
	* @param inServiceName название услуги
	*/
	public void setServiceName(String inServiceName) {
		if(!invoked) {
			this.inServiceName = inServiceName;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	/**
	* Комментарий услуги
	* @param inComment комментарий услуги
	*/
	public void setComment(String inComment) {
		if(!invoked) {
			this.inComment = inComment;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	/**
	* Необходимо ли привязывать услугу к клиентам при включении её в тариф
	* @param inLinkByDefault необходимо ли привязывать услугу к клиентам при включении её в тариф
	*/
	public void setLinkByDefault(int inLinkByDefault) {
		if(!invoked) {
			this.inLinkByDefault = inLinkByDefault;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	/**
	* Абонентская плата
	* @param inCost абонентская плата
	*/
	public void setCost(double inCost) {
		if(!invoked) {
			this.inCost = inCost;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	/**
	* Метод вычисления скидки для тарифа
	* @param inDiscountMethod метод вычисления скидки для тарифа
	*/
	public void setDiscountMethod(int inDiscountMethod) {
		if(!invoked) {
			this.inDiscountMethod = inDiscountMethod;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	/**
	* Дата начала действия услуги
	* @param inStartDate дата начала действия услуги
	*/
	public void setStartDate(int inStartDate) {
		if(!invoked) {
			this.inStartDate = inStartDate;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	/**
	* Дата истечения срока действия услуги
	* @param inExpireDate дата истечения срока действия услуги
	*/
	public void setExpireDate(int inExpireDate) {
		if(!invoked) {
			this.inExpireDate = inExpireDate;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	/**
	* Ограничение на количество сессий для RADIUS-сервера
	* @param inRadiusSessionsLimit ограничение на количество сессий для RADIUS-сервера
	*/
	public void setRadiusSessionsLimit(int inRadiusSessionsLimit) {
		if(!invoked) {
			this.inRadiusSessionsLimit = inRadiusSessionsLimit;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	/**
	* Количество направлений
	* @param inCount количество направлений
	*/
	public void setCount(int inCount) {
		if(!invoked) {
			this.inCount = inCount;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	/**
	* Длина массивов порогов и коэффициентов
	* @param inBordersCount длина массивов порогов и коэффициентов
	*/
	public void setBordersCount(int inBordersCount) {
		if(!invoked) {
			this.inBordersCount = inBordersCount;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	/**
	* Массив значений порогов
	* @param inBordersBord2 массив значений порогов
	*/
	public void setBordersBord2(long[][] inBordersBord2) {
		if(!invoked) {
			this.inBordersBord2 = inBordersBord2;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	/**
	* Массив значений коэффициентов
	* @param inBordersCoef2 массив значений коэффициентов
	*/
	public void setBordersCoef2(double[][] inBordersCoef2) {
		if(!invoked) {
			this.inBordersCoef2 = inBordersCoef2;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	/**
	* Массив направлений
	* @param inDirections1 массив направлений
	*/
	public void setDirections1(int[] inDirections1) {
		if(!invoked) {
			this.inDirections1 = inDirections1;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	/**
	* Длина массивов временных диапазонов и стоимостей
	* @param inTimerangesCount длина массивов временных диапазонов и стоимостей
	*/
	public void setTimerangesCount(int inTimerangesCount) {
		if(!invoked) {
			this.inTimerangesCount = inTimerangesCount;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	/**
	* Массив идентификаторов временных диапазонов
	* @param inTimerangesId2 массив идентификаторов временных диапазонов
	*/
	public void setTimerangesId2(int[][] inTimerangesId2) {
		if(!invoked) {
			this.inTimerangesId2 = inTimerangesId2;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	/**
	* Массив стоимостей (цен интервалов для временных диапазонов)
	* @param inTimerangesCost2 массив стоимостей (цен интервалов для временных диапазонов)
	*/
	public void setTimerangesCost2(double[][] inTimerangesCost2) {
		if(!invoked) {
			this.inTimerangesCost2 = inTimerangesCost2;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	/**
	* Интервальное деление
	* @param inIntervalSize интервальное деление
	*/
	public void setIntervalSize(long inIntervalSize) {
		if(!invoked) {
			this.inIntervalSize = inIntervalSize;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	/**
	* Время бесплатных разговоров
	* @param inFreeTime время бесплатных разговоров
	*/
	public void setFreeTime(long inFreeTime) {
		if(!invoked) {
			this.inFreeTime = inFreeTime;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	/**
	* Первый интервал
	* @param inFirstInterval первый интервал
	*/
	public void setFirstInterval(long inFirstInterval) {
		if(!invoked) {
			this.inFirstInterval = inFirstInterval;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	/**
	* Расширение первого интервала
	* @param inFirstIntervalAround расширение первого интервала
	*/
	public void setFirstIntervalAround(long inFirstIntervalAround) {
		if(!invoked) {
			this.inFirstIntervalAround = inFirstIntervalAround;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	/**
	* Интервальное деление последующих интервалов
	* @param inIncrementalInterval интервальное деление последующих интервалов
	*/
	public void setIncrementalInterval(long inIncrementalInterval) {
		if(!invoked) {
			this.inIncrementalInterval = inIncrementalInterval;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	/**
	* Стоимость соединения
	* @param inFixedCallCost стоимость соединения
	*/
	public void setFixedCallCost(double inFixedCallCost) {
		if(!invoked) {
			this.inFixedCallCost = inFixedCallCost;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	/**
	* Идентификатор созданной услуги
	* @return идентификатор созданной услуги
	*/
	public int getServiceId() {
		// Reading the service ID before call() throws, because outServiceId would only be the
		// default 0.
		if(invoked) {
			return outServiceId;
		}
		throw new IllegalStateException("Didn't invoke");
	}

}
