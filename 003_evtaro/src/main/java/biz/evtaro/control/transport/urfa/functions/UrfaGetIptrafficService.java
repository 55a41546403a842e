/*
 * Fetches one iptraffic service by id in a single URFA invocation and keeps the decoded reply for
 * later reading. The caller sets the id with setSid, runs call, then reads results through the
 * getters. setSid throws once call has started, and every getter throws until it has. call writes
 * the id and invokes, then reads, in this order: the scalar fields, a list of border entries per
 * traffic class, a list of prepaid entries per class, class-to-group pairs and three trailing ids.
 * The invocation is closed in every case.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

/**
 * Returns iptraffic service
 */
public class UrfaGetIptrafficService {
	private UrfaManager manager;
	/**
	 * Set to true at the start of call, before any request is sent. After a call that throws,
	 * setSid still refuses, and the getters return whatever was read before the failure, with
	 * defaults for the rest.
	 */
	private boolean invoked = false;

	/**
	 * The only request value. It stays 0 if setSid is never called.
	 */
	private int inSid;
	private String outServiceName;
	private String outComment;
	private int outLinkByDefault;
	private int outIsDynamic;
	private double outCost;
	private int outPmEveryDay;
	private int outDiscountMethod;
	private int outStartDate;
	private int outExpireDate;
	private int outNullServicePrepaid;
	private int outBordersCount;
	/**
	 * Holds only the class id from the last border entry read, because the loop overwrites it on
	 * each pass. Per-entry class ids are kept in outTclassBArray1.
	 */
	private int outTclassB;
	private int[] outTclassBArray1;
	/**
	 * Keeps only the last border list size read. Entries whose class is -1 do not update it.
	 */
	private long outBordersSize;
	private int[] outBordersSizeArray1;
	/**
	 * Jagged arrays indexed by [entry][border]. The row for an entry whose class is -1 stays null.
	 */
	private long[][] outBorderId2;
	private double[][] outBorderCost2;
	private int outPrepaidCount;
	/**
	 * Holds only the class id from the last prepaid entry read. Per-entry ids are kept in
	 * outTclassPArray1.
	 */
	private int outTclassP;
	private int[] outTclassPArray1;
	/**
	 * For entries whose class is -1, these slots keep the default value 0.
	 */
	private long[] outPrepaidAmount1;
	private long[] outPrepaidMax1;
	private int outTclassId2groupSize;
	private int[] outTclassId1;
	private int[] outTclassGroupId1;
	private int outServiceDataParentId;
	private int outTariffId;
	private int outParentId;

	public UrfaGetIptrafficService(UrfaManager manager) {
		this.manager = manager;
	}

