/*
 * Converts between byte counts and strings such as "5G 2M 100K 123B" for a caller-chosen base
 * between units. Text is parsed by trying a shared list of precompiled patterns, each matching one
 * allowed combination of units. Numbers are formatted by splitting them into G, M, K and B parts.
 */
package biz.evtaro.utmutils.control;

import java.util.Vector;
import java.util.regex.Matcher;

/**
 * Парсинг объёма памяти
 */

//Парсинг строки вида '5G 2M 100K 123B'
public class InformationVolumeParser {

	public static class ParsingResult {

		public boolean isSuccess;
		public long bytesVal;
		public String stringVal;
	}
	/**
	 * Built once on first use and shared by all instances.
	 */
	private static Vector<Data> blocks = null;

	private static void initBlocks() {
		if (blocks != null) {
			return;
		}

		// Each unit list has the longer spellings first, but because matching uses matches() the
		// alternation backtracks to any of them.
		DataBlock dbb = new DataBlock("(b|B)", 0);
		DataBlock dbk = new DataBlock("(kb|Kb|KB|K|k)", 1);
		DataBlock dbm = new DataBlock("(mb|Mb|MB|M|m)", 2);
		DataBlock dbg = new DataBlock("(gb|Gb|GB|G|g)", 3);

		// Fifteen patterns, one per non-empty set of units. Units must appear in G, M, K, B order,
		// each at most once, separated by one space, so "1K 2M" and "5 G" do not match.
		blocks = new Vector<Data>();
		blocks.add(new Data(dbb));
		blocks.add(new Data(dbk));
		blocks.add(new Data(dbk, dbb));
		blocks.add(new Data(dbm));
		blocks.add(new Data(dbm, dbb));
		blocks.add(new Data(dbm, dbk));
		blocks.add(new Data(dbm, dbk, dbb));
		blocks.add(new Data(dbg));
		blocks.add(new Data(dbg, dbb));
		blocks.add(new Data(dbg, dbk));
		blocks.add(new Data(dbg, dbk, dbb));
		blocks.add(new Data(dbg, dbm));
		blocks.add(new Data(dbg, dbm, dbb));
		blocks.add(new Data(dbg, dbm, dbk));
		blocks.add(new Data(dbg, dbm, dbk, dbb));


	}

// base: множитель между соседними единицами
	public ParsingResult parse(String sInput, int base) {
		initBlocks();

		ParsingResult result = new ParsingResult();
		result.stringVal = sInput;

		//Попытка считать число Long'ом
		try {
			// A plain integer is taken as a byte count with no units.
			result.bytesVal = Long.parseLong(sInput);
			result.isSuccess = true;
			return result;
		} catch (NumberFormatException e) {
			//Считаем, что это строка вида 2K 1B или любая другая
			int i;
			for (i = 0; i < blocks.size(); ++i) {
				Data data = blocks.get(i);
				Matcher m = data.regexp.matcher(sInput);

				if (!m.matches()) {
					continue;
				}

				DataBlock[] _blocks = data.blocks;
				for (int j = 0; j < _blocks.length; ++j) {
					// Block j's number is capture group 2j+1, since each block adds a number group
					// followed by a unit group.
					int val = Integer.parseInt(m.group((j * 2) + 1));
					// For "2K 1B" with base 1024 the K-B pattern matches: 2*1024^1 + 1*1024^0 =
					// 2049.
					result.bytesVal += val * Math.pow(base, _blocks[j].kbFactor);
				}

				break;
			}
			result.stringVal = sInput;
			// The loop leaves i below size only when it broke on a match. For the empty string or
			// any other text no pattern matches, so isSuccess is false and bytesVal stays 0.
			result.isSuccess = i != blocks.size();
			return result;
		}
	}

	public ParsingResult parse(long lInput, int base) {
		ParsingResult result = new ParsingResult();
		result.stringVal = "";
		result.bytesVal = lInput;

		boolean neg = lInput < 0;
		if (neg) {
			lInput = -lInput;
		}

		int mbase = base * base;
		int gbase = mbase * base;

		long val = lInput;

		// Zero gives isSuccess false with an empty string.
		if (val == 0) {
			result.isSuccess = false;
			return result;
		}
		// For 2049 with base 1024: gb = 0, mb = 0, kb = 2049 % 1048576 / 1024 = 2 and bb = 1,
		// giving "2K 1B".
		long gb = val / gbase;
		long mb = (val % gbase) / mbase;
		long kb = (val % mbase) / base;
		long bb = (val % base);

		// A negative input is shown as '-' followed by the parts of its absolute value, while
		// bytesVal keeps the sign.
		if (neg) {
			result.stringVal += "-";
		}


		if (gb != 0) {
			result.stringVal += gb + "G ";
		}
		if (mb != 0) {
			result.stringVal += mb + "M ";
		}
		if (kb != 0) {
			result.stringVal += kb + "K ";
		}
		if (bb != 0) {
			result.stringVal += bb + "B";
		}

		// Removes the trailing space left when there is no B part, so 1024 gives "1K".
		result.stringVal = result.stringVal.trim();
		result.isSuccess = true;
		return result;
	}
}
