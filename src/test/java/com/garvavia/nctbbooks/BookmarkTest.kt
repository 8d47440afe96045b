/*
 * Checks bookmarks end to end: the bookmark button in a book list, the bookmarks screen opened
 * from the drawer, and the rows they leave in the "bookmarks" table of the Room database. Books
 * are saved either through the UI or straight through DataRepository.saveBook. Results are checked
 * on screen and by counting table rows with SQL.
 */
package com.garvavia.nctbbooks

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.data.repository.DataRepository
import com.garvavia.nctbbooks.activity.MainActivity
import com.garvavia.nctbbooks.activity.PdfViewerActivity
import com.garvavia.nctbbooks.data.db.AppDatabase
import com.garvavia.nctbbooks.fragment.BookmarkFragment
import com.garvavia.nctbbooks.model.Book
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class BookmarkTest {
    private val database get() = AppDatabase::Companion.get().getDatabase()
    private val amarBoi = Book(11, "", "Amar Boi", "Primary", "Class One", "Common", "Common", "Bangla")
    private val physics = Book(41, "", "Physics", "Secondary", "Class Nine", "Common", "Science", "Bangla")

    /**
     * Clears every table before each test so bookmarks saved by one test don't show up in the
     * next.
     */
    @Before
    fun noBookmarks() = database.clearAllTables()

    /**
     * Counts rows with a raw query, apart from DataRepository, so a duplicate written by the UI
     * would show.
     */
    private fun rowsInTable(): Int = database.openHelper.readableDatabase.query("SELECT COUNT(*) FROM bookmarks").use { it.moveToFirst(); it.getInt(0) }

    private fun MainActivity.bookmarks(): RecyclerView {
        drawer(R.id.nav_bookmark)
        // Returns only once the list has rows, so it suits tests that saved a bookmark first.
        return waitFor { (screen() as? BookmarkFragment)?.view?.findViewById<RecyclerView>(R.id.rvBookList)?.takeIf { it.childCount > 0 } }
    }

    private fun View.bookmarkIcon() = findViewById<View>(R.id.btnBookmark).icon(R.drawable.ic_bookmark, R.drawable.ic_bookmark_border)

    @Test
    fun theBookmarkButtonSavesTheBookOnceAndShowsItBookmarked() {
        val activity = launchGrid()
        activity.openClass("Primary", "Class One")
        // Two taps must leave one row and the filled icon: the book list's button adds a book only
        // once and does not take it out again.
        repeat(2) {
            activity.bookList().rows()[0].findViewById<View>(R.id.btnBookmark).performClick()
            Device.idle()
        }
        assertEquals(1, rowsInTable())
        assertEquals(true, DataRepository.getInstance().hasBook(11))
        assertEquals(R.drawable.ic_bookmark, activity.bookList().rows()[0].bookmarkIcon())
        assertEquals("bookmark.db", database.openHelper.databaseName)
    }

    @Test
    fun withNoBookmarksTheScreenShowsTheEmptyLabel() {
        val activity = launchGrid()
        activity.drawer(R.id.nav_bookmark)
        val empty = waitFor { (activity.screen() as? BookmarkFragment)?.view?.findViewById<View>(R.id.tvNoBookmarks) }
        Device.waitUntil { empty.visibility == View.VISIBLE }
    }

    @Test
    fun bookmarksListTheSavedBooksWithTheirPathAndOpenOrOfferThem() {
        DataRepository.getInstance().saveBook(amarBoi)
        DataRepository.getInstance().saveBook(physics)
        // Only book 11 gets a PDF, so Amar Boi shows the downloaded icon and Physics the empty
        // one.
        File(downloads, "11.pdf").writeText("%PDF")
        val activity = launchGrid()
        val list = activity.bookmarks()
        assertEquals(listOf("Amar Boi", "Physics"), list.texts(R.id.tvBookName))
        // The origin path leaves out "Common" parts: Amar Boi (Common, Common) gives three steps,
        // while Physics keeps its Science subtype for four.
        assertEquals(listOf("Primary > Class One > Bangla", "Secondary > Class Nine > Science > Bangla"), list.texts(R.id.tvOrigin))
        assertEquals(listOf(R.drawable.ic_book_downloaded, R.drawable.ic_book_border),
            list.rows().map { it.findViewById<View>(R.id.ivBook).icon(R.drawable.ic_book_downloaded, R.drawable.ic_book_border) })

        list.tap(R.id.tvBookName, "Amar Boi")
        assertEquals(PdfViewerActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        // Physics is not downloaded: online, its tap opens the options dialog, which is then
        // closed; offline, the same tap shows the no-internet message instead.
        list.tap(R.id.tvBookName, "Physics")
        Device.idle()
        activity.options()!!.dismiss()
        Device.idle()
        Device.setOnline(false)
        list.tap(R.id.tvBookName, "Physics")
        Device.idle()
        assertEquals(activity.getString(R.string.no_internet_message), shownMessage())
    }

    @Test
    fun theRemoveButtonDeletesTheBookmarkAndItsRowAndTheLastOneLeavesTheEmptyLabel() {
        DataRepository.getInstance().saveBook(amarBoi)
        val activity = launchGrid()
        val list = activity.bookmarks()
        assertEquals(R.drawable.ic_bookmark, list.rows()[0].bookmarkIcon())
        // On the bookmarks screen the same button removes the bookmark; with the last one gone the
        // list empties and the empty label appears.
        list.rows()[0].findViewById<View>(R.id.btnBookmark).performClick()
        val empty = activity.screen()!!.requireView().findViewById<View>(R.id.tvNoBookmarks)
        Device.waitUntil { list.childCount == 0 && empty.visibility == View.VISIBLE }
        assertEquals(0, rowsInTable())
    }
}
