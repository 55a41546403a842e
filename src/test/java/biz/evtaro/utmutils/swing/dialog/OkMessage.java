package biz.evtaro.utmutils.swing.dialog;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * For tests with a display: types into a dialog's text fields in their order on the form, presses
 * its OK button and returns the message it shows, which it closes; null when none shows within
 * five seconds.
 */
public class OkMessage {

	public static Object of(final DialogModel dialog, String... texts) throws Exception {
		List<JTextField> fields = new ArrayList<JTextField>();
		collect(dialog.getContentPane(), fields);
		// Fields are filled in depth-first tree order; more texts than fields throws
		// IndexOutOfBoundsException.
		for (int i = 0; i < texts.length; i++) {
			fields.get(i).setText(texts[i]);
		}
		// The click runs later on the event thread while this thread polls, so a message dialog
		// the click opens and waits on does not hold up the search.
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				dialog.buttonOK.doClick();
			}
		});
		try {
			// 50 polls of 100 ms give the five seconds of the class comment.
			for (int i = 0; i < 50; i++) {
				Thread.sleep(100);
				for (Window window : Window.getWindows()) {
					if (window != dialog && window instanceof JDialog && window.isShowing()) {
						window.dispose();
						// The content pane's first component is taken to be the JOptionPane; any
						// other component fails the cast.
						return ((JOptionPane) ((JDialog) window).getContentPane().getComponent(0)).getMessage();
					}
				}
			}
			return null;
		} finally {
			// The dialog under test is disposed whether or not a message came.
			dialog.dispose();
		}
	}

	private static void collect(Component component, List<JTextField> fields) {
		if (component instanceof JTextField) {
			fields.add((JTextField) component);
		} else if (component instanceof Container) {
			for (Component child : ((Container) component).getComponents()) {
				collect(child, fields);
			}
		}
	}
}
