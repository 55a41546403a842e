/*
 * Shows one user document in a dialog, lets the user switch between an editable plain-text view
 * and an HTML preview, and prints the text as pages. `loadInfo` fills `text` in one of three ways:
 * it takes text passed in the item, fetches a stored document, or generates one from a template.
 * It then sets `landscape`, sizes the window and attaches the button listeners. `printTemp2`
 * splits the pane's text into pages for a `PrintDialog`. `saveInfo` writes edits back only for
 * stored documents. The UI fields exist only after `$$$setupUI$$$` has run, which happens in the
 * no-argument constructor or in `getForm`.
 */
package biz.evtaro.projects.utmadmin.gui.mainframe.forms.options.templates;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaGenerateDocForUser;
import biz.evtaro.control.transport.urfa.functions.UrfaGenerateDocForUserInt;
import biz.evtaro.control.transport.urfa.functions.UrfaGenerateDocForUserNew;
import biz.evtaro.control.transport.urfa.functions.UrfaGetDocForUser;
import biz.evtaro.control.transport.urfa.functions.UrfaSaveDocForUser;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.utmutils.swing.dialog.DialogModel;
import biz.evtaro.utmutils.swing.dialog.PrintDialog;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.print.PrinterException;
import java.util.Map;
import java.util.ResourceBundle;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class PrintEditDialog extends DialogModel {
    private JButton          editButton;
    private JButton          printButton;
    private JPanel           viewPanel;
    private JScrollPane      scrollPane;
    private JEditorPane      editorPane1;
    private JPanel           mainPanel;
    /**
     * False while the pane is read-only with print enabled, true while raw text is editable with
     * print disabled; only `previewTemp` flips it.
     */
    private boolean          editMode = false;
    /**
     * True when the server's landscape flag equals 1; it selects the 900x600 window size and sets
     * the orientation of the `PrintDialog`.
     */
    private boolean          landscape;
    /**
     * Last text loaded, or last text committed when leaving edit mode; `previewTemp` reads it when
     * entering edit mode, so it must be set before the first toggle.
     */
    String                   text;

    /**
     * Builds the UI at once; the `Map` constructor below does not, and leaves building to
     * `getForm`.
     */
    public PrintEditDialog() {
        $$$setupUI$$$();
    }
    public String getText(){
        return text;
    }
    public PrintEditDialog(Map<String, Object> params) {
        super(params);
    }

    /**
     * Rebuilds every component field on each call, so components and listeners from an earlier
     * call are dropped from the returned panel.
     */
    public Component getForm() {
        $$$setupUI$$$();
        return mainPanel;
    }

    /**
     * Also serves as the resource key in the error message logged by `load`.
     */
    public String getItemName() {
        return "Editor";
    }

    /**
     * Called from `load`; any `UrfaException` from the server calls propagates to `load`, which
     * logs it.
     */
    @Override
    protected void loadInfo() throws UrfaException {
        // An item with a "text" shows that document as it is (the user card's documents read it
        // already); an item marked "edit" loads a stored document by its system_id; any other item
        // generates a fresh one and opens read-only.
        if (item.get("text") != null) {
            // This branch leaves `landscape` false and does not resize the window.
            text = (String) item.get("text");
            editorPane1.setText(text);
        } else if ("edit".equals(item.get("edit"))) {
            UrfaGetDocForUser ugfuf = new UrfaGetDocForUser(UrfaManagerImpl.getInstance());
            // The item must hold an `Integer` under `system_id`, or the cast throws
            // `ClassCastException`; `saveInfo` later uses the same id.
            ugfuf.setDocDataId((Integer) item.get("system_id"));
            ugfuf.call();
            text =ugfuf.getText();
            editorPane1.setText(ugfuf.getText());
            editorPane1.repaint();
            landscape = ugfuf.getLandscape() == 1;
            selectLandscape();
        } else {
            // Generated documents cannot be submitted: OK is hidden and Cancel becomes Close.
            setReadMode();
            UrfaGenerateDocForUserInt ugfui;
            // Permission 28729 picks which generator runs; both share `UrfaGenerateDocForUserInt`,
            // so the setup below is the same for either.
            if (UrfaManagerImpl.getInstance().isPermitted(28729)) {
                ugfui = new UrfaGenerateDocForUserNew(UrfaManagerImpl.getInstance());
            } else {
                ugfui = new UrfaGenerateDocForUser(UrfaManagerImpl.getInstance());
            }
            ugfui.setBaseId((Integer) item.get("base_id"));
            ugfui.setDocTemplateId((Integer) item.get("template_id"));
            ugfui.setDocTypeId((Integer) item.get("doc_type_id"));
            ugfui.setUserId((Integer) item.get("user_id"));
            ugfui.call();
            text= ugfui.getText();
            editorPane1.setText(ugfui.getText());
            editorPane1.repaint();
            landscape = ugfui.getLandscape() == 1;
            selectLandscape();
        }
        // Listeners are attached only after the content is loaded, and only when no exception was
        // thrown above.
        printButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent actionEvent) {
                printTemp2();
            }
        });
        editButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent actionEvent) {
                previewTemp();
            }
        });
    }

    /**
     * Splits the pane's current text on the marker. For "A@PAGE_SEPARATOR@B@PAGE_SEPARATOR@" this
     * gives the pages "A", "B" and "", and text without the marker gives one page. This dialog is
     * hidden before the print dialog shows.
     */
    private void printTemp2() {
        PrintDialog pd = new PrintDialog(landscape, this);
        String mytext = editorPane1.getText();

        while (mytext.indexOf("@PAGE_SEPARATOR@") != -1) {
            pd.addPage(mytext.substring(0, mytext.indexOf("@PAGE_SEPARATOR@")));
            mytext = mytext.substring(mytext.indexOf("@PAGE_SEPARATOR@") + "@PAGE_SEPARATOR@".length());
        }
        pd.addPage(mytext);
        setVisible(false);
        pd.setVisible(true);
    }

    @Override
    public void load() {
        try {
            loadInfo();
            this.pack();
        } catch (UrfaException e) {
            log.error(resource.getString(getItemName()) + ": " + resource.getString("Cannot load details"), e);
        }
    }

    /**
     * Autoprint method
     */
    public boolean run() {
        // Loads, then clicks print in code, so the print dialog opens without user input; it
        // always returns false.
        load();
        printButton.doClick();
        return false;
    }

    public boolean runEdit() {
        // Calls the superclass `load`, skipping this class's override and its `pack`.
        super.load();
        return false;
    }

    public void setReadMode() {
        buttonOK.setVisible(false);
        buttonCancel.setText(resource.getString("Close"));
    }

    /**
     * Leaving edit mode copies the pane text into `text` before `setContentType`, because changing
     * the content type replaces the pane's document. Entering edit mode shows `text` as plain
     * source. Print is disabled while editing, so unrendered markup cannot be paged.
     */
    private void previewTemp() {
        if (editMode) {
            editButton.setText(resource.getString("Edit"));
            editMode = false;
            text = editorPane1.getText();
            editorPane1.setContentType("text/html");
            editorPane1.setEditable(false);
            editorPane1.setText(text);
            editorPane1.repaint();
            printButton.setEnabled(true);
        } else {
            editButton.setText(resource.getString("Preview"));
            editMode = true;
            editorPane1.setContentType("text/plain");
            editorPane1.setText(text);
            editorPane1.setEditable(true);
            editorPane1.repaint();
            printButton.setEnabled(false);
        }
    }

    /**
     * Size, minimum and preferred size are set to one value, so a later `pack` keeps it. Landscape
     * gives 900x600, and portrait gives 600x600.
     */
    private void selectLandscape() {
        Dimension d;
        if (landscape) {
            d = new Dimension(900, 600);
        } else {
            d = new Dimension(600, 600);
        }
        setSize(d);
        setMinimumSize(d);
        setPreferredSize(d);
    }

    /**
     * Prints the pane directly through `JEditorPane.print`, without the page splitting; a
     * `PrinterException` is only printed to standard error.
     */
    public void printTemp() {
        try {
            editorPane1.print();
        } catch (PrinterException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void saveInfo() throws UrfaException {
        if ("edit".equals(item.get("edit"))) {
            UrfaSaveDocForUser usdfu = new UrfaSaveDocForUser(UrfaManagerImpl.getInstance());
            usdfu.setDocTmplateId((Integer) item.get("system_id"));
            usdfu.setDocText(editorPane1.getText());
            usdfu.call();
        }
    }

    @Override
    protected void checkInfo() throws IllegalArgumentException {

    }

    /**
     * @noinspection ALL
     */
    private void $$$setupUI$$$() {
        // Buttons sit in a `GridBagLayout` strip at the top. The weighted filler `panel2` in
        // column 0 takes the spare width, so the buttons keep to the right. The editor fills the
        // center inside a scroll pane.
        mainPanel = new JPanel();
        mainPanel.setLayout(new BorderLayout(0, 0));
        final JPanel panel1 = new JPanel();
        panel1.setLayout(new GridBagLayout());
        mainPanel.add(panel1, BorderLayout.NORTH);
        editButton = new JButton();
        this.$$$loadButtonText$$$(editButton, ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language")
                .getString("Edit"));
        // The edit toggle starts hidden.
        editButton.setVisible(false);
        GridBagConstraints gbc;
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 0;
        gbc.gridheight = 3;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel1.add(editButton, gbc);
        printButton = new JButton();
        printButton.setEnabled(true);
        this.$$$loadButtonText$$$(printButton,
                ResourceBundle.getBundle("biz/evtaro/utmutils/swing/localization/Language").getString("Preview"));
        gbc = new GridBagConstraints();
        gbc.gridx = 3;
        gbc.gridy = 2;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel1.add(printButton, gbc);
        final JPanel panel2 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 2;
        gbc.weightx = 1.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel1.add(panel2, gbc);
        final JPanel panel3 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 2;
        gbc.fill = GridBagConstraints.VERTICAL;
        panel1.add(panel3, gbc);
        final JPanel panel4 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 3;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel1.add(panel4, gbc);
        viewPanel = new JPanel();
        viewPanel.setLayout(new BorderLayout(0, 0));
        mainPanel.add(viewPanel, BorderLayout.CENTER);
        scrollPane = new JScrollPane();
        viewPanel.add(scrollPane, BorderLayout.CENTER);
        editorPane1 = new JEditorPane();
        scrollPane.setViewportView(editorPane1);
    }

    /**
     * @noinspection ALL
     */
    private void $$$loadButtonText$$$(AbstractButton component, String text) {
        // Strips `&` mnemonic markers: "&Edit" becomes "Edit" with mnemonic 'E' at index 0, and
        // "Save && &Close" becomes "Save & Close" with mnemonic 'C' at index 7. Only the first
        // single `&` sets the mnemonic, `&&` yields a literal `&`, and a trailing `&` is dropped.
        StringBuffer result = new StringBuffer();
        boolean haveMnemonic = false;
        char mnemonic = '\0';
        int mnemonicIndex = -1;
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) == '&') {
                i++;
                if (i == text.length())
                    break;
                if (!haveMnemonic && text.charAt(i) != '&') {
                    haveMnemonic = true;
                    mnemonic = text.charAt(i);
                    mnemonicIndex = result.length();
                }
            }
            result.append(text.charAt(i));
        }
        component.setText(result.toString());
        if (haveMnemonic) {
            component.setMnemonic(mnemonic);
            component.setDisplayedMnemonicIndex(mnemonicIndex);
        }
    }

    /**
     * @noinspection ALL
     */
    public JComponent $$$getRootComponent$$$() {
        // Null until `$$$setupUI$$$` has run.
        return mainPanel;
    }

}
