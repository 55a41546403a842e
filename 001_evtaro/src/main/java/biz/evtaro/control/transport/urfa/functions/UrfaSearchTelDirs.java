/*
 * Builds and runs one remote telephone-directory search through a UrfaManager invocation, then
 * keeps the decoded reply for reading. Callers fill the inputs with the setters and call call()
 * once. The invoked flag then locks the setters and opens the getters. call() writes the status,
 * the filter count and its field/criteria/value triplets, the skip-id count and its ids, then
 * offset and length. It reads back a record count followed by that many records, storing each
 * record field in its own array. The invocation is closed in finally whether encoding, invoking or
 * decoding succeeds or throws.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaSearchTelDirs {
	
	private UrfaManager manager;
	
	public UrfaSearchTelDirs(UrfaManager manager) {
		this.manager = manager;
	}
	
	/**
	 * Every out*Array1 field is filled by call() with outDirCount elements, and index i in each
	 * one belongs to the same directory record.
	 */
	private int[] outSupplierIdArray1;
	
	private int[] outZoneIdArray1;
	
	private String[] outCalledPrefixArray1;
	
	private int[] outCreateDateArray1;
	
	/**
	 * Sets how many entries call() reads from inField1, inCriteria1 and inValue1, which each need
	 * at least this many elements; at zero those arrays are never read and may stay null.
	 */
	private int inParamsCnt;
	
	private int outDirCount;
	
	private int inLen;
	
	private int[] inCriteria1;
	
	private int inStatus;
	
	private int[] inField1;
	
	private int[] outUpdateDateArray1;
	
	/**
	 * Only the first inSkipIdsCnt elements of inSkipIds are sent, and they are sent after this
	 * count, so the count and the array must agree.
	 */
	private int inSkipIdsCnt;
	
	private int[] inSkipIds;
	
	private int[] outDirIdArray1;
	
	private String[] outCallingPrefixArray1;
	
	private String[] outDirNameArray1;
	
	private String[] inValue1;
	
	private int inOffset;

	private boolean invoked = false;

	public void call() throws UrfaException {
		// Set before any I/O, so the setters stay locked and call() cannot be redone even if the
		// invocation throws; getters may then return 0 or null for fields not yet decoded.
		invoked = true;
		
        UrfaInvocation invocation = manager.startInvocation(0x1032b);
        try {						

						invocation.putInt(inStatus);
						invocation.putInt(inParamsCnt);

						// For inParamsCnt = 2 the request carries 2, field0, criteria0, value0,
						// field1, criteria1, value1.
						for (int i = 0; i < inParamsCnt; ++i) {
							invocation.putInt(inField1[i]);
							invocation.putInt(inCriteria1[i]);
							invocation.putString(inValue1[i]);
						}

						invocation.putInt(inSkipIdsCnt);

						for (int i = 0; i < inSkipIdsCnt; ++i) {
							invocation.putInt(inSkipIds[i]);
						}

						invocation.putInt(inOffset);
						invocation.putInt(inLen);

            // All parameters must be written before invoke(), and replies are read only after it.
            invocation.invoke();
            

						// The count sizes every output array before any record is read; a count of
						// 0 gives empty arrays, and a negative count makes the allocation throw
						// NegativeArraySizeException.
						outDirCount = invocation.getInt();
						outDirIdArray1 = new int[outDirCount];
						outZoneIdArray1 = new int[outDirCount];
						outSupplierIdArray1 = new int[outDirCount];
						outDirNameArray1 = new String[outDirCount];
						outCallingPrefixArray1 = new String[outDirCount];
						outCalledPrefixArray1 = new String[outDirCount];
						outCreateDateArray1 = new int[outDirCount];
						outUpdateDateArray1 = new int[outDirCount];

						// Each record is read as three ints, three strings and two ints in this
						// order; reordering these reads would misalign every later value.
						for (int i = 0; i < outDirCount; ++i) {
							outDirIdArray1[i] = invocation.getInt();
							outZoneIdArray1[i] = invocation.getInt();
							outSupplierIdArray1[i] = invocation.getInt();
							outDirNameArray1[i] = invocation.getString();
							outCallingPrefixArray1[i] = invocation.getString();
							outCalledPrefixArray1[i] = invocation.getString();
							outCreateDateArray1[i] = invocation.getInt();
							outUpdateDateArray1[i] = invocation.getInt();
						}

						

		} finally {
			invocation.close();
		}
	}
	
	public void setStatus(final int inStatus) {
		if(invoked == false) {
			this.inStatus = inStatus;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}
	
	public void setParamsCnt(final int inParamsCnt) {
		if(invoked == false) {
			this.inParamsCnt = inParamsCnt;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}
	
	public void setField1(final int[] inField1) {
		if(invoked == false) {
			this.inField1 = inField1;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}
	
	public void setCriteria1(final int[] inCriteria1) {
		if(invoked == false) {
			this.inCriteria1 = inCriteria1;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}
	
	public void setValue1(final String[] inValue1) {
		if(invoked == false) {
			this.inValue1 = inValue1;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}
	
	public void setOffset(final int inOffset) {
		if(invoked == false) {
			this.inOffset = inOffset;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}
	
	public void setLen(final int inLen) {
		if(invoked == false) {
			this.inLen = inLen;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}
	
	 //Идентификаторы, которые следует пропустить
	public void setSkipIds(final int[] inSkipIds) {
		if(invoked == false) {
			this.inSkipIds = inSkipIds;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	/**
	 * Kept separate from setSkipIds, because call() uses this count and not the array length to
	 * decide how many ids to send.
	 */
	public void setSkipIdsCount(final int inSkipIdsCnt) {
		if(invoked == false) {
			this.inSkipIdsCnt = inSkipIdsCnt;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	public int getDirCount() {
		// Each getter returns the field itself, so a caller that changes a returned array changes
		// what later getter calls return.
		if(invoked == true) {
			return outDirCount;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}
	
	//Номер телефонного справочника
	public int[] getDirIdArray1() {
		if(invoked == true) {
			return outDirIdArray1;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}
	
	//Идентификатор зоны
	public int[] getZoneIdArray1() {
		if(invoked == true) {
			return outZoneIdArray1;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}
	
	//Идентификатор поставщика услуг
	public int[] getSupplierIdArray1() {
		if(invoked == true) {
			return outSupplierIdArray1;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}
	
	//Название справочника
	public String[] getDirNameArray1() {
		if(invoked == true) {
			return outDirNameArray1;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}
	
	//Префикс параметра A-номер
	public String[] getCallingPrefixArray1() {
		if(invoked == true) {
			return outCallingPrefixArray1;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}
	
	//Префикс параметра B-номер
	public String[] getCalledPrefixArray1() {
		if(invoked == true) {
			return outCalledPrefixArray1;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}
	
	//Дата и время создания справочника
	public int[] getCreateDateArray1() {
		if(invoked == true) {
			return outCreateDateArray1;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}
	
	//Дата и время последнего изменения справочника
	public int[] getUpdateDateArray1() {
		if(invoked == true) {
			return outUpdateDateArray1;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}

}
