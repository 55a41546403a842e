/*
 * Starts the admin client in a fixed order: it pushes a custom event queue, initializes storage
 * and checks settings, configures log4j, applies the look and feel, and then shows the login
 * dialog on the Swing event thread. Logging is configured only after storage and settings are set
 * up, so those two steps run before log4j has this program's configuration.
 */
package biz.evtaro.projects.utmadmin;

import biz.evtaro.control.storage.impl.StorageImpl;
import biz.evtaro.projects.utmadmin.gui.logindialog.LoginDialog;
import com.jgoodies.looks.plastic.theme.ExperienceBlue;
import biz.evtaro.swing.plaf.utm.UtmLookAndFeel;
import biz.evtaro.utmutils.control.Settings;
import biz.evtaro.utmutils.swing.context.MyEventQueue;

import java.awt.Toolkit;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import javax.swing.LookAndFeel;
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

    private static void createAndShowGUI() {
        LoginDialog app = new LoginDialog();
        // Closing the login dialog only hides it; it is neither disposed nor does it end the
        // program.
        app.setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);
        app.setVisible(true);
    }

    private static void initLogger() {
        // A logger.cfg in the working directory wins over the copy bundled with the classes.
        if (new File("logger.cfg").exists()) {
            PropertyConfigurator.configure("logger.cfg");
            Logger.getRootLogger().info("Using logger configuration from external file");
        } else {
            // The relative name is looked up in the package of Start, not at the classpath root.
            InputStream is = Start.class.getResourceAsStream("logger.cfg");
            if (is == null) {
                // With no configuration found, console logging is set up and only errors are
                // printed.
                BasicConfigurator.configure();
                Logger.getRootLogger().setLevel(Level.ERROR);
            } else {
                Properties configProps = new Properties();
                try {
                    configProps.load(is);
                    PropertyConfigurator.configure(configProps);
                    Logger.getRootLogger().info("Using logger configuration from internal resource");
                } catch (IOException e1) {
                    BasicConfigurator.configure();
                    Logger.getRootLogger().setLevel(Level.ERROR);
                }
            }
        }
    }

    public static void setLookAndFeel() throws ClassNotFoundException, UnsupportedLookAndFeelException,
            IllegalAccessException, InstantiationException {
        LookAndFeel utmLookAndFeel = new UtmLookAndFeel();
        UtmLookAndFeel.setPlasticTheme(new ExperienceBlue());

        // The system look and feel is replaced at once by the custom one; if either call throws,
        // run only logs it and goes on.
        UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        UIManager.setLookAndFeel(utmLookAndFeel);
        UIManager.put("FormattedTextField.font", UIManager.getFont("TextField.font"));
    }

    public static void run(String[] args) {
        // This is pushed before any window exists, so every event of the program goes through
        // MyEventQueue.
        Toolkit.getDefaultToolkit().getSystemEventQueue().push(new MyEventQueue());

        StorageImpl.init();
        Settings.verify();

        initLogger();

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

        //Schedule a job for the event-dispatching thread:
        //creating and showing this application's GUI.
        javax.swing.SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                createAndShowGUI();
            }
        });
    }
}
