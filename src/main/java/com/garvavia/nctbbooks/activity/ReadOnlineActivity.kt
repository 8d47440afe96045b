/*
 * Fetches the whole PDF into memory with OkHttp, whose callbacks arrive off the UI thread, and
 * hands the bytes to show. show switches to the UI thread and loads the bytes into the PDFView. A
 * network failure, an unsuccessful status and a missing body all arrive as null, and show answers
 * null with the no-connection dialog.
 */
package com.garvavia.nctbbooks.activity

import android.os.Bundle
import android.os.Parcelable
import app.network.NetworkHelper
import com.garvavia.nctbbooks.R
import com.garvavia.nctbbooks.model.Book
import com.github.barteksc.pdfviewer.PDFView
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

/** Shows the book under "book_bundle" straight from its URL, without saving it to the downloads folder. */
class ReadOnlineActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pdf_viewer)
        enableHomeUp()

        // The cast throws if the extra is missing or is not a Book, so callers must put a Book
        // under "book_bundle".
        val book = intent.getParcelableExtra<Parcelable>("book_bundle") as Book
        title = "${book.layerTitle} | ${book.classTitle}"

        OkHttpClient().newCall(Request.Builder().url(book.url).build()).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) = show(null)

            // use closes the response once the body has been read or skipped.
            override fun onResponse(call: Call, response: Response) =
                show(response.use { if (it.isSuccessful) it.body?.bytes() else null })
        })
    }

    private fun show(pdf: ByteArray?) = runOnUiThread {
        // The download can end after the activity has begun finishing; returning then leaves its
        // views untouched and opens no dialog.
        if (isFinishing) return@runOnUiThread
        if (pdf == null) NetworkHelper.showNoConnection(this)
        else findViewById<PDFView>(R.id.pdfView).fromBytes(pdf).load()
    }
}
