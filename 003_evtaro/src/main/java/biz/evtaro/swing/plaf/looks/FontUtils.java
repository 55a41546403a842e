package biz.evtaro.swing.plaf.looks;

import java.awt.Font;

import com.jgoodies.looks.LookUtils;

import javax.swing.UIDefaults;
import javax.swing.UIManager;
import javax.swing.plaf.FontUIResource;

/**
 * Utility code to support font modifications according to the font size hints.
 */
public final class FontUtils {

	private FontUtils() {
	}


	/**
	 * Checks and answers whether the L&F should obey the system font settings if given. If a system
	 * property with the key "swing.useSystemFontSettings" exists, it has precedence. Otherwise a UI
	 * default with the key "Application.useSystemFontSettings" is tested.
	 * @return true if system font settings shall be used, otherwise false
	 */
	public static boolean useSystemFontSettings() {
		// Only an explicit "false", in any case, disables system fonts; a missing or other value
		// falls through to the UI default.
		String systemPropertyValue = LookUtils.getSystemProperty("swing.useSystemFontSettings");
		if ("false".equalsIgnoreCase(systemPropertyValue))
				return false;
		Object uiDefault = UIManager.get("Application.useSystemFontSettings");
		// Only Boolean.FALSE disables; a missing default or any other value means system font
		// settings are used.
		return Boolean.FALSE.equals(uiDefault) ? false : true;
	}


	@SuppressWarnings("unused")
	public static void initFontDefaults(UIDefaults table, Object baseFont, Object titledBorderFont,
			Object fieldFont, Object menuFont, Object optionPaneFont, Object toolTipFont, Object internalFrameTitleFont) {
		// "Spinner.font" is listed twice; putDefaults applies pairs in order, so the later
		// fieldFont wins over baseFont.
		table.putDefaults(new Object[] {
			"Button.font", baseFont, "CheckBox.font", baseFont,
			"ColorChooser.font", baseFont, "ComboBox.font", baseFont,
			"EditorPane.font", baseFont, "FormattedTextField.font", baseFont,
			"Label.font", baseFont, "List.font", baseFont, "Panel.font", baseFont,
			"PasswordField.font", baseFont, "ProgressBar.font", baseFont,
			"RadioButton.font", baseFont, "ScrollPane.font", baseFont,
			"Spinner.font", baseFont, "TabbedPane.font", baseFont,
			"Table.font", baseFont, "TableHeader.font", baseFont,
			"TextField.font", baseFont, "TextPane.font", baseFont,
			"ToolBar.font", baseFont, "ToggleButton.font", baseFont,
			"Tree.font", baseFont, "Viewport.font", baseFont,
			"InternalFrame.titleFont", internalFrameTitleFont,
			"OptionPane.font", optionPaneFont,
			"OptionPane.messageFont", optionPaneFont,
			"OptionPane.buttonFont", optionPaneFont,
			"Spinner.font", fieldFont,
			"TextArea.font", fieldFont,
			"TitledBorder.font", titledBorderFont,
			"ToolTip.font", toolTipFont,
		});
		
		// With a null menu font the menu entries keep whatever the table already held.
		if (menuFont != null) {
			table.putDefaults(new Object[] {
				"CheckBoxMenuItem.font", menuFont,
				"CheckBoxMenuItem.acceleratorFont", menuFont,
				"Menu.font", menuFont,
				"Menu.acceleratorFont", menuFont,
				"MenuBar.font", menuFont,
				"MenuItem.font", menuFont,
				"MenuItem.acceleratorFont", menuFont,
				"PopupMenu.font", menuFont,
				"RadioButtonMenuItem.font", menuFont,
				"RadioButtonMenuItem.acceleratorFont", menuFont,
			});		
		}
	}


	/**
	 * Gets and answers the default menu font. Checks a system property
	 * with the key <code>"jgoodies.menuFont"</code> first. If not set,
	 * uses the table's "Menu.font"; if that font is "Tahoma", its size is
	 * adjusted according to the given font size hints.
	 * 
	 * @return the default font for menus
	 */
	public static Font getMenuFont(UIDefaults theTable, FontSizeHints fontSizeHints) {
		String spec = LookUtils.getSystemProperty("jgoodies.menuFont");
		if (spec != null) {
			// An explicit property wins; Font.decode parses a spec such as "Tahoma-BOLD-12".
			return Font.decode(spec);
		}

		// Assumes the table defines Menu.font; a missing entry makes getName throw.
		Font menuFont = theTable.getFont("Menu.font");
		if (menuFont.getName().equals("Tahoma")) {
			// The larger of the adjusted and hinted size is used, e.g. 11 + 1 = 12 against a hint
			// of 11 gives 12.
			float tahomaSize = menuFont.getSize() + fontSizeHints.menuFontSizeDelta();
			float defaultSize = fontSizeHints.menuFontSize();
			float menuSize = Math.max(defaultSize, tahomaSize);
			menuFont = menuFont.deriveFont(menuSize);
		}
		// Wrap as a UIResource
		return new FontUIResource(menuFont);
	}


	/**
	 * Gets and answers the default control font. Checks a system property
	 * with the key <code>"jgoodies.controlFont"</code> first. If not set,
	 * uses the table's label or option pane font; if that font is "Tahoma",
	 * its size is adjusted according to the given font size hints.
	 * 
	 * @return the default font for controls
	 */
	public static Font getControlFont(UIDefaults theTable, FontSizeHints fontSizeHints) {
		String spec = LookUtils.getSystemProperty("jgoodies.controlFont");
		if (spec != null) {
			return Font.decode(spec);
		}

		// Java 1.4.0 uses Label.font and later versions OptionPane.font; the entry must exist or
		// getName throws.
		Font controlFont = theTable.getFont(System.getProperty("java.version").startsWith("1.4.0")
				? "Label.font"
				: "OptionPane.font");
		if (controlFont.getName().equals("Tahoma")) {
			float size = controlFont.getSize();
			// As for menus, the size never drops below the hinted control size, e.g. 11 + 0
			// against 12 gives 12.
			size = Math.max(fontSizeHints.controlFontSize(),
					size + fontSizeHints.controlFontSizeDelta());
			controlFont = controlFont.deriveFont(size);
		}

		// Wrap as a UIResource
		return new FontUIResource(controlFont);
	}

}
