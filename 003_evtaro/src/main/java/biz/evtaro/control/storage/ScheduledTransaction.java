/*
 * Schedules a transaction by a crontab-like text made of an optional 'at' clause of unit-suffixed
 * values and an optional 'every' clause giving a minimal period. Each constructor keeps the
 * transaction both as an object and as XML text, then parses the crontab. Parsing yields sorted
 * arrays of allowed seconds, minutes, hours, zero-based days of month, zero-based months and days
 * of week. getNextExecutionDate walks from a given time through these arrays one unit at a time.
 * When a unit has no later allowed value, it moves on to the next larger unit, and it caches the
 * result until that time has passed.
 */
package biz.evtaro.control.storage;

import biz.evtaro.control.event.Event;
import biz.evtaro.control.event.Transaction;
import biz.evtaro.control.handler.TransactionListener;
import biz.evtaro.control.handler.TransactionListenerException;
import biz.evtaro.control.xml.parser.XMLParserException;
import biz.evtaro.control.xml.parser.XMLParserExceptionListener;
import biz.evtaro.control.xml.parser.impl.TransactionStreamParser;
import biz.evtaro.control.xml.serializer.impl.TransactionStreamSerializerImpl;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;
import java.util.TreeMap;

import org.apache.log4j.Logger;

public class ScheduledTransaction extends Settings {
	/**
	 * Unit sizes that parseEvery uses to turn 'd', 'h', 'm' and 's' counts into milliseconds.
	 */
	static final long MSEC_IN_DAY = 86400000;
	static final long MSEC_IN_HOUR = 3600000;
	static final long MSEC_IN_MIN = 60000;
	static final long MSEC_IN_SEC = 1000;
	
	String id;
	boolean persistent;
	String crontab;
	/**
	 * Text form of the transaction, compared by equals together with crontab.
	 */
	public String transaction_s;
	/**
	 * Cached result of getNextExecutionDate, reused while it is not earlier than the time asked
	 * about.
	 */
	transient Date next_execution_date;

	/**
	 * Minimum gap in milliseconds between consecutive results, set from the 'every' clause; it
	 * stays 0 when there is no such clause.
	 */
	transient protected long min_execution_period;
	/**
	 * Ascending allowed values per unit, filled by parseAt; an empty array means any value of that
	 * unit is allowed. Days of month and months are zero-based, as Calendar.MONTH is, so "at 0d
	 * 0M" means 1 January, and days of week count Sunday as 0.
	 */
	transient protected int seconds[];
	transient protected int minutes[];
	transient protected int hours[];
	transient protected int days_of_month[];
	transient protected int months[];
	transient protected int days_of_week[];

	public transient Transaction transaction;

	public ScheduledTransaction() {}
	
	/**
	 * Constructor
	 * @param transaction transaction string
	 * @param crontab task execution scheduler
	 */
	public ScheduledTransaction(String transaction, String crontab) {
		// The parser hands the parsed transaction back through the listener and rethrows a parse
		// error as IllegalArgumentException. If no transaction arrives at all, the constructor
		// also fails.
		this.crontab = crontab;
		this.transaction_s = transaction;
		TransactionStreamParser parser = new TransactionStreamParser();
		parser.setTransactionListener(new TransactionListener() {
			@Override
			public void onTransaction(Transaction t) {
				ScheduledTransaction.this.transaction = t;
			}
		});
		parser.setExceptionListener(new XMLParserExceptionListener() {
			public void onException(XMLParserException e) {
				throw new IllegalArgumentException("Broken 'transaction'.", e);
			}
		});
		try {
			// getBytes uses the platform default charset, as out.toString does in the other
			// constructors.
			parser.parse(new ByteArrayInputStream(transaction.getBytes()));
		} catch (IOException e) {
			Logger.getLogger(ScheduledTransaction.class).error("",e);
		}
		if (this.transaction == null) throw new IllegalArgumentException("Broken 'transaction'.");
		parseCrontab();
	}

