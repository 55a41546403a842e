/*
 * Static helpers that turn one column of a vector of row maps into an array with one element per
 * row, in row order. Each method reads data.get(i).get(column) and converts it in its own way.
 */
package biz.evtaro.utmutils.control;

import biz.evtaro.utmutils.control.resolvers.Resolve;

import java.util.Map;
import java.util.Vector;

/**
 * Класс, содержащий набор методов для приведения данных из массива Map<String, Object> к определенным типам.
 * 
 */
public class ArrayFromVector {
	/**
	 * Each value must be a non-null Long; a null or another type makes the unboxing cast throw.
	 */
	public static long[] getLongArrayFromData(Vector<Map<String, Object>> data, String column){
		long logs[] = new long[data.size()];
		for (int i=0;i<data.size();i++){
			logs[i] = (Long) data.get(i).get(column);
		}
		return logs;
	}
	/**
	 * Integer values are copied and String values parsed; unparsable strings, null and values of
	 * any other type leave 0.
	 */
	public static int[] getIntArrayFromData(Vector<Map<String, Object>> data, String column){
		int ints[] = new int[data.size()];
			for (int i=0;i<data.size();i++){
				if (data.get(i).get(column) instanceof Integer){
					ints[i] = (Integer) data.get(i).get(column);
				}else if (data.get(i).get(column) instanceof String){
					try{
						ints[i] = Integer.parseInt((String)data.get(i).get(column));
					}catch (NumberFormatException e) {
						ints[i] = 0;
					}
				}
		}
		return ints;
	}

	/**
	 * Gives 1 when the value is non-null and its toString is non-empty, else 0.
	 */
	public static int[] getIsEmptyArrayFromData(Vector<Map<String, Object>> data, String column){
		int ints[] = new int[data.size()];
			for (int i=0;i<data.size();i++){
				if (data.get(i).get(column) == null){
					ints[i] = 0;
				}else if (data.get(i).get(column).toString().isEmpty()){
					ints[i] = 0;
				}else{
					ints[i] = 1;
				}
		}
		return ints;
	}
	/**
	 * Strings go through Resolve.parse_ip; any exception from it, and any value that is neither
	 * Integer nor String, leaves 0.
	 */
	public static int[] getIpArrayFromData(Vector<Map<String, Object>> data, String column){
		int ints[] = new int[data.size()];
			for (int i=0;i<data.size();i++){
				if (data.get(i).get(column) instanceof Integer){
					ints[i] = (Integer) data.get(i).get(column);
				}else if (data.get(i).get(column) instanceof String){
					try{
						ints[i] = Resolve.parse_ip((String)data.get(i).get(column));
					}catch (Exception e) {
						ints[i] = 0;
					}
				}
		}
		return ints;
	}
	/**
	 * Non-String values make the cast throw; null becomes the empty string.
	 */
	public static String[] getStringArrayFromData(Vector<Map<String, Object>> data, String column){
		String strings[] = new String[data.size()];
		for (int i=0;i<data.size();i++){
			strings[i] = (String) data.get(i).get(column);
			if (strings[i] == null) strings[i] = "";
		}
		return strings;
	}
	public static double[] getDoubleArrayFromData(Vector<Map<String, Object>> data,	String column) {
		double strings[] = new double[data.size()];
		for (int i=0;i<data.size();i++){
			strings[i] = (Double) data.get(i).get(column);
		}
		return strings;
	}
}
