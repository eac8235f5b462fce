/*
 * Robolectric test of FileListFragment inside FileListActivity, opened on a temporary folder
 * through the dir extra. It walks through the confirm, clear and low-poly buttons. Along the way
 * it checks the fragment's selection and low-poly flags, and the selected paths against the
 * checked rows of the file list.
 */
package files

import android.content.Intent
import android.view.View
import android.widget.ListView
import com.jyhy.qitubaihuajieyashi.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class FileListFragmentTest {

    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun buttonsNeedASelectionAndSwitchTheModes() {
        // The files are created out of order, so a.jpg in the first row shows that the list orders
        // them by name.
        folder.newFile("b.png")
        folder.newFile("a.jpg")
        val intent = Intent(RuntimeEnvironment.getApplication(), FileListActivity::class.java).putExtra("dir", folder.root.path)
        val activity = Robolectric.buildActivity(FileListActivity::class.java, intent).setup().get()
        val fragment = activity.supportFragmentManager.fragments.single() as FileListFragment
        val list = activity.findViewById<ListView>(R.id.file_list)
        assertEquals("a.jpg", list.adapter.getItem(0))
        activity.findViewById<View>(R.id.file_list_confirm).performClick()
        // Confirm with nothing checked only shows a toast and stays out of selection mode.
        assertEquals("请至少选中一个文件", ShadowToast.getTextOfLatestToast())
        assertFalse(fragment.inSelectionMode)
        list.setItemChecked(1, true)
        // Row 1 is b.png. selectedFiles holds full paths, built from the folder path and the file
        // name.
        assertEquals(listOf(folder.root.path + "/b.png"), fragment.selectedFiles)
        activity.findViewById<View>(R.id.file_list_confirm).performClick()
        assertTrue(fragment.inSelectionMode)
        list.setItemChecked(1, false)
        // Resetting the toasts first lets the null check below show that clear, with nothing
        // checked, raises no toast.
        ShadowToast.reset()
        activity.findViewById<View>(R.id.file_list_clear).performClick()
        assertFalse(fragment.inSelectionMode)
        assertNull(ShadowToast.getLatestToast())
        // The low-poly on and off buttons are expected to flip inLowPolyMode regardless of the
        // selection state.
        activity.findViewById<View>(R.id.file_list_low_poly_on).performClick()
        assertTrue(fragment.inLowPolyMode)
        activity.findViewById<View>(R.id.file_list_low_poly_off).performClick()
        assertFalse(fragment.inLowPolyMode)
    }
}
