package biz.evtaro.swing.table;

import javax.swing.DefaultCellEditor;
import javax.swing.JPasswordField;

/**
 * Класс cell-редактора, работающий со строкой текста, но отображающий его
 * в виде последовательности паролей - символов '*'
 */
public class PasswordCellEditor
  extends DefaultCellEditor
{
  public PasswordCellEditor() {
    this(2);
  }

  public PasswordCellEditor(int clickCountToStart) {
    // The echo character hides the text only on screen; the cell value remains the plain string.
    super(new JPasswordField());
    ((JPasswordField)editorComponent).setEchoChar('*');
    this.clickCountToStart = clickCountToStart;
  }
}
