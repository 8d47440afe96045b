/*
 * Shows the books of one version, whose id comes from the fragment arguments, and opens, offers or
 * bookmarks a book on tap. BooksViewModel loads the books; its observer refills the shared books
 * list, which BookAdapter was given, and then notifies the adapter. A tap opens the reader when
 * "<id>.pdf" already exists in the download directory. Otherwise, if there is a connection, it
 * shows OptionsDialogFragment. The activity-scoped DownloadViewModel reports a finished download,
 * and the tapped row is then refreshed and the book saved as JSON in PreferenceStore. The screen
 * is kept on while the view exists.
 */
package com.garvavia.nctbbooks.fragment

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.BookAdapter
import app.data.repository.DataRepository
import app.prefs.PreferenceStore
import view.binding.FragmentBooksBinding
import app.listener.BookmarkListener
import app.listener.ClickListener
import app.storage.DownloadStorage
import app.network.NetworkHelper
import app.network.SpaceItemDecoration
import app.reader.ReaderLauncher
import app.viewmodel.BooksViewModel
import app.viewmodel.DownloadViewModel
import com.garvavia.nctbbooks.model.Book
import com.google.gson.Gson
import java.io.File

class BookListFragment : BaseFragment() {

    /**
     * Non-null only from onCreateView until onDestroyView; requireBinding throws outside that
     * window.
     */
    private var binding : FragmentBooksBinding? = null
    private val requireBinding : FragmentBooksBinding
    get() = binding!!
    /**
     * Resolved on first use and then cached, so the first use must happen while the fragment is
     * attached.
     */
    private val appContext: Context by lazy { requireContext() }
    private val hostActivity: Activity by lazy { requireActivity() }

    private lateinit var adapter : BookAdapter

    /**
     * This same list object is handed to BookAdapter in readArguments, and both observers read or
     * change it in place. Its elements are cast to Book wherever they are used.
     */
    private val books = mutableListOf<Any>()

    /**
     * A value of -1 means no row has been tapped yet, and the download observer ignores events in
     * that state.
     */
    private var selectedPosition = -1

    /**
     * Scoped to this fragment, so each book list keeps its own loaded data.
     */
    private val booksViewModel: BooksViewModel by lazy {
            ViewModelProvider(this).get(BooksViewModel::class.java)
    }

    /**
     * Scoped to the activity, so this is the same DownloadViewModel instance that
     * DownloadDialogFragment reports completion to.
     */
    private val downloadViewModel: DownloadViewModel by lazy {
        ViewModelProvider(requireActivity()).get(DownloadViewModel::class.java)
    }


    override fun setupClickListeners() {
        adapter.setListeners(object : ClickListener {
            override fun onItemClick(position: Int) {
                // Remembered so the download-finished observer knows which row to refresh and
                // which book to store.
                selectedPosition = position
                val data = books[position] as Book
                val dir = DownloadStorage.getDownloadDir(requireContext())
                // mkdir creates only the last directory level of the path.
                if(!dir.exists())
                    dir.mkdir()
                // Must match the name DownloadDialogFragment downloads to; for example, book id 42
                // is looked up as 42.pdf.
                val filename = "${data.id}.pdf"
                val file = File(dir, filename)

                if(file.exists()) {
                    ReaderLauncher.launch(hostActivity,data)
                }
                else {
                    // Without a connection only a message is shown; no dialog opens.
                    if(NetworkHelper.isConnected())
                        OptionsDialogFragment.show((requireActivity() as AppCompatActivity),data)
                    else
                        NetworkHelper.showNoConnection(requireContext())
                }
            }
        }, object : BookmarkListener {
            override fun onBookmarkClick(position: Int) {
                // The row is redrawn right after saving so it reflects the repository's new state.
                DataRepository.getInstance().saveBook(books[position] as Book)
                adapter.notifyItemChanged(position)
            }
        })
    }

    override fun setupObservers() {
        booksViewModel.booksData.observe(viewLifecycleOwner, object : Observer<List<Book>> {
            override fun onChanged(newBooks: List<Book>) {
                // New results replace whatever the list already holds.
                books.clear()
                books.addAll(newBooks)
                adapter.notifyDataSetChanged()
                // The progress bar is hidden once any result arrives, even an empty list.
                requireBinding.progressBar.visibility = View.GONE

            }
        })
        downloadViewModel.downloadFinished.observe(viewLifecycleOwner, object : Observer<Boolean> {
            override fun onChanged(status: Boolean?) {
                // A null status is ignored.
                if(status == null)
                    return
                // A false status, or a missing selection, changes nothing.
                if(status && selectedPosition != -1)
                {
                    adapter.notifyItemChanged(selectedPosition)
                    val book = books[selectedPosition] as Book
                    // The key is the book id as a string; for example, id 42 is stored under "42"
                    // with the book serialized by Gson.
                    PreferenceStore
                        .put(book.id.toString(),Gson().toJson(book))
                }
            }
        })
    }

    override fun readArguments() {
        // The adapter is lateinit and created here, so this must run before setupClickListeners
        // and setupRecyclerView touch it.
        adapter = BookAdapter(requireContext(), books)
        // With no arguments nothing is loaded. A missing "version_id" key makes getInt return 0.
        arguments?.apply {
            val versionId = getInt("version_id")
            booksViewModel.loadBooks(versionId)
        }
    }

    override fun setupRecyclerView(view: View) {
        // Set here and cleared in onDestroyView.
        hostActivity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        requireBinding.rvBookList.apply {
            layoutManager = LinearLayoutManager(appContext)
            addItemDecoration(SpaceItemDecoration())
            // The qualifier is needed because inside apply, adapter would otherwise mean the
            // RecyclerView's own property.
            adapter = this@BookListFragment.adapter
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        // The view is inflated without attaching it, because the fragment manager attaches the
        // returned root itself.
        binding = FragmentBooksBinding.inflate(inflater,container,false)
        return requireBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        hostActivity.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Dropping the binding releases the destroyed view hierarchy.
        binding = null
    }

}
