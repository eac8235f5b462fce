package app.bridania;

import events.ListenerGroup;
import player.MediaDetails;
import player.PlayerEvents;
import toolkit.ImageProcessingHelper;

/**
 * invoke casts the owner to MediaDetails, so any other owner type makes it throw
 * ClassCastException.
 */
public final class ProgressReporter implements ImageProcessingHelper.ProgressListener, ListenerGroup.Event {
    public final Object owner;

    public ProgressReporter(Object owner) {
        this.owner = owner;
    }

    @Override
    public void invoke(Object o) {
        MediaDetails target = (MediaDetails) this.owner;
        PlayerEvents.Listener callback = (PlayerEvents.Listener) o;
        callback.onMediaDetails(target);
    }
}
