package biz.evtaro.swing.plaf.utm;

import static org.junit.Assert.assertNotNull;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import javax.swing.JRadioButton;
import javax.swing.LookAndFeel;
import javax.swing.UIManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The application's look and feel finds the icons its Plastic parent loads beside the look and
 * feel's own class: a chosen radio button paints its check.
 */
public class UtmLookAndFeelTest {

	private LookAndFeel previous;

	@Before
	public void install() throws Exception {
		// The previous look and feel is kept so that restore can reinstall it for the other tests.
		previous = UIManager.getLookAndFeel();
		UIManager.setLookAndFeel(new UtmLookAndFeel());
	}

	@After
	public void restore() throws Exception {
		UIManager.setLookAndFeel(previous);
	}

	@Test
	public void selectedRadioButtonPaintsItsCheck() {
		// A null icon would mean the Plastic icons were not found.
		assertNotNull(UIManager.getIcon("RadioButton.checkIcon"));
		JRadioButton button = new JRadioButton("Media content", true);
		// A zero width or height would make the BufferedImage constructor throw
		// IllegalArgumentException.
		button.setSize(button.getPreferredSize());
		BufferedImage image = new BufferedImage(button.getWidth(), button.getHeight(), BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		// The test passes as long as painting the selected button throws nothing.
		button.paint(g);
		g.dispose();
	}
}
