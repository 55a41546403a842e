/*
 * Admin entry point: installs a default handler for uncaught exceptions, sets both the admin and
 * cashier flags, and hands off to Start.run.
 */
package biz.evtaro.projects.utmcashier;

import biz.evtaro.utmutils.control.Utils;

import javax.swing.JOptionPane;

public class StartAdmin {
    public static void main(String[] args) {
        // A single handler instance serves every thread, so its counter is shared by all of them.
        Thread.UncaughtExceptionHandler handler = new Thread.UncaughtExceptionHandler() {
            int out_of_memory_counter = 0;
            public void uncaughtException(Thread t, Throwable e) {
                if (e instanceof OutOfMemoryError) {
                    out_of_memory_counter++;
                    // Only the first OutOfMemoryError shows the dialog; later ones are counted
                    // without showing anything.
                    if (1 == out_of_memory_counter)
                        JOptionPane.showMessageDialog(null, Utils.getResource().getString("error_out_of_memory"), Utils.getResource().getString("wnd_Title"), JOptionPane.ERROR_MESSAGE);
                } else {
                    // Uncaught exceptions other than out-of-memory are printed to standard error.
                    e.printStackTrace();
                }
            }
        };

        Thread.setDefaultUncaughtExceptionHandler(handler);
        Utils.setAdmin(true);
        Utils.setCashier(true);
        Start.run(args);
    }
}