	/**
	 * Perform service call, this call results will be availble through getter methods
	 * @throws UrfaException - if something goes wrong
	 */
	public void call() throws UrfaException {
		invoked = true;
		// Starts an invocation for function code 8453. The finally block closes it whether or not
		// reading succeeds.
		UrfaInvocation invocation = manager.startInvocation(8453);
		try {
			// The id must be written before invoke, since it is the whole request.
			invocation.putInt(inSid);
			invocation.invoke();
			outServiceName = invocation.getString();
			outComment = invocation.getString();
			outLinkByDefault = invocation.getInt();
			outIsDynamic = invocation.getInt();
			outCost = invocation.getDouble();
			outPmEveryDay = invocation.getInt();
			outDiscountMethod = invocation.getInt();
			outStartDate = invocation.getInt();
			outExpireDate = invocation.getInt();
			outNullServicePrepaid = invocation.getInt();
			outBordersCount = invocation.getInt();

			// All four per-entry arrays are sized from the count just read. A count of 0 leaves
			// them empty rather than null.
			outTclassBArray1 = new int[outBordersCount];
			outBordersSizeArray1 = new int[outBordersCount];
			outBorderId2 = new long[outBordersCount][];
			outBorderCost2 = new double[outBordersCount][];

			for (int i=0;i<outBordersCount;i++) {
				outTclassB = invocation.getInt();
				outTclassBArray1[i] = outTclassB;
				// a traffic class of -1 carries no borders
				if (outTclassB != -1) {
					// The size arrives as a long and is narrowed to int for storage and for array
					// lengths. Example: classes 5 and -1 with a size of 3 for class 5 give
					// outBordersSizeArray1 = {3, 0}. Row 0 then holds 3 ids and 3 costs, read as
					// id, cost, id, cost, id, cost, and row 1 stays null.
					outBordersSize = invocation.getLong();
					outBordersSizeArray1[i] = (int) outBordersSize;
					outBorderId2[i] = new long[(int) outBordersSize];
					outBorderCost2[i] = new double[(int) outBordersSize];

					for (int i1=0;i1<outBordersSize;i1++) {
						outBorderId2[i][i1] = invocation.getLong();
						outBorderCost2[i][i1] = invocation.getDouble();
					}
				}
			}

			// The prepaid section is read directly after the last border entry. The border loop
			// must take exactly as many values as the reply holds, or every later field is read
			// from the wrong place.
			outPrepaidCount = invocation.getInt();
			outTclassPArray1 = new int[outPrepaidCount];
			outPrepaidAmount1 = new long[outPrepaidCount];
			outPrepaidMax1 = new long[outPrepaidCount];

			for (int i=0;i<outPrepaidCount;i++) {
				outTclassP = invocation.getInt();
				outTclassPArray1[i] = outTclassP;
				// a traffic class of -1 carries no prepaid values
				if (outTclassP != -1) {
					// Each prepaid entry whose class is not -1 carries two longs: the amount, then
					// the maximum.
					outPrepaidAmount1[i] = invocation.getLong();
					outPrepaidMax1[i] = invocation.getLong();
				}
			}

			// Class ids and group ids go into two parallel arrays of the same length, read as id,
			// group, id, group.
			outTclassId2groupSize = invocation.getInt();
			outTclassId1 = new int[outTclassId2groupSize];
			outTclassGroupId1 = new int[outTclassId2groupSize];

			for (int i=0;i<outTclassId2groupSize;i++) {
				outTclassId1[i] = invocation.getInt();
				outTclassGroupId1[i] = invocation.getInt();
			}

			// These three ids are the last values read from the reply.
			outServiceDataParentId = invocation.getInt();
			outTariffId = invocation.getInt();
			outParentId = invocation.getInt();
		} finally {
			invocation.close();
		}
	}

