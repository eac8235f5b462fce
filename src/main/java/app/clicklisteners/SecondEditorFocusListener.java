package app.clicklisteners;

import android.view.View;

/** Makes the secondary editor the active one and moves the shared text watcher to the active editor. */
public final class SecondEditorFocusListener implements View.OnFocusChangeListener {
    public final DelegatingClickListener owner;

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            owner.activeEditor = owner.secondaryEditor;
        }
        // Detaching from both editors first keeps the watcher on exactly one editor. On focus loss
        // activeEditor is unchanged and must already be non-null.
        owner.primaryEditor.removeTextChangedListener(owner.watcher);
        owner.secondaryEditor.removeTextChangedListener(owner.watcher);
        owner.activeEditor.addTextChangedListener(owner.watcher);
    }

    public SecondEditorFocusListener(DelegatingClickListener owner) {
        this.owner = owner;
    }
}
