package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

/**
 * One-shot wrapper for listing telephony directions; it sends the paging and skip filters, then
 * reads back eight parallel arrays of length outDirCount.
 */
public class UrfaTelDirectionsList {
	
	/*
	// IDL:
	function TelDirectionsList (
	    IN START integer,    /* идентификатор от которого проходить поиск (0 - ограничения нет)
	    IN COUNT integer,    /* максимальное количество получаемых услуг
	    IN SKIP_IDS_COUNT integer,   /* Размер массива SKIP_IDS
	    IN SKIP_IDS array[] of integer,  /* идентификаторы зон, исключаемые из списка return
	    OUT DIR_COUNT integer,    /* Количество возвращаемых направлений
	    OUT DIR_ID_ARRAY1 array[] of integer,   /* Код зоны/направления
	    OUT ZONE_ID_ARRAY1 array[] of integer,   /* Код зоны
	    OUT SUPPLIER_ID_ARRAY1 array[] of integer,  /* Код поставщика
	    OUT DIR_NAME_ARRAY1 array[] of cstring,   /* Название направления
	    OUT CALLING_PREFIX array[] of cstring,   /* Набираемый префикс
	    OUT CALLED_PREFIX array[] of cstring,   /* Вызываемый префикс
	    OUT CREATE_DATE_ARRAY1 array[] of integer,  /* Время создания
	    OUT UPDATE_DATE_ARRAY1 array[] of integer  /* Время обновления
	 );
	*/
	private UrfaManager manager;
	private boolean invoked = false;
	
	private int inStart;
	private int inCount;
	private int inSkipIdsCount;
	private int inSkipIds[];
	// out
	private int outDirCount;
	private int[] outDirIdArray1;
	private int[] outZoneIdArray1;
	private int[] outSupplierIdArray1;
	private String[] outDirNameArray1;
	private String[] outCallingPrefix;
	private String[] outCalledPrefix;
	private int[] outCreateDateArray1;
	private int[] outUpdateDateArray1;

	
	public UrfaTelDirectionsList(UrfaManager manager) {
		this.manager = manager;
	}	
	
	
	public void call() throws UrfaException {
		
		// Set before the request so the getters work, and the setters refuse, even after a failed
		// call.
		invoked = true;
		
		UrfaInvocation inv = manager.startInvocation(66333);
		
		try{
			inv.putInt(inStart);
			inv.putInt(inCount);
			// Only inSkipIdsCount ids are sent, so inSkipIds must hold at least that many; with a
			// count of 0 it may stay null.
			inv.putInt(inSkipIdsCount);
			for(int i=0; i<inSkipIdsCount; i++)
				{
				inv.putInt(inSkipIds[i]);
				}

			
			inv.invoke();
			
			// The returned count sizes every out array; on zero all arrays are empty rather than
			// null.
			outDirCount = inv.getInt();
			outDirIdArray1 = new int[outDirCount];
			outZoneIdArray1 = new int[outDirCount];
			outSupplierIdArray1 = new int[outDirCount];
			outDirNameArray1 = new String[outDirCount];
			outCallingPrefix = new String[outDirCount];
			outCalledPrefix = new String[outDirCount];
			outCreateDateArray1 = new int[outDirCount];
			outUpdateDateArray1 = new int[outDirCount];
			
			// Fields for one direction arrive together, in IDL order, so the reads inside this
			// loop must keep this exact sequence.
			for(int i=0; i<outDirCount; i++){
				outDirIdArray1[i] = inv.getInt();
				outZoneIdArray1[i] = inv.getInt();
				outSupplierIdArray1[i] = inv.getInt();
				outDirNameArray1[i] = inv.getString();
				outCallingPrefix[i] = inv.getString();
				outCalledPrefix[i] = inv.getString();
				outCreateDateArray1[i] = inv.getInt();
				outUpdateDateArray1[i] = inv.getInt();
			}
			
		}finally{
			inv.close();
		}		
	}

	
	public int getDirCount() {
		if (!invoked)
			throw new IllegalStateException("Didn't invoke");
		return outDirCount;
	}

	
	/**
	 * Getters return the internal arrays themselves, so changes made by a caller show through
	 * later getter calls.
	 */
	public int[] getDirIdArray1() {
		if (!invoked)
			throw new IllegalStateException("Didn't invoke");
		return outDirIdArray1;
	}

	
	public int[] getZoneIdArray1() {
		if (!invoked)
			throw new IllegalStateException("Didn't invoke");
		return outZoneIdArray1;
	}

	
	public int[] getSupplierIdArray1() {
		if (!invoked)
			throw new IllegalStateException("Didn't invoke");
		return outSupplierIdArray1;
	}
	
	
	public String[] getDirNameArray1() {
		if (!invoked)
			throw new IllegalStateException("Didn't invoke");
		return outDirNameArray1;
	}
	
	
	public String[] getCallingPrefixArray1() {
		if (!invoked)
			throw new IllegalStateException("Didn't invoke");
		return outCallingPrefix;
	}
	
	
	public String[] getCalledPrefixArray1() {
		if (!invoked)
			throw new IllegalStateException("Didn't invoke");
		return outCalledPrefix;
	}

	
	public int[] getCreateDateArray1() {
		if (!invoked)
			throw new IllegalStateException("Didn't invoke");
		return outCreateDateArray1;
	}	
	
	
	public int[] getUpdateDateArray1() {
		if (!invoked)
			throw new IllegalStateException("Didn't invoke");
		return outUpdateDateArray1;
	}	
	
	
	/**
	 * The setters refuse once call has begun.
	 */
	public void setStart(int start) {
		if (!invoked) { 
			this.inStart = start; 
		} else {
			throw new IllegalStateException("already invoke");
		}			
	}
	
	public void setCount(int count) {
		if (!invoked) { 
			this.inCount = count; 
		} else {
			throw new IllegalStateException("already invoke");
		}			
	}
	
	public void setSkipIdsCount(int skipIdsCount) {
		if (!invoked) { 
			this.inSkipIdsCount = skipIdsCount; 
		} else {
			throw new IllegalStateException("already invoke");
		}			
	}
	
	public void setSkipIds(int[] skipIds) {
		if (!invoked) { 
			this.inSkipIds = skipIds; 
		} else {
			throw new IllegalStateException("already invoke");
		}			
	}	
	
}
