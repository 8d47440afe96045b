/*
 * Builds a plain alert dialog titled with the app name. Its message fills the about_version string
 * with the versionName, which is read from the PackageManager each time the dialog is created. The
 * OK button has a null listener, so pressing it only closes the dialog.
 */
package app.shared.prompt

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.garvavia.nctbbooks.R

/** The app's name and version. */
class AboutDialogFragment : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        val version = context.packageManager.getPackageInfo(context.packageName, 0).versionName
        return AlertDialog.Builder(context)
            .setTitle(R.string.app_name)
            .setMessage(getString(R.string.about_version, version))
            .setPositiveButton(android.R.string.ok, null)
            .create()
    }
}
