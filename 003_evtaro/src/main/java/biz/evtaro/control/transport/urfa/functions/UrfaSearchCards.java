/*
 * Sends a select type and a counted list of what, criteria and pattern triples, then reads back a
 * count followed by that many nine-field records into parallel arrays. The setters fill the
 * request fields and are locked once call() begins. The getters throw until call() has started,
 * then return the arrays that call() built. The invocation is closed in a finally block, so it is
 * released even when writing, invoking or reading fails.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

/**
* Searches cards by the given patterns.
*/
public class UrfaSearchCards {
	private UrfaManager manager;
	private boolean invoked = false;
	private int inSelectType;
	/**
	 * 0 means unset: call() replaces it with inWhatId1.length and keeps the derived value in the
	 * field.
	 */
	private int inPatternsCount;
	private Integer[] inWhatId1;
	private Integer[] inCriteriaId1;
	private String[] inPattern1;
	/**
	 * This count is read from the reply and sizes each of the nine output arrays, so all of them
	 * have the same length.
	 */
	private int outCardsSize;
	private int[] outCardId1;
	private int[] outPoolId1;
	private String[] outSecret1;
	private double[] outBalance1;
	private int[] outCurrency1;
	private int[] outExpire1;
	private int[] outDays1;
	private int[] outIsUsed1;
	private int[] outTpId1;
	public UrfaSearchCards(UrfaManager manager) {
		this.manager = manager;
	}

	public void call() throws UrfaException {
		invoked = true;
		UrfaInvocation invocation = manager.startInvocation(0x00001201);
		try {
			invocation.putInt(inSelectType);
			// If setPatternsCount is never called and there are two triples, the count sent is 2.
			// An explicit count is sent unchanged, and the loop still runs over inWhatId1.length.
			if (inPatternsCount == 0) {
				inPatternsCount = inWhatId1.length;
			}
			invocation.putInt(inPatternsCount);
			// inCriteriaId1 and inPattern1 must be at least as long as inWhatId1; each triple is
			// written as int, int, string.
			for (int i0 = 0; i0 < inWhatId1.length; i0++) {
				invocation.putInt(inWhatId1[i0]);
				invocation.putInt(inCriteriaId1[i0]);
				invocation.putString(inPattern1[i0]);
			}
			invocation.invoke();
			outCardsSize = invocation.getInt();
			// A reply count of 0 yields empty arrays rather than null; a negative count makes this
			// allocation throw NegativeArraySizeException.
			outCardId1 = new int[outCardsSize];
			outPoolId1 = new int[outCardsSize];
			outSecret1 = new String[outCardsSize];
			outBalance1 = new double[outCardsSize];
			outCurrency1 = new int[outCardsSize];
			outExpire1 = new int[outCardsSize];
			outDays1 = new int[outCardsSize];
			outIsUsed1 = new int[outCardsSize];
			outTpId1 = new int[outCardsSize];
			// Each record is read field by field in this order: card id, pool id, the secret
			// string, balance as a double, then currency, expire, days, used flag and tp id as
			// ints. For a count of 2, that makes 18 reads after the count.
			for (int i0 = 0; i0 < outCardsSize; i0++) {
				outCardId1[i0] = invocation.getInt();
				outPoolId1[i0] = invocation.getInt();
				outSecret1[i0] = invocation.getString();
				outBalance1[i0] = invocation.getDouble();
				outCurrency1[i0] = invocation.getInt();
				outExpire1[i0] = invocation.getInt();
				outDays1[i0] = invocation.getInt();
				outIsUsed1[i0] = invocation.getInt();
				outTpId1[i0] = invocation.getInt();
			}
		} finally {
			invocation.close();
		}
	}

	/**
	* VIntent
	* VThe sort key.
	*/
	public void setSelectType(int inSelectType) {
		if (invoked) {
			throw new IllegalStateException("Already invoked");
		}
		this.inSelectType = inSelectType;
	}

	/**
	* VTotal patterns
	* VHow many occurrences of three parameters to follow(taking count 1)
	*/
	public void setPatternsCount(int inPatternsCount) {
		if (invoked) {
			throw new IllegalStateException("Already invoked");
		}
		this.inPatternsCount = inPatternsCount;
	}

	public void setWhatId1(Integer[] inWhatId1) {
		if (invoked) {
			throw new IllegalStateException("Already invoked");
		}
		this.inWhatId1 = inWhatId1;
	}

	public void setCriteriaId1(Integer[] inCriteriaId1) {
		if (invoked) {
			throw new IllegalStateException("Already invoked");
		}
		this.inCriteriaId1 = inCriteriaId1;
	}

	public void setPattern1(String[] inPattern1) {
		if (invoked) {
			throw new IllegalStateException("Already invoked");
		}
		this.inPattern1 = inPattern1;
	}

	/**
	* VSize
	* VSize
	*/
	public int getCardsSize() {
		// Throws until call() has started. After that it returns the count read from the reply, or
		// 0 if the call failed before that read.
		if (!invoked) {
			throw new IllegalStateException("Didn't invoke");
		}
		return outCardsSize;
	}

	/**
	* VId карты
	* VId карты
	*/
	public int[] getCardId1() {
		if (!invoked) {
			throw new IllegalStateException("Didn't invoke");
		}
		// The returned array is the one this object holds, not a copy, so changes made by the
		// caller are seen by later calls to this getter.
		return outCardId1;
	}

	/**
	* VID пула
	* VID пула
	*/
	public int[] getPoolId1() {
		if (!invoked) {
			throw new IllegalStateException("Didn't invoke");
		}
		return outPoolId1;
	}

	/**
	* VСекретное поле(код)
	* VСекретное поле(код)
	*/
	public String[] getSecret1() {
		if (!invoked) {
			throw new IllegalStateException("Didn't invoke");
		}
		return outSecret1;
	}

	/**
	* VНачальный номинал
	* VНачальный номинал
	*/
	public double[] getBalance1() {
		if (!invoked) {
			throw new IllegalStateException("Didn't invoke");
		}
		return outBalance1;
	}

	/**
	* VКод валюты
	* VКод валюты
	*/
	public int[] getCurrency1() {
		if (!invoked) {
			throw new IllegalStateException("Didn't invoke");
		}
		return outCurrency1;
	}

	/**
	* VСрок действия
	* VСрок действия
	*/
	public int[] getExpire1() {
		if (!invoked) {
			throw new IllegalStateException("Didn't invoke");
		}
		return outExpire1;
	}

	/**
	* Vдней(стандарт. дата)
	* Vдней(стандарт. дата)
	*/
	public int[] getDays1() {
		if (!invoked) {
			throw new IllegalStateException("Didn't invoke");
		}
		return outDays1;
	}

	/**
	* VБыло ли использовано(0-нет, не 0-да)
	* VБыло ли использовано(0-нет, не 0-да)
	*/
	public int[] getIsUsed1() {
		if (!invoked) {
			throw new IllegalStateException("Didn't invoke");
		}
		return outIsUsed1;
	}

	/**
	* ID тарифного плана
	* ID тарифного плана
	*/
	public int[] getTpId1() {
		if (!invoked) {
			throw new IllegalStateException("Didn't invoke");
		}
		return outTpId1;
	}

}
