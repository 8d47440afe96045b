/*
 * Checks reading a book from a class's book list. A downloaded PDF opens in PdfViewerActivity, and
 * an online read goes through ReadOnlineActivity. The open helper walks the grid, the class and
 * the book list, picks an option in the options dialog when one is given, and builds the recorded
 * started activity from its intent. A book counts as downloaded when a file such as 12.pdf for
 * Primary Math is in the downloads folder. Each test empties that folder and serves the default
 * data first.
 */
package com.garvavia.nctbbooks

import android.app.Activity
import android.content.Intent
import com.garvavia.nctbbooks.activity.MainActivity
import com.garvavia.nctbbooks.activity.PdfViewerActivity
import com.garvavia.nctbbooks.activity.ReadOnlineActivity
import com.github.barteksc.pdfviewer.PDFView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ReaderTest {
    @Before
    fun noDownloads() {
        emptyDownloads()
        // Serving the default data again means each test starts with the same data, whatever an
        // earlier test served or stopped.
        Device.serve()
    }

    /** Taps [title] in [className]'s book list and starts the activity that the tap (or [option] in the options dialog) asks for. */
    private fun <T : Activity> open(type: Class<T>, layer: String, className: String, title: String, option: Int? = null): ActivityController<T> {
        val activity = launchGrid()
        activity.openClass(layer, className)
        activity.bookList().tap(R.id.tvBookName, title)
        Device.idle()
        // Without an option, tapping the title must start the activity directly. With one, the tap
        // first shows the options dialog and the option's view is tapped there.
        if (option != null) {
            activity.chooseOption(option)
        }
        val intent = shadowOf(activity as MainActivity).nextStartedActivity
        assertEquals(type.name, intent.component!!.className)
        // Robolectric only records the started intent, so a new controller is built from it and
        // setup() takes it to resumed.
        return Robolectric.buildActivity(type, intent).setup()
    }

    @Test
    fun aDownloadedBookOpensInTheReaderKeepsItsPageAndSharesItsTitle() {
        // Copying the three-page sample to 12.pdf makes Primary Math count as downloaded, so
        // tapping it opens the PDF viewer.
        Device.data.resolve("files/three-pages.pdf").toFile().copyTo(File(downloads, "12.pdf"))
        val controller = open(PdfViewerActivity::class.java, "Primary", "Class One", "Primary Math")
        assertEquals("Primary | Class One", controller.get().supportActionBar!!.title)
        val pdf = controller.get().findViewById<PDFView>(R.id.pdfView)
        assertEquals(3, pdf.pageCount)

        // Page 2 is the last of three zero-based pages, and recreate() must bring the reader back
        // on it.
        pdf.jumpTo(2)
        controller.recreate() // a configuration change
        val reader = controller.get()
        assertEquals(2, reader.findViewById<PDFView>(R.id.pdfView).currentPage)

        shadowOf(reader).clickMenuItem(R.id.action_share)
        val share = shadowOf(reader).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("Primary Math", share.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun aFileThatIsNotAPdfReachesThePageErrorToast() {
        // A text file under a .pdf name cannot be read as a PDF. The page count stays 0 and some
        // toast must appear, though its text is not checked.
        File(downloads, "11.pdf").writeText("not a pdf")
        val reader = open(PdfViewerActivity::class.java, "Primary", "Class One", "Amar Boi").get()
        assertEquals(0, reader.findViewById<PDFView>(R.id.pdfView).pageCount)
        assertNotNull(ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun readOnlineShowsTheBookFromItsAddressWithoutSavingIt() {
        val reader = open(ReadOnlineActivity::class.java, "Primary", "Class One", "Amar Boi", R.id.read_online).get()
        assertEquals("Primary | Class One", reader.supportActionBar!!.title)
        val pdf = reader.findViewById<PDFView>(R.id.pdfView)
        Device.waitUntil { pdf.pageCount == 1 }
        // After the one-page book loads, the downloads folder must still be empty, so reading
        // online writes no file there.
        assertEquals(emptyList<String>(), downloads.list()!!.toList())
    }

    @Test
    fun aFailedOnlineReadShowsTheNoConnectionMessage() {
        // Both book addresses point to a file the server does not have, so the read gets a 404 and
        // must end in the no-connection message.
        Device.serveBooksAt("{base}/files/missing.pdf", "{base}/files/missing.pdf")
        val reader = open(ReadOnlineActivity::class.java, "Secondary", "Class Ten", "Bangla Literature", R.id.read_online).get()
        Device.waitUntil { shownMessage() == reader.getString(R.string.no_internet_message) }
    }
}
