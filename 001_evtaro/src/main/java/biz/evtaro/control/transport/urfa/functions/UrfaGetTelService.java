/*
 * Fetches one telephony service and holds every field of the reply for later reads. The caller
 * sets the id, runs call() once, then reads the getters; the invoked flag makes setServiceId throw
 * after call() and every getter throw before it. call() reads the reply strictly in sequence, so
 * the per-class loop must consume exactly each block's counted entries for the scalar tail to line
 * up. Only the per-class table getters come from TelServiceGetIter; the head and tail getters
 * exist on this class alone.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaFunctions;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

/**
 * Reads one telephony service by id. The reply is the service id followed by the fields in the
 * order the add and edit calls send them, with the per-tariff-class tables in the middle.
 */
public class UrfaGetTelService implements TelServiceGetIter {

	/**
	 * Supplies the invocation; call() closes it in finally whether or not invoke or a read throws.
	 */
	private UrfaManager manager;
	private boolean invoked = false;
	/**
	 * Sent as given; if setServiceId is never called the request carries 0.
	 */
	private int inServiceId;
	private int outParentId;
	private int outTariffId;
	private String outServiceName;
	private String outComment;
	private int outLinkByDefault;
	private int outContractType;
	private double outCost;
	private int outDiscountMethod;
	private int outRadiusSessionsLimit;
	private int outSchemeId;
	private int outTariffClassCount;
	private int[] outTariffClass1;
	private int[] outBorderCount1;
	private int[][] outBorder2;
	private double[][] outCostMult2;
	private int[] outTimerangeCount1;
	private int[][] outTimerangeId2;
	private double[][] outCost2;
	private int[] outPrepaidArray1;
	private double[] outFixedCostArray1;
	private int outFreeTime;
	private int outFirstPeriodLength;
	private int outFirstPeriodStep;
	private int outSecondPeriodStep;
	private int outTimeUnitSize;
	private int outDiscountFreeTime;
	private double outMinimumCharge;

	public UrfaGetTelService(UrfaManager manager) {
		this.manager = manager;
	}

	public void call() throws UrfaException {
		// Set first, so a failed call still locks the setter.
		invoked = true;
		// If this or any later read throws, invoked is already true, so getters return whatever
		// was parsed before the failure and defaults (0 or null) for the rest.
		UrfaInvocation invocation = manager.startInvocation(UrfaFunctions.new_get_tel_service);
		try {
			invocation.putInt(inServiceId);
			invocation.invoke();
			// The reply starts with the service id the caller already holds.
			invocation.getInt();
			outParentId = invocation.getInt();
			outTariffId = invocation.getInt();
			outServiceName = invocation.getString();
			outComment = invocation.getString();
			outLinkByDefault = invocation.getInt();
			// Read and dropped to keep the following fields aligned; this class has no getter for
			// it.
			invocation.getInt(); // is dynamic
			outContractType = invocation.getInt();
			outCost = invocation.getDouble();
			outDiscountMethod = invocation.getInt();
			outRadiusSessionsLimit = invocation.getInt();
			outSchemeId = invocation.getInt();
			// Sizes all nine per-class arrays below; 0 gives empty arrays rather than null, and a
			// negative count makes the allocation throw NegativeArraySizeException.
			outTariffClassCount = invocation.getInt();
			outTariffClass1 = new int[outTariffClassCount];
			outBorderCount1 = new int[outTariffClassCount];
			// Only the outer level is made here; each row gets its own length inside the loop,
			// since classes differ in border and time-range counts.
			outBorder2 = new int[outTariffClassCount][];
			outCostMult2 = new double[outTariffClassCount][];
			outTimerangeCount1 = new int[outTariffClassCount];
			outTimerangeId2 = new int[outTariffClassCount][];
			outCost2 = new double[outTariffClassCount][];
			outPrepaidArray1 = new int[outTariffClassCount];
			outFixedCostArray1 = new double[outTariffClassCount];
			// Each class block is: class id, border count, border/multiplier pairs, time range
			// count, time range id/cost pairs, prepaid, fixed cost.
			for (int i = 0; i < outTariffClassCount; i++) {
				outTariffClass1[i] = invocation.getInt();
				outBorderCount1[i] = invocation.getInt();
				// Border and multiplier arrays share the length outBorderCount1[i], so index j
				// pairs a border with its multiplier. Example: a block 7, 2, 100, 1.0, 500, 0.5,
				// 1, 3, 0.2, 60, 4.0 yields class 7 with borders {100, 500}, multipliers {1.0,
				// 0.5}, one time range 3 priced 0.2, prepaid 60 and fixed cost 4.0.
				outBorder2[i] = new int[outBorderCount1[i]];
				outCostMult2[i] = new double[outBorderCount1[i]];
				for (int j = 0; j < outBorderCount1[i]; j++) {
					outBorder2[i][j] = invocation.getInt();
					outCostMult2[i][j] = invocation.getDouble();
				}
				outTimerangeCount1[i] = invocation.getInt();
				// Same pairing as the borders: outTimerangeId2[i][j] goes with outCost2[i][j].
				outTimerangeId2[i] = new int[outTimerangeCount1[i]];
				outCost2[i] = new double[outTimerangeCount1[i]];
				for (int j = 0; j < outTimerangeCount1[i]; j++) {
					outTimerangeId2[i][j] = invocation.getInt();
					outCost2[i][j] = invocation.getDouble();
				}
				outPrepaidArray1[i] = invocation.getInt();
				outFixedCostArray1[i] = invocation.getDouble();
			}
			// The scalar tail follows the last class block; reading it earlier, or skipping an
			// entry in a block, would shift every value after it.
			outFreeTime = invocation.getInt();
			outFirstPeriodLength = invocation.getInt();
			outFirstPeriodStep = invocation.getInt();
			outSecondPeriodStep = invocation.getInt();
			outTimeUnitSize = invocation.getInt();
			outDiscountFreeTime = invocation.getInt();
			// Last value of the reply; nothing is read after it.
			outMinimumCharge = invocation.getDouble();
		} finally {
			invocation.close();
		}
	}

