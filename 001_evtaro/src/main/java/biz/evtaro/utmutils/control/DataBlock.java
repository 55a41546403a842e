/*
 * Prepends a digit group to the unit pattern, so each block adds two capture groups, the number
 * and then the unit.
 */
package biz.evtaro.utmutils.control;

class DataBlock {
	 public String regexp;
	 /**
	  * The power of the base that one unit of this block is worth: 0 for bytes, up to 3 for G.
	  */
	 public int  kbFactor;

	 public DataBlock(String sRegexp, int factor) {
		 this.regexp = "([0-9]{1,})" + sRegexp;
		 this.kbFactor = factor;
	 }
	}
