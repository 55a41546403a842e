package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

/**
* Функция добавления расчетного класса.
*/
public class UrfaAddTclass2 implements UrfaEditTclassInt {

	private UrfaManager manager;
	private boolean invoked = false;

	/** 
	* Идентификатор расчетного класса
	*/
	private int inTclassId;

	/** 
	* Название расчетного класса
	*/
	private String inTclassName;

	/** 
	* Цвет графика
	*/
	private int inGraphColor;

	/** 
	* Отображать ли в статистике
	*/
	private int inIsDisplay;

	/** 
	* Отображать ли на графике в fill-варианте
	*/
	private int inIsFill;

	/** 
	* Идентификатор временного диапазона
	*/
	private int inTimeRangeId;

	/** 
	* Не сохранять в статистике
	*/
	private int inDontSave;

	/** 
	* Политика локального трафика
	*/
	private int inLocalTrafPolicy;

	/** 
	* Количество элементов в массивах
	*/
	private int inTclassCount;

	/** 
	* Массив адресов отправителей
	*/
	private int[] inSaddr1;

	/** 
	* Массив масок адресов отправителей
	*/
	private int[] inSaddrMask1;

	/** 
	* Массив портов отправителей
	*/
	private int[] inSport1;

	/** 
	* Массив входных интерфейсов
	*/
	private int[] inInput1;

	/** 
	* Массив автономных систем-источников
	*/
	private int[] inSrcAs1;

	/** 
	* Массив адресов получателей
	*/
	private int[] inDaddr1;

	/** 
	* Массив масок адресов получателей
	*/
	private int[] inDaddrMask1;

	/** 
	* Массив портов получателей
	*/
	private int[] inDport1;

	/** 
	* Массив выходных интерфейсов
	*/
	private int[] inOutput1;

	/** 
	* Массив автономных систем-получателей
	*/
	private int[] inDstAs1;

	/** 
	* Массив протоколов
	*/
	private int[] inProto1;

	/** 
	* Массив битов ToS
	*/
	private int[] inTos1;

	/** 
	* Массив следующих хопов
	*/
	private int[] inNexthop1;

	/** 
	* Массив TCP-флагов
	*/
	private int[] inTcpFlags1;

	/** 
	* Массив флагов ipfrom
	*/
	private int[] inIpFrom1;

	/** 
	* Массив флагов использования портов отправителей
	*/
	private int[] inUseSport1;

	/** 
	* Массив флагов использования входных интерфейсов
	*/
	private int[] inUseInput1;

	/** 
	* Массив флагов использования автономных систем-источников
	*/
	private int[] inUseSrcAs1;

	/** 
	* Массив флагов использования портов получателей
	*/
	private int[] inUseDport1;

	/** 
	* Массив флагов использования выходных интерфейсов
	*/
	private int[] inUseOutput1;

	/** 
	* Массив флагов использования автономных систем-получателей
	*/
	private int[] inUseDstAs1;

	/** 
	* Массив флагов использования протоколов
	*/
	private int[] inUseProto1;

	/** 
	* Массив флагов использования ToS-битов
	*/
	private int[] inUseTos1;

	/** 
	* Массив флагов использования следующих хопов
	*/
	private int[] inUseNexthop1;

	/** 
	* Массив флагов использования TCP-флагов
	*/
	private int[] inUseTcpFlags1;

	/** 
	* Массив флагов исключения
	*/
	private int[] inSkip1;

	public UrfaAddTclass2(UrfaManager manager) {
		this.manager = manager;
	}

	/**
	* Вызов функции.
	* @throws {@link biz.evtaro.control.transport.urfa.UrfaException}
	*/
	public void call() throws UrfaException {
		// The flag is set before anything is sent, so even if the call throws, every setter
		// afterwards rejects changes and the object cannot be reused.
		invoked = true;
		// The function code passed to startInvocation selects the remote call; the server decodes
		// the fields below by position, so their order and types must match it exactly.
		UrfaInvocation invocation = manager.startInvocation(8961);
		try {
			invocation.putInt(inTclassId);
			invocation.putString(inTclassName);
			invocation.putInt(inGraphColor);
			invocation.putInt(inIsDisplay);
			invocation.putInt(inIsFill);
			invocation.putInt(inTimeRangeId);
			invocation.putInt(inDontSave);
			invocation.putInt(inLocalTrafPolicy);
			// The count is written before the rows, so the server reads exactly that many rows of
			// 26 ints each; with a count of 2, 52 ints follow.
			invocation.putInt(inTclassCount);
			// The loop runs inTclassCount times and indexes every array with the same i, so each
			// of the 26 arrays must hold at least inTclassCount elements or an
			// ArrayIndexOutOfBoundsException is thrown mid-write.
			for(int i = 0; i < inTclassCount; i++) {
				// An unset array is null, and the loop only reaches it when the count is above
				// zero, so with a count of zero the arrays may stay unset.
				invocation.putInt(inSaddr1[i]);
				invocation.putInt(inSaddrMask1[i]);
				invocation.putInt(inSport1[i]);
				invocation.putInt(inInput1[i]);
				invocation.putInt(inSrcAs1[i]);
				invocation.putInt(inDaddr1[i]);
				invocation.putInt(inDaddrMask1[i]);
				invocation.putInt(inDport1[i]);
				invocation.putInt(inOutput1[i]);
				invocation.putInt(inDstAs1[i]);
				invocation.putInt(inProto1[i]);
				invocation.putInt(inTos1[i]);
				invocation.putInt(inNexthop1[i]);
				invocation.putInt(inTcpFlags1[i]);
				// Each row interleaves values and flags in a fixed order: 15 value fields, then 10
				// use flags, then the skip flag; changing the order shifts every later field.
				invocation.putInt(inIpFrom1[i]);
				invocation.putInt(inUseSport1[i]);
				invocation.putInt(inUseInput1[i]);
				invocation.putInt(inUseSrcAs1[i]);
				invocation.putInt(inUseDport1[i]);
				invocation.putInt(inUseOutput1[i]);
				invocation.putInt(inUseDstAs1[i]);
				invocation.putInt(inUseProto1[i]);
				invocation.putInt(inUseTos1[i]);
				invocation.putInt(inUseNexthop1[i]);
				invocation.putInt(inUseTcpFlags1[i]);
				invocation.putInt(inSkip1[i]);
			}
			// The request goes out only here, after all fields are buffered; an exception while
			// filling skips invoke but the finally block still closes the invocation.
			invocation.invoke();
		} finally {
			// Closing happens on every path, including after a failed invoke or an array index
			// error.
			invocation.close();
		}
	}

