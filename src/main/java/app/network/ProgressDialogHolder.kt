/*
 * Holds one blocking progress spinner at a time in a static field, shows one-button message
 * dialogs, and starts view and share intents for the store links. handleStatus drives the spinner:
 * LOADING shows it, and any other status hides it. The message dialog is built anew on each call
 * and never stored, so the spinner and hide do not affect it.
 */
package app.network

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.garvavia.nctbbooks.R
import com.garvavia.nctbbooks.data.response.Resource

/** The shared progress dialog, the message dialog, and the store and share intents. */
object ProgressDialogHolder {
    /**
     * Keeps the dialog, built from the caller's context, until hide runs.
     */
    private var progressDialog: Dialog? = null

    /**
     * Dismisses any spinner still open before making the new one, so repeated LOADING statuses
     * leave a single non-cancelable dialog instead of a stack.
     */
    fun show(context: Context) {
        hide()
        progressDialog = AlertDialog.Builder(context)
            .setView(ProgressBar(context))
            .setCancelable(false)
            .show()
    }

    fun hide() {
        progressDialog?.dismiss()
        // Clearing the field makes a second hide do nothing.
        progressDialog = null
    }

    /**
     * A null title hides the title view. The dialog stays cancelable, so the callback runs on
     * every dismissal, whether by the button, by back or by a touch outside.
     */
    fun show(context: Context, message: String, title: String? = null, onDismissListener: (() -> Unit)? = null) {
        val view = LayoutInflater.from(context).inflate(R.layout.view_common_dialog, null, false)
        val dialog = AlertDialog.Builder(context).setView(view).create()
        view.findViewById<TextView>(R.id.tvTitle).apply {
            if (title == null) visibility = View.GONE else text = title
        }
        view.findViewById<TextView>(R.id.tvMessage).text = message
        view.findViewById<Button>(R.id.btnAction).setOnClickListener { dialog.dismiss() }
        dialog.setOnDismissListener { onDismissListener?.invoke() }
        dialog.show()
    }

    fun handleStatus(context: Context, status: Resource.Status) {
        // Success and error both close the spinner.
        if (status == Resource.Status.LOADING) show(context) else hide()
    }

    fun rateApp(context: Context) = view(context, context.getString(R.string.store_app_url))

    fun moreApps(context: Context) = view(context, context.getString(R.string.store_developer_url))

    fun shareApp(context: Context) = shareText(context, context.getString(R.string.store_app_url))

    fun shareText(context: Context, text: String) {
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        // Wrapping the intent in a chooser asks for the target app every time, and the null title
        // leaves the picker untitled.
        context.startActivity(Intent.createChooser(send, null))
    }

    private fun view(context: Context, url: String) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
}
