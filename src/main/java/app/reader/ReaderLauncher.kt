/*
 * Starts PdfViewerActivity with the given book under the "book_bundle" extra, and tells by type
 * whether an activity is that viewer.
 */
package app.reader

import android.app.Activity
import android.content.Intent
import com.garvavia.nctbbooks.activity.PdfViewerActivity
import com.garvavia.nctbbooks.model.Book

/** Opens a downloaded book in PdfViewerActivity. */
object ReaderLauncher {
    fun launch(activity: Activity, book: Book) {
        activity.startActivity(Intent(activity, PdfViewerActivity::class.java).putExtra("book_bundle", book))
    }

    fun isReaderShown(activity: Activity): Boolean = activity is PdfViewerActivity
}
