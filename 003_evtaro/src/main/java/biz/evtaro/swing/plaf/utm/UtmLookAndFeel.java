/*
 * Builds on Plastic XP, swapping in this package's delegates for buttons, tables and the side-menu
 * components. Side-menu colours, fonts and borders are taken from the label, panel, text-field and
 * button values the superclass has already set. Both init methods call super first so those base
 * entries exist before they are read or overridden.
 */
package biz.evtaro.swing.plaf.utm;

import com.jgoodies.looks.plastic.PlasticXPLookAndFeel;

import java.awt.Color;
import java.awt.Font;

import javax.swing.UIDefaults;
import javax.swing.border.Border;
import javax.swing.plaf.ColorUIResource;

/**
 * Look and feel of the application.
 */
public class UtmLookAndFeel extends PlasticXPLookAndFeel {
	public String getID() {
		return "Orbitel Billing";
	}

	public String getName() {
		return "Orbitel Billing";
	}

	public String getDescription() {
		return "Orbitel Billing - \u00a9 2001-2005 Orbitel";
	}

	protected void initClassDefaults(UIDefaults table) {
		super.initClassDefaults(table);

		// Prefix for the delegate class names; for example, "ButtonUI" maps to
		// biz.evtaro.swing.plaf.utm.UtmButtonUI.
		final String utmPackageName = "biz.evtaro.swing.plaf.utm.Utm";

		// Alternating key and class-name pairs; for example "TableUI" maps to
		// "biz.evtaro.swing.plaf.utm.UtmTableUI".
		Object[] uiDefaults = {
			"ButtonUI", utmPackageName + "ButtonUI",
			"SideMenuUI", utmPackageName + "SideMenuUI",
			"SideMenuGroupUI", utmPackageName + "SideMenuGroupUI",
			"SideMenuItemUI", utmPackageName + "SideMenuItemUI",
			"TableUI", utmPackageName + "TableUI",
		};

		// Replaces the superclass entries for ButtonUI and TableUI and adds the side-menu ones.
		table.putDefaults(uiDefaults);
	}

	protected void initComponentDefaults(UIDefaults table) {
		super.initComponentDefaults(table);

		// Get base colors, fonts and borders
		Color labelForeground = table.getColor("Label.foreground");
		Color labelBackground = table.getColor("Label.background");
		Font labelFont = table.getFont("Label.font");
		Border labelBorder = table.getBorder("Label.border");
		Color panelForeground = table.getColor("Panel.foreground");
		Color panelBackground = table.getColor("Panel.background");
		Font panelFont = table.getFont("Panel.font");
		Border panelBorder = table.getBorder("Panel.border");
		Color textFieldSelectionForeground = table.getColor("TextField.selectionForeground");
		Color textFieldSelectionBackground = table.getColor("TextField.selectionBackground");
		Font textFieldFont = table.getFont("TextField.font");
		Color buttonFocus = table.getColor("Button.focus");
		// The border is read before "Button.border" is replaced below, so the wrapper holds the
		// superclass border and not itself.
		Border buttonBorder = table.getBorder("Button.border");

		// Initialize borders
		UtmButtonBorder utmButtonBorder = new UtmButtonBorder(buttonBorder);
		UtmSideMenuGroupUI.SideMenuGroupBorder sideMenuGroupBorder = new UtmSideMenuGroupUI.SideMenuGroupBorder();


		// Initialize InputMaps
		Object buttonFocusInputMap = new UIDefaults.LazyInputMap(new Object[] {
	    	"ENTER", "pressed",
	    	"released ENTER", "released",
	    	"SPACE", "pressed",
			"released SPACE", "released"});


		// The input map binds ENTER and SPACE presses and releases to the button's pressed and
		// released actions, so Enter also activates a focused button.
		Object[] defaults = {
			"SideMenu.foreground", panelForeground,
			"SideMenu.background", panelBackground,
			"SideMenu.font", panelFont,
			"SideMenu.border", panelBorder,

			"SideMenuGroup.foreground", textFieldSelectionForeground,
			"SideMenuGroup.background", panelBackground,
			"SideMenuGroup.font", textFieldFont,
			"SideMenuGroup.border", sideMenuGroupBorder,
			"SideMenuGroup.borderColor", textFieldSelectionBackground,
			"SideMenuGroup.focus", buttonFocus,

			"SideMenuItem.foreground", labelForeground,
			"SideMenuItem.background", labelBackground,
			"SideMenuItem.font", labelFont,
			"SideMenuItem.border", labelBorder,
			"SideMenuItem.focus", buttonFocus,

			"Button.border", utmButtonBorder,
			"Button.focusInputMap", buttonFocusInputMap,
		};

		table.putDefaults(defaults);
	}


	/**
	 * Reads the focus colour from the current Plastic theme on each call, so the result follows
	 * theme changes.
	 */
	public static ColorUIResource getHoverColor() {
		return getPlasticTheme().getFocusColor();
	}

}
