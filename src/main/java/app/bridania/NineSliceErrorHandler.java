/*
 * Handles a failure in the nine-slice flow: it prints the error, closes the shared loading dialog
 * and hides the result layout. The same class also works as a player event that sends a stored
 * list of cues to each listener.
 */
package app.bridania;

import android.view.View;

import com.ralrobex.pic_toolslibrary.PictureNineActivity;

import java.util.List;

import callbacks.Receiver;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.util.ListenerSet;
import helper.LoadingDialogHelper;

public final class NineSliceErrorHandler implements Receiver, ListenerSet.Event {
    public final Object owner;

    public NineSliceErrorHandler(Object obj) {
        this.owner = obj;
    }

    @Override
    public void accept(Object o) {
        // accept needs a PictureNineActivity owner and invoke needs a List owner; any other owner
        // type throws ClassCastException.
        PictureNineActivity activity = (PictureNineActivity) this.owner;
        Throwable error = (Throwable) o;
        error.printStackTrace();
        LoadingDialogHelper.loadingDialog.dismiss();
        // This reverses what NineSliceSaveDone does on success, so no saved-path panel stays
        // visible after an error.
        activity.resultLayout.setVisibility(View.GONE);
    }

    @Override
    public void invoke(Object o) {
        List list = (List) this.owner;
        ((Player.Listener) o).onCues(list);
    }
}
