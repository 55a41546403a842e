/*
 * Time span from the start of the current hour until now, both bounds computed at call time and
 * neither editable; its name comes from a resource bundle named after this class.
 */
package biz.evtaro.swing.datetime;

import java.util.Calendar;
import java.util.Date;
import java.util.ResourceBundle;

public class CurrentHour extends AbstractTimeSpan
{
	
	private static final ResourceBundle resource_ = ResourceBundle.getBundle(CurrentHour.class.getName());
	
	/** Creates a new instance of CurrentHour */
	public CurrentHour()
	{
	}
	public java.lang.String name()
	{
		return resource_.getString("Name");
	}
	public Date from(Date init, Date final_)
	{
		// Arguments are ignored; at 14:37:12.500 local time this returns 14:00:00.000 of the same
		// day.
		final Calendar calendar = Calendar.getInstance();
		
		calendar.set(Calendar.MILLISECOND, 0);
		
		calendar.set(Calendar.SECOND, 0);
		
		calendar.set(Calendar.MINUTE, 0);
		
		return calendar.getTime();
	}
	public boolean fromEnabled()
	{
		return false;
	}
	public Date to(Date init, Date final_)
	{
		return Calendar.getInstance().getTime();
	}
	public boolean toEnabled()
	{
		return false;
	}
}
