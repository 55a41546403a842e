package biz.evtaro.utmutils.control;

import biz.evtaro.utmutils.swing.dialogs.ErrorDialog;

import java.awt.Component;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.MissingResourceException;

import javax.swing.JOptionPane;

/**
 * Singleton. Используется для вывода сообщений на экран (ErrorDialog, JOptionPane) и
 * записи в файл console.log со стектрейсом
 */
public class Logger {

    /**
     * Threshold that is never compared. Dialogs depend only on level < 2, meaning CRITICAL and
     * ERROR.
     */
    private static final int level = 2;

    public static final int CRITICAL = 0;

    public static final int ERROR = 1;

    public static final int INFO = 2;

    /**
     * Only these four levels have map entries. Any other level makes map.get return null, which
     * throws NullPointerException in log.
     */
    public static final int DEBUG = 10;

    private HashMap map;

    /**
     * Created eagerly when the class loads. This truncates console.log and needs the resource
     * bundle to be loadable.
     */
    private static Logger INSTANCE = new Logger();

    private BufferedWriter bw;

    private Component owner;

    /**
     * Вывод серьезной исключительной ситуации на экран
     * @param e исключительная ситуация
     */
    public void error(Exception e) {
        error(e.getMessage(), e);
    }

    /**
     * Возвращает закэшированный экземпляр класса
     * @return экземпляр Logger
     */
    public static Logger getInstance() {
        return INSTANCE;
    }

    /**
     * Конструктор. Пытается неявно создать файл console.log
     */
    public Logger() {
        File file = new File("console.log");
        try {
            // Opens console.log in overwrite mode, so each new Logger starts an empty file. If it
            // cannot be opened, logging to file is silently turned off.
            FileWriter fw = new FileWriter(file);
            bw = new BufferedWriter(fw);
        } catch (IOException e) {
            bw = null;
        }
        // A self-assignment that does nothing. owner stays null, so dialogs have no parent
        // component.
        owner = owner;
        map = new HashMap();
        map.put(new Integer(CRITICAL), new pair(Utils.getResource().getString("CRITICAL"), JOptionPane.ERROR_MESSAGE));
        map.put(new Integer(ERROR), new pair(Utils.getResource().getString("ERROR"), JOptionPane.ERROR_MESSAGE));
        map.put(new Integer(INFO), new pair(Utils.getResource().getString("INFO"), JOptionPane.INFORMATION_MESSAGE));
        map.put(new Integer(DEBUG), new pair(Utils.getResource().getString("DEBUG"), JOptionPane.INFORMATION_MESSAGE));

    }

    /**
     * Записывает сообщение с исключительной ситуацией в console.log. При этом, если уровень менее 2, то
     * выводит на экран сообщения об ошибке
     * @param level уровень сообщения
     * @param e исключительная ситуация
     */
    public void log(int level, Throwable e) {
        try {
            if (bw != null) {
                // A formatter is created per call because SimpleDateFormat is not thread-safe.
                SimpleDateFormat formatter = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss:SS");
                bw.write(formatter.format(new Date()) + " : " + ((pair) map.get(new Integer(level))).get_x() + " : "
                        + e.getMessage());
                bw.newLine();
                // The PrintWriter wraps the shared writer and is not closed, so bw stays usable.
                // flush() pushes the trace to disk.
                e.printStackTrace(new PrintWriter(bw));
                bw.newLine();
                bw.flush();
            }
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }
        // This may show a modal dialog from the calling thread, so it is not guaranteed to run on
        // the EDT.
        if (level < 2) {
            String contenttitle = ((pair) map.get(new Integer(level))).get_x();
            int dlg = ((pair) map.get(new Integer(level))).get_y();

            JOptionPane.showMessageDialog(owner, "Check console.log for details", contenttitle, dlg);
        }
    }

    /**
     * Выводит сообщение в консоль, причем в случае level < 2, выводится сообщение на экран.
     * @param level уровень сообщения
     * @param message текстовое сообщение
     */
    public void log(int level, String message) {
        try {
            if (bw != null) {
                SimpleDateFormat formatter = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss:SS");
                bw.write(formatter.format(new Date()) + " : " + ((pair) map.get(new Integer(level))).get_x() + " : "
                        + message);
                bw.newLine();
                bw.flush();

            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (level < 2) {
            String contenttitle = ((pair) map.get(new Integer(level))).get_x();
            int dlg = ((pair) map.get(new Integer(level))).get_y();
            JOptionPane.showMessageDialog(owner, message, contenttitle, dlg);
        }
    }

    /**
     * Выводит исключительную ситуацию на экран
     * @param key сообщение об ошибке. Может быть кодом, но тогда должен находиться в ресурсах
     * @param e исключительная ситуация
     */
    public void error(String key, Throwable e) {
        // Treats key as a resource key first and falls back to the raw text when the key is
        // missing. A null key would throw from getString.
        String str = key;
        try {
            str = Utils.getResource().getString(key);
        } catch (MissingResourceException mrex) {
        }

        ErrorDialog errorDialog = new ErrorDialog(str, e);
        errorDialog.setVisible(true);

    }

    private class pair {

        private String x;

        private int y;

        public pair(String x, int y) {
            this.x = x;
            this.y = y;
        }

        public String get_x() {
            return x;
        }

        public int get_y() {
            return y;
        }
    }

}
