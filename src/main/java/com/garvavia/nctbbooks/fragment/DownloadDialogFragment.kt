/*
 * Downloads a book's PDF into the download directory as "<id>.pdf" inside a dialog that cannot be
 * cancelled and shows progress in megabytes. The book arrives as a Parcelable argument read in
 * onCreate. onViewCreated wires the buttons, starts the download and shows a native ad. Downloader
 * callbacks may arrive after the view is gone, so they go through the nullable binding. On
 * completion the activity-scoped DownloadViewModel is told, the dialog becomes cancelable and the
 * layout moves to its completed state. downloadId ties the running task to the cancel button and
 * to onDestroyView.
 */
package com.garvavia.nctbbooks.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import view.binding.FragmentDownloadBinding
import app.storage.DownloadStorage
import app.network.NetworkHelper
import app.network.ProgressDialogHolder
import app.reader.ReaderLauncher
import app.viewmodel.DownloadViewModel
import com.garvavia.ads.AdUtil
import com.garvavia.nctbbooks.R
import com.garvavia.nctbbooks.model.Book
import com.google.android.gms.ads.formats.UnifiedNativeAdView
import lib.download.DownloadError
import lib.download.Downloader
import lib.download.OnCancelListener
import lib.download.OnDownloadListener
import lib.download.OnProgressListener
import lib.download.OnStartListener
import lib.download.Progress
import lib.download.Status

class DownloadDialogFragment : ResizableDialogFragment() {
    private var binding: FragmentDownloadBinding? = null
    private val requireBinding : FragmentDownloadBinding
        get() = binding!!
    private val appContext: Context by lazy { requireContext() }

    private val viewModel : DownloadViewModel by lazy {
        ViewModelProvider(requireActivity()).get(DownloadViewModel::class.java)
    }
    private lateinit var book : Book
    /**
     * Stays -1 until start returns the task's id.
     */
    private var downloadId = -1

    @SuppressLint("SetTextI18n")
    private fun startDownload() {
        // The file name matches the existence check in BookListFragment, so the next tap on that
        // book opens it directly.
        val downloadTask =
            Downloader.download(book.url, DownloadStorage.getDownloadDir(requireContext()).path, "${book.id}.pdf").build()

        downloadTask.setOnStartListener(object : OnStartListener {
            override fun onStart() {
                binding?.tvDownloadStatus?.text = getString(R.string.downloading)
            }

        })
        downloadTask.setOnCancelListener(object : OnCancelListener {
            override fun onCancel() {
                dismissSafely()
            }
        })
        downloadTask.setOnProgressListener(object : OnProgressListener {
            override fun onProgress(downloadProgress: Progress) {
                // Progress can arrive after onDestroyView has nulled the binding; such updates are
                // dropped.
                val binding = binding ?: return
                binding.progressBar.max = downloadProgress.totalBytes.toInt()
                // Bytes are scaled by 0.001 twice to get decimal megabytes; 2,500,000 of
                // 10,000,000 bytes displays "2.50 / 10.00 MB".
                binding.tvProgress.text = "${String.format("%.2f",downloadProgress.currentBytes * 0.001 * 0.001)} / ${String.format("%.2f MB",downloadProgress.totalBytes * 0.001 * 0.001)}"
                binding.progressBar.progress = downloadProgress.currentBytes.toInt()
            }

        })
        downloadId = downloadTask.start(object : OnDownloadListener {
            override fun onError(error: DownloadError?) {
                // A null error does nothing.
                error?.apply {
                    // A server error shows the "Server Error" text through ProgressDialogHolder,
                    // and any other error shows the no-connection message. Both paths then close
                    // the dialog.
                    if(this.isServerError)
                        ProgressDialogHolder.show(appContext,"Server Error")
                    else
                        NetworkHelper.showNoConnection(appContext)

                    dismissSafely()
                }
            }

            override fun onDownloadComplete() {
                // BookListFragment observes this to refresh the tapped row and store the book.
                viewModel.onDownloadFinished()
                // This reverses the isCancelable = false set in onCreateView, so the user can now
                // close the dialog normally.
                isCancelable = true
                notifyDownloadComplete()

            }
        })
    }

    /**
     * Dismisses only if the dialog exists and is showing. It allows state loss, so it can be
     * called from download callbacks after the state has been saved.
     */
    private fun dismissSafely() {
        val dialog = this.dialog
        if(dialog != null) {
            if(dialog.isShowing)
                dismissAllowingStateLoss()
        }

    }

    private fun notifyDownloadComplete() {
        val binding = binding ?: return
        binding.tvDownloadStatus.text = getString(R.string.download_complete)
        // Plays the motion layout to its end state, which is the completed layout.
        binding.motionRoot.transitionToEnd()

    }

    companion object {
        @JvmStatic
        fun show(activity : AppCompatActivity,book: Book)
        {
            // The tag check stops a second download dialog from being added while one is already
            // in the fragment manager.
            if (activity.supportFragmentManager.findFragmentByTag("download_fragment") == null) {
                val downloadFragment: DownloadDialogFragment = newInstance(book)
                downloadFragment.show(activity.supportFragmentManager,"download_fragment")
            }
        }

        @JvmStatic
        private fun newInstance(book: Book): DownloadDialogFragment {
            val fragment = DownloadDialogFragment()
            val args = Bundle()
            // Read back under the same key in onCreate.
            args.putParcelable("book_bundle",book)
            fragment.arguments = args
            return fragment
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args : Bundle? = arguments
        args?.apply {
            // If the key is missing, book stays uninitialized, and onViewCreated's access to it
            // throws.
            if(containsKey("book_bundle"))
                book = args.getParcelable<Parcelable>("book_bundle") as Book
        }
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Back presses and outside touches cannot close the dialog while the download runs.
        isCancelable = false
        binding = FragmentDownloadBinding.inflate(inflater,container,false)
        return requireBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireBinding.tvTitle.text = book.title



        requireBinding.btnRead.setOnClickListener {
            ReaderLauncher.launch(requireActivity(),book)
            dismissSafely()
        }

        requireBinding.btnCancel.setOnClickListener {
            // A completed download just closes. In any other state the stored downloadId is passed
            // to Downloader.cancel first.
            if(Downloader.getStatus(downloadId) == Status.COMPLETED)
                dismissSafely()
            else
                Downloader.cancel(downloadId)
            dismissSafely()
        }

        // A download is started each time the view is created.
        startDownload()

        // The ad view is inflated with no parent; AdUtil places it into nativeAdContainer.
        val nativeAdView =
            LayoutInflater.from(requireContext()).inflate(R.layout.fragment_download_native_ad_layout, null) as UnifiedNativeAdView

        AdUtil.displayNativeAd(nativeAdView,requireBinding.nativeAdContainer)
        super.onViewCreated(view, savedInstanceState)
    }
    override fun onDestroyView() {
        super.onDestroyView()
        // A recreated dialog starts its own download.
        Downloader.cancel(downloadId)
        binding = null
    }

}
