/*
 * Displays a downloaded book's PDF, found by the book id in the download directory, taken from the
 * intent extra "book_bundle". A page-change listener tracks the current page, and the page is
 * saved in instance state so a recreated activity reopens there. In landscape, the action bar is
 * hidden and the window goes fullscreen before the layout is set. Page load errors are shown as a
 * short toast.
 */
package com.garvavia.nctbbooks.activity

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.os.Parcelable
import android.view.Menu
import android.view.MenuItem
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.Toast
import app.storage.DownloadStorage
import app.network.ProgressDialogHolder
import com.garvavia.ads.AdUtil
import com.garvavia.nctbbooks.R
import com.garvavia.nctbbooks.model.Book
import com.github.barteksc.pdfviewer.PDFView
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle
import com.github.barteksc.pdfviewer.util.FitPolicy
import java.io.File

class PdfViewerActivity : BaseActivity(), OnPageErrorListener {
    private var currentPage = 0
    private var pdfFile: File? = null
    private var bookTitle: String? = null
    private var layerTitle: String? = null
    private var classTitle: String? = null

    private val contextLazy = lazy { this }
    private val appContext: Context get() = contextLazy.value

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Restored before setupPdfView so that defaultPage uses the saved page.
        savedInstanceState?.let { currentPage = it.getInt("page") }
        readBookExtras()
        setupPdfView()
    }

    private fun readBookExtras() {
        intent.extras?.let {
            if (it.containsKey("book_bundle")) {
                // The cast throws if the parcelable is not a Book.
                val book = it.getParcelable<Parcelable>("book_bundle") as Book
                // A book with id 42 maps to "42.pdf" in the download directory.
                pdfFile = File(DownloadStorage.getDownloadDir(this), "${book.id}.pdf")
                bookTitle = book.title
                layerTitle = book.layerTitle
                classTitle = book.classTitle
            }
        }
    }

    private fun setupPdfView() {
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            supportActionBar?.hide()
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }

        setContentView(R.layout.activity_pdf_viewer)
        enableHomeUp()
        AdUtil.showBanner(findViewById<FrameLayout>(R.id.adLayout), true)

        // The activity title is the book title. When both layer and class titles exist, the action
        // bar title is then overridden with "layer | class".
        bookTitle?.let { title = it }
        if (layerTitle != null && classTitle != null)
            supportActionBar?.title = "$layerTitle | $classTitle"

        // Without the extra, pdfFile stays null and nothing is loaded.
        pdfFile?.let {
            findViewById<PDFView>(R.id.pdfView)
                .fromFile(it)
                .setScrollHandle(DefaultScrollHandle(appContext))
                .defaultPage(currentPage)
                .pageFitPolicy(FitPolicy.WIDTH)
                .onPageChange(object : OnPageChangeListener {
                    override fun onPageChanged(page: Int, pageCount: Int) {
                        // The page is zero-based, the same numbering defaultPage expects, so it
                        // can be fed back directly after recreation.
                        currentPage = page
                    }
                })
                .onPageError(this)
                .load()
        }
    }

    override fun onPageError(page: Int, t: Throwable?) {
        // The toast text is null when no throwable or message is given.
        Toast.makeText(appContext, t?.message, Toast.LENGTH_SHORT).show()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_share, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_share -> {
                // Only the book title is shared, and nothing happens if it is null.
                bookTitle?.let { ProgressDialogHolder.shareText(appContext, it) }
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Paired with the restore in onCreate under the same "page" key.
        outState.putInt("page", currentPage)
        super.onSaveInstanceState(outState)
    }
}
