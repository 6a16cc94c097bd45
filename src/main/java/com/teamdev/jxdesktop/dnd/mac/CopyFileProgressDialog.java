/*
 * Shows a small Swing window with a file-copy progress bar, a "Copying N items to ..." label and a
 * Stop button. The copy loop in DragDropSourceImpl drives it through updateProgress and
 * updateItemsTitle. The Stop button only raises the canceled flag and hides the window, and
 * FileUtil.copy and that loop poll isCanceled to stop their work.
 */
package com.teamdev.jxdesktop.dnd.mac;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JProgressBar;

/**
 * Implements progress dialog.
 */
class CopyFileProgressDialog extends JDialog {

    private int maxProgress;
    private String destPath;
    private JLabel progressString;
    private JProgressBar progressBar;
    /**
     * Set to true by the Stop button, or by the copy loop when the user chooses Stop with Apply to
     * all; nothing here sets it back to false.
     */
    private boolean canceled;

    /**
     * maxProgress and destPath are stored before createUI because the bar's range is built from
     * maxProgress. updateItemsTitle must come after createUI, which creates the label it writes
     * to.
     */
    public CopyFileProgressDialog(int maxProgress, int itemCount, String destPath) {
        this.maxProgress = maxProgress;
        this.destPath = destPath;
        createUI();
        updateItemsTitle(itemCount);
    }

    /**
     * Updates progress bar.
     *
     * @param value new value.
     */
    public void updateProgress(int value) {
        // The bar's default range model clamps values to 0..maxProgress, so passing the number of
        // items already handled keeps the bar in range.
        progressBar.getModel().setValue(value);
    }

    /**
     * Updates progess message.
     *
     * @param itemCount the number resting files to copy.
     */
    public void updateItemsTitle(int itemCount) {
        // For itemCount 3 and destPath /tmp this gives: Copying 3 items to "/tmp".
        String s = "Copying " + itemCount + " items to \"" + destPath + "\"";
        progressString.setText(s);
    }

    /**
     * Gets status of the progress.
     *
     * @return if true then user press cancel button.
     */
    public boolean isCanceled() {
        return canceled;
    }

    /**
     * Sets canceled state.
     *
     * @param canceled state.
     */
    public void setCanceled(boolean canceled) {
        this.canceled = canceled;
    }

    private void createUI() {
        setLayout(new GridBagLayout());
        // Row 0 holds the label across both columns. In row 1 the bar takes all spare width
        // (weightx 1) and the Stop button keeps its natural width.
        add(createProgressString(),
                new GridBagConstraints(0, 0, 2, 1, 1, 0, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL,
                        new Insets(10, 10, 5, 10), 0, 0));
        add(createProgressBar(), new GridBagConstraints(0, 1, 1, 1, 1, 0, GridBagConstraints.LINE_START,
                GridBagConstraints.HORIZONTAL, new Insets(0, 10, 10, 10), 0, 0));
        add(createCancelButton(), new GridBagConstraints(1, 1, 1, 1, 0, 0, GridBagConstraints.LINE_START,
                GridBagConstraints.HORIZONTAL, new Insets(0, 0, 10, 10), 0, 0));
        // The window has a fixed size and cannot be resized, so the layout above must fit in 350
        // by 85 pixels.
        setSize(350, 85);
        setResizable(false);
        setTitle("Copy");
    }

    private JComponent createProgressBar() {
        return progressBar = new JProgressBar(0, maxProgress);
    }

    private JComponent createCancelButton() {
        JButton button = new JButton("Stop");
        button.setFocusable(false);
        button.putClientProperty("JButton.buttonType", "default");
        button.putClientProperty("JComponent.sizeVariant", "small");
        button.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // This only flags and hides the window; the copy thread sees the flag at its next
                // check and disposes the dialog itself.
                setCanceled(true);
                setVisible(false);
            }
        });
        return button;
    }

    private JComponent createProgressString() {
        progressString = new JLabel();
        progressString.putClientProperty("JComponent.sizeVariant", "small");
        return progressString;
    }
}