	public void setServiceId(int inServiceId) {
		if (!invoked) {
			this.inServiceId = inServiceId;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	/**
	 * The head getters from here through getSchemeId are not part of TelServiceGetIter, so code
	 * holding the interface type cannot reach them.
	 */
	public int getParentId() {
		if (invoked) {
			return outParentId;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}

	public int getTariffId() {
		if (invoked) {
			return outTariffId;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}

	public String getServiceName() {
		if (invoked) {
			return outServiceName;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}

	public String getComment() {
		if (invoked) {
			return outComment;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}

	public int getLinkByDefault() {
		if (invoked) {
			return outLinkByDefault;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}

	public int getContractType() {
		if (invoked) {
			return outContractType;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}

	public double getCost() {
		if (invoked) {
			return outCost;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}

	public int getDiscountMethod() {
		if (invoked) {
			return outDiscountMethod;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}

	public int getRadiusSessionsLimit() {
		if (invoked) {
			return outRadiusSessionsLimit;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}

	public int getSchemeId() {
		if (invoked) {
			return outSchemeId;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}

	public int getTariffClassCount() {
		if (invoked) {
			return outTariffClassCount;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}

	/**
	 * Returns the field itself, not a copy, so a caller that writes into the array changes what
	 * later calls to this getter return.
	 */
	public int[] getTariffClass1() {
		if (invoked) {
			return outTariffClass1;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}

	public int[] getBorderCount1() {
		if (invoked) {
			return outBorderCount1;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}

	/**
	 * Inner rows may differ in length; getBorderCount1()[i] gives the length of row i.
	 */
	public int[][] getBorder2() {
		if (invoked) {
			return outBorder2;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}

	public double[][] getCostMult2() {
		if (invoked) {
			return outCostMult2;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}

	/**
	 * Returns the per-class time range counts, whose entry i is the length of getTimerangeId2()[i]
	 * and getCost2()[i].
	 */
	public int[] getTimerangeCount() {
		if (invoked) {
			return outTimerangeCount1;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}

	public int[][] getTimerangeId2() {
		if (invoked) {
			return outTimerangeId2;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}

	public double[][] getCost2() {
		if (invoked) {
			return outCost2;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}

	public int[] getPrepaidArray1() {
		if (invoked) {
			return outPrepaidArray1;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}

	public double[] getFixedCostArray1() {
		if (invoked) {
			return outFixedCostArray1;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}

	/**
	 * Tail values are read after all class blocks; if parsing failed inside the blocks they keep
	 * their default 0.
	 */
	public int getFreeTime() {
		if (invoked) {
			return outFreeTime;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}

	public int getFirstPeriodLength() {
		if (invoked) {
			return outFirstPeriodLength;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}

	public int getFirstPeriodStep() {
		if (invoked) {
			return outFirstPeriodStep;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}

	public int getSecondPeriodStep() {
		if (invoked) {
			return outSecondPeriodStep;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}

	public int getTimeUnitSize() {
		if (invoked) {
			return outTimeUnitSize;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}

	public int getDiscountFreeTime() {
		if (invoked) {
			return outDiscountFreeTime;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}

	public double getMinimumCharge() {
		if (invoked) {
			return outMinimumCharge;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}
}
