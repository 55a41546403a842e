/*
 * Turns an editable JComboBox into a filtering auto-complete by acting as the editor's document.
 * Every insert and remove matches the resulting text as a case-insensitive prefix against
 * item_model, prunes the live model to the matches and fills in the first match, with the
 * completed tail selected. Its own changes run with selecting set and the combo's action listeners
 * detached, so they neither re-enter completion nor fire actions. Key, mouse and focus listeners
 * on the editor set the backspace and arrow flags that remove and lookupItem read. With
 * isAppendable false, text that matches no item is refused.
 */
package biz.evtaro.projects.utmadmin.gui.mainframe.forms.options.buildings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.ComboBoxEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.JTextComponent;
import javax.swing.text.PlainDocument;

public class AutoCompletionFiltering extends PlainDocument {
	JComboBox comboBox;
	DefaultComboBoxModel model;
	/**
	 * Holds String copies of the items present at construction; it never changes afterwards and is
	 * the source every filtering pass rebuilds model from.
	 */
	DefaultComboBoxModel item_model;
	JTextComponent editor;
	boolean isAppendable = true; 
	/**
	 * True while setSelectedItem updates the model; insertString and remove ignore edits made
	 * during that time.
	 */
	boolean selecting = false;
	boolean hidePopupOnFocusLoss;
	boolean hitBackspace = false;
	/**
	 * Records whether backspace was hit while text was selected, that is, while a completed tail
	 * was highlighted.
	 */
	boolean hitBackspaceOnSelection;
	/**
	 * Set by the up and down keys; while it is true, the model isn't refiltered and the detached
	 * action listeners stay detached.
	 */
	boolean hitArrow = false;
	boolean listenersIsRemoved = false;
	KeyListener editorKeyListener;
	FocusListener editorFocusListener;
	MouseListener mouseListener;
	ActionListener[] als;

	public AutoCompletionFiltering(final JComboBox comboBox) {
		this(comboBox, true);
	}

