/*
 * Shows HTML pages stacked in a scrolling column and prints them as one printer job, one page per
 * sheet. Each addPage call puts an editor pane both on screen and in the pages list. The Printable
 * reads that list by index when the job runs, so pages added before Print is pressed are all
 * included. Leaving the preview disposes it and hands visibility back to the owner window.
 */
package biz.evtaro.utmutils.swing.dialog;

import biz.evtaro.utmutils.control.Logger;
import biz.evtaro.utmutils.control.Utils;
import biz.evtaro.utmutils.swing.localization.ResourceBundleWrapper;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Preview of HTML document pages with Print and Edit buttons. Each page added is printed on a
 * sheet of its own, in landscape or portrait. The window that opened the preview (hidden by it
 * meanwhile) is shown again when the preview is left through Edit or closed.
 */
public class PrintDialog extends JDialog {
    private ResourceBundleWrapper resource = Utils.getResource();
    private Logger log = Utils.getLogger();
    private boolean landscape;
    private Window owner;
    /**
     * The order here is print order: the Printable maps pageIndex directly onto this list, so the
     * nth page added becomes sheet n.
     */
    private List<JEditorPane> pages = new ArrayList<JEditorPane>();
    private JPanel pagesPanel;
    private JButton editButton;

    /**
     * @param landscape true prints the pages across the sheet
     * @param owner     window to show again when the preview is left; may be null
     */
    public PrintDialog(boolean landscape, Window owner) {
        this.landscape = landscape;
        this.owner = owner;
        setTitle(resource.getString("Print"));
        setIconImage(new ImageIcon(getClass().getResource("/biz/evtaro/utmutils/swing/resourses/icons/logo32.png")).getImage());
        pagesPanel = new JPanel();
        pagesPanel.setLayout(new BoxLayout(pagesPanel, BoxLayout.Y_AXIS));
        JPanel contentPane = new JPanel(new BorderLayout(0, 0));
        contentPane.add(new JScrollPane(pagesPanel), BorderLayout.CENTER);
        JButton printButton = new JButton(resource.getString("Print"));
        editButton = new JButton(resource.getString("Edit"));
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(printButton);
        buttons.add(editButton);
        contentPane.add(buttons, BorderLayout.SOUTH);
        setContentPane(contentPane);
        printButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                print();
            }
        });
        editButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                close();
            }
        });
        // Closing the window must go through close() so that the owner is shown again. The default
        // dispose or hide would skip that step.
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                close();
            }
        });
        // Landscape gets a wider window (900 instead of 700 pixels), so its wider pages need less
        // horizontal scrolling.
        setSize(landscape ? 900 : 700, 700);
        setLocationRelativeTo(null);
    }

    /**
     * Adds one page of HTML text.
     */
    public void addPage(String text) {
        JEditorPane page = new JEditorPane("text/html", text);
        page.setEditable(false);
        page.setBorder(BorderFactory.createEtchedBorder());
        pages.add(page);
        pagesPanel.add(page);
        // The spacer goes only into pagesPanel and not into pages, so it separates pages on screen
        // but never reaches the printout.
        pagesPanel.add(Box.createVerticalStrut(10));
    }

    public JButton getEditButton() {
        return editButton;
    }

    /**
     * Edit and window closing both end here, so either way the preview is disposed and a non-null
     * owner becomes visible again.
     */
    private void close() {
        dispose();
        if (owner != null) {
            owner.setVisible(true);
        }
    }

    /**
     * Prints every page on its own sheet, scaled down where it is wider than the sheet.
     */
    private void print() {
        PrinterJob job = PrinterJob.getPrinterJob();
        PageFormat format = job.defaultPage();
        format.setOrientation(landscape ? PageFormat.LANDSCAPE : PageFormat.PORTRAIT);
        job.setPrintable(new Printable() {
            public int print(Graphics graphics, PageFormat pageFormat, int pageIndex) {
                // With no pages added, index 0 already returns NO_SUCH_PAGE, so the job prints
                // nothing.
                if (pageIndex >= pages.size()) {
                    return NO_SUCH_PAGE;
                }
                JEditorPane page = pages.get(pageIndex);
                Graphics2D g2 = (Graphics2D) graphics;
                // Moves the origin to the printable area so content starts inside the sheet's
                // margins rather than at the paper's corner.
                g2.translate(pageFormat.getImageableX(), pageFormat.getImageableY());
                // Only the width is compared. For example, a 900-pixel-wide pane on a 648-point
                // imageable width gets a scale of 0.72, applied to both axes so the page keeps its
                // proportions.
                if (page.getWidth() > pageFormat.getImageableWidth()) {
                    double scale = pageFormat.getImageableWidth() / page.getWidth();
                    g2.scale(scale, scale);
                }
                page.printAll(g2);
                return PAGE_EXISTS;
            }
        }, format);
        // printDialog returns false when the user cancels, and then no job is sent.
        if (job.printDialog()) {
            try {
                job.print();
            } catch (PrinterException e) {
                // A failed print is only logged, and the preview stays open so Print can be tried
                // again.
                log.error(resource.getString("Print"), e);
            }
        }
    }
}
