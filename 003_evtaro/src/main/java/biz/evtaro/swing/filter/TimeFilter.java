/*
 * Filter over a date range, offering TimeSpan presets and begin and end dates that can be set and
 * read.
 */
package biz.evtaro.swing.filter;

import biz.evtaro.swing.datetime.TimeSpan;

import java.util.Date;

public interface TimeFilter extends Filter {
    public void addTimeSpan(TimeSpan timeSpan);

    public void setDate(Date beginDate, Date endDate);

    public Date getBeginDate();

    public Date getEndDate();
}
