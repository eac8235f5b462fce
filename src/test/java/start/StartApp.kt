package start

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.WindowManagerGlobal
import android.widget.AdapterView
import android.widget.SeekBar
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.recyclerview.widget.RecyclerView
import app.camera.CameraStandIn
import com.ralrobex.pic_toolslibrary.ScanCallbackShadow
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.util.ReflectionHelpers
import java.io.File
import java.time.Duration

/**
 * The start, not a test: launches an activity as a user would (the launcher by default), taps the
 * given views in order, follows the screens they open, then prints the window's texts and writes
 * a PNG of it. Run through the `start` profile (README).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [ScanCallbackShadow::class]) // the media scanner's callback, which Robolectric never makes
class StartApp {
    private val app = RuntimeEnvironment.getApplication()
    private val stack = ArrayList<ActivityController<Activity>>()
    private val callers = HashMap<Activity, Pair<Activity, Intent>>() // who started a screen for a result, and how
    private var toasts = 0
    private var banner: View? = null
    private val picks by lazy { prop("pick").split(',').filter { it.isNotBlank() }.toMutableList() }

    private fun prop(name: String) = System.getProperty(name).orEmpty().takeUnless { it.startsWith("\${") }.orEmpty()

    /** Runs the main looper in step with real time, so that replies from other threads arrive; prints the toasts and banners shown. */
    private fun idle(ms: Long) = repeat((ms / 50).toInt()) {
        Thread.sleep(50)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        shadowOf(app).shownToasts.drop(toasts).forEach { toasts++; println("== toast " + ReflectionHelpers.getField(shadowOf(it), "text")) }
        // a banner (Alerter) is a view group laid over the decor's content
        val b = stack.flatMap { views(it.get().window.decorView).drop(2) }.firstOrNull { it.parent === it.rootView && it is ViewGroup && it.isShown }
        if (b != null && b !== banner) println("== banner " + views(b).filterIsInstance<TextView>().joinToString(" / ") { it.text })
        banner = b
    }

    private fun launch(intent: Intent) {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        stack.add(Robolectric.buildActivity(type, intent).setup())
        println("== started ${type.name}")
    }

    /** Opens what the screens started, and drops what they closed, handing their results back as Android does. */
    private fun follow() {
        while (true) {
            val top = stack.lastOrNull()?.get() ?: break
            val started = shadowOf(top).nextStartedActivityForResult
            val next = started?.intent
            when {
                next == null -> {
                    val done = stack.firstOrNull { it.get().isFinishing } ?: break
                    done.pause().stop().destroy()
                    stack.remove(done)
                    WindowManagerGlobal.getInstance().closeAll(done.get().window.attributes.token, null, null) // its dialogs go too
                    val (caller, request) = callers.remove(done.get()) ?: continue
                    val result = shadowOf(done.get())
                    println("== result " + listOfNotNull(result.resultCode, result.resultIntent?.data, result.resultIntent?.extras).joinToString(" ") + " to ${caller.javaClass.name}")
                    shadowOf(caller).receiveResult(request, result.resultCode, result.resultIntent)
                    idle(4000)
                }
                next.component?.packageName == app.packageName -> {
                    launch(next)
                    if (started.requestCode >= 0) callers[stack.last().get()] = top to next
                    idle(4000) // it loads and draws, as after the first launch
                }
                picks.isNotEmpty() && next.action in listOf(Intent.ACTION_GET_CONTENT, Intent.ACTION_PICK) -> {
                    val file = File(picks.removeAt(0)).absoluteFile
                    println("== picked $file")
                    shadowOf(top).receiveResult(next, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
                    idle(4000)
                }
                else -> println("== sent $next")
            }
        }
    }

    private fun windows(): List<View> = WindowManagerGlobal.getInstance().windowViews.filter { it.isShown }
        .sortedBy { (it.layoutParams as? WindowManager.LayoutParams)?.type ?: 0 }

    private fun views(v: View): List<View> =
        listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()

    private fun shown() = windows().reversed().flatMap { views(it) }.filter { it.isShown }

    private fun id(name: String) = app.resources.getIdentifier(name, "id", app.packageName)

    /**
     * A tap on the view with this id name, text or content description (scrolled into sight), or on the Compose node with
     * this text (scrolling lazy lists to it); ID#N taps the Nth item of the list (or view group) ID.
     */
    private fun find(key: String): (() -> Unit)? {
        val id = id(key.substringBefore('#'))
        val item = key.substringAfter('#', "").toIntOrNull()
        shown().firstOrNull {
            (id != 0 && it.id == id) || (it is TextView && it.text.toString() == key) || it.contentDescription?.toString() == key
        }?.let { v ->
            return when {
                item == null -> { { v.requestRectangleOnScreen(Rect(0, 0, v.width, v.height), true); if (v.isEnabled) v.performClick() else println("== disabled, not clicked") } }
                v is RecyclerView -> { { v.scrollToPosition(item); idle(200); v.findViewHolderForAdapterPosition(item)!!.itemView.performClick() } }
                v is AdapterView<*> -> { { v.setSelection(item); idle(200); v.performItemClick(v.getChildAt(item - v.firstVisiblePosition), item, v.getItemIdAtPosition(item)) } }
                else -> { { (v as ViewGroup).getChildAt(item).performClick() } }
            }
        }
        fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }
        fun nodes() = shown().filterIsInstance<ViewRootForTest>().flatMap { it.semanticsOwner.rootSemanticsNode.all() }
        fun node() = nodes().firstOrNull { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == key } }
        var node = node()
        for (list in nodes().filter { SemanticsActions.ScrollToIndex in it.config }) { // below the fold: scroll to each item in turn
            var i = 0
            while (node == null && runCatching { list.config[SemanticsActions.ScrollToIndex].action!!(i++) }.isSuccess) { idle(200); node = node() }
        }
        return node?.let { generateSequence(it) { n -> n.parent }.firstOrNull { n -> n.config.getOrNull(SemanticsActions.OnClick) != null } }
            ?.let { node -> { node.config[SemanticsActions.OnClick].action!!.invoke() } }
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
        // the user grants what the app asks for
        val asked = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions
        shadowOf(app).grantPermissions(*asked.orEmpty())
        // the device: the camera stand-in, with mounted storage; -Dscene is the picture it sees
        CameraStandIn.install()
        prop("scene").takeIf { it.isNotEmpty() }?.let { CameraStandIn.scene = BitmapFactory.decodeFile(it) }
        launch(intent)
        idle(4000)
        follow()
        for (key in prop("taps").split(',').filter { it.isNotBlank() }) {
            if ('=' in key) { // ID_OR_TEXT=TEXT types TEXT into that field, or sets a seek bar's progress
                val (field, text) = key.split('=', limit = 2)
                val edit = shown().firstOrNull { (it is TextView || it is SeekBar) && (it.id == id(field) || (it as? TextView)?.hint?.toString() == field) }
                println("== type $key")
                if (edit is SeekBar) edit.progress = text.toInt() else (edit as? TextView ?: error("no field '$field'")).text = text
            } else {
                val tap = find(key) ?: error("no view '$key' to tap")
                println("== tap $key")
                tap()
            }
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
