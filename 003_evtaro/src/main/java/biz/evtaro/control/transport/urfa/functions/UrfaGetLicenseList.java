/*
 * Fetches all licenses in one URFA invocation without request values. For each license it reads an
 * id, a start date, an end date and a counted list of features. Features are stored in jagged
 * arrays indexed by [license][feature]. call must run before any getter, since each getter throws
 * IllegalStateException until then.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

/**
 * Return license list
 */
public class UrfaGetLicenseList {
	private UrfaManager manager;
	private boolean invoked = false;

	private int outLicCount;
	private int[] outLicenseId1;
	private int[] outLicenseSince1;
	private int[] outLicenseTill1;
	/**
	 * Overwritten for each license, so after call it holds only the last license's feature count.
	 * Per-license counts are the row lengths of outFeatureId2.
	 */
	private int outFeaturesCount;
	private int[][] outFeatureId2;
	private String[][] outFeatureValue2;

	public UrfaGetLicenseList(UrfaManager manager) {
		this.manager = manager;
	}

	/**
	 * Perform service call, this call results will be availble through getter methods
	 * @throws UrfaException - if something goes wrong
	 */
	public void call() throws UrfaException {
		invoked = true;
		// Starts an invocation for function code 8482. The finally block closes it even when
		// reading throws.
		UrfaInvocation invocation = manager.startInvocation(8482);
		try {
			invocation.invoke();
			outLicCount = invocation.getInt();

			outLicenseId1 = new int[outLicCount];
			outLicenseSince1 = new int[outLicCount];
			outLicenseTill1 = new int[outLicCount];
			// Rows are created inside the loop, one per license, each sized by that license's own
			// feature count.
			outFeatureId2 = new int[outLicCount][];
			outFeatureValue2 = new String[outLicCount][];

			for (int i=0;i<outLicCount;i++) {
				outLicenseId1[i] = invocation.getInt();
				outLicenseSince1[i] = invocation.getInt();
				outLicenseTill1[i] = invocation.getInt();
				// Example: a first license with 2 features and a second with 0 give row lengths 2
				// and 0, and getFeaturesCount returns 0.
				outFeaturesCount = invocation.getInt();
				outFeatureId2[i] = new int[outFeaturesCount];
				outFeatureValue2[i] = new String[outFeaturesCount];

				for (int i1=0;i1<outFeaturesCount;i1++) {
					// Features are read in pairs: an int id, then a string value.
					outFeatureId2[i][i1] = invocation.getInt();
					outFeatureValue2[i][i1] = invocation.getString();
				}
			}
		} finally {
			invocation.close();
		}
	}

	/**
	 * Count of licenses
	 */
	public int getLicCount() {
		if (!invoked) {
			throw new IllegalStateException("Didn't invoke");
		} else {
				return this.outLicCount;
		}
	}

	/**
	 * License id
	 */
	public int[] getLicenseId1() {
		if (!invoked) {
			throw new IllegalStateException("Didn't invoke");
		} else {
				return this.outLicenseId1;
		}
	}

	/**
	 * Since what date license is available
	 */
	public int[] getLicenseSince1() {
		if (!invoked) {
			throw new IllegalStateException("Didn't invoke");
		} else {
				return this.outLicenseSince1;
		}
	}

	/**
	 * Till what date license is available
	 */
	public int[] getLicenseTill1() {
		if (!invoked) {
			throw new IllegalStateException("Didn't invoke");
		} else {
				return this.outLicenseTill1;
		}
	}

	/**
	 * Number of features of the last read license
	 */
	public int getFeaturesCount() {
		// Returns the value from the last license only. It stays 0 when the list is empty.
		if (!invoked) {
			throw new IllegalStateException("Didn't invoke");
		} else {
				return this.outFeaturesCount;
		}
	}

	/**
	 * License feature Id
	 */
	public int[][] getFeatureId2() {
		if (!invoked) {
			throw new IllegalStateException("Didn't invoke");
		} else {
				// Returns the internal jagged array without a copy.
				return this.outFeatureId2;
		}
	}

	/**
	 * Feature value
	 */
	public String[][] getFeatureValue2() {
		if (!invoked) {
			throw new IllegalStateException("Didn't invoke");
		} else {
				return this.outFeatureValue2;
		}
	}
}
