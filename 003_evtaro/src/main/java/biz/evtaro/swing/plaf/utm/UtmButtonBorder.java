/*
 * Paints a button border that depends on the button model's state. When the model is armed but not
 * pressed, UtmLafUtils draws the armed border; in every other state the wrapped regular border
 * paints. Insets always come from the wrapped border, so the layout stays the same in every state.
 */
package biz.evtaro.swing.plaf.utm;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.border.AbstractBorder;
import javax.swing.border.Border;
import javax.swing.plaf.UIResource;

public class UtmButtonBorder extends AbstractBorder implements UIResource {
	private Border regularBorder;

	public UtmButtonBorder(Border regularBorder) {
		this.regularBorder = regularBorder;
	}

    // ---------------------------------------------------------------------
    //	AbstractBorder overrides
    // ---------------------------------------------------------------------

    public void paintBorder(Component c, Graphics g, int x, int y, int w, int h) {
		// The cast assumes the border is only installed on AbstractButton instances; any other
		// component throws ClassCastException.
		AbstractButton b = (AbstractButton) c;
		ButtonModel model = b.getModel();
		// Pressed takes priority over armed: an armed model that is also pressed paints the
		// regular border.
		boolean armed = !model.isPressed() && model.isArmed();
		if (armed) {
			UtmLafUtils.drawArmedButtonBorder(g, x, y, w, h);
		} else {
			regularBorder.paintBorder(c, g, x, y, w, h);
		}
    }

    public Insets getBorderInsets(Component c) {
		return regularBorder.getBorderInsets(c);
    }

}
