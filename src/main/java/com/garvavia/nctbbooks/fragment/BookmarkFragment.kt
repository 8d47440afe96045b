/*
 * Lists the user's bookmarked books, and a tap either opens a book or offers to download it. The
 * bookmark list comes from BookmarkViewModel, which is scoped to this fragment. Each emission is
 * copied into bookList, which the adapter shares by reference. A tap records its row in
 * selectedItemPosition. When the activity-scoped DownloadViewModel reports a finished download,
 * that row is redrawn and its book is cached.
 */
package com.garvavia.nctbbooks.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.garvavia.ads.AdUtil
import com.garvavia.nctbbooks.model.Book
import app.adapter.BookmarkAdapter
import app.listener.BookmarkListener
import app.listener.ClickListener
import app.network.NetworkHelper
import app.prefs.PreferenceStore
import app.reader.ReaderLauncher
import app.storage.DownloadStorage
import app.viewmodel.BookmarkViewModel
import app.viewmodel.DownloadViewModel
import view.binding.FragmentBookmarkBinding
import com.google.gson.Gson
import java.io.File

class BookmarkFragment : BaseFragment() {
    private var _binding: FragmentBookmarkBinding? = null
    /**
     * Non-null only from onCreateView until onDestroyView; reading it outside that span throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    private val contextLazy: Lazy<Context> = lazy { requireContext() }
    /**
     * The adapter holds this same list, so positions it reports index straight into it; only the
     * bookmarks observer fills it.
     */
    private val bookList = ArrayList<Book>()
    private lateinit var bookmarkAdapter: BookmarkAdapter

    /**
     * -1 means no row has been tapped yet, and the download observer then does nothing.
     */
    private var selectedItemPosition = -1

    /**
     * Scoped to the activity, so other fragments of the same activity that request it get this
     * instance and its downloadFinished events.
     */
    private val downloadViewModelLazy: Lazy<DownloadViewModel> = lazy {
        ViewModelProvider(requireActivity()).get(DownloadViewModel::class.java)
    }
    /**
     * Scoped to this fragment, so it lasts as long as this fragment does.
     */
    private val bookmarkViewModelLazy: Lazy<BookmarkViewModel> = lazy {
        ViewModelProvider(this)[BookmarkViewModel::class.java]
    }

    private val downloadViewModel get() = downloadViewModelLazy.value
    private val bookmarkViewModel get() = bookmarkViewModelLazy.value

    private val lazyContext get() = contextLazy.value


    override fun setupClickListeners() {
        bookmarkAdapter.setListeners(
            object : ClickListener {
                override fun onItemClick(position: Int) {
                    selectedItemPosition = position
                    val book = bookList[position]
                    // Example: a book with id 42 is looked for as 42.pdf in the download
                    // directory, which is created first if it is missing.
                    val downloadDir = DownloadStorage.getDownloadDir(requireContext())
                    if (!downloadDir.exists()) downloadDir.mkdir()
                    val bookFile = File(downloadDir, book.id.toString() + ".pdf")
                    // Open the book if it is already downloaded, otherwise offer to download it
                    if (bookFile.exists()) {
                        ReaderLauncher.launch(requireActivity(), book)
                    } else {
                        // Without a connection only a notice is shown, and no download option is
                        // offered.
                        if (NetworkHelper.isConnected()) {
                            OptionsDialogFragment.show(requireActivity() as AppCompatActivity, book)
                        } else {
                            NetworkHelper.showNoConnection(requireContext())
                        }
                    }

                    // Counted on every tap, whether the book was opened or a download was offered.
                    AdUtil.countInterstitial()
                }
            },
            object : BookmarkListener {
                override fun onBookmarkClick(position: Int) {
                    bookmarkViewModel.removeBookmark(bookList[position])
                    // Only the row is redrawn here; the book leaves bookList when the bookmarks
                    // observer next receives a list.
                    bookmarkAdapter.notifyItemChanged(position)
                }
            }
        )
    }

    override fun setupObservers() {
        downloadViewModel.downloadFinished.observe(viewLifecycleOwner, Observer {
            // it is a nullable Boolean, so null and false are both ignored.
            if (it != null && it) {
                // Example: if row 3 was tapped and its download then completes, row 3 is redrawn
                // and bookList[3] is stored as JSON under its id.
                if (selectedItemPosition != -1) {
                    bookmarkAdapter.notifyItemChanged(selectedItemPosition)
                    val book = bookList[selectedItemPosition]
                    // Cache the downloaded book's data under its id
                    PreferenceStore.put(book.id.toString(), Gson().toJson(book))
                }
            }
        })

        bookmarkViewModel.getBookmarks().observe(
            viewLifecycleOwner,
            androidx.lifecycle.Observer { bookmarkList ->
                // Each emission replaces the list, so a removed bookmark leaves it and none is
                // added twice.
                bookList.clear()
                bookList.addAll(bookmarkList)
                bookmarkAdapter.notifyDataSetChanged()
                if (bookList.isEmpty()) {
                    binding.tvNoBookmarks.visibility = View.VISIBLE
                }
            }
        )
    }

    override fun readArguments() {
        // Must run before setupRecyclerView, setupClickListeners and setupObservers, because each
        // of them uses the lateinit bookmarkAdapter.
        bookmarkAdapter = BookmarkAdapter(requireContext(), bookList)
    }

    override fun setupRecyclerView(view: View) {
        binding.rvBookList.setHasFixedSize(true)
        val recyclerView = binding.rvBookList
        // Uses the lazily fetched context, which is the requireContext() value from its first use.
        recyclerView.layoutManager = LinearLayoutManager(lazyContext)
        recyclerView.adapter = bookmarkAdapter
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = FragmentBookmarkBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
