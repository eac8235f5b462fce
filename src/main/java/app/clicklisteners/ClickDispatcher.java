package app.clicklisteners;

import android.app.Activity;
import android.view.View;

import com.example.tallynotes.ui.NotebookActivity;

/**
 * Click listener shared by several sites; {@code kind} 0 forwards the click to a
 * {@link ForwardingCardClickListener}, any other kind finishes a {@link NotebookActivity}.
 */
public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Must match the type of target: 0 needs a ForwardingCardClickListener, any other value a
     * NotebookActivity, or the cast fails on click.
     */
    public final int kind;
    public final Object target;

    public ClickDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
                ((ForwardingCardClickListener) target).onClick(v);
                break;
            default:
                ((NotebookActivity) target).finish();
                break;
        }
    }
}
