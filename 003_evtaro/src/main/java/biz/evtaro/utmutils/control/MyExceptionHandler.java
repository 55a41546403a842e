/*
 * Uncaught-exception handler that logs the throwable to console.log through the shared Logger and
 * shows a message dialog on the Swing event thread.
 */
package biz.evtaro.utmutils.control;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

public class MyExceptionHandler implements Thread.UncaughtExceptionHandler {

	@Override
	public void uncaughtException(final Thread t, final Throwable e) {
		// Dialogs must be shown on the event dispatch thread, so calls from other threads are
		// queued with invokeLater.
		if (SwingUtilities.isEventDispatchThread()) {
            showException(t, e);
        }
        else {
            SwingUtilities.invokeLater(new Runnable() {

                @Override
                public void run() {
                    showException(t, e);
                }
            });
        }
	}
    private void showException(Thread t, Throwable e) {
        final String msg = String.format("Unexpected problem on thread %s: %s. Examine console.log", t.getName(), e.getMessage());
        logException(t, e);
        int times = 0;
        // Out-of-memory errors get the message and window title from the resources instead of the
        // thread-and-message text.
        if (e instanceof OutOfMemoryError) {
            if (++times == 1) {
                JOptionPane.showMessageDialog(null, Utils.getResource().getString("error_out_of_memory"), Utils.getResource().getString("wnd_Title"), JOptionPane.ERROR_MESSAGE);
            }
        } else {
            JOptionPane.showMessageDialog(null, msg);
        }
    }

    private void logException(Thread t, Throwable e) {
        // Level 10 is Logger.DEBUG, which is not below 2, so the Logger writes the entry without
        // showing its own dialog.
        Utils.getLogger().log(10, e);
    }

}
