package biz.evtaro.swing.plaf.utm;

import com.jgoodies.looks.plastic.PlasticLookAndFeel;

import java.awt.Graphics;

/**
 * Painting helpers of the application's look and feel.
 */
public final class UtmLafUtils {

	private UtmLafUtils() {
	}

	/**
	 * Draws the border of a button under the pointer: the control's dark outline with a two-pixel
	 * frame of the hover color inside it.
	 */
	public static void drawArmedButtonBorder(Graphics g, int x, int y, int w, int h) {
		// Drawing from 0,0; the origin is moved back at the end for the caller.
		g.translate(x, y);
		g.setColor(PlasticLookAndFeel.getControlDarkShadow());
		g.drawRect(0, 0, w - 1, h - 1);
		g.setColor(UtmLookAndFeel.getHoverColor());
		// Example: w = 20 draws the outline over pixels 0 to 19, then frames 1 to 18 and 2 to 17.
		g.drawRect(1, 1, w - 3, h - 3);
		g.drawRect(2, 2, w - 5, h - 5);
		g.translate(-x, -y);
	}
}
