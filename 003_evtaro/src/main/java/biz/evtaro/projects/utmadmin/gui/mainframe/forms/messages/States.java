/*
 * Holds the message constants: receiver type codes matched against the sent-messages list,
 * single-bit masks tested and set on a message's flag word, and four status icons loaded anew for
 * each instance.
 */
package biz.evtaro.projects.utmadmin.gui.mainframe.forms.messages;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class States
{
    public final static int rt_user         = 0;
    public final static int rt_group        = 1;
    public final static int rt_system_group = 3;
    public final static int rt_all          = 4;
    /**
     * Each flag is its own bit (1, 2, 4, 8, 16), so a flag word of 11 means new, replied and
     * flagged.
     */
    public final static int st_new          = 1 << 0;
    public final static int st_replyed      = 1 << 1;
    public final static int st_forwarded    = 1 << 2;
    public final static int st_flag         = 1 << 3;
    public final static int st_deleted      = 1 << 4;
    public final Icon r = new ImageIcon(getClass().getResource("r.png"));
    public final Icon f = new ImageIcon(getClass().getResource("f.png"));
    public final Icon rf = new ImageIcon(getClass().getResource("rf.png"));
    public final Icon n = new ImageIcon(getClass().getResource("n.png"));
}
