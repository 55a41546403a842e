/*
 * Joins its blocks' patterns with exactly one space and compiles the result once, for example
 * "([0-9]{1,})(kb|...) ([0-9]{1,})(b|B)" for K then B.
 */
package biz.evtaro.utmutils.control;

import java.util.regex.Pattern;

class Data {
	    public DataBlock[] blocks;
	    public Pattern regexp;

	    public Data(DataBlock... _blocks) {
	        this.blocks = _blocks;

	        String rx = "";
	        for (int i = 0; i < blocks.length; ++i) {
	            if (0 != i)
	                rx += " ";
	            rx += this.blocks[i].regexp;
	        }
	        this.regexp = Pattern.compile(rx);
	    }
	}
