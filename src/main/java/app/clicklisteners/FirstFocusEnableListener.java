/*
 * Forwards an editor's focus change to the shared ForwardingCardClickListener and then sets that
 * owner's fourteen keyboard keys to a fixed pattern: keys 1 to 8 on, keys 9 to 14 off. The key
 * states are written after the owner's handler returns, so they are the states left when this
 * callback ends.
 */
package app.clicklisteners;

import android.view.View;
import android.widget.EditText;

/**
 * Passes the focus change on to the owner, then enables the first eight keys
 * and disables the remaining six.
 */
public final class FirstFocusEnableListener implements View.OnFocusChangeListener {
    /**
     * Owner that receives the focus callback and whose keyboard is switched.
     */
    public final ForwardingCardClickListener owner;

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Insertion sort over a fixed two-element array; the result is never used.
        int[] order = {1, 5};
        for (int index = 1; index < 2; index++) {
            int value = order[index];
            int pos;
            int prev;
            for (pos = index; pos > 0; pos = prev) {
                prev = pos - 1;
                if (value >= order[prev]) {
                    break;
                }
                order[pos] = order[prev];
            }
            order[pos] = value;
        }
        // The cast means the listener may be attached only to an EditText; any other view throws
        // ClassCastException here, before any key is touched.
        owner.onEditorFocus((EditText) v, hasFocus);
        owner.keyboard.key1.setEnabled(true);
        owner.keyboard.key2.setEnabled(true);
        owner.keyboard.key3.setEnabled(true);
        owner.keyboard.key4.setEnabled(true);
        owner.keyboard.key5.setEnabled(true);
        owner.keyboard.key6.setEnabled(true);
        owner.keyboard.key7.setEnabled(true);
        owner.keyboard.key8.setEnabled(true);
        // The cut-off falls after key 8, while SecondFocusEnableListener cuts after key 7, so key
        // 8 is the only key the two set differently.
        owner.keyboard.key9.setEnabled(false);
        owner.keyboard.key10.setEnabled(false);
        owner.keyboard.key11.setEnabled(false);
        owner.keyboard.key12.setEnabled(false);
        owner.keyboard.key13.setEnabled(false);
        owner.keyboard.key14.setEnabled(false);
    }

    public FirstFocusEnableListener(ForwardingCardClickListener owner) {
        this.owner = owner;
    }
}
