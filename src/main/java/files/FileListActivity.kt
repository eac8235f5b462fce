package files

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import java.io.File

/** Hosts [FileListFragment] with the files of the folder named by the extra "dir" (else the app's files folder). */
class FileListActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            val dir = intent.getStringExtra("dir")?.let { File(it) } ?: filesDir
            val paths = dir.listFiles().orEmpty().filter { it.isFile }.map { it.path }.sorted()
            val fragment = FileListFragment()
            fragment.arguments = Bundle().apply { putStringArrayList("files", ArrayList(paths)) }
            supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commit()
        }
    }
}
