package biz.evtaro.projects.utmadmin.gui.dealerframe.forms.dealer;

import biz.evtaro.projects.utmadmin.gui.userframe.forms.user.UserMiscTab;

import javax.swing.ImageIcon;

/**
 * Read-only record of who created and last changed the dealer, and when: the user card's misc tab,
 * listed in the dealer group.
 */
public class DealerMiscTab extends UserMiscTab {

    public DealerMiscTab() {
        super();
        setSmallIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/settings/parameters_24.png")));
    }

    @Override
    public int getTabType() {
        return 3;
    }

    @Override
    public String getGroupName() {
        return "Dealer";
    }
}