	/**
	 * Constructor
	 * @param transaction transaction to execute
	 * @param crontab task execution scheduler
	 */
	public ScheduledTransaction(Transaction transaction, String crontab) {
		// Serializes the given transaction into transaction_s so that both forms exist; a
		// serialization failure is only logged and keeps whatever text was already written.
		this.crontab = crontab;
		this.transaction = transaction;
		TransactionStreamSerializerImpl s = new TransactionStreamSerializerImpl();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		s.setOutputStream(out);
		try {
			s.onTransaction(transaction);
		} catch (TransactionListenerException e) {
			Logger.getLogger(ScheduledTransaction.class).error("Can't serialize transaction",e);
		}
		this.transaction_s = out.toString();
		parseCrontab();
	}

	/**
	 * Wraps the single event in a new one-event transaction, then serializes it as the Transaction
	 * constructor does.
	 */
	public ScheduledTransaction(Event event, String crontab) {
		this.crontab = crontab;
		this.transaction = new Transaction();
		transaction.addEvent(event);
		TransactionStreamSerializerImpl s = new TransactionStreamSerializerImpl();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		s.setOutputStream(out);
		try {
			s.onTransaction(transaction);
		} catch (TransactionListenerException e) {
			Logger.getLogger(ScheduledTransaction.class).error("",e);
		}
		this.transaction_s = out.toString();
		parseCrontab();
	}

	/**
	 * The 'every' part is cut off and parsed first, so it may only come last. The rest must start
	 * with "at ", or be empty, in which case parseAt("") sets every unit to 'any'. For "at 0s 30m
	 * every 1h" the period is 3600000 ms and the at-part is "at 0s 30m ". Any failure, including a
	 * non-empty at-part shorter than three characters, becomes an IllegalArgumentException naming
	 * the crontab.
	 */
	private void parseCrontab() {
		try {
			String s = crontab.trim();
			if (s.indexOf("every") != -1) {
				min_execution_period = parseEvery(s.substring(s.indexOf("every")+5));
				s = s.substring(0,s.indexOf("every"));
			}
			if (s.trim().length() > 0) {
				if (!s.substring(0, 3).equals("at ")) throw new IllegalArgumentException("");
				parseAt(s.substring(3));
			} else parseAt("");
		} catch (Exception e) {
			throw new IllegalArgumentException("Something wrong with crontab entry: "+crontab, e);
		}
	}

	/**
	 * Parse 'every' clause
	 * @param every 'every' clause string
	 * @return minimal execution period in milliseconds
	 */
	long parseEvery(String every) {
		// Digits and blanks build up until a unit letter, and the text since the previous letter
		// is parsed as that unit's count. For " 1h 30m", 1 hour plus 30 minutes gives 5400000. A
		// letter with no digits before it makes parseLong fail, and trailing digits with no unit
		// are rejected.
		int start = 0;
		long every_c = 0;
		for(int i=0; i<every.length(); i++) {
			char c = every.charAt(i);
			if (c == ' '||c == '\t'||(c >= '0' && c <= '9')) continue;
			long n = Long.parseLong(every.substring(start,i).trim());
			start = i+1;
			switch(c) {
				case 'd':
					every_c += n*MSEC_IN_DAY;
					break;
				case 'h':
					every_c += n*MSEC_IN_HOUR;
					break;
				case 'm':
					every_c += n*MSEC_IN_MIN;
					break;
				case 's':
					every_c += n*MSEC_IN_SEC;
					break;
				default:
					throw new IllegalArgumentException();
			}
		}
		if (every.substring(start).trim().length() != 0) throw new IllegalArgumentException();
		return every_c;
	}

