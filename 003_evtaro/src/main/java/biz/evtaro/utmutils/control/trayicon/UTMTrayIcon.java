/*
 * Puts one tray icon in the system tray; its popup menu lists the main window, registered frames,
 * running processes, a print-cancel entry and Exit. Callers register threads, frames and one print
 * worker, and each register or unregister call rebuilds the matching submenu and swaps the icon
 * between its normal and wait images. Create the object with getInstance, then call show to place
 * the icon in the tray. startMessageChecking polls the server once a minute, and newMessages and
 * oldMessages decide when the balloon shows and when a click on the icon opens the messages.
 */
package biz.evtaro.utmutils.control.trayicon;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaGetMessagesListNew;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.projects.utmadmin.gui.logindialog.LoginDialog;
import biz.evtaro.projects.utmadmin.gui.mainframe.MainFrame;
import biz.evtaro.utmutils.control.Utils;
import biz.evtaro.utmutils.swing.localization.ResourceBundleWrapper;

import java.awt.AWTException;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Menu;
import java.awt.MenuItem;
import java.awt.PopupMenu;
import java.awt.SystemTray;
import java.awt.TrayIcon;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.SwingWorker;
import javax.swing.Timer;

/**
 * Lazily created singleton. When the system tray is unsupported, initialization stays false and
 * most public methods return at once, so callers need not check tray support themselves.
 */
