package biz.evtaro.swing.datetime;

import java.util.Date;

/**
 * Base for named time spans: subclasses compute both bounds and say whether each can be edited,
 * and toString shows the name.
 */
public abstract class AbstractTimeSpan implements TimeSpan
{
	
	/** Creates a new instance of AbstractTimeSpan */
	public AbstractTimeSpan()
	{
	}
	public abstract Date from(Date init, Date final_);
	public abstract boolean fromEnabled();
	public abstract java.lang.String name();
	public abstract Date to(Date init, Date final_);
	public abstract boolean toEnabled();
	public String toString()
	{
		return name();
	}
}
