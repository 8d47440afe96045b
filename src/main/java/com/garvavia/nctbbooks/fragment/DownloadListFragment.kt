/*
 * Lists the PDF books saved in the app's private "books" directory, opens a tapped one in
 * PdfViewerActivity and deletes one after confirmation. The fragment-owned downloads list is
 * shared: readArguments wraps it in DownloadAdapter, loadDownloads fills it, and both listeners
 * index into it by adapter position. Each PDF's Book comes from JSON in PreferenceStore, keyed by
 * the file name without ".pdf". The adapter is lateinit, so readArguments must run before
 * setupClickListeners and setupRecyclerView, or they throw UninitializedPropertyAccessException.
 */
package com.garvavia.nctbbooks.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.DownloadAdapter
import app.prefs.PreferenceStore
import view.binding.FragmentDownloadListBinding
import app.listener.ClickListener
import app.listener.DeleteListener
import app.storage.DownloadStorage
import app.network.ProgressDialogHolder
import com.garvavia.nctbbooks.R
import com.garvavia.nctbbooks.activity.PdfViewerActivity
import com.garvavia.nctbbooks.model.Book
import com.google.gson.Gson
import java.io.File
import java.util.Locale

class DownloadListFragment : BaseFragment() {

    /**
     * Holds a value only between onCreateView and onDestroyView; the binding getter throws outside
     * that window.
     */
    private var _binding: FragmentDownloadListBinding? = null
    private val contextLazy: Context by lazy { requireContext() }
    private val navController: NavController by lazy { findNavController() }

    private lateinit var adapter: DownloadAdapter
    /**
     * DownloadAdapter is built around this same instance, so the RecyclerView shows changes here
     * once a notify call follows.
     */
    private val downloads = ArrayList<Book>()

    private val binding: FragmentDownloadListBinding
        get() = _binding!!

    /**
     * Compares the text after the last dot, case-insensitively: "7.PDF" gives "pdf" and matches,
     * while "7.pdf.tmp" gives "tmp" and does not.
     */
    private fun isPdfFile(file: File): Boolean =
        file.isFile && file.name.split(".").last().lowercase(Locale.ENGLISH) == "pdf"

    private fun deleteFile(file: File) {
        file.delete()
    }

    private fun loadDownloads() {
        // getDir creates the directory when it is missing, so an empty directory is the usual
        // first-run case.
        val booksDir = requireContext().getDir("books", Context.MODE_PRIVATE)

        if (booksDir.exists()) {
            val downloadedFiles: Array<File>? = booksDir.listFiles()

            // listFiles returns null on an I/O error; the dialog then navigates back instead of
            // showing an empty list.
            if (downloadedFiles == null) {
                showReadErrorDialog()
                return
            }

            if (downloadedFiles.isNotEmpty()) {
                for (file: File in downloadedFiles) {
                    if (isPdfFile(file)) {
                        // The book's JSON is stored under the file name without its extension
                        val bookJson = PreferenceStore.getString(file.name.replace(".pdf", ""))

                        val book = Gson().fromJson(bookJson, Book::class.java)

                        downloads.add(book)
                    }
                }

                // Everything added in the loop is shown in one full refresh.
                adapter.notifyDataSetChanged()

                // Returning here leaves the "no downloads" label hidden; reaching the end means
                // the directory was missing, empty or held no PDFs.
                if (downloads.isNotEmpty()) {
                    return
                }
            }
        }

        binding.tvNoDownloads.visibility = View.VISIBLE
    }

    /**
     * index is the adapter position at the moment the delete icon was tapped, and the click
     * handler below reuses it.
     */
    private fun showDeleteDialog(index: Int) {
        val book: Book = downloads[index]

        val builder: AlertDialog.Builder = AlertDialog.Builder(contextLazy)
        val view: View = LayoutInflater.from(requireActivity()).inflate(
            R.layout.view_common_dialog,
            null,
            false
        )

        builder.setView(view)

        val tvTitle: TextView = view.findViewById(R.id.tvTitle)
        val tvMessage: TextView = view.findViewById(R.id.tvMessage)
        val btnAction: Button = view.findViewById(R.id.btnAction)
        val btnCancel: Button = view.findViewById(R.id.btnCancel)

        tvTitle.text = book.title.replace(".pdf", "")
        tvMessage.text = "আপনি কি বইটি ডিলিট করতে চান?"
        btnAction.text = "ডিলিট করুন"
        btnCancel.visibility = View.VISIBLE
        btnCancel.text = "বাদ দিন"

        val dialog: AlertDialog = builder.create()
        dialog.show()

        btnAction.setOnClickListener {
            // The row is removed before the file, and notifyItemRemoved animates just that one row
            // instead of rebinding everything.
            downloads.removeAt(index)
            adapter.notifyItemRemoved(index)

            val downloadDirectory: File =
                DownloadStorage.getDownloadDir(requireContext())

            // The file is located by the book's id, e.g. id 42 gives "42.pdf" in the
            // DownloadStorage directory.
            val file = File(downloadDirectory, "${book.id}.pdf")

            deleteFile(file)

            // Deleting the last book brings back the empty-state label that loadDownloads would
            // have shown.
            if (downloads.isEmpty()) {
                binding.tvNoDownloads.visibility = View.VISIBLE
            }

            dialog.dismiss()
        }

        btnCancel.setOnClickListener { dialog.dismiss() }
    }

    private fun showReadErrorDialog() {
        // The dismiss callback pops this screen, so a read error leaves the user on the previous
        // destination.
        ProgressDialogHolder.show(
            contextLazy,
            "ফাইল রিড করা যায়নি।",
            onDismissListener = {
                navController.navigateUp()
            }
        )
    }

    override fun setupClickListeners() {
        adapter.setListeners(
            object : ClickListener {
                override fun onItemClick(index: Int) {
                    // The Book at the tapped position travels under the "book_bundle" extra.
                    startActivity(
                        Intent(contextLazy, PdfViewerActivity::class.java).putExtra(
                            "book_bundle", downloads[index]
                        )
                    )
                }
            },
            object : DeleteListener {
                override fun onDeleteClick(index: Int) {
                    showDeleteDialog(index)
                }
            }
        )
    }

    override fun setupObservers() {

    }

    override fun readArguments() {
        adapter = DownloadAdapter(downloads)
    }

    override fun setupRecyclerView(view: View) {
        binding.rvDownloads.layoutManager = LinearLayoutManager(contextLazy)
        binding.rvDownloads.setHasFixedSize(true)
        binding.rvDownloads.adapter = adapter
        // Loading runs after the adapter is attached, so the notifyDataSetChanged inside it
        // reaches the RecyclerView.
        loadDownloads()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentDownloadListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the reference keeps the destroyed view hierarchy from being held while the
        // fragment sits on the back stack.
        _binding = null
    }
}