	/**
	 * Parse 'At' clause of crontab entry
	 * @param at At clause text
	 * @return always 0
	 */
	long parseAt(String at) {
		// Tokenizes the same way as parseEvery, but collects values into one TreeMap per unit, so
		// duplicates collapse and MapToArray yields ascending arrays, which getNext and
		// binarySearch rely on. Here 'm' is minutes and 'M' is months. For "0s 30m", seconds
		// becomes {0}, minutes {30} and the other units empty.
		long every = 0;
		Map<Integer,Boolean> seconds = new TreeMap<Integer,Boolean>();
		Map<Integer,Boolean> minutes = new TreeMap<Integer,Boolean>();
		Map<Integer,Boolean> hours = new TreeMap<Integer,Boolean>();
		Map<Integer,Boolean> days_of_month = new TreeMap<Integer,Boolean>();
		Map<Integer,Boolean> months = new TreeMap<Integer,Boolean>();
		Map<Integer,Boolean> days_of_week = new TreeMap<Integer,Boolean>();
		int start = 0;
		for(int i=0; i<at.length(); i++) {
			char c = at.charAt(i);
			if (c == ' '||c == '\t'||(c >= '0' && c <= '9')) continue;
			int n = Integer.parseInt(at.substring(start,i).trim());
			start = i+1;
			switch(c) {
				case 's':
					seconds.put(n,true);
					break;
				case 'm':
					minutes.put(n,true);
					break;
				case 'h':
					hours.put(n,true);
					break;
				case 'd':
					days_of_month.put(n,true);
					break;
				case 'M':
					months.put(n,true);
					break;
				case 'w':
					days_of_week.put(n,true);
					break;
				default:
					throw new IllegalArgumentException();
			}
		}
		if (at.substring(start).trim().length() != 0) throw new IllegalArgumentException();
		this.seconds = MapToArray(seconds);
		this.minutes = MapToArray(minutes);
		this.hours = MapToArray(hours);
		this.days_of_week = MapToArray(days_of_week);
		this.days_of_month = MapToArray(days_of_month);
		this.months = MapToArray(months);
		return every;
	}

	/**
	 * Copies keys in the map's iteration order, which is ascending for the TreeMaps passed here.
	 */
	private int[] MapToArray(Map<Integer,Boolean> map) {
		int array[] = new int[map.size()];
		int i = 0;
		for(Integer n : map.keySet()) array[i++] = n;
		return array;
	}

	
	public Date getNextExecutionDate(Date current) {
		
		// A cached date not yet passed is returned unchanged, so repeated calls before it is due
		// give the same answer.
		if (next_execution_date != null) {
			if (next_execution_date.getTime() >= current.getTime()) return next_execution_date;
		}
		
		Calendar cal = Calendar.getInstance();
		cal.setTime(current);
		// Pins the working time to millisecond 999 of its second, as getTime does for the result.
		cal.set(Calendar.MILLISECOND, 999);
		// After an earlier result, the search starts no sooner than that result plus
		// min_execution_period. With a previous result of 10:00:00.999, a period of 1h and a
		// current time of 10:20, the search starts at 11:00:00.999.
		if (next_execution_date != null) {
			// keep at least the minimal period since the previous execution
			Date ctime = cal.getTime();
			if (ctime.getTime()-next_execution_date.getTime() < min_execution_period) {
				ctime = new Date(next_execution_date.getTime()+min_execution_period);
			}
			cal.setTime(ctime);
			cal.set(Calendar.MILLISECOND, 999);
		}
		 
		// Takes the first allowed second not before the current one. With {0,30} at second 45,
		// getNext gives -1, so the earliest allowed second is taken and the minute is advanced by
		// one.
		int sec = getNext(seconds, cal.get(Calendar.SECOND));
		if (sec == -1) {
			sec = getNext(seconds, 0);
			cal.add(Calendar.MINUTE,1);
		}
		
		// Larger units follow the same step; when one moves later than now, the smaller units
		// reset to their earliest allowed values. Minutes {30} at 10:45 give -1, so the time
		// becomes 11:30 with the second reset.
		int min = getNext(minutes, cal.get(Calendar.MINUTE));
		if (min == -1) {
			sec = getNext(seconds, 0);
			min = getNext(minutes, 0);
			cal.add(Calendar.HOUR_OF_DAY,1);
		} else if (min > cal.get(Calendar.MINUTE)) {
			sec = getNext(seconds, 0);
		}
		
		int hour = getNext(hours, cal.get(Calendar.HOUR_OF_DAY));
		if (hour == -1) {
			sec = getNext(seconds, 0);
			min = getNext(minutes, 0);
			hour = getNext(hours, 0);
			cal.add(Calendar.DAY_OF_MONTH,1);
		} else if (hour > cal.get(Calendar.HOUR_OF_DAY)) {
			sec = getNext(seconds, 0);
			min = getNext(minutes, 0);
		}
		
		// Calendar days are 1-based while the stored values are 0-based, hence the -1 here and the
		// day+1 later.
		int day = getNext(days_of_month,cal.get(Calendar.DAY_OF_MONTH)-1);
		if (day == -1) {
			sec = getNext(seconds, 0);
			min = getNext(minutes, 0);
			hour = getNext(hours, 0);
			day = getNext(days_of_month, 0);
			cal.add(Calendar.MONTH, 1);
		}
		
		// Advances month by month until the chosen day exists; with day index 30 (the 31st),
		// months of 30 or fewer days are skipped.
		boolean valid = false;
		while (!valid) {
			if (checkDayValidInMonth(day+1,cal.get(Calendar.MONTH),cal.get(Calendar.YEAR))) valid = true;
			else cal.add(Calendar.MONTH,1);
		}
		
		//
		//  Deal with month
		//
		int month = getNext(months,cal.get(Calendar.MONTH));
		// Months use Calendar's zero-based numbering directly. If no later month is allowed, the
		// earliest one is taken and the year is advanced.
		if (month == -1) {
			min = getNext(minutes, 0);
			hour = getNext(hours, 0);
			day = getNext(days_of_month, 0);
			month = getNext(months, 0);
			cal.add(Calendar.YEAR, 1);
		}
		
		// Builds the candidate date from the chosen units and the calendar's year.
		Date d_t = getTime(sec,min,hour,day+1,month,cal.get(Calendar.YEAR));
		Calendar dc = Calendar.getInstance();
		dc.setTime(d_t);

		//
		//  Process the day of week
		//
		if ((days_of_week.length == 0) || (Arrays.binarySearch(days_of_week, (dc.get(Calendar.DAY_OF_WEEK)-1)) >= 0) ) return next_execution_date = dc.getTime();
		// If the candidate's weekday (Sunday as 0) is not allowed, the whole search starts again
		// from the candidate moved one day later.
		dc.add(Calendar.DAY_OF_YEAR, 1);
		return getNextExecutionDate(dc.getTime());
	}

