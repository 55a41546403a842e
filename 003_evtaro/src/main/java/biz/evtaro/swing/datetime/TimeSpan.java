package biz.evtaro.swing.datetime;

import java.util.Date;

/**
 * A named time span offered in a time span chooser: it computes its start and end from the dates
 * set in the two pickers, and tells whether the user may edit each of them.
 */
public interface TimeSpan
{
	/**
	 * init and final_ are the dates of the start and end pickers.
	 */
	public Date from(Date init, Date final_);
	/**
	 * Whether the user may edit the start.
	 */
	public boolean fromEnabled();
	public String name();
	public Date to(Date init, Date final_);
	public boolean toEnabled();
}
