package files

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.fragment.app.Fragment
import app.ui.listeners.ClearSelectionClickListener
import app.ui.listeners.ConfirmSelectionClickListener
import app.ui.listeners.LowPolyClickListener
import app.ui.listeners.LowPolyToggleClickListener
import com.jyhy.qitubaihuajieyashi.R
import java.io.File

/**
 * A list of the files its host gives it (argument "files": the paths), where files can be
 * checked; with a selection mode and a low-poly mode that the host's buttons switch.
 */
class FileListFragment : Fragment() {

    private var listView: ListView? = null
    private var paths: List<String> = emptyList()

    var inSelectionMode = false
        private set
    var inLowPolyMode = false
        private set

    /** The paths of the checked files; null before the list exists. */
    val selectedFiles: List<String>?
        get() {
            val list = listView ?: return null
            val checked = list.checkedItemPositions
            return paths.filterIndexed { index, _ -> checked.get(index) }
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_file_list, container, false)
        paths = arguments?.getStringArrayList("files") ?: emptyList()
        val list = view.findViewById<ListView>(R.id.file_list)
        list.choiceMode = AbsListView.CHOICE_MODE_MULTIPLE
        list.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_multiple_choice, paths.map { File(it).name })
        listView = list
        view.findViewById<View>(R.id.file_list_confirm).setOnClickListener(ConfirmSelectionClickListener(this, 2))
        view.findViewById<View>(R.id.file_list_clear).setOnClickListener(ClearSelectionClickListener(this, 2))
        view.findViewById<View>(R.id.file_list_low_poly_on).setOnClickListener(LowPolyToggleClickListener(this, 2))
        view.findViewById<View>(R.id.file_list_low_poly_off).setOnClickListener(LowPolyClickListener(this, 2))
        return view
    }

    override fun onDestroyView() {
        listView = null
        super.onDestroyView()
    }

    fun setSelectionMode(enabled: Boolean) {
        inSelectionMode = enabled
    }

    fun setLowPolyMode(enabled: Boolean) {
        inLowPolyMode = enabled
    }
}
