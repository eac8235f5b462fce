package start

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.WindowManagerGlobal
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * The start, not a test: launches an activity as a user would (the launcher by default), taps the
 * given views in order, follows the screens they open, then prints the window's texts and writes
 * a PNG of it. Run through the `start` profile (README).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    private val app = RuntimeEnvironment.getApplication()
    private val stack = ArrayList<ActivityController<Activity>>()

    private fun prop(name: String) = System.getProperty(name).orEmpty().takeUnless { it.startsWith("\${") }.orEmpty()

    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun launch(intent: Intent) {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        stack.add(Robolectric.buildActivity(type, intent).setup())
        println("== started ${type.name}")
    }

    /** Opens what the screens started, and drops what they closed. */
    private fun follow() {
        while (true) {
            val next = shadowOf(app).nextStartedActivity ?: break
            if (next.component?.packageName == app.packageName) launch(next) else println("== sent $next")
        }
        stack.filter { it.get().isFinishing }.forEach { it.pause().stop().destroy(); stack.remove(it) }
    }

    private fun windows(): List<View> = WindowManagerGlobal.getInstance().windowViews.filter { it.isShown }
        .sortedBy { (it.layoutParams as? WindowManager.LayoutParams)?.type ?: 0 }

    private fun views(v: View): List<View> =
        listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()

    private fun find(key: String): View? {
        val id = app.resources.getIdentifier(key, "id", app.packageName)
        return windows().reversed().flatMap { views(it) }.firstOrNull {
            it.isShown && ((id != 0 && it.id == id) || (it is TextView && it.text.toString() == key))
        }
    }

    @Test
    fun start() {
        val name = prop("activity").ifEmpty {
            app.packageManager.getLaunchIntentForPackage(app.packageName)!!.component!!.className
        }
        val intent = Intent().setClassName(app, name)
        prop("extras").split(',').filter { it.isNotBlank() }.forEach {
            val (key, value) = it.split('=', limit = 2)
            when {
                key.endsWith(":int") -> intent.putExtra(key.removeSuffix(":int"), value.toInt())
                key.endsWith(":bool") -> intent.putExtra(key.removeSuffix(":bool"), value.toBoolean())
                else -> intent.putExtra(key, value)
            }
        }
        launch(intent)
        idle(500)
        follow()
        for (key in prop("taps").split(',').filter { it.isNotBlank() }) {
            val view = find(key) ?: error("no view '$key' to tap")
            println("== tap $key")
            view.performClick()
            idle(4000)
            follow()
        }
        println("== screen ${stack.lastOrNull()?.get()?.javaClass?.name ?: "(closed)"}")
        val shown = windows()
        shown.flatMap { views(it) }.filter { it is TextView && it.isShown && it.text.isNotBlank() }
            .forEach { println((it as TextView).text) }
        val screen = app.resources.displayMetrics
        val bitmap = Bitmap.createBitmap(screen.widthPixels, screen.heightPixels, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        for (w in shown) {
            val at = IntArray(2).also { w.getLocationOnScreen(it) }
            if (w !== shown.first()) canvas.drawColor(0x66000000)
            canvas.save(); canvas.translate(at[0].toFloat(), at[1].toFloat()); w.draw(canvas); canvas.restore()
        }
        val png = File(prop("png").ifEmpty { "target/start.png" })
        png.parentFile?.mkdirs()
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("== png ${png.absolutePath}")
    }
}
