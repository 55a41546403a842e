/*
 * Filter whose value is a single text string, read through getText.
 */
package biz.evtaro.swing.filter;

public interface SimpleFilter extends Filter {
    public String getText();
}