	public AutoCompletionFiltering(final JComboBox comboBox, final boolean isAppendable) {
		this.comboBox = comboBox;
		this.isAppendable = isAppendable;
		model = (DefaultComboBoxModel) comboBox.getModel();
		
		item_model = new DefaultComboBoxModel();
		int nSize = model.getSize();
		for (int i = 0; i < nSize; i++) {
			// The copies are separate objects, so lookupItem's identity check only matches
			// elements that came from item_model.
			item_model.addElement(new String(model.getElementAt(i).toString()));
		}
		comboBox.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Selections made by typing are skipped; any other selection gets the whole text
				// highlighted.
				if (!selecting) {
					highlightCompletedText(0);
				}
			}
		});

		comboBox.addPropertyChangeListener(new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent e) {
				if (e.getPropertyName().equals("editor")) {
					configureEditor((ComboBoxEditor) e.getNewValue());
				}
				// Only the reference changes, and filtering still draws its items from item_model.
				if (e.getPropertyName().equals("model")) {
					model = (DefaultComboBoxModel) e.getNewValue();
				}
			}
		});

		editorKeyListener = new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				// Each key press opens the popup so the filtered list stays visible while typing.
				if (comboBox.isDisplayable()) {
					comboBox.setPopupVisible(true);
				}
				
				hitBackspace = false;
				hitArrow = false;
				addActionListeners();
				
				switch (e.getKeyCode()) {
					case KeyEvent.VK_BACK_SPACE:
						hitBackspace = true;
						// A non-empty selection means the completed tail is highlighted, so remove
						// then drops one more typed character.
						hitBackspaceOnSelection = editor.getSelectionStart() != editor
								.getSelectionEnd();
						break;
					case KeyEvent.VK_DELETE:
						if (!AutoCompletionFiltering.this.isAppendable) {
							e.consume();
							comboBox.getToolkit().beep();
						}
						break;
					case KeyEvent.VK_UP:
					case KeyEvent.VK_DOWN:
						// Moving through the list with the arrows must not fire an action event
						// for each item passed.
						removeActionListeners(); 
						hitArrow = true;
						break;
					}
				}
			
			};
		
		mouseListener = new MouseAdapter() {
			public void mousePressed(MouseEvent e) {
				hitArrow = false;
				addActionListeners();
				super.mousePressed(e);
			}
			public void mouseMoved(MouseEvent e) {
				hitArrow = false;
				addActionListeners();
				super.mouseMoved(e);
			}
		};
		
		// The popup is hidden on focus loss only when running on a 1.5 runtime.
		hidePopupOnFocusLoss = System.getProperty("java.version").startsWith(
				"1.5"); 

		editorFocusListener = new FocusAdapter() {
			public void focusGained(FocusEvent e) {
				highlightCompletedText(0);
			}

			public void focusLost(FocusEvent e) {
				if (hidePopupOnFocusLoss) {
					comboBox.setPopupVisible(false);
				}
			}
		};
		
		configureEditor(comboBox.getEditor());
		
		Object item = comboBox.getSelectedItem();
		if (item != null) {
			setText(item.toString());
		}

		als = comboBox.getActionListeners(); 
		highlightCompletedText(0);
	}

	public static void enable(JComboBox comboBox) {
		enable(comboBox, true);
	}

	public static void enable(JComboBox comboBox, boolean isAppendable) {
		// The combo is made editable first so it has an editor component for configureEditor; the
		// new instance stays reachable through the listeners and document it installs.
		comboBox.setEditable(true);
		@SuppressWarnings("unused")
		AutoCompletionFiltering acd = new AutoCompletionFiltering(comboBox, isAppendable);
	}

	void configureEditor(ComboBoxEditor newEditor) {
		if (editor != null) {
			editor.removeKeyListener(editorKeyListener);
			editor.removeFocusListener(editorFocusListener);
			editor.removeMouseListener(mouseListener);
			}
			
			if (newEditor != null) {
			// The editor component is cast to JTextComponent, so an editor that isn't a text
			// component throws ClassCastException.
			editor = (JTextComponent) newEditor.getEditorComponent();
			editor.addKeyListener(editorKeyListener);
			editor.addFocusListener(editorFocusListener);
			editor.addMouseListener(mouseListener);
			// From here on, every edit in the editor goes through insertString and remove below.
			editor.setDocument(this);
		}
	}

	public void remove(int offs, int len) throws BadLocationException {
		if (selecting) {
			return;
		}
		// Only a backspace triggers re-completion; any other removal just deletes text.
		if (hitBackspace) {
			if (offs > 0) {
				if (hitBackspaceOnSelection) {
					// With "Apple" shown and "le" highlighted after typing "App", backspace calls
					// remove(3, 2); offs becomes 2, so the lookup uses "Ap" and the highlight
					// restarts from 2.
					offs--;
				}
			} else {
				// At offset 0, deleting everything clears the text; otherwise it beeps and looks
				// up an empty prefix, which matches any item.
				if (len == getLength()) {
					setText("");
					return;
				}
				comboBox.getToolkit().beep();
			}
			Object item = lookupItem(getText(0, offs));
			if (item != null) {
				setText(item.toString()); 
				highlightCompletedText(offs); 
			} else {
				// No item matches the shortened prefix, so the removal is applied and the full
				// remaining text is looked up.
				super.remove(offs, len);
				item = lookupItem(getText(0, getLength()));
				if (item != null) {
					setText(item.toString()); 
					highlightCompletedText(offs);
				}
			}
		} else {
			super.remove(offs, len);
		}
	}
	
	public void insertString(int offs, String str, AttributeSet a)	throws BadLocationException {
		if (selecting) {
			return;
		}
		super.insertString(offs, str, a);
		// The insert is applied first, then the whole text is matched as a prefix.
		String cmpltCode = getText(0, getLength());
		Object item = lookupItem(getText(0, getLength()));
		if (item != null) {
			setSelectedItem(item);
		} else {
			if (isAppendable) {
				// Unmatched text is kept as typed, with no completion or highlight.
				setText(cmpltCode);
				return;
			} else {
				item = comboBox.getSelectedItem();
				if (item == null) {
					// With no selection to fall back on, the insert is undone.
					super.remove(offs, str.length());
					comboBox.getToolkit().beep();
					return;
				}
				// Shifting back makes the highlight below start at the original offset; for
				// example, "x" typed at 2 into "Apple" restores "Apple" and highlights from 2.
				offs -= str.length();
				comboBox.getToolkit().beep(); 
			}
		}
		// The text becomes the full item text, and the part after the typed prefix is selected.
		setText(item.toString()); 
		highlightCompletedText(offs + str.length()); 
	}

	private void setText(String code) {
		try {
			// The super calls bypass the overrides, so replacing the text never re-enters
			// completion.
			super.remove(0, getLength());
			super.insertString(0, code, null);
		} catch (BadLocationException e) {
			throw new RuntimeException(e.toString());
		}
	}

	private void highlightCompletedText(int start) {
		if (null == editor) {
			return;
		}
		// The caret goes to the end and then moves to start, which selects the text from start to
		// the end.
		editor.setCaretPosition(getLength()); 
		editor.moveCaretPosition(start); 
	}

	private void setSelectedItem(Object item) {
		selecting = true;
		// Listeners are detached so the programmatic selection fires no action events, and
		// selecting blocks any edits made while the model changes.
		removeActionListeners();
		model.setSelectedItem(item); 
		setText(item.toString());
		addActionListeners();
		selecting = false;
	}

	private void removeActionListeners() {
		// Repeated calls do nothing, so als isn't overwritten with the empty list left after the
		// first removal.
		if (listenersIsRemoved) {
			return;
		}
		als = comboBox.getActionListeners();
		for(ActionListener al: als) {
			comboBox.removeActionListener(al);
		}
		listenersIsRemoved = true;
	}

	private void addActionListeners() {
		// Listeners stay detached while arrow navigation is in progress.
		if ((listenersIsRemoved) && (!hitArrow)) {
			for(ActionListener al: als) {
				comboBox.addActionListener(al);
			}
			listenersIsRemoved = false;
		} else {
			return;
		}	
	}

	private Object lookupItem(String code) {
		// A still-matching selection is preferred, otherwise the first match in item_model order;
		// for example, items Apple, Apricot and Banana with "ap" leave Apple and Apricot in the
		// model and return Apple.
		Object selectedItem = model.getSelectedItem();
		Object item = null;
		if ((selectedItem != null) && startsWithIgnoreCase(selectedItem.toString(), code)) {
			item = selectedItem;
		}
		int nSize = item_model.getSize();
		for (int i = 0; i < nSize; i++) {
			Object currentItem = item_model.getElementAt(i);
			// The chosen selection stays in the model and is re-added only if an earlier pass
			// removed it.
			if (currentItem == item) {
				if (-1 == model.getIndexOf(currentItem)) {
					model.addElement(currentItem);
				}
			} else {
				// Each other item is removed and re-added only if it matches, so matches are
				// re-added in item_model order.
				if (!hitArrow) {
					model.removeElement(currentItem);
				}
				if ((currentItem != null) && startsWithIgnoreCase(currentItem.toString(), code)) {
					if (item == null) {
						item = currentItem;
					}
					if (!hitArrow) {
						model.addElement(currentItem);
					}
				}
			}
		}
		
		// Hiding and re-showing the popup makes it display the changed model.
		if (comboBox.isPopupVisible()) {
			comboBox.setPopupVisible(false);
			comboBox.setPopupVisible(true);
		}
		
		return item;
	}

	private boolean startsWithIgnoreCase(String str1, String str2) {
		// An empty str2 matches any non-null str1.
		return (null != str1) && str1.toUpperCase().startsWith(str2.toUpperCase());
	}
}