	/**
	 * Returns the first allowed value at or after now from the ascending array, returns now itself
	 * when the array is empty, and returns -1 when the next larger unit must advance.
	 */
	int getNext(int[] arr, int now) {
		if (arr.length == 0) return now;
		for(int i : arr) {
			if (i >= now) return i;
		}
		return -1;
	}

	private Date getTime(int s, int mi, int hr, int d, int mo, int y) {
		try {
		    Calendar cal = Calendar.getInstance();
		    cal.set(y, mo, d, hr, mi, s);
			cal.set(Calendar.MILLISECOND, 999);
		    return cal.getTime();
		} catch(Exception e) {}
		return null;
	}

    /**
     * A non-lenient Calendar throws from getTime when the day does not exist in that month, such
     * as day 31 of month 1 (February), and that case is reported as false.
     */
    private boolean checkDayValidInMonth( int dayOfMonth, int mMonth, int mYear ) {
        try {
            Calendar cal = Calendar.getInstance();
            cal.setLenient( false ); // force validation
            cal.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            cal.set(Calendar.MONTH, mMonth);
            cal.set(Calendar.YEAR, mYear);
            cal.getTime();
            return true;
        } catch ( IllegalArgumentException e ) {}
		return false;
    }

	/**
	 * Rebuilds the transient schedule arrays and the period from crontab; a bad entry is logged
	 * rather than thrown.
	 */
	public synchronized void load() {
		try {
			parseCrontab();
		} catch (Exception e) {
			Logger.getLogger(ScheduledTransaction.class).error("", e);
		}
	}
	
	/*
	 * Методы класса Object
	 */

	public boolean equals(Object o) {
		if ( !(o instanceof ScheduledTransaction) ) return false;
		// If the parent's equals already holds, the objects are equal outright; otherwise they
		// must have the same transaction text and the same crontab.
		if ( super.equals(o) ) return true;
		ScheduledTransaction t = (ScheduledTransaction)o;
		return t.transaction_s.equals(this.transaction_s) && t.crontab.equals(this.crontab);
	}

}
