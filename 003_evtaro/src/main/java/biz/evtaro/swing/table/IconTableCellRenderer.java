package biz.evtaro.swing.table;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.image.BufferedImage;

import javax.swing.AbstractButton;
import javax.swing.DefaultButtonModel;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Обработчик отрисовки ячейки таблицы, в которой отображаем иконку.
 * Если исходное значение ячейки (записанное в модель таблицы) - 1, то
 * рисуем иконку on, иначе иконку off.
 * <p>
 * Иконки должны реализовывать интерфейс Icon; при отрисовке им передаётся
 * компонент JComponent.
 */
public class IconTableCellRenderer
    extends DefaultTableCellRenderer
{
  /** Нарисованы две пиктограммы: <code>add.png</code> и <code>sub.png</code> */
  Icon on  = new ImageIcon(getClass().getResource("add.png"));
  /**
   * The two bundled images are loaded next to this class on every construction, even when the
   * constructor then replaces them.
   */
  Icon off = new ImageIcon(getClass().getResource("sub.png"));
  /** Иконка, которую принять по умолчанию, если иконки on, off не отображаются */
  Icon defaultIcon;

  /**
   * One button shared by all instances, used only as the last-resort component handed to an icon
   * that fails to paint with the table or with a component built from the exception message.
   */
  static AbstractButton button = new AbstractButton() {};
  static {
    button.setModel(new DefaultButtonModel());
  }
/**
 * Конструктор по умолчанию. При этом отображаемся иконки, которые поставляются вместе с данным
 * обработчиком.
 */
  public IconTableCellRenderer() {
  }
/**
 * Конструктор, задающий "иконки" отображения значений 1 и 0.
 *
 * @param on - иконка, вместо 1
 * @param off - иконка, вместо 0
 */
  public IconTableCellRenderer( Icon on, Icon off) {
    this.on  = on;
    this.off = off;
  }
/**
 * Конструктор, задающий "иконку" отображения по умолчанию, в случае если иконки on, off
 * не отображаются. По умолчанию в таком случае рисуется перечёркнутый квадрат.
 *
 * @param defaultIcon - иконка по умолчанию
 */
  public IconTableCellRenderer( Icon defaultIcon) {
    // Only the fallback icon is set here; on and off keep the bundled images.
    this.defaultIcon = defaultIcon;
  }
/**
 * @inheritDoc
 */
  public Component getTableCellRendererComponent( JTable table, Object value, boolean isSelected,
                                                  boolean hasFocus, int row, int column)
  {
    // Only Integer values get an icon; anything else, including null, is rendered as plain text by
    // the superclass.
    if (!(value instanceof Integer)) return super.getTableCellRendererComponent( table, value, isSelected, hasFocus, row, column);
    // Exactly 1 selects on; every other integer, including 0 and negatives, selects off.
    Icon icon = (((Integer)value).intValue() == 1) ? on : off;
    // Clearing the icon first lets the check further down tell whether any paint attempt
    // succeeded.
    setIcon(null);
    setText("");
    setBackground( getCorrectBackground( table, isSelected));
  try {
    // The table is tried as the paint component first; an icon that needs another component type
    // signals this with ClassCastException.
    paintIcon( table, row, icon, this);
  } catch (ClassCastException cce) {
      // повторяем отрисовку с компонентом класса, имя которого указано в сообщении исключения
      try {
        String message = cce.getMessage();
        // The class to instantiate is taken as the last space-separated word of the exception
        // message; if that class cannot be created, the shared button is tried instead.
        paintIcon( table, row, icon, (JComponent)Class.forName(
                                             message
                                          .substring(message.lastIndexOf(" ")+1)).newInstance()
        );
      } catch (java.lang.InstantiationException ie) {
          try {
            paintIcon( table, row, icon, button);
          } catch (ClassCastException ex) {
          } catch (java.lang.InstantiationException ex) {}
      } catch (java.lang.IllegalAccessException iae) {
      } catch (ClassNotFoundException cnfe) {}
    } catch (java.lang.InstantiationException ie) {}
    // Still no icon means every attempt failed, so a crossed box of the same size, or the fallback
    // icon, is drawn with no component.
    if (getIcon()==null) {
      try {
        paintIcon( table, row, defaultIcon==null ? new XIcon(icon.getIconWidth(), icon.getIconHeight()) : defaultIcon, null);
      } catch (Exception ex) {};
    }
    // The background is set again in case painting changed it.
    setBackground( getCorrectBackground( table, isSelected));
    return this;
  }

  /**
   * Paints the icon into an image two pixels larger than the icon in each direction, drawn at x=2,
   * so a 16x16 icon yields an 18x18 image shifted right. The row only ever grows: when shorter, it
   * is raised to the larger of the table's row height and the icon height plus 2.
   */
  private void paintIcon( JTable table, int row, Icon icon, JComponent iconContainer)
    throws ClassCastException, InstantiationException
  {
    BufferedImage image = new BufferedImage( icon.getIconWidth()+2, icon.getIconHeight()+2, 
                                                               BufferedImage.TYPE_INT_ARGB);
    icon.paintIcon( iconContainer, image.createGraphics(), 2, 0);
    setIcon( new ImageIcon(image));
    int height = Math.max( table.getRowHeight(), icon.getIconHeight()+2);
    if (table.getRowHeight( row) < height) table.setRowHeight( row, height);
  }

  private Color getCorrectBackground( JTable table, boolean isSelected)
  {
    return isSelected ? table.getSelectionBackground() : table.getBackground();
  }

  class XIcon
    implements Icon
  {
    int width;
    int height;
    XIcon( int width, int height) {
      this.width = width;
      this.height = height;
    }
    public void paintIcon(Component c, Graphics g, int x, int y) {
      // The box and its diagonals reach x+width and y+height, one pixel past the reported icon
      // size.
      g.drawRect( x,y,width,height);
      g.drawLine( x,y,x+width,y+height);
      g.drawLine( x+width,y,x,y+height);
    }
    public int getIconWidth() {return width;}
    public int getIconHeight() {return height;}
  }
}
