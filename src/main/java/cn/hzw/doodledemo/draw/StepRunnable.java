package cn.hzw.doodledemo.draw;

/**
 * Polls the player while a step plays and pauses it once the step's end time is reached.
 */
public class StepRunnable implements Runnable {
    public final StepClickListener owner;

    public StepRunnable(StepClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        DrawActivity activity = this.owner.owner;
        if (activity.player.getCurrentPosition() >= activity.drawTimes[activity.stepCount - 1]) {
            activity.player.setPlayWhenReady(false);
        } else {
            activity.handler.postDelayed(this, 100L);
        }
    }
}