public class UTMTrayIcon {
    private TrayIcon trayIcon;
    Menu frames;
    Menu processes;
    private PopupMenu popup;
    /**
     * Set only when the constructor finishes building the menu and icon; every guarded method
     * relies on it because trayIcon, popup and the menus stay null otherwise.
     */
    private boolean initialization;
    private JButton printerKeyButton;
    private SwingWorker pt;
    private MenuItem printing;
    private boolean isPrinting = false;
    private MenuItem main;
    private static LoginDialog ld = null;
    private Timer timer;
    /**
     * Unread count from the latest poll; oldMessages is the count the user has already been shown
     * by clicking the icon, and the balloon repeats while newMessages is greater.
     */
    private int newMessages = 0;
    private int oldMessages = 0;
    private static UTMTrayIcon instance;
    private ResourceBundleWrapper resource = Utils.getResource();
    private boolean visible = false;
    /**
     * Keyed by the thread or frame itself, so registering the same key again replaces its label
     * instead of adding a second menu entry.
     */
    private Map<Thread,String> processList = new HashMap<Thread,String>();
    private Map<Thread,JButton> processButtons = new HashMap<Thread, JButton>();
    private Map<JFrame,String> frameList = new HashMap<JFrame, String>();
    /**
     * No locking, so the first call is expected on a single thread such as the Swing event thread.
     */
    public static UTMTrayIcon getInstance() {
        if (instance == null) {
            instance = new UTMTrayIcon();
        }
        return instance;
    }
    private UTMTrayIcon() {
        if (!SystemTray.isSupported()) {
            initialization = false;
            Utils.getLogger().log(2, "System Tray is not supported");
            return;
        }
        popup = new PopupMenu();
        main = new MenuItem(resource.getString("Main window"));
        main.setEnabled(false);
        frames = new Menu(resource.getString("Frames"));
        processes = new Menu(resource.getString("Processes"));
        trayIcon = new TrayIcon(createImage("/biz/evtaro/utmutils/swing/resourses/tray/tray.png"));
        trayIcon.setPopupMenu(popup);
        trayIcon.setImageAutoSize(true);
        MenuItem item;
        processes.setEnabled(false);
        frames.setEnabled(false);
        popup.add(main);
        popup.add(frames);
        popup.add(processes);
        popup.addSeparator();
        printing = new MenuItem(resource.getString("Cancel printing"));
        printing.setEnabled(false);
        printing.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                removePrintProcess();
            }
        });
        popup.add(printing);
        popup.addSeparator();
        item = new MenuItem(resource.getString("Exit"));
        popup.add(item);
        item.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                System.exit(0);
            }
        });
        // A click with a login dialog registered only raises that dialog and leaves the message
        // counters untouched. Otherwise, with oldMessages 2 and newMessages 3, the click opens the
        // messages and sets oldMessages to 3, which stops the repeated balloon.
        trayIcon.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (ld != null) {
                    ld.toFront();
                } else {
                    MainFrame.getInstance().toFront();
                    if (newMessages > oldMessages) {
                        oldMessages = newMessages;
                        MainFrame.getInstance().openMessages();
                    } else {
                        oldMessages = newMessages;
                    }
                }
            }
        });
        initialization = true;
    }
    /**
     * Returns null when the resource is missing, and every caller hands the result straight to
     * TrayIcon, so a missing image shows up there rather than here.
     */
    protected static Image createImage(String path) {
        URL imgURL = UTMTrayIcon.class.getResource(path);

        if (imgURL == null) {
            System.err.println("Resource not found: " + path);
            return null;
        }
        return (new ImageIcon(imgURL)).getImage();
    }
    /**
     * The visible flag makes repeated calls harmless; if the tray refuses the icon, only a log
     * entry is written and a later call tries again.
     */
    public void show() {
        if (!initialization) {
            return;
        }
        if (!visible) {
            SystemTray systemTray = SystemTray.getSystemTray();
            try {
                systemTray.add(trayIcon);
                visible = true;
            } catch (AWTException e) {
                Utils.getLogger().log(2, "TrayIcon could not be added");
                return;
            }
        }
    }
    public void addProcess(Thread thread) {
        addProcess(thread, "Unknown");
    }
    public void addProcess(Thread thread, String name) {
        addProcess(thread, name, null);
    }
    /**
     * Rebuilds the submenu from scratch. HashMap iteration order decides item order, so entries
     * can change places after any add or remove. A chosen item stops its thread and then
     * unregisters it, which rebuilds the menu again.
     */
    private void revalidateProcesses() {
        processes.removeAll();
        for(final Thread t:processList.keySet()) {
            MenuItem item = new MenuItem(processList.get(t));
            item.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    t.stop();
                    removeProcess(t);
                }
            });
            processes.add(item);
        }
        processes.setEnabled(processList.size() > 0);
    }
    /**
     * Re-enables any button that was disabled for this thread. The normal icon comes back only
     * when no registered process remains.
     */
    public void removeProcess(Thread thread) {
        if (!initialization) {
            return;
        }
        processList.remove(thread);
        if (processList.size() == 0) {
            setWait(false);
        }
        if (processButtons.containsKey(thread)) {
            processButtons.get(thread).setEnabled(true);
            processButtons.remove(thread);
        }
        revalidateProcesses();
    }
    private void setWait(boolean wait) {
        if (wait) {
            trayIcon.setImage(createImage("/biz/evtaro/utmutils/swing/resourses/tray/tray_wait.png"));
        } else {
            trayIcon.setImage(createImage("/biz/evtaro/utmutils/swing/resourses/tray/tray.png"));
        }
    }
    /**
     * Disables the optional button until removeProcess is called for the same thread, which keeps
     * its action from being started twice.
     */
    public void addProcess(Thread thread, String name, JButton button) {
        if (!initialization) {
            return;
        }
        processList.put(thread, name);
        if (button != null) {
            processButtons.put(thread, button);
            button.setEnabled(false);
        }
        setWait(true);
        revalidateProcesses();
    }
    /**
     * Stores the title as it is at registration time; a later title change shows in the menu only
     * after the frame is added again.
     */
    public void addFrame(JFrame frame) {
        if (!initialization) {
            return;
        }
        frameList.put(frame, frame.getTitle());
        revalidateFrames();
    }
    public void removeFrame(JFrame frame) {
        if (!initialization) {
            return;
        }
        frameList.remove(frame);
        revalidateFrames();
    }
    private void revalidateFrames() {
        frames.removeAll();
        for (final JFrame f : frameList.keySet()) {
            MenuItem item = new MenuItem(frameList.get(f));
            item.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    f.toFront();
                }
            });
            frames.add(item);
        }
        frames.setEnabled(frameList.size() > 0);   
    }
    /**
     * Tracks a single print job. A second call replaces the stored worker, and a null button keeps
     * any button stored earlier.
     */
    public void addPrintProcess(JButton printerKeyButton, SwingWorker pt) {
        if (!initialization) {
            return;
        }
        isPrinting = true;
        setWait(true);
        if (printerKeyButton != null) {
            this.printerKeyButton = printerKeyButton;
            printerKeyButton.setEnabled(false);
        }
        this.pt = pt;
        printing.setEnabled(true);
    }
    /**
     * Cancels the worker with interruption allowed, re-enables the stored button and clears both
     * fields, so a repeated call has nothing left to cancel.
     */
    public void removePrintProcess() {
        if (!initialization) {
            return;
        }
        isPrinting = false;
        setWait(false);
        if (printerKeyButton != null) {
            printerKeyButton.setEnabled(true);
        }
        printerKeyButton = null;
        if (pt != null) {
            pt.cancel(true);
        }
        pt = null;
        printing.setEnabled(false);
    }
    public void setToolTip(String toolTip) {
        if (!initialization) {
            return;
        }
        trayIcon.setToolTip(toolTip);
    }
    public boolean isPrinting() {
        return isPrinting;
    }
    /**
     * Each call adds another listener to the same menu item; unregisterMain removes every listener
     * at once.
     */
    public void registerMain(Frame tabbedWindow) {
        if (!initialization) {
            return;
        }
        main.setEnabled(true);
        final Frame finalTW = tabbedWindow;
        main.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                finalTW.toFront();
            }
        });
    }
    public void unregisterMain(Frame frame) {
        if (!initialization) {
            return;
        }
        main.setEnabled(false);
        for (ActionListener listener : main.getActionListeners()) {
            main.removeActionListener(listener);
        }
    }
    /**
     * Static, so it works even before the tray instance exists; the click handler checks ld first.
     */
    public static void regiserLogin(LoginDialog ld) {
        UTMTrayIcon.ld = ld;
    }
    public static void unregiserLogin() {
        UTMTrayIcon.ld = null;
    }
    public void startMessageChecking() {
        if (!initialization) {
            return;
        }
        // When the permission is denied the method returns before the old timer is stopped, so a
        // timer started earlier keeps running.
        if (!UrfaManagerImpl.getInstance().isPermitted(20491)) {
            return;
        }
        if (timer != null) {
            timer.stop();
            timer = null;
        }
        // Checks run every 60000 ms (one minute) in a background worker, and the first check
        // happens only after a full minute has passed; the counters and balloon are updated on the
        // Swing event thread.
        timer = new Timer(60000, new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                new SwingWorker<Integer, Void>() {
                protected Integer doInBackground() throws UrfaException {
                    UrfaGetMessagesListNew ugmln = new UrfaGetMessagesListNew(UrfaManagerImpl.getInstance());
                    ugmln.call();
                    int count = 0;
                    // Counts entries whose lowest bit is set and whose 0x10 bit is clear; for
                    // flags 1, 17 and 3 the count is 2.
                    for(int flag:ugmln.getFlag1()) {
                        if( ( 1 & flag ) > 0 && ( 0x10 & flag ) == 0 ) {
                            count++;
                        }
                    }
                    return count;
                }
                // With oldMessages 0 and a count of 2, the balloon shows and oldMessages stays 0,
                // so it shows again on every poll until the icon is clicked. If the count falls to
                // 1 while oldMessages is 2, oldMessages drops to 1. A count of 0 resets both
                // counters.
                protected void done() {
                try {
                    int count = get();
                    if (count > 0) {
                        newMessages = count;
                        if (newMessages > oldMessages) {
                            trayIcon.displayMessage(resource.getString("Mail"), resource.getString("You have new messages"), TrayIcon.MessageType.INFO);
                        } else {
                            oldMessages = newMessages;
                        }
                    } else {
                        newMessages = 0;
                        oldMessages = 0;
                    }
                } catch (InterruptedException ex) {
                    ex.printStackTrace();
                } catch (ExecutionException ex) {
                    ex.getCause().printStackTrace();
                }
                }
                }.execute();
            }
        });
        timer.start();
    }
}
