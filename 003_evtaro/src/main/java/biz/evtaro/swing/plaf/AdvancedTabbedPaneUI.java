/*
 * Metal tabbed-pane UI base whose subclasses must supply a close button for a tab component, able
 * to report that component.
 */
package biz.evtaro.swing.plaf;

import java.awt.Component;

import javax.swing.JButton;
import javax.swing.plaf.metal.MetalTabbedPaneUI;

public abstract class AdvancedTabbedPaneUI extends MetalTabbedPaneUI {

	public abstract CloseButton createCloseButton(Component component);

    public abstract class CloseButton extends JButton {
	public abstract Component getAssociatedComponent();
    }

}
