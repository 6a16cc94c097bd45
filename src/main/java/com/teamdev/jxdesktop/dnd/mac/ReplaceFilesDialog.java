/*
 * Asks whether an existing file should be replaced, offering Don't Replace, Stop and Replace
 * buttons and an Apply to all checkbox. The caller sets the file name with updateText, shows the
 * dialog and, once it closes, reads getOption and isApplyToAll. Each button stores its option,
 * then hides and disposes the window, and closing the window stores STOP. One instance can be
 * shown repeatedly: the option is overwritten at every close, but the checkbox is never reset.
 */
package com.teamdev.jxdesktop.dnd.mac;

import com.teamdev.jxdesktop.PlatformContext;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;

/**
 * Implements dialog asking user replace or skip files.
 */
class ReplaceFilesDialog extends JDialog {

    /**
     * These are the answer codes returned by getOption; DragDropSourceImpl switches on exactly
     * these three values.
     */
    public static final int REPLACE = 0;
    public static final int DONT_REPLACE = 1;
    public static final int STOP = 2;

    /**
     * Holds the last button pressed; it is STOP before any button is pressed and when the dialog
     * is closed without a button.
     */
    private int option = STOP;

    private JLabel message;
    private JCheckBox applyToAll;

    /*package*/ ReplaceFilesDialog() {
        createUI();
    }

    /**
     * @return true if {@code applyToAll} is choose, false otherwise.
     */
    public boolean isApplyToAll() {
        // The checkbox keeps its state across showings, so once ticked it stays ticked for later
        // prompts of the same instance.
        return applyToAll.isSelected();
    }

    /**
     * Gets the option of applying to file: replace option (
     * {@code REPLACE}) or not replace ({@code DONT_REPLACE})
     *
     * @return selected option.
     */
    public int getOption() {
        return option;
    }

    /**
     * Updates messaging text.
     *
     * @param fileName an name of file asked for replacing
     */
    public void updateText(String fileName) {
        // The <html> prefix makes the label render HTML, so the long sentence wraps within the
        // label width. For "a.txt" it reads: An item named "a.txt" already exists in this
        // location...
        StringBuilder builder = new StringBuilder();
        builder.append("<html>An item named \"").
                append(fileName).
                append("\" already exists in this ").
                append("location. Do you want to replace it with the one you're moving?");

        message.setText(builder.toString());
    }

    private void createUI() {
        setLayout(new GridBagLayout());
        // Row 0 holds the message across all five columns. In row 1 the checkbox sits at the left,
        // and the glue (weightx 1) pushes Don't Replace, Stop and Replace to the right, in that
        // order.
        add(createMessageString(), new GridBagConstraints(0, 0, 5, 1, 1, 0, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL,
                new Insets(10, 10, 10, 10), 0, 0));
        add(createCheckBox(), new GridBagConstraints(0, 1, 1, 1, 0, 0, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL,
                new Insets(0, 5, 10, 10), 0, 0));
        add(Box.createHorizontalGlue(), new GridBagConstraints(1, 1, 1, 1, 1, 0, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL,
                new Insets(0, 0, 0, 0), 0, 0));
        add(createDontReplaceButton(), new GridBagConstraints(2, 1, 1, 1, 0, 0, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL,
                new Insets(0, 0, 10, 5), 0, 0));
        add(createStopButton(), new GridBagConstraints(3, 1, 1, 1, 0, 0, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL,
                new Insets(0, 0, 10, 5), 0, 0));
        add(createReplaceButton(), new GridBagConstraints(4, 1, 1, 1, 0, 0, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL,
                new Insets(0, 0, 10, 10), 0, 0));


        // The window is 400 by 100 pixels, or 120 pixels tall when PlatformContext.isTiger() is
        // true, and it cannot be resized.
        Dimension size = new Dimension(400, 100);
        
        if(PlatformContext.isTiger()) {
                size = new Dimension(400, 120);
        }

        setSize(size);
        setResizable(false);
        setTitle("Copy");
        // Closing from the title bar does not go through closeDialog, so this listener records
        // STOP; without it the answer from the previous showing would be read again.
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                option = STOP;
            }
        });
    }

    private JComponent createStopButton() {
        JButton button = new JButton("Stop");
        button.setFocusable(false);
        button.putClientProperty("JButton.buttonType", "default");
        button.putClientProperty("JComponent.sizeVariant", "small");
        button.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                closeDialog(STOP);
            }
        });
        return button;
    }

    private JComponent createReplaceButton() {
        JButton button = new JButton("Replace");
        button.setFocusable(false);
        button.putClientProperty("JButton.buttonType", "default");
        button.putClientProperty("JComponent.sizeVariant", "small");
        button.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                closeDialog(REPLACE);
            }
        });
        return button;
    }

    private JComponent createDontReplaceButton() {
        JButton button = new JButton("Don't Replace");
        button.setFocusable(false);
        button.putClientProperty("JButton.buttonType", "default");
        button.putClientProperty("JComponent.sizeVariant", "small");
        button.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                closeDialog(DONT_REPLACE);
            }
        });
        return button;
    }

    private JComponent createCheckBox() {
        applyToAll = new JCheckBox("Apply to all");
        applyToAll.setFocusable(false);
        applyToAll.putClientProperty("JComponent.sizeVariant", "small");
        return applyToAll;
    }

    private JComponent createMessageString() {
        message = new JLabel();
        message.putClientProperty("JComponent.sizeVariant", "small");
        return message;
    }

    private void closeDialog(int option) {
        // The option must be stored before setVisible(false). Hiding a modal dialog releases the
        // caller's blocked setVisible(true), which reads getOption at once. dispose frees the
        // window's native resources, and the dialog can still be shown again afterwards.
        this.option = option;
        setVisible(false);
        dispose();
    }
}
