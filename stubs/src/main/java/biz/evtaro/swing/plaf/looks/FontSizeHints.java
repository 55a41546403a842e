package biz.evtaro.swing.plaf.looks;

/**
 * Stands in for the FontSizeHints of the JGoodies Looks 1.x line, which no served Looks version
 * holds: the menu and control font sizes, and the deltas, that FontUtils applies to a Tahoma font.
 */
public final class FontSizeHints {

	private final int menuFontSize;
	private final float menuFontSizeDelta;
	private final int controlFontSize;
	private final float controlFontSizeDelta;

	public FontSizeHints(int menuFontSize, float menuFontSizeDelta, int controlFontSize, float controlFontSizeDelta) {
		this.menuFontSize = menuFontSize;
		this.menuFontSizeDelta = menuFontSizeDelta;
		this.controlFontSize = controlFontSize;
		this.controlFontSizeDelta = controlFontSizeDelta;
	}

	public int menuFontSize() {
		return menuFontSize;
	}

	public float menuFontSizeDelta() {
		return menuFontSizeDelta;
	}

	public int controlFontSize() {
		return controlFontSize;
	}

	public float controlFontSizeDelta() {
		return controlFontSizeDelta;
	}
}
