/*
 * Shared startup for both entry points: run pushes a custom AWT event queue, calls
 * StorageImpl.init, configures log4j, installs the look and feel, and then shows the login dialog
 * on the Swing event thread. Checked look-and-feel exceptions are only logged, and startup goes on
 * to the dialog. The logger is configured before setLookAndFeel runs, so its errors are written
 * under that configuration.
 */
package biz.evtaro.projects.utmadmin;

import biz.evtaro.control.storage.impl.StorageImpl;
import biz.evtaro.projects.utmadmin.gui.logindialog.LoginDialog;
import com.jgoodies.looks.plastic.theme.ExperienceBlue;
import biz.evtaro.swing.plaf.utm.UtmLookAndFeel;
import biz.evtaro.utmutils.swing.context.MyEventQueue;

import java.awt.Toolkit;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.WindowConstants;

import org.apache.log4j.BasicConfigurator;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.PropertyConfigurator;

public class Start
{
    private static final Logger logger = Logger.getLogger(Start.class);

    /**
     * Runs on the event dispatch thread through invokeLater in run; HIDE_ON_CLOSE makes closing
     * the window hide the dialog instead of disposing it.
     */
    private static void createAndShowGUI() {
        LoginDialog loginDialog = new LoginDialog();
        loginDialog.setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);
        loginDialog.setVisible(true);
    }

    /**
     * Uses the first log4j setup that works: a logger.cfg file in the working directory, then a
     * logger.cfg resource beside this class, then console-only basic configuration at ERROR level.
     */
    private static void initLogger() {
        File f = new File("logger.cfg");
        if (f.exists()) {
            PropertyConfigurator.configure("logger.cfg");
            Logger.getRootLogger().info("Using logger configuration from external file");
        }
        else {
            // A relative resource name resolves inside this class's package on the classpath.
            InputStream localCfg = Start.class.getResourceAsStream("logger.cfg");
            if (localCfg == null) {
                BasicConfigurator.configure();
                Logger.getRootLogger().setLevel(Level.ERROR);
            }
            else {
                Properties logCfg = new Properties();
                try {
                    logCfg.load(localCfg);
                    PropertyConfigurator.configure(logCfg);
                    Logger.getRootLogger().info("Using logger configuration from internal resource");
                }
                catch (IOException e) {
                    // A resource that fails to load falls back to the same ERROR-level basic setup
                    // as a missing resource.
                    BasicConfigurator.configure();
                    Logger.getRootLogger().setLevel(Level.ERROR);
                }
            }
        }
    }
    
    /**
     * The system look and feel is installed first and then replaced by the Plastic-based
     * UtmLookAndFeel; the ExperienceBlue theme is set statically before that install. Any checked
     * failure is thrown to the caller.
     */
    public static void setLookAndFeel() throws ClassNotFoundException, UnsupportedLookAndFeelException, IllegalAccessException, InstantiationException {
        String lookAndFeel = null;
        UtmLookAndFeel plastic = new UtmLookAndFeel();
        UtmLookAndFeel.setPlasticTheme(new ExperienceBlue());
        lookAndFeel = UIManager.getSystemLookAndFeelClassName();
        UIManager.setLookAndFeel(lookAndFeel);
        UIManager.setLookAndFeel(plastic);
        // Formatted text fields reuse the plain text field font of the look and feel just
        // installed.
        UIManager.put("FormattedTextField.font", UIManager.getFont("TextField.font"));

    }
    

    public static void run(String args[]) {

        // Pushed first, so every later AWT event passes through MyEventQueue.
        Toolkit.getDefaultToolkit().getSystemEventQueue().push(new MyEventQueue());
        StorageImpl.init();
        initLogger();
        try {
            setLookAndFeel();
        }
        catch (ClassNotFoundException e) {
            logger.error(e);
        }
        catch (UnsupportedLookAndFeelException e) {
            logger.error(e);
        }
        catch (InstantiationException e) {
            logger.error(e);
        }
        catch (IllegalAccessException e) {
            logger.error(e);
        }
        // The dialog is built on the event dispatch thread, as Swing requires.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                createAndShowGUI();
            }
        });
    }
}
