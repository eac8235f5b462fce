package screens

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/** Hosts [PickerFragment]; the picked image comes back to this activity under request code 100. */
class PickerActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(android.R.id.content, PickerFragment()).commit()
        }
    }
}
