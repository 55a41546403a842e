/*
 * Runs one remote call that fetches a single service by id. call() writes the id set through
 * setServiceId and reads the reply into out-fields in stream order. After the fixed service fields
 * come three counted lists, each count read just before its list: per-class border tables,
 * per-class prepaid amounts, and class-to-group pairs. A class of -1 in the first two lists means
 * no further values follow for that entry. The invoked flag allows setServiceId only before call()
 * and the getters only after it.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaDealerGetIptrafficService {
	private UrfaManager manager;
	/**
	 * Set before any I/O in call(), so a failed call still locks setServiceId and opens the
	 * getters on partly filled fields.
	 */
	private boolean invoked = false;
// ----------------------------------------------
	// in ServiceId : integer
	private int inServiceId;
// ----------------------------------------------
	// out SID : integer
	private int outSid;
	// out ServiceName : string
	private String outServiceName;
	// out Comment : string
	private String outComment;
	// out LinkByDefault : integer
	private int outLinkByDefault;
	// out IsDynamic : integer
	private int outIsDynamic;
	// out Cost : double
	private double outCost;
	// out PmEveryDay : integer
	private int outPmEveryDay;
	// out DiscountMethod : integer
	private int outDiscountMethod;
	// out StartDate : integer
	private int outStartDate;
	// out ExpireDate : integer
	private int outExpireDate;
	// out NullServicePrepaid : integer
	private int outNullServicePrepaid;
	// out BordersCount : integer
	private int outBordersCount;
	// out Tclass : integer [@BordersCount]
	private int[] outTclass1;
	// out Tclass2 : integer == @Tclass == -1 --> @BordersSize == 0
	private int outTclassTmp;
	// out BordersSize : long[@BordersCount] ol@0
	private long[] outBordersSizeArray1;
	// out BordersSize : integer
	private int outBordersSize;
	// out BorderId : long [@BorderCount][@BordersSize] ol@0
	private long[][] outBorderId2;
	// out BorderCost : double[@BorderCount][@BordersSize] ol@0
	private double[][] outBorderCost2;	
	// out PrepaidCount : integer
	private int outPrepaidCount;
	// out Tclass3 : integer[@PrepaidCount]
	// Tclass3 == Tclass1
	private int[] outTclass3;
	// out PrepaidAmount : long[@PrepaidCount] ol@0
	private long[] outPrepaidAmount1;
	// out PrepaidMax : long[@PrepaidCount] ol@0
	private long[] outPrepaidMax1;
	// out TclassId2groupSize : integer
	private int outTclassId2groupSize;
	// out TclassId : integer[@TclassId2groupSize]
	private int[] outTclassId1;
	// out TclassGroupId : integer[@TclassId2groupSize]
	private int[] outTclassGroupId1;
	// out ServiceDataParentId : integer 
	private int outServiceDataParentId;
	// out TariffId : integer 
	private int outTariffId;
	// out ParentId : integer
	private int outParentId;
	
	/**
	 * inServiceId stays 0 until setServiceId is called.
	 */
	public UrfaDealerGetIptrafficService(UrfaManager manager) {
		this.manager = manager;
	}
	
	/**
	 * Writes the service id, reads every field in the order below, and closes the invocation in
	 * finally whether or not a read throws.
	 */
	public void call() throws UrfaException {
		invoked = true;
		UrfaInvocation invocation = manager.startInvocation(1879048229);
		try {
			invocation.putInt(inServiceId);
			invocation.invoke();
			// идентификатор услуги
			outSid = invocation.getInt();
			if( outSid == 0) {
			}
			// имя услуги
			outServiceName = invocation.getString();
			// комментарий к услуге
			outComment = invocation.getString();
			// признак того, что услуга реализуется по умолчанию
			outLinkByDefault = invocation.getInt();
			// признак динамической услуги
			outIsDynamic = invocation.getInt();
			// Цена услуги
			outCost = invocation.getDouble();
			outPmEveryDay = invocation.getInt();
			// метод списания
			outDiscountMethod = invocation.getInt();
			// дата начала действия услуги
			outStartDate = invocation.getInt();
			// дата окончания действия услуги
			outExpireDate = invocation.getInt();
			outNullServicePrepaid = invocation.getInt();
			// BordersCount sizes every border array and bounds the loop below; a negative value
			// makes the allocation throw NegativeArraySizeException.
			outBordersCount = invocation.getInt();
			outTclass1 = new int[outBordersCount];
			outBordersSizeArray1 = new long[outBordersCount];
			outBorderId2 = new long[outBordersCount][];
			outBorderCost2 = new double[outBordersCount][];
			outBordersSizeArray1 = new long[outBordersCount];
			 
			// Each border entry holds a class, and for classes other than -1 a long count followed
			// by that many id and cost pairs. Example: class 5 with count 2 reads an int, a long,
			// then long, double, long, double.
			for( int i=0; i < outBordersCount; i++) {
				outTclass1[i] = invocation.getInt();
				outTclassTmp = outTclass1[i];

				// для класса трафика -1 границ нет
				if( outTclassTmp != -1) {
				outBordersSizeArray1[i] = invocation.getLong();
				// The long count is cast to int to size the arrays and bound the loop.
				// outBordersSize is reused, so after call() it holds the count of the last class
				// that was not -1.
				outBordersSize = (int) outBordersSizeArray1[i];
				outBorderId2[i] = new long[outBordersSize];
				outBorderCost2[i] = new double[outBordersSize];
				for( int j=0; j < outBordersSize; j++) {
					outBorderId2[i][j] = invocation.getLong();
					outBorderCost2[i][j] = invocation.getDouble();
				}
				}
				// For class -1 only the size is set to 0; outBorderId2[i] and outBorderCost2[i]
				// stay null, so callers must check them before indexing.
				if (outTclassTmp == -1) {
					outBordersSizeArray1[i] = 0;
				}
			}
			// PrepaidCount sizes the prepaid arrays; each entry is a class, and for classes other
			// than -1 an amount and a max as two longs.
			outPrepaidCount = invocation.getInt();
			// The prepaid section keeps its classes in outTclass3, so getTclass1 still returns the
			// border classes.
			outTclass3 = new int[outPrepaidCount];
			outPrepaidAmount1 = new long[outPrepaidCount];
			outPrepaidMax1 = new long[outPrepaidCount];
			outPrepaidAmount1 = new long[outPrepaidCount];
			outPrepaidMax1 = new long[outPrepaidCount];
			for( int i=0; i< outPrepaidCount; i++) {
				outTclass3[i] = invocation.getInt();
				// outTclassTmp is shared with the border loop, so after call() it holds the last
				// class from the prepaid list, from the border list if the prepaid list is empty,
				// or 0 if both are empty.
				outTclassTmp = outTclass3[i];
				if ( outTclassTmp != -1) {
				outPrepaidAmount1[i] = invocation.getLong();
				outPrepaidMax1[i] = invocation.getLong();
				}
				// Class -1 entries read nothing more and record 0 for amount and max.
				if( outTclassTmp == -1) {
					outPrepaidAmount1[i] = 0;
					outPrepaidMax1[i] = 0;
				}
			}
			outTclassId2groupSize = invocation.getInt();
			// класс трафика
			outTclassId1 = new int[outTclassId2groupSize];
			// группа классов трафика
			outTclassGroupId1 = new int[outTclassId2groupSize];
			// Reads TclassId2groupSize pairs, each a class id then its group id, into two parallel
			// arrays of that length.
			for( int i=0; i < outTclassId2groupSize ; i++) {
				outTclassId1[i] = invocation.getInt();
				outTclassGroupId1[i] = invocation.getInt();
			}
			// Three trailing ints close the reply: service data parent id, tariff id and parent
			// id.
			outServiceDataParentId = invocation.getInt();
			// идентификатор тарифного плана
			outTariffId = invocation.getInt();
			outParentId = invocation.getInt();
			} finally {
			invocation.close();
		}
	}

	/**
	 * Throws IllegalStateException once call() has started, since the id has already been sent.
	 */
	public void setServiceId(int iServiceId) {
		if (!invoked) {
			inServiceId = iServiceId;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}
	
	/**
	 * Each getter throws IllegalStateException until call() has started, and returns arrays as the
	 * same objects the class holds.
	 */
	public int getSid() {
		if( invoked ) {
			return outSid;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}
	public String getServiceName() {
		if(invoked) {
			return outServiceName;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}
	
	public String getComment() {
		if(invoked) {
			return outComment;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}

	public int getLinkByDefault() {
		if(invoked) {
			return outLinkByDefault;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}
	
	public int getIsDynamic() {
		if(invoked) {
			return outIsDynamic;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}
	
	public double getCost() {
		if(invoked) {
			return outCost;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}
	
	public int getPmEveryDay() {
		if(invoked) {
			return outPmEveryDay;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}
	
	public int getDiscountMethod() {
		if(invoked) {
			return outDiscountMethod;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}

	public int getStartDate() {
		if(invoked) {
			return outStartDate;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}
		
	public int getExpireDate() {
		if(invoked) {
			return outExpireDate;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}

	public int getNullServicePrepaid() {
		if(invoked) {
			return outNullServicePrepaid;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}
	
	public int getBordersCount() {
		if(invoked) {
			return outBordersCount;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}
	
	/**
	 * Returns the classes from the border section.
	 */
	public int[] getTclass1() {
		if(invoked) {
			return outTclass1;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}
	
	public int[] getTclass3() {
		if(invoked) {
			return outTclass3;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}
	
	/**
	 * A single value left over from the class loops, not tied to any one entry.
	 */
	public int getTclassTmp() {
		if(invoked) {
			return outTclassTmp;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}
	
	public long[] getBordersSizeArray1() {
		if(invoked) {
			return outBordersSizeArray1;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}
	
	public int getBordersSize() {
		if(invoked) {
			return outBordersSize;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}

	/**
	 * Row i has the length given in getBordersSizeArray1 for entry i, or is null when that entry's
	 * class is -1.
	 */
	public long[][] getBorderId2() {
		if(invoked) {
			return outBorderId2;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}

	public double[][] getBorderCost2() {
		if(invoked) {
			return outBorderCost2;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}

	public int getPrepaidCount() {
		if(invoked) {
			return outPrepaidCount;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}
	
	/**
	 * Indexes match getTclass3; amount and max are 0 where the class there is -1.
	 */
	public long[] getPrepaidAmount1() {
		if(invoked) {
			return outPrepaidAmount1;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}
	
	public long[] getPrepaidMax1() {
		if(invoked) {
			return outPrepaidMax1;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}
	
	public int getTclassId2groupSize() {
		if(invoked) {
			return outTclassId2groupSize;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}
	
	/**
	 * Value i pairs with getTclassGroupId1()[i].
	 */
	public int[] getTclassId1() {
		if(invoked) {
			return outTclassId1;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}

	public int[] getTclassGroupId1() {
		if(invoked) {
			return outTclassGroupId1;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}
	public int getServiceDataParentId() {
		if(invoked) {
			return outServiceDataParentId;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}
	public int getTariffId() {
		if(invoked) {
			return outTariffId;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}
	public int getParentId() {
		if(invoked) {
			return outParentId;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}
}
