/*
 * Robolectric test that the activity's one text watcher hears only the editor holding focus, and
 * follows focus from editor to editor.
 */
package app.clicklisteners

import android.text.Editable
import android.text.TextWatcher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DelegatingClickListenerTest {

    @Test
    fun focusMovesTheWatcherToTheFocusedEditor() {
        val activity = Robolectric.buildActivity(DelegatingClickListener::class.java).setup().get()
        val changed = ArrayList<String>()
        activity.watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) { changed.add(s.toString()) }
        }
        activity.secondaryEditor.requestFocus()
        assertSame(activity.secondaryEditor, activity.activeEditor)
        activity.secondaryEditor.setText("2")
        // The primary editor is not focused yet, so "x" must not be recorded.
        activity.primaryEditor.setText("x")
        activity.primaryEditor.requestFocus()
        // Focus has moved, so this edit is heard.
        activity.primaryEditor.setText("1")
        // The secondary editor lost focus, so "y" is left out, leaving exactly the two focused
        // edits in order.
        activity.secondaryEditor.setText("y")
        assertEquals(listOf("2", "1"), changed)
    }
}
