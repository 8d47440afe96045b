/*
 * Checks the downloads screen reached from the drawer. It lists the PDFs in the downloads folder
 * using the book data stored under each id, opens one in PdfViewerActivity, and deletes one only
 * after a confirmation dialog. It also shows an error when the folder can't be read. Each test
 * starts from an empty downloads folder and builds its own files.
 */
package com.garvavia.nctbbooks

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.prefs.PreferenceStore
import com.garvavia.nctbbooks.activity.MainActivity
import com.garvavia.nctbbooks.activity.PdfViewerActivity
import com.garvavia.nctbbooks.fragment.DownloadListFragment
import com.garvavia.nctbbooks.fragment.MainFragment
import com.garvavia.nctbbooks.model.Book
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

@RunWith(RobolectricTestRunner::class)
class DownloadListTest {
    @Before
    fun noDownloads() {
        emptyDownloads()
    }

    /** A downloaded book: its PDF in the downloads folder and its JSON stored under its id, as the download dialog leaves them. */
    private fun downloaded(book: Book) {
        // The file is named by the book's id, which is also the key the JSON goes under.
        File(downloads, "${book.id}.pdf").writeText("%PDF")
        PreferenceStore.put(book.id.toString(), Gson().toJson(book))
    }

    private fun MainActivity.downloadList(): DownloadListFragment {
        drawer(R.id.nav_download)
        // Returns once the drawer's screen is a DownloadListFragment; its rows may still be
        // loading.
        return waitFor { screen() as? DownloadListFragment }
    }

    private fun DownloadListFragment.list() = requireView().findViewById<RecyclerView>(R.id.rvDownloads)

    private fun DownloadListFragment.empty() = requireView().findViewById<View>(R.id.tvNoDownloads).visibility == View.VISIBLE

    @Test
    fun theDownloadsScreenListsEveryPdfAndOpensOneInTheReader() {
        downloaded(Book(11, "", "Amar Boi", "Primary", "Class One", "Common", "Common", "Bangla"))
        downloaded(Book(72, "", "General Math", "Secondary", "Class Ten", "General", "Common", "Bangla"))
        // A file that isn't a PDF must not get a row, so the list settles at two.
        File(downloads, "notes.txt").writeText("not a book")
        val activity = launchGrid()
        val list = activity.downloadList().list()
        Device.waitUntil { list.childCount == 2 }
        // Compared as sets, since this test does not fix the row order.
        assertEquals(setOf("Amar Boi", "General Math"), list.texts(R.id.tvBookName).toSet())
        assertEquals(setOf("Primary > Class One > Bangla", "Secondary > Class Ten > General > Bangla"), list.texts(R.id.tvOrigin).toSet())

        list.tap(R.id.tvBookName, "General Math")
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(PdfViewerActivity::class.java.name, intent.component!!.className)
        // The reader gets the whole Book as a parcelable under "book_bundle", here with id 72.
        assertEquals(72, intent.getParcelableExtra<Book>("book_bundle")!!.id)
    }

    @Test
    fun withNoDownloadsTheScreenShowsTheEmptyLabel() {
        assertTrue(launchGrid().downloadList().empty())
    }

    @Test
    fun deleteAsksFirstAndRemovesTheRowAndTheFileOnlyWhenConfirmed() {
        downloaded(Book(11, "", "Amar Boi", "Primary", "Class One", "Common", "Common", "Bangla"))
        val screen = launchGrid().downloadList()
        val list = screen.list()
        Device.waitUntil { list.childCount == 1 }

        list.rows()[0].findViewById<View>(R.id.btnDelete).performClick()
        // Cancel must leave both the row and the file.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnCancel).performClick()
        Device.idle()
        assertEquals(1, list.childCount)
        assertTrue(File(downloads, "11.pdf").exists())

        list.rows()[0].findViewById<View>(R.id.btnDelete).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnAction).performClick()
        Device.waitUntil { list.childCount == 0 }
        // Confirming removes the PDF, leaving the folder with no files at all.
        assertEquals(emptyList<String>(), downloads.list()!!.toList())
        assertTrue(screen.empty())
    }

    @Test
    fun aDownloadsFolderThatCannotBeListedShowsTheReadErrorAndGoesBack() {
        val folder = downloads
        // Putting a plain file where the folder should be makes listing it fail, which the screen
        // reports as a read error.
        folder.delete()
        folder.writeText("a file where the folder should be")
        val activity = launchGrid()
        activity.drawer(R.id.nav_download)
        assertEquals("ফাইল রিড করা যায়নি।", shownMessage())
        // The dialog's action button takes the app back to the main screen.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnAction).performClick()
        Device.idle()
        assertTrue(activity.screen() is MainFragment)
    }
}