	/**
	* Идентификатор расчетного класса
	* @param inTclassId идентификатор расчетного класса
	*/
	public void setTclassId(int inTclassId) {
		// Setters are accepted only before call(); after it they throw IllegalStateException,
		// including after a failed call.
		if(!invoked) {
			this.inTclassId = inTclassId;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	/**
	* Название расчетного класса
	* @param inTclassName название расчетного класса
	*/
	public void setTclassName(String inTclassName) {
		if(!invoked) {
			this.inTclassName = inTclassName;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	/**
	* Цвет графика
	* @param inGraphColor цвет графика
	*/
	public void setGraphColor(int inGraphColor) {
		if(!invoked) {
			this.inGraphColor = inGraphColor;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	/**
	* Отображать ли в статистике
	* @param inIsDisplay отображать ли в статистике
	*/
	public void setIsDisplay(int inIsDisplay) {
		if(!invoked) {
			this.inIsDisplay = inIsDisplay;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	/**
	* Отображать ли на графике в fill-варианте
	* @param inIsFill отображать ли на графике в fill-варианте
	*/
	public void setIsFill(int inIsFill) {
		if(!invoked) {
			this.inIsFill = inIsFill;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	/**
	* Идентификатор временного диапазона
	* @param inTimeRangeId идентификатор временного диапазона
	*/
	public void setTimeRangeId(int inTimeRangeId) {
		if(!invoked) {
			this.inTimeRangeId = inTimeRangeId;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	/**
	* Не сохранять в статистике
	* @param inDontSave не сохранять в статистике
	*/
	public void setDontSave(int inDontSave) {
		if(!invoked) {
			this.inDontSave = inDontSave;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	/**
	* Политика локального трафика
	* @param inLocalTrafPolicy политика локального трафика
	*/
	public void setLocalTrafPolicy(int inLocalTrafPolicy) {
		if(!invoked) {
			this.inLocalTrafPolicy = inLocalTrafPolicy;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	/**
	* Количество элементов в массивах
	* @param inTclassCount количество элементов в массивах
	*/
	public void setTclassCount(int inTclassCount) {
		if(!invoked) {
			this.inTclassCount = inTclassCount;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	/**
	* Массив адресов отправителей
	* @param inSaddr1 массив адресов отправителей
	*/
	public void setSaddr1(int[] inSaddr1) {
		if(!invoked) {
			// The array is kept by reference, so changes the caller makes before call() are sent
			// as they are at that moment.
			this.inSaddr1 = inSaddr1;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	/**
	* Массив масок адресов отправителей
	* @param inSaddrMask1 массив масок адресов отправителей
	*/
	public void setSaddrMask1(int[] inSaddrMask1) {
		if(!invoked) {
			this.inSaddrMask1 = inSaddrMask1;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	/**
	* Массив портов отправителей
	* @param inSport1 массив портов отправителей
	*/
	public void setSport1(int[] inSport1) {
		if(!invoked) {
			this.inSport1 = inSport1;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	/**
	* Массив входных интерфейсов
	* @param inInput1 массив входных интерфейсов
	*/
	public void setInput1(int[] inInput1) {
		if(!invoked) {
			this.inInput1 = inInput1;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	/**
	* Массив автономных систем-источников
	* @param inSrcAs1 массив автономных систем-источников
	*/
	public void setSrcAs1(int[] inSrcAs1) {
		if(!invoked) {
			this.inSrcAs1 = inSrcAs1;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	/**
	* Массив адресов получателей
	* @param inDaddr1 массив адресов получателей
	*/
	public void setDaddr1(int[] inDaddr1) {
		if(!invoked) {
			this.inDaddr1 = inDaddr1;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	/**
	* Массив масок адресов получателей
	* @param inDaddrMask1 массив масок адресов получателей
	*/
	public void setDaddrMask1(int[] inDaddrMask1) {
		if(!invoked) {
			this.inDaddrMask1 = inDaddrMask1;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	/**
	* Массив портов получателей
	* @param inDport1 массив портов получателей
	*/
	public void setDport1(int[] inDport1) {
		if(!invoked) {
			this.inDport1 = inDport1;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	/**
	* Массив выходных интерфейсов
	* @param inOutput1 массив выходных интерфейсов
	*/
	public void setOutput1(int[] inOutput1) {
		if(!invoked) {
			this.inOutput1 = inOutput1;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	/**
	* Массив автономных систем-получателей
	* @param inDstAs1 массив автономных систем-получателей
	*/
	public void setDstAs1(int[] inDstAs1) {
		if(!invoked) {
			this.inDstAs1 = inDstAs1;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	/**
	* Массив протоколов
	* @param inProto1 массив протоколов
	*/
	public void setProto1(int[] inProto1) {
		if(!invoked) {
			this.inProto1 = inProto1;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	/**
	* Массив битов ToS
	* @param inTos1 массив битов ToS
	*/
	public void setTos1(int[] inTos1) {
		if(!invoked) {
			this.inTos1 = inTos1;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	/**
	* Массив следующих хопов
	* @param inNexthop1 массив следующих хопов
	*/
	public void setNexthop1(int[] inNexthop1) {
		if(!invoked) {
			this.inNexthop1 = inNexthop1;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	/**
	* Массив флагов ipfrom
	* @param inIpFrom1 массив флагов ipfrom
	*/
	public void setIpFrom1(int[] inIpFrom1) {
		if(!invoked) {
			this.inIpFrom1 = inIpFrom1;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	/**
	* Массив флагов использования портов отправителей
	* @param inUseSport1 массив флагов использования портов отправителей
	*/
	public void setUseSport1(int[] inUseSport1) {
		if(!invoked) {
			this.inUseSport1 = inUseSport1;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	/**
	* Массив флагов использования входных интерфейсов
	* @param inUseInput1 массив флагов использования входных интерфейсов
	*/
	public void setUseInput1(int[] inUseInput1) {
		if(!invoked) {
			this.inUseInput1 = inUseInput1;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	/**
	* Массив флагов использования автономных систем-источников
	* @param inUseSrcAs1 массив флагов использования автономных систем-источников
	*/
	public void setUseSrcAs1(int[] inUseSrcAs1) {
		if(!invoked) {
			this.inUseSrcAs1 = inUseSrcAs1;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	/**
	* Массив флагов использования портов получателей
	* @param inUseDport1 массив флагов использования портов получателей
	*/
	public void setUseDport1(int[] inUseDport1) {
		if(!invoked) {
			this.inUseDport1 = inUseDport1;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	/**
	* Массив флагов использования выходных интерфейсов
	* @param inUseOutput1 массив флагов использования выходных интерфейсов
	*/
	public void setUseOutput1(int[] inUseOutput1) {
		if(!invoked) {
			this.inUseOutput1 = inUseOutput1;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	/**
	* Массив флагов использования автономных систем-получателей
	* @param inUseDstAs1 массив флагов использования автономных систем-получателей
	*/
	public void setUseDstAs1(int[] inUseDstAs1) {
		if(!invoked) {
			this.inUseDstAs1 = inUseDstAs1;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	/**
	* Массив флагов использования протоколов
	* @param inUseProto1 массив флагов использования протоколов
	*/
	public void setUseProto1(int[] inUseProto1) {
		if(!invoked) {
			this.inUseProto1 = inUseProto1;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	/**
	* Массив флагов использования ToS-битов
	* @param inUseTos1 массив флагов использования ToS-битов
	*/
	public void setUseTos1(int[] inUseTos1) {
		if(!invoked) {
			this.inUseTos1 = inUseTos1;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	/**
	* Массив флагов использования следующих хопов
	* @param inUseNexthop1 массив флагов использования следующих хопов
	*/
	public void setUseNexthop1(int[] inUseNexthop1) {
		if(!invoked) {
			this.inUseNexthop1 = inUseNexthop1;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	/**
	* Массив флагов использования TCP-флагов
	* @param inUseTcpFlags1 массив флагов использования TCP-флагов
	*/
	public void setUseTcpFlags1(int[] inUseTcpFlags1) {
		if(!invoked) {
			this.inUseTcpFlags1 = inUseTcpFlags1;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	/**
	* Массив TCP-флагов
	* @param inTcpFlags1 массив TCP-флагов
	*/
	public void setTcpFlags1(int[] inTcpFlags1) {
		if(!invoked) {
			this.inTcpFlags1 = inTcpFlags1;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	/**
	* Массив флагов исключения
	* @param inSkip1 массив флагов исключения
	*/
	public void setSkip1(int[] inSkip1) {
		if(!invoked) {
			this.inSkip1 = inSkip1;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

}
