/*
 * Reacts to an editor's focus change by first handing it to the shared ForwardingCardClickListener
 * and then turning off every key on that owner's keyboard. The owner holds the keyboard, so the
 * key states written here are shared with the listeners that enable some keys instead.
 */
package app.clicklisteners;

import android.view.View;
import android.widget.EditText;

/**
 * Passes the focus change on to the owner, then disables all fourteen keys.
 */
public final class AllFocusDisableListener implements View.OnFocusChangeListener {
    /**
     * Owner that receives the focus callback and whose keyboard keys are switched off.
     */
    public final ForwardingCardClickListener owner;

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Selection sort over a fixed two-element array; the result is never used.
        int[] order = {9, 4};
        int next;
        for (int index = 0; index < 1; index = next) {
            next = index + 1;
            int min = index;
            for (int scan = next; scan < 2; scan++) {
                if (order[min] > order[scan]) {
                    min = scan;
                }
            }
            if (min != index) {
                int swap = order[index];
                order[index] = order[min];
                order[min] = swap;
            }
        }
        // The cast means this listener must be attached only to an EditText; any other view throws
        // ClassCastException before any key changes.
        owner.onEditorFocus((EditText) v, hasFocus);
        // hasFocus is not checked, so the keys are disabled both when focus is gained and when it
        // is lost, after the owner's call returns.
        owner.keyboard.key1.setEnabled(false);
        owner.keyboard.key2.setEnabled(false);
        owner.keyboard.key3.setEnabled(false);
        owner.keyboard.key4.setEnabled(false);
        owner.keyboard.key5.setEnabled(false);
        owner.keyboard.key6.setEnabled(false);
        owner.keyboard.key7.setEnabled(false);
        owner.keyboard.key8.setEnabled(false);
        owner.keyboard.key9.setEnabled(false);
        owner.keyboard.key10.setEnabled(false);
        owner.keyboard.key11.setEnabled(false);
        owner.keyboard.key12.setEnabled(false);
        owner.keyboard.key13.setEnabled(false);
        owner.keyboard.key14.setEnabled(false);
    }

    public AllFocusDisableListener(ForwardingCardClickListener owner) {
        this.owner = owner;
    }
}
