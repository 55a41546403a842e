package biz.evtaro.swing.filter.impl;

import java.util.regex.Pattern;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

/**
 * Фильтр символов по маске.
 */
public class MaskedDocumentFilter extends DocumentFilter {

  /**
   * Выражение, которому обязаны соответствовать все символы.
   */
  private Pattern valueMaskPattern = Pattern.compile(".");

  /**
   * Задание маски разрешенных символов.
   * 
   * @param mask регулярное выражение с маской.
   */
  public void setMaskPattern(String mask) {
    // The mask is matched against one character at a time, so it should describe a single allowed
    // character; the default "." accepts anything except line terminators.
    valueMaskPattern = Pattern.compile(mask);
  }

  public void insertString(FilterBypass fb, int offset, String str, AttributeSet a) throws BadLocationException {
    if (str == null) {
      return;
    }
    replace(fb, offset, 0, str, a);

  }

  public void remove(FilterBypass fb, int offset, int length) throws BadLocationException {
    // Removal passes an empty string, so no character is checked and deletions are always allowed.
    replace(fb, offset, length, "", null);
  }

  /**
   * Every edit goes through here; one rejected character aborts the whole edit and leaves the
   * document unchanged, because the check finishes before fb.replace runs.
   */
  public void replace(FilterBypass fb, int offset, int length, String str, AttributeSet a) throws BadLocationException {
    // Проверим строку на соответствие выражению
    for (int i = 0; i < str.length(); i++) {
      checkSymbol(str.subSequence(i, i + 1), offset);
    }
    fb.replace(offset, length, str, a);
  }

  /**
   * Проверяет, соответствует ли символ маске; в противном случае бросает исключение.
   * 
   * @param inputSymbol входящий символ
   * @param position позиция, передаваемая в исключение
   * @throws BadLocationException если символ не соответствует маске
   */
  private void checkSymbol(CharSequence inputSymbol, int position) throws BadLocationException {    
    // matches() needs the whole one-character sequence to fit the pattern, not just a part of it.
    if (!valueMaskPattern.matcher(inputSymbol).matches()) {
      throw new BadLocationException("Wrong symbol", position);
    }
  }
}
