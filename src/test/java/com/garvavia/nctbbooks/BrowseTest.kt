/*
 * Walks the browse path from the main grid of layers to a layer's classes and then a class's
 * details. The details hold nested fragments that show tabs for type, subtype and version only
 * where a level has more than one choice. Tests wait on the main looper for views to fill, and
 * read tabs and pages from each fragment's TabLayout and ViewPager2. One test parcels the saved
 * state to check that the tabs come back after the process dies.
 */
package com.garvavia.nctbbooks

import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.os.Parcel
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.data.repository.DataRepository
import com.garvavia.nctbbooks.activity.MainActivity
import com.garvavia.nctbbooks.data.db.AppDatabase
import com.garvavia.nctbbooks.fragment.BookListFragment
import com.garvavia.nctbbooks.fragment.SubTypeFragment
import com.garvavia.nctbbooks.fragment.TypeFragment
import com.garvavia.nctbbooks.fragment.VersionFragment
import com.garvavia.nctbbooks.model.Book
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BrowseTest {
    /**
     * Bookmarks left by other tests would change the book list's icons.
     */
    @Before
    fun noBookmarks() = AppDatabase::Companion.get().getDatabase().clearAllTables()

    @Test
    fun mainGridShowsEachLayerWithItsPositionsIconAfterTheProgressDialog() {
        val grid = launchGrid().findViewById<RecyclerView>(R.id.rvMainMenu)
        assertEquals(listOf("Primary", "Secondary", "আমার ক্লাস"), grid.texts(R.id.tvMenuName))
        // Finds the progress dialog as the one shown dialog holding a ProgressBar; single fails if
        // there is none or more than one.
        val progress = ShadowDialog.getShownDialogs().single { it.findViewById<View>(android.R.id.content).hasProgressBar() }
        assertFalse(progress.isShowing)

        // Yields null while any row still lacks a bitmap, so the icons are read only once every
        // row has loaded.
        val icons = waitFor { grid.rows().map { (it.findViewById<ImageView>(R.id.ivIcon).drawable as? BitmapDrawable)?.bitmap ?: return@waitFor null } }
        // ic_pre_primary, ic_primary, then ic_secondary for the "my class" tile at position 2
        assertEquals(listOf(0xFFE91E63, 0xFF3F51B5, 0xFF009688).map { it.toInt() }, icons.map { it.getPixel(it.width / 2, it.height / 2) })
    }

    @Test
    fun aLayerListsItsClassesAndAClassOpensItsDetailsUnderTheLayerName() {
        val activity = launchGrid()
        activity.findViewById<RecyclerView>(R.id.rvMainMenu).tap(R.id.tvMenuName, "Secondary")
        val classes = waitFor { activity.screen()?.view?.findViewById<RecyclerView>(R.id.rvClassList)?.takeIf { it.childCount > 0 } }
        assertEquals(listOf("Class Nine", "Class Ten"), classes.texts(R.id.tvClassName))

        classes.tap(R.id.tvClassName, "Class Ten")
        waitFor { activity.screen()?.takeIf { it.javaClass.simpleName == "ClassDetailsFragment" } }
        assertEquals("Secondary", activity.supportActionBar!!.title)
    }

    @Test
    fun classDetailsOpensTheFirstLevelWithMoreThanOneChoice() {
        // Each call launches the grid afresh and returns the first fragment inside that class's
        // details.
        fun level(layer: String, className: String) =
            launchGrid().openClass(layer, className).childFragmentManager.findFragmentById(R.id.fragmentContainer)!!

        // Class One has one choice at every level, so its books show at once; Class Two first
        // splits by version, Class Nine by subtype and Class Ten by type.
        assertTrue(level("Primary", "Class One") is BookListFragment)

        val versions = level("Primary", "Class Two") as VersionFragment
        assertEquals(listOf("Bangla", "English"), versions.tabs())

        val subTypes = level("Secondary", "Class Nine") as SubTypeFragment
        assertEquals(listOf("Science", "Humanities"), subTypes.tabs())
        // Pages differ: under Class Nine, Science goes straight to books while Humanities still
        // splits by version.
        assertTrue(subTypes.page(0) is BookListFragment)
        assertTrue(subTypes.page(1) is VersionFragment)

        val types = level("Secondary", "Class Ten") as TypeFragment
        assertEquals(listOf("General", "Vocational"), types.tabs())
        // Vocational has no further choice, so its page is a book list.
        assertTrue(types.page(1) is BookListFragment)
    }

    @Test
    fun typeAndSubTypeTabsComeBackAfterTheProcessIsKilled() {
        for ((className, tabs) in listOf("Class Nine" to listOf("Science", "Humanities"), "Class Ten" to listOf("General", "Vocational"))) {
            val controller = startGrid()
            controller.get().openClass("Secondary", className)
            val state = Bundle().also { controller.saveInstanceState(it) }
            // Writing the bundle to a Parcel and reading it back puts the saved state through the
            // same serialization it would meet after the process is killed, so anything that
            // cannot be parcelled fails here.
            val parcel = Parcel.obtain().apply { writeBundle(state); setDataPosition(0) } // what survives the process
            controller.pause().stop().destroy()

            val restored = Robolectric.buildActivity(MainActivity::class.java).setup(parcel.readBundle(javaClass.classLoader))
            // Waits for the restored level fragment to have a view before reading its tabs.
            val level = waitFor { restored.get().screen()?.childFragmentManager?.findFragmentById(R.id.fragmentContainer)?.takeIf { it.view != null } }
            assertEquals(tabs, level.tabs())
            restored.pause().stop().destroy()
        }
    }

    @Test
    fun bookListShowsEachBookWithItsDownloadedAndBookmarkIcons() {
        File(downloads, "11.pdf").writeText("%PDF")
        // Book 11 gets a PDF and book 12 a bookmark, so each row shows a different pair of icons.
        DataRepository.getInstance().saveBook(Book(12, "", "Primary Math", "Primary", "Class One", "Common", "Common", "Bangla"))

        val books = launchGrid().openClass("Primary", "Class One").childFragmentManager.findFragmentById(R.id.fragmentContainer)!!
        val list = waitFor { books.view!!.findViewById<RecyclerView>(R.id.rvBookList).takeIf { it.childCount == 2 } }
        assertEquals(listOf("Amar Boi", "Primary Math"), list.texts(R.id.tvBookName))
        assertEquals(listOf(R.drawable.ic_book_downloaded, R.drawable.ic_book_border), list.rows().map { it.findViewById<View>(R.id.ivIcon).icon(R.drawable.ic_book_downloaded, R.drawable.ic_book_border) })
        assertEquals(listOf(R.drawable.ic_bookmark_border, R.drawable.ic_bookmark), list.rows().map { it.findViewById<View>(R.id.btnBookmark).icon(R.drawable.ic_bookmark_border, R.drawable.ic_bookmark) })
    }

    private fun Fragment.tabs(): List<String> = requireView().findViewById<TabLayout>(R.id.tabLayout).let { tabs ->
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() }
    }

    /**
     * Moving the pager makes it create the page; FragmentStateAdapter tags each page fragment "f"
     * plus its item id, which by default is its position.
     */
    private fun Fragment.page(position: Int): Fragment {
        requireView().findViewById<ViewPager2>(R.id.viewPager).currentItem = position
        return waitFor { childFragmentManager.findFragmentByTag("f$position") }
    }

    /**
     * Searches the view tree depth first for any ProgressBar.
     */
    private fun View.hasProgressBar(): Boolean =
        this is ProgressBar || (this is android.view.ViewGroup && (0 until childCount).any { getChildAt(it).hasProgressBar() })
}
