package biz.evtaro.swing.datetime;

import java.util.Date;
import java.util.ResourceBundle;

/**
 * The span the user sets by hand: both ends are editable and taken from the pickers as they are.
 */
public class Manual extends AbstractTimeSpan
{
	
	/**
	 * getBundle throws MissingResourceException when no bundle is found under the class name.
	 */
	private static final ResourceBundle resource_ = ResourceBundle.getBundle(Manual.class.getName());
	
	/** Creates a new instance of Manual */
	public Manual()
	{
	}
	public java.lang.String name()
	{
		return resource_.getString("Name");
	}
	/**
	 * Both ends come back unchanged, null included.
	 */
	public Date from(Date init, Date final_)
	{
		return init;
	}
	public boolean fromEnabled()
	{
		return true;
	}
	public Date to(Date init, Date final_)
	{
		return final_;
	}
	public boolean toEnabled()
	{
		return true;
	}
}
