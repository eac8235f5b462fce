package app.bridania;

import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.util.ListenerSet;
import toolkit.ImageProcessingHelper;

/**
 * onProgress shows the progress of the PictureHideThread owner on its screen.
 * invoke casts the owner to MediaMetadata, so any other owner type makes it throw
 * ClassCastException.
 */
public final class ProgressReporter implements ImageProcessingHelper.ProgressListener, ListenerSet.Event {
    public final Object owner;

    public ProgressReporter(Object owner) {
        this.owner = owner;
    }

    @Override
    public void onProgress(float progress) {
        PictureHideThread thread = (PictureHideThread) this.owner;
        thread.activity.runOnUiThread(() -> thread.activity.showProgress(progress));
    }

    @Override
    public void invoke(Object o) {
        MediaMetadata target = (MediaMetadata) this.owner;
        Player.Listener callback = (Player.Listener) o;
        callback.onMediaMetadataChanged(target);
    }
}
