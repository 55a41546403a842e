/*
 * A Plastic button delegate that also adds a mouse listener. The listener arms the button's model
 * when the pointer enters and disarms it when the pointer leaves. UtmButtonBorder draws its armed
 * variant for an armed, unpressed model, so these two classes together produce a hover effect. The
 * listener is kept in a field so that uninstall removes the same instance that install added.
 */
package biz.evtaro.swing.plaf.utm;

import com.jgoodies.looks.plastic.PlasticButtonUI;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;

public class UtmButtonUI extends PlasticButtonUI {
	private ButtonMouseListener mouseListener;

	/**
	 * A new delegate is returned for each component because every instance holds its own listener.
	 */
	public static ComponentUI createUI(JComponent b) {
		return new UtmButtonUI();
	}

	// ---------------------------------------------------------------------
	//	PlasticButtonUI overrides
	// ---------------------------------------------------------------------

	public void installListeners(AbstractButton b) {
		super.installListeners(b);
		mouseListener = new ButtonMouseListener(b);
		b.addMouseListener(mouseListener);
	}

	public void uninstallListeners(AbstractButton b) {
		// Removes only the listener added by the matching installListeners call on this delegate.
		b.removeMouseListener(mouseListener);
		super.uninstallListeners(b);
	}

	// ---------------------------------------------------------------------
	//	Inner classes
	// ---------------------------------------------------------------------

	class ButtonMouseListener implements MouseListener {
		private AbstractButton button;
		private ButtonModel model;

		public ButtonMouseListener(AbstractButton b) {
			button = b;
			// The model is read once here, so the listener keeps acting on this model object.
			model = b.getModel();
		}

		public void mouseClicked(MouseEvent e) {
		}

		public void mouseEntered(MouseEvent e) {
			model.setArmed(true);
		}

		public void mouseExited(MouseEvent e) {
			model.setArmed(false);
		}

		public void mousePressed(MouseEvent e) {
		}

		public void mouseReleased(MouseEvent e) {
		}
	}

}
