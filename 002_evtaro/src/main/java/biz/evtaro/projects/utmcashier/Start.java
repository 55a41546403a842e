/*
 * Starts the cashier GUI. It installs a custom event queue, initializes storage, verifies
 * settings, configures log4j and applies the look and feel, in that order. The login dialog is
 * then built on the Swing event thread. Look-and-feel errors are logged, and startup continues
 * without stopping.
 */
package biz.evtaro.projects.utmcashier;

import biz.evtaro.control.storage.impl.StorageImpl;
import biz.evtaro.projects.utmcashier.gui.logindialog.LoginDialog;
import com.jgoodies.looks.plastic.theme.ExperienceBlue;
import biz.evtaro.swing.plaf.utm.UtmLookAndFeel;
import biz.evtaro.utmutils.control.Settings;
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

public class Start {
    private static final Logger logger = Logger.getLogger(Start.class);

    private static void createAndShowGUI () {
        final LoginDialog dlg = new LoginDialog();
        // HIDE_ON_CLOSE only hides the dialog when its window is closed; it is not disposed.
        dlg.setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);
        dlg.setVisible(true);
    }

    /**
     * Looks for a configuration in this order: a logger.cfg file in the working directory, then a
     * logger.cfg resource on the classpath, then a basic console setup limited to ERROR.
     */
    private static void initLogger () {
        File file = new File("logger.cfg");
        if (file.exists()) {
            PropertyConfigurator.configure("logger.cfg");
            Logger.getRootLogger().info("Using logger configuration from external file");
        } else {
            // A relative resource name is resolved against Start's package directory on the
            // classpath.
            InputStream logger_is = Start.class.getResourceAsStream("logger.cfg");
            if (null == logger_is) {
                BasicConfigurator.configure();
                Logger.getRootLogger().setLevel(Level.ERROR);
            } else {
                Properties p = new Properties();
                try {
                    p.load(logger_is);
                    PropertyConfigurator.configure(p);
                    Logger.getRootLogger().info("Using logger configuration from internal resource");
                } catch (IOException e) {
                    BasicConfigurator.configure();
                    Logger.getRootLogger().setLevel(Level.ERROR);
                }
            }
        }
    }

    public static void setLookAndFeel() throws ClassNotFoundException, UnsupportedLookAndFeelException, IllegalAccessException, InstantiationException {
        UtmLookAndFeel utmLAl = null;

        // Load the utm look and feel
        utmLAl = new UtmLookAndFeel();
        // The Plastic theme is set before the look and feel is installed below.
        UtmLookAndFeel.setPlasticTheme(new ExperienceBlue());
        UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        UIManager.setLookAndFeel(utmLAl);

        // Makes formatted text fields use the same font as plain text fields.
        UIManager.put("FormattedTextField.font", UIManager.getFont("TextField.font"));
    }


    public static void run (String[] args) {
        // Pushed first, so events dispatched after this point go through MyEventQueue.
        Toolkit.getDefaultToolkit().getSystemEventQueue().push(new MyEventQueue());

        StorageImpl.init();

        //verify settings
        Settings.verify();

        initLogger();

        // If the look and feel can't be set, the error is logged and startup goes on with
        // whichever look and feel is in effect.
        try {
            setLookAndFeel();
        } catch (ClassNotFoundException e) {
            logger.error(e);
        } catch (UnsupportedLookAndFeelException e) {
            logger.error(e);
        } catch (InstantiationException e) {
            logger.error(e);
        } catch (IllegalAccessException e) {
            logger.error(e);
        }

        // The GUI is created on the Swing event dispatch thread rather than on the calling thread.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                Start.createAndShowGUI();
            }
        });
    }
}
