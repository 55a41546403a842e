/*
 * Shows a switch's ports as a numbered grid of cells, with used and free port counts in two
 * read-only text fields above it. setData gives PortsTable the port count and, for each port that
 * has users, the list of user records; the table then repaints. Each cell is marked used or free
 * by whether its zero-based index is a key in portsInfo. Right-clicking a used cell opens a popup
 * that lists that port's users by login, and choosing one opens a UserFrame for that user's id.
 * The layout is built in $$$setupUI$$$, and createUIComponents must run first so that the table
 * exists before it is placed.
 */
package biz.evtaro.projects.utmadmin.gui.mainframe.forms.Inventory;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.projects.utmadmin.gui.userframe.UserFrame;
import biz.evtaro.utmutils.control.trayicon.UTMTrayIcon;
import biz.evtaro.utmutils.swing.tab.TabPanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;

public class SwitchVisualInfo
        extends TabPanel
{
    private JPanel mainPanel;
    private JPanel PortsDetaisBorder;
    private JPanel PortsDetails;
    private JTextField usedPortsCntTf;
    private JTextField freePortsCntTf;
    /**
     * The same object as PortsDetails; keeps the concrete type so the port-specific methods can be
     * called on it.
     */
    private PortsTable portsTable;

    /**
     * Draws the port grid and keeps the geometry state shared by sizing, painting and popup
     * hit-testing: ceilSize is one cell, areaSize is the drawn area, and areaSize.width /
     * ceilSize.width gives how many cells fit in a row.
     */
    private class PortsTable
            extends JPanel
    {
        private Dimension ceilSize = new Dimension(20, 20);
        private Dimension minAreaSize = new Dimension(ceilSize.width * 24, ceilSize.height * 12);
        private Dimension maxAreaSize = new Dimension(ceilSize.width * 24, ceilSize.height * 24);
        private Dimension areaSize = minAreaSize;
        /**
         * Set when a bad port count is rejected, after which paintComponent draws nothing.
         */
        private boolean dontDraw = false;
        private int portsCount;
        /**
         * Keyed by zero-based port index; a port counts as used only if it has an entry here.
         */
        private Map<Integer, Vector<Map<String, Object>>> portsInfo;
        private PortInfo portInfo;
        /**
         * Last pointer position over the table, written by the motion listener and read when the
         * popup opens to find the cell under the pointer.
         */
        Point mouseCoords;
        BufferedImage usedSwitchPortImg;
        BufferedImage freeSwitchPortImg;
        /**
         * Set when either port image fails to load, so cells are drawn as filled rectangles
         * instead.
         */
        boolean dontDrawImages = false;
        private class PortInfo extends JPopupMenu
        {
            @Override
            public void setVisible(boolean b)
            {
                // On each show, finds the port under the pointer and rebuilds the menu from its
                // users; a pointer outside the area or over a port with no entry keeps the menu
                // hidden.
                if (b){
                    // check mouse coordinates
                    if (mouseCoords.getX() < 0 ||
                        mouseCoords.getX() > areaSize.width ||
                        mouseCoords.getY() < 0 ||
                        mouseCoords.getY() > areaSize.height)
                    {
                        super.setVisible(false);
                        return;
                    }
                    int page_size = areaSize.width / ceilSize.width;
                    int pos_x = (int)mouseCoords.getX() / ceilSize.width;
                    int pos_y = (int)mouseCoords.getY() / ceilSize.height;
                    // Example with 20-pixel cells and a 480-wide area: page_size is 24, and a
                    // pointer at (45, 30) gives column 2 and row 1, so selected_port is 1*24+2 =
                    // 26, which is the cell labelled 27.
                    int selected_port = pos_y * page_size + pos_x;
                    if (!portsInfo.containsKey(selected_port)) {
                        super.setVisible(false);
                        return;
                    }
                    // Clears the items left from the last port before adding this port's users.
                    removeAll();
                    Vector<Map<String, Object>> usersList = portsInfo.get(selected_port);
                    for (int ui = 0; ui < usersList.size(); ++ui) {
                        final Map<String, Object> userInfo = usersList.get(ui);
                        // Each user map must hold a "login" used as the item text and an Integer
                        // "id" used to open the user dialog.
                        JMenuItem item = new JMenuItem(userInfo.get("login").toString());
                        item.addActionListener(new ActionListener() {
                            @Override
                            public void actionPerformed(ActionEvent e)
                            {
                                // The UserFrame is built on a new thread so the event thread is
                                // not held up. The tray entry is shown only while the frame is
                                // being built, and the frame is shown after that entry is removed.
                                new Thread() {
                                    @Override
                                    public void run()
                                    {
                                        UTMTrayIcon tray = UTMTrayIcon.getInstance();
                                        tray.addProcess(this, "Dialog - " + resource.getString("User"));
                                        UserFrame uf = new UserFrame(((Integer)userInfo.get("id")).intValue());
                                        tray.removeProcess(this);
                                        uf.setVisible(true);
                                    }
                                }.start();
                            }
                        });
                        add(item);
                    }
                    super.setVisible(true);
                }
                else
                    super.setVisible(b);
            }
        }

        /**
         * Shrinks the cell one pixel per step until the current area holds at least portsCount
         * cells, then trims the area to a whole number of cells. If the cell size reaches zero,
         * drawing is turned off and the count is rejected. Example with a 480x240 area and 600
         * ports: at 14 px the area holds 34*17 = 578 cells, which is too few; at 13 px it holds
         * 36*18 = 648, so the area becomes 468x234.
         */
        private void AdjustCeilSize() throws IllegalArgumentException
        {
            while (true) {
                --ceilSize.width;
                --ceilSize.height;
                if (ceilSize.width == 0 || ceilSize.height == 0)
                    break;
                int width_ceils = areaSize.width / ceilSize.width;
                int height_ceils = areaSize.height / ceilSize.height;
                if ((width_ceils * height_ceils) >= portsCount) {
                    areaSize.width = width_ceils * ceilSize.width;
                    areaSize.height = height_ceils * ceilSize.height;
                    return;
                }
            }
            dontDraw = true;
            throw new IllegalArgumentException("Invalid ports count");
        }

        /**
         * Widens the area one cell at a time, keeping the cell size, until the cells cover
         * portsCount. It returns false once the width would pass maxAreaSize.width, and the caller
         * then shrinks the cells instead.
         */
        private boolean AdjustAreaSize()
        {
            while(true) {
                areaSize.width += ceilSize.width;
                if (areaSize.width > maxAreaSize.width)
                    return false;
                int width_ceils = areaSize.width / ceilSize.width;
                int height_ceils = areaSize.height / ceilSize.height;
                if ((width_ceils * height_ceils) >= portsCount) {
                    areaSize.height = height_ceils * ceilSize.height;
                    return true;
                }
            }
        }

        /**
         * Negative counts are rejected and also turn drawing off. Otherwise the count sets the
         * number of rows at the current cell width. Example with 20-pixel cells in a 480-wide area
         * (24 per row): 48 ports give 48/24+1 = 3 rows, so the height is 60. A count needing more
         * rows than maxAreaSize.height allows is handled by widening the area or, failing that,
         * shrinking the cells.
         */
        public void setPortsCount(int cnt) throws IllegalArgumentException
        {
            if (cnt < 0) {
                dontDraw = true;
                throw new IllegalArgumentException("invalid ports count");
            }
            this.portsCount = cnt;
            this.areaSize = minAreaSize;
            int ceils_in_width = areaSize.width / ceilSize.width;
            // The +1 always adds a row, even when the count fills its rows exactly.
            int rows_num = portsCount / ceils_in_width + 1;
            if (rows_num * ceilSize.height > maxAreaSize.height) {
                if (!AdjustAreaSize())
                    AdjustCeilSize();
            }
            else {
                areaSize.height = rows_num * ceilSize.height;
            }
            this.setSize(areaSize);
        }

        public int getPortsCount()
        {
            return portsCount;
        }

        /**
         * Tracks the pointer for the popup, installs the popup as the component's popup menu so
         * Swing shows it on the platform popup trigger, and loads the two cell images.
         */
        public PortsTable()
        {
            addMouseMotionListener(new MouseAdapter() {
                @Override
                public void mouseMoved(MouseEvent me) {
                    mouseCoords = me.getPoint();
                }
            });
            portInfo = new PortInfo();
            add(portInfo);
            setComponentPopupMenu(portInfo);
            portsInfo = new HashMap<Integer, Vector<Map<String, Object>>>();
            try {
                usedSwitchPortImg = ImageIO.read(
                        getClass().getResource("/biz/evtaro/utmutils/swing/resourses/inventory/used_switch_port.png")
                );
                freeSwitchPortImg = ImageIO.read(
                        getClass().getResource("/biz/evtaro/utmutils/swing/resourses/inventory/free_switch_port.png")
                );
            } catch (IOException e) {
                dontDrawImages = true;
            }
        }

        public void setPortInfo(int portNumber, Vector<Map<String, Object>> users)
        {
            // Callers pass one-based port numbers; a later call for the same port replaces its
            // user list.
            portsInfo.put(portNumber - 1, users); // convert to zero-based port
            repaint();
        }

        @Override
        protected void paintComponent(Graphics g)
        {
            super.paintComponent(g);
            if (dontDraw)
                return;
            int font_height = 10;
            String cntStr = "" + portsCount;
            // Steps the font down from 10 points until the widest label, the total port count,
            // fits within one cell's width. Example: with 20-pixel cells and 600 ports, "600" must
            // fit in 20 pixels. If no size fits, the loop ends at 0, which is raised to 1.
            for (; font_height > 0; --font_height) {
                Font font = new Font("TimesRoman", Font.PLAIN, font_height);
                FontMetrics metrics = getGraphics().getFontMetrics(font);
                if (metrics.stringWidth(cntStr) <= ceilSize.width)
                    break;
            }
            if (font_height <= 0)
                font_height = 1;
            Font f = new Font("TimesRoman", Font.PLAIN, font_height);
            FontMetrics metrics = g.getFontMetrics(f);
            g.setFont(f);
            // draw
            int page_size = areaSize.width / ceilSize.width;
            // Ports fill the grid row by row: index rn goes in column rn % page_size and row rn /
            // page_size, and its label is rn + 1.
            for (int rn = 0; rn < portsCount; ++rn) {
                boolean used = portsInfo.containsKey(rn);
                Point p = new Point(rn % page_size, rn / page_size);
                Point ps = new Point(p.x * ceilSize.width, p.y * ceilSize.height);
                // draw numbers
                Color textColor, bgColor;
                textColor = bgColor = Color.WHITE;
                // Used ports get white numbers and free ports get light grey ones. Without images,
                // the background is green for used ports and white for free ones.
                if (used)
                    textColor = Color.WHITE;
                else
                    textColor = new Color(220, 220, 220);
                if (dontDrawImages) {
                    // draw background
                    if (used)
                        bgColor = new Color(153, 255, 153);
                    g.setColor(bgColor);
                    g.fillRect(ps.x, ps.y, ceilSize.width, ceilSize.height);
                } else {
                    // draw icon
                    Image img;
                    if (used)
                        img = usedSwitchPortImg;
                    else
                        img = freeSwitchPortImg;
                    double img_nw = img.getWidth(null);
                    double img_nh = img.getHeight(null);
                    // Each scale is cell size divided by image size, so both images are drawn
                    // stretched to exactly one cell, give or take rounding.
                    double width_scale = ceilSize.width / img_nw;
                    double height_scale = ceilSize.height / img_nh;
                    int destWidth = (int)(img_nw * width_scale);
                    int destHeight = (int)(img_nh * height_scale);
                    g.drawImage(img, ps.x, ps.y, destWidth, destHeight, null);
                }
                String txt = "" + (rn + 1);
                Dimension size = new Dimension(metrics.stringWidth(txt), metrics.getHeight());
                // Centres the number in its cell; the baseline is the top padding plus the font
                // height, less 2 pixels.
                int padding_x = (ceilSize.width - size.width) / 2;
                int padding_y = (ceilSize.height - size.height) / 2;
                g.setColor(textColor);
                g.drawString(txt, ps.x + padding_x, ps.y + padding_y + metrics.getHeight() - 2);
            }
            // draw ceils
            g.setColor(new Color(220, 220, 220));
            // This gives one more horizontal line than there are rows. Example: 48 ports at 24 per
            // row give 47/24+2 = 3 lines at y = 0, 20 and 40, enclosing 2 rows. Vertical lines run
            // only down to the last of these.
            int rows_cnt = (portsCount - 1) / page_size + 2;
            int xmax = page_size * ceilSize.width;
            for (int j = 0; j < rows_cnt; ++j) {
                int y = j * ceilSize.height;
                g.drawLine(0, y, xmax, y);
            }
            int cols_cnt = page_size + 1;
            int ymax = (rows_cnt - 1) * ceilSize.height;
            for (int j = 0; j < cols_cnt; ++j) {
                int x = j * ceilSize.width;
                g.drawLine(x, 0, x, ymax);
            }
        }
    }

    /**
     * Places everything in one GridBagLayout: the two labels in column 0 of rows 1 and 3, their
     * fields in column 2, empty panels as spacers, and the port table in row 5 across four
     * columns. The table's weights give it the extra space.
     */
    private void $$$setupUI$$$() {
        createUIComponents();
        mainPanel = new JPanel();
        mainPanel.setLayout(new GridBagLayout());
        PortsDetaisBorder = new JPanel();
        PortsDetaisBorder.setLayout(new BorderLayout(0, 0));
        GridBagConstraints gbc;
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 5;
        gbc.gridwidth = 4;
        gbc.weightx = 1.0;
        gbc.weighty = 0.5;
        gbc.fill = GridBagConstraints.BOTH;
        mainPanel.add(PortsDetaisBorder, gbc);
        // PortsDetails is not null here only because createUIComponents ran at the top of this
        // method.
        PortsDetaisBorder.add(PortsDetails, BorderLayout.CENTER);
        final JPanel panel1 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.VERTICAL;
        mainPanel.add(panel1, gbc);
        final JPanel panel2 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 4;
        gbc.gridy = 5;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(panel2, gbc);
        final JPanel panel3 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 6;
        gbc.gridwidth = 2;
        gbc.weighty = 0.5;
        gbc.fill = GridBagConstraints.VERTICAL;
        mainPanel.add(panel3, gbc);
        final JLabel label1 = new JLabel();
        this.$$$loadLabelText$$$(label1, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Used ports count"));
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.anchor = GridBagConstraints.EAST;
        mainPanel.add(label1, gbc);
        final JPanel panel4 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 1;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(panel4, gbc);
        final JTextField textField1 = new JTextField();
        this.usedPortsCntTf = textField1;
        // The counts are filled in by setData and updatePortsCount, never by the user.
        textField1.setEditable(false);
        textField1.setEnabled(false);
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 1;
        gbc.weightx = 0.1;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(textField1, gbc);
        final JPanel panel5 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 3;
        gbc.gridy = 1;
        gbc.weightx = 1.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(panel5, gbc);
        final JPanel panel6 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 2;
        gbc.fill = GridBagConstraints.VERTICAL;
        mainPanel.add(panel6, gbc);
        final JPanel panel7 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 4;
        gbc.fill = GridBagConstraints.VERTICAL;
        mainPanel.add(panel7, gbc);
        final JLabel label2 = new JLabel();
        this.$$$loadLabelText$$$(label2, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Free ports count"));
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 3;
        gbc.anchor = GridBagConstraints.EAST;
        mainPanel.add(label2, gbc);
        final JTextField textField2 = new JTextField();
        this.freePortsCntTf = textField2;
        textField2.setEditable(false);
        textField2.setEnabled(false);
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 3;
        gbc.weightx = 0.1;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        mainPanel.add(textField2, gbc);
    }

    /**
     * @noinspection ALL
     */
    private void $$$loadLabelText$$$(JLabel component, String text) {
        // Treats '&' as a mnemonic marker: the first '&' followed by another character makes that
        // character the mnemonic, and "&&" yields a single literal '&'. A trailing '&' is dropped.
        // Example: "Used &ports" shows "Used ports" with mnemonic 'p' at index 5, and "A&&B" shows
        // "A&B".
        StringBuffer result = new StringBuffer();
        boolean haveMnemonic = false;
        char mnemonic = '\0';
        int mnemonicIndex = -1;
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) == '&') {
                i++;
                if (i == text.length()) break;
                if (!haveMnemonic && text.charAt(i) != '&') {
                    haveMnemonic = true;
                    mnemonic = text.charAt(i);
                    mnemonicIndex = result.length();
                }
            }
            result.append(text.charAt(i));
        }
        component.setText(result.toString());
        if (haveMnemonic) {
            component.setDisplayedMnemonic(mnemonic);
            component.setDisplayedMnemonicIndex(mnemonicIndex);
        }
    }

    /**
     * @noinspection ALL
     */
    public JComponent $$$getRootComponent$$$() {
        return mainPanel;
    }

    /**
     * The UI must be built before the icons are set; the tab has a small icon and no big one.
     */
    public SwitchVisualInfo()
    {
        $$$setupUI$$$();
        setSmallIcon(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/inventory/rg45.png")));
        setBigIcon(null);
    }

    private void createUIComponents() {
        portsTable = new PortsTable();
        this.PortsDetails = portsTable;
    }

    @Override
    public int getTabType()
    {
        return 4;
    }

    @Override
    public String getGroupName()
    {
        return "Switch";
    }

    @Override
    public String getTabName()
    {
        return "Port usage";
    }

    protected Component getMainPanel()
    {
        return mainPanel;
    }
    
    /**
     * Changes the grid size and shifts the free count by the same difference, leaving the used
     * count alone. Example: going from 24 to 48 ports with "20" free shows "44". An empty free
     * field is left empty, and any failure, including a rejected count or unparsable text,
     * disables the main panel instead of propagating.
     */
    public void updatePortsCount(int cnt)
            throws IllegalArgumentException
    {
        try {
            int old_cnt = portsTable.getPortsCount();
            int delta = cnt - old_cnt;
            portsTable.setPortsCount(cnt);
            if (!freePortsCntTf.getText().equals("")) {
                int free_cnt = Integer.parseInt(freePortsCntTf.getText());
                freePortsCntTf.setText("" + (free_cnt + delta));
            }
        } catch (Exception ex) {
            mainPanel.setEnabled(false);
        }
    }
    
    /**
     * Keys of usersNumWithPorts are one-based port numbers, and each key counts as one used port
     * however many users it lists. Example: 24 ports with entries for ports 3 and 7 show 2 used
     * and 22 free, and cells 3 and 7 are marked used. Any failure disables the main panel.
     */
    public void setData(Map<Integer,Vector<Map<String, Object>>> usersNumWithPorts, int allPorts)
    {
        try {
            portsTable.setPortsCount(allPorts);
            for (Map.Entry<Integer, Vector<Map<String, Object>>> entry : usersNumWithPorts.entrySet())
                portsTable.setPortInfo(entry.getKey(), entry.getValue());
            freePortsCntTf.setText("" + (allPorts - usersNumWithPorts.size()));
            usedPortsCntTf.setText("" + usersNumWithPorts.size());
        } catch (Exception ex) {
            mainPanel.setEnabled(false);
        }
    }

    @Override
    protected void refreshTab() throws UrfaException
    {
    }
}
