package biz.evtaro.projects.utmadmin.gui.mainframe.forms.additional;

/**
 * The tray settings tab under the name the 003 main frame uses; it is
 * {@link biz.evtaro.projects.utmadmin.gui.mainframe.forms.usersettings.TrayTab}.
 */
public class TrayTab extends biz.evtaro.projects.utmadmin.gui.mainframe.forms.usersettings.TrayTab {
}