	/**
	 * Sets id
	 */
	public void setSid(int inSid) {
		// Inputs are accepted only before call. Afterwards this throws IllegalStateException.
		if (!invoked) {
			this.inSid = inSid;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}

	/**
	 * Gets name
	 */
	public String getServiceName() {
		if (!invoked) {
			throw new IllegalStateException("Didn't invoke");
		} else {
				// Every getter follows this pattern: it throws IllegalStateException before call
				// and otherwise returns the stored field.
				return this.outServiceName;
		}
	}

	/**
	 * Gets notes
	 */
	public String getComment() {
		if (!invoked) {
			throw new IllegalStateException("Didn't invoke");
		} else {
				return this.outComment;
		}
	}

	/**
	 * Link by default flag
	 */
	public int getLinkByDefault() {
		if (!invoked) {
			throw new IllegalStateException("Didn't invoke");
		} else {
				return this.outLinkByDefault;
		}
	}

	/**
	 * If equal to 1, then this is service with dynamic session
	 */
	public int getIsDynamic() {
		if (!invoked) {
			throw new IllegalStateException("Didn't invoke");
		} else {
				return this.outIsDynamic;
		}
	}

	/**
	 * Cost of service
	 */
	public double getCost() {
		if (!invoked) {
			throw new IllegalStateException("Didn't invoke");
		} else {
				return this.outCost;
		}
	}

	/**
	 * Pm every day flag
	 */
	public int getPmEveryDay() {
		if (!invoked) {
			throw new IllegalStateException("Didn't invoke");
		} else {
				return this.outPmEveryDay;
		}
	}

	/**
	 * Method of deduction
	 */
	public int getDiscountMethod() {
		if (!invoked) {
			throw new IllegalStateException("Didn't invoke");
		} else {
				return this.outDiscountMethod;
		}
	}

	/**
	 * Date since when this service is allowed
	 */
	public int getStartDate() {
		if (!invoked) {
			throw new IllegalStateException("Didn't invoke");
		} else {
				return this.outStartDate;
		}
	}

	/**
	 * Date till when this service is allowed
	 */
	public int getExpireDate() {
		if (!invoked) {
			throw new IllegalStateException("Didn't invoke");
		} else {
				return this.outExpireDate;
		}
	}

	/**
	 * Null service prepaid flag
	 */
	public int getNullServicePrepaid() {
		if (!invoked) {
			throw new IllegalStateException("Didn't invoke");
		} else {
				return this.outNullServicePrepaid;
		}
	}

	/**
	 * Count of iptraffic tariffs in borders
	 */
	public int getBordersCount() {
		if (!invoked) {
			throw new IllegalStateException("Didn't invoke");
		} else {
				return this.outBordersCount;
		}
	}

	/**
	 * Iptraffic class id
	 */
	public int getTclassB() {
		if (!invoked) {
			throw new IllegalStateException("Didn't invoke");
		} else {
				// Returns the class id from the last border entry only, not one per entry.
				return this.outTclassB;
		}
	}

	/**
	 * Iptraffic class id
	 */
	public int[] getTclassBArray1() {
		if (!invoked) {
			throw new IllegalStateException("Didn't invoke");
		} else {
				// Array getters return the internal array itself, so changes made by a caller show
				// up in later getter results.
				return this.outTclassBArray1;
		}
	}

	/**
	 * Count of borders of current iptraffic tariff
	 */
	public long getBordersSize() {
		if (!invoked) {
			throw new IllegalStateException("Didn't invoke");
		} else {
				// Returns the size from the last entry that carried borders, or 0 if none did.
				return this.outBordersSize;
		}
	}

	/**
	 * Count of borders of current iptraffic tariff
	 */
	public int[] getBordersSizeArray1() {
		if (!invoked) {
			throw new IllegalStateException("Didn't invoke");
		} else {
				return this.outBordersSizeArray1;
		}
	}

	/**
	 * Border id
	 */
	public long[][] getBorderId2() {
		if (!invoked) {
			throw new IllegalStateException("Didn't invoke");
		} else {
				// Rows for entries with class -1 are null, so check getTclassBArray1 before
				// indexing.
				return this.outBorderId2;
		}
	}

	/**
	 * Cost of border
	 */
	public double[][] getBorderCost2() {
		if (!invoked) {
			throw new IllegalStateException("Didn't invoke");
		} else {
				return this.outBorderCost2;
		}
	}

	/**
	 * Count of prepaid for iptraffic tariff
	 */
	public int getPrepaidCount() {
		if (!invoked) {
			throw new IllegalStateException("Didn't invoke");
		} else {
				return this.outPrepaidCount;
		}
	}

	/**
	 * Iptraffic class id
	 */
	public int getTclassP() {
		if (!invoked) {
			throw new IllegalStateException("Didn't invoke");
		} else {
				// Returns the class id from the last prepaid entry read.
				return this.outTclassP;
		}
	}

	/**
	 * Iptraffic class id
	 */
	public int[] getTclassPArray1() {
		if (!invoked) {
			throw new IllegalStateException("Didn't invoke");
		} else {
				return this.outTclassPArray1;
		}
	}

	/**
	 * Prepaid amount
	 */
	public long[] getPrepaidAmount1() {
		if (!invoked) {
			throw new IllegalStateException("Didn't invoke");
		} else {
				return this.outPrepaidAmount1;
		}
	}

	/**
	 * Maximum prepaid amount
	 */
	public long[] getPrepaidMax1() {
		if (!invoked) {
			throw new IllegalStateException("Didn't invoke");
		} else {
				return this.outPrepaidMax1;
		}
	}

	/**
	 * Count of tclassId to groupId pairs
	 */
	public int getTclassId2groupSize() {
		if (!invoked) {
			throw new IllegalStateException("Didn't invoke");
		} else {
				return this.outTclassId2groupSize;
		}
	}

	/**
	 * Iptraffic class id
	 */
	public int[] getTclassId1() {
		if (!invoked) {
			throw new IllegalStateException("Didn't invoke");
		} else {
				return this.outTclassId1;
		}
	}

	/**
	 * Group id of the iptraffic class
	 */
	public int[] getTclassGroupId1() {
		if (!invoked) {
			throw new IllegalStateException("Didn't invoke");
		} else {
				return this.outTclassGroupId1;
		}
	}

	/**
	 * Service data parent id
	 */
	public int getServiceDataParentId() {
		if (!invoked) {
			throw new IllegalStateException("Didn't invoke");
		} else {
				return this.outServiceDataParentId;
		}
	}

	/**
	 * Tariff id
	 */
	public int getTariffId() {
		if (!invoked) {
			throw new IllegalStateException("Didn't invoke");
		} else {
				return this.outTariffId;
		}
	}

	/**
	 * Service owner id
	 */
	public int getParentId() {
		if (!invoked) {
			throw new IllegalStateException("Didn't invoke");
		} else {
				return this.outParentId;
		}
	}
}
