/*
 * Plays a drawing tutorial in DrawActivity one step at a time, using a real player on a generated
 * silent WAV file. The intent supplies the media URI, two steps ending at 500 and 1000 ms, and a
 * thumbnail name. Each Play click sets the step label and lets playback run until that step's end
 * time pauses it, Back returns to the start, and Play after the last step opens the colouring
 * screen. The player works on its own thread, so the test alternates short real sleeps with
 * main-looper idling until the state it waits for arrives.
 */
package cn.hzw.doodledemo.draw

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.Button
import com.google.android.exoplayer2.Player
import cn.hzw.doodledemo.new_color.activity.ColoringBookActivity
import com.jyhy.qitubaihuajieyashi.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class DrawActivityTest {

    /** A 2 s silent 8 kHz mu-law WAV: a timeline the player runs through without a decoder. */
    private fun media(): File {
        // 16000 one-byte samples at 8000 samples per second make 2 s, which is longer than both
        // step end times.
        val samples = 16000
        // The header gives format 7, one channel, 8000 Hz, 8000 bytes per second, a block of 1
        // byte and 8 bits per sample; the RIFF size is 36 plus the data length.
        val wav = ByteBuffer.allocate(44 + samples).order(ByteOrder.LITTLE_ENDIAN)
            .put("RIFF".toByteArray()).putInt(36 + samples).put("WAVEfmt ".toByteArray()).putInt(16)
            .putShort(7).putShort(1).putInt(8000).putInt(8000).putShort(1).putShort(8)
            .put("data".toByteArray()).putInt(samples)
        // 0xFF is the mu-law code for zero amplitude, so every sample is silence.
        repeat(samples) { wav.put(0xFF.toByte()) }
        return File(RuntimeEnvironment.getApplication().cacheDir, "steps.wav").apply { writeBytes(wav.array()) }
    }

    /**
     * idleFor moves the fake clock forward and runs the main-looper tasks that fall due.
     */
    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Lets the player (on its own thread) run until the step's runnable pauses it. */
    private fun awaitPause(activity: DrawActivity) {
        // Gives up after 400 rounds of 5 ms real sleep plus 25 ms fake time, and stops as soon as
        // playWhenReady turns false.
        for (i in 0 until 400) { if (!activity.player.playWhenReady) break; Thread.sleep(5); idle(25) }
    }

    @Test
    fun stepsPlayToEachEndTimeThenOpenColouring() {
        val intent = Intent(RuntimeEnvironment.getApplication(), DrawActivity::class.java)
            .putExtra("DRAWURI", Uri.fromFile(media()).toString()).putExtra("DRAWSTEPS", 2)
            .putExtra("DRAWTIMES", intArrayOf(500, 1000)).putExtra("THUMB", "demo.png")
        val controller = Robolectric.buildActivity(DrawActivity::class.java, intent).setup()
        val activity = controller.get()
        // Waits, for at most 300 rounds, until the player has prepared the file before any button
        // is used.
        for (i in 0 until 300) {
            if (activity.player.playbackState == Player.STATE_READY) break
            Thread.sleep(5); idle(10)
        }
        assertEquals(Player.STATE_READY, activity.player.playbackState)
        val play = activity.findViewById<Button>(R.id.btnPlay)
        val back = activity.findViewById<Button>(R.id.btnBack)
        // Back starts disabled, while no step has been played yet.
        assertFalse(back.isEnabled)

        play.performClick()
        // The label changes to the step being played as soon as Play is clicked.
        assertEquals("Step 1", play.text.toString())
        awaitPause(activity)
        assertFalse(activity.player.playWhenReady)
        // The first pause must fall after step 1's end time and before step 2's.
        assertTrue(activity.player.currentPosition in 500 until 1000)

        back.performClick()
        assertEquals("Start Draw", play.text.toString())
        // Back both rewinds to position 0 and resets the label to its starting text.
        assertEquals(0L, activity.player.currentPosition)

        play.performClick()
        awaitPause(activity)
        // This click comes after step 1 has paused again; once step 2 starts, the label switches
        // to the colouring prompt.
        play.performClick()
        assertEquals("Start Coloring", play.text.toString())
        awaitPause(activity)
        play.performClick()
        val colouring = shadowOf(activity).nextStartedActivity
        assertEquals(ColoringBookActivity::class.java.name, colouring.component!!.className)
        // bigpic is the THUMB extra with the asset prefix added, and LEARN marks the launch as
        // coming from a tutorial.
        assertEquals("assets://SecretGarden/demo.png", colouring.getStringExtra("bigpic"))
        assertTrue(colouring.getBooleanExtra("LEARN", false))
        activity.findViewById<View>(R.id.ivBack).performClick()
        assertTrue(activity.isFinishing)
        controller.pause().stop().destroy()
        assertEquals(Player.STATE_IDLE, activity.player.playbackState) // released
    }
}
