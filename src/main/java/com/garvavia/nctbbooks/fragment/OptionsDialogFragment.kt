/*
 * Offers two ways to get a book that is not on disk: reading it online in ReadOnlineActivity, or
 * downloading it through DownloadDialogFragment. Both options check connectivity at tap time and
 * dismiss the dialog afterwards. The book arrives as a Parcelable argument read in onCreate.
 */
package com.garvavia.nctbbooks.fragment

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import app.network.NetworkHelper
import app.reader.ReaderLauncher
import com.garvavia.nctbbooks.R
import com.garvavia.nctbbooks.activity.ReadOnlineActivity
import com.garvavia.nctbbooks.model.Book
import com.garvavia.nctbbooks.view.OptionView

class OptionsDialogFragment : DialogFragment() {
    private lateinit var book : Book
    @SuppressLint("InflateParams")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireContext())
        val view = LayoutInflater.from(requireContext()).inflate(R.layout.view_book_options_dialog,null,false)
        builder.setView(view)

        // The book goes to ReadOnlineActivity as a Parcelable extra under "book_bundle".
        view.findViewById<OptionView>(R.id.read_online).setOnClickListener {
            if(NetworkHelper.isConnected())
                startActivity(Intent(requireContext(), ReadOnlineActivity::class.java).putExtra("book_bundle",book))
            else
                NetworkHelper.showNoConnection(requireContext())
            // The dialog closes whether the activity started or the no-connection message was
            // shown.
            dismiss()
        }
        view.findViewById<OptionView>(R.id.download).setOnClickListener {
            if(NetworkHelper.isConnected())
                // The same host activity is used, so the download dialog reports to the
                // activity-scoped DownloadViewModel that BookListFragment observes.
                DownloadDialogFragment.show(requireActivity() as AppCompatActivity,book)
            else
                NetworkHelper.showNoConnection(requireContext())
            dismiss()
        }

        return builder.create()
    }

    companion object {
        @JvmStatic
        fun show(activity: AppCompatActivity,book : Book)
        {
            // Nothing is shown while ReaderLauncher reports the reader as showing.
            if(ReaderLauncher.isReaderShown(activity))
                return
            // The tag check keeps at most one options dialog in the fragment manager.
            if (activity.supportFragmentManager.findFragmentByTag("options_fragment") == null) {
                val optionsFragment: OptionsDialogFragment = newInstance(book)
                optionsFragment.show(activity.supportFragmentManager,"options_fragment")
            }
        }

        @JvmStatic
        private fun newInstance(book: Book): OptionsDialogFragment {
            val fragment = OptionsDialogFragment()
            val args = Bundle()
            args.putParcelable("book_bundle", book)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args : Bundle? = arguments
        args?.apply {
            // If the key is missing, book stays uninitialized, and tapping either option throws.
            if(containsKey("book_bundle"))
                book = args.getParcelable<Parcelable>("book_bundle") as Book
        }
    }

}
