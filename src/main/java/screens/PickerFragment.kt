package screens

import androidx.fragment.app.Fragment

/**
 * Hosts the image picker: [app.callbacks.PermissionCallback] opens it from here once the
 * permissions are granted.
 */
class PickerFragment : Fragment()
