package com.garvavia.nctbbooks

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.storage.DownloadStorage
import com.garvavia.nctbbooks.activity.MainActivity
import com.garvavia.nctbbooks.fragment.BookListFragment
import com.garvavia.nctbbooks.fragment.ClassDetailsFragment
import com.garvavia.nctbbooks.fragment.ClassListFragment
import com.garvavia.nctbbooks.fragment.DownloadDialogFragment
import com.garvavia.nctbbooks.fragment.OptionsDialogFragment
import com.google.android.material.navigation.NavigationView
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** Reading and tapping the app's screens as a user would. */

fun RecyclerView.rows(): List<View> = (0 until childCount).map { getChildAt(it) }

fun RecyclerView.texts(id: Int): List<String> = rows().map { it.findViewById<TextView>(id).text.toString() }

fun RecyclerView.tap(id: Int, text: String) = rows().first { it.findViewById<TextView>(id).text == text }.performClick()

/** Which of the given drawables this image view shows. */
fun View.icon(vararg choices: Int): Int =
    choices.single { (this as android.widget.ImageView).drawable?.constantState == context.getDrawable(it)?.constantState }

/** The app's downloads folder. */
val downloads: File get() = DownloadStorage.getDownloadDir(RuntimeEnvironment.getApplication())

fun emptyDownloads() = downloads.listFiles()!!.forEach { it.delete() }

/** Taps a drawer item. */
fun MainActivity.drawer(item: Int) {
    findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(item, 0)
    Device.idle()
}

/** The fragment the nav host shows now. */
fun MainActivity.screen(): Fragment? =
    supportFragmentManager.findFragmentById(R.id.nav_host_fragment)?.childFragmentManager?.primaryNavigationFragment

/** The book list on screen (class details may nest it in tabs), once it has rows. */
fun MainActivity.bookList(): RecyclerView {
    fun shown(manager: FragmentManager): BookListFragment? = manager.fragments.firstNotNullOfOrNull {
        (it as? BookListFragment)?.takeIf { fragment -> fragment.view?.isShown == true } ?: shown(it.childFragmentManager)
    }
    return waitFor { shown(supportFragmentManager)?.view?.findViewById<RecyclerView>(R.id.rvBookList)?.takeIf { it.childCount > 0 } }
}

/** The book's options dialog, while it is shown. */
fun MainActivity.options() = supportFragmentManager.findFragmentByTag("options_fragment") as OptionsDialogFragment?

/** Taps [option] ("read online" or "download") in the options dialog. */
fun MainActivity.chooseOption(option: Int) = options()!!.dialog!!.findViewById<View>(option).performClick()

fun MainActivity.downloadDialog() = supportFragmentManager.findFragmentByTag("download_fragment") as DownloadDialogFragment?

/** The text of the message dialog (ProgressDialogHolder's) shown last. */
fun shownMessage(): String? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<TextView>(R.id.tvMessage)?.text?.toString()

/** Waits until [find] gives something, and returns it. */
fun <T : Any> waitFor(find: () -> T?): T {
    var found: T? = null
    Device.waitUntil { find().also { found = it } != null }
    return found!!
}

/** Starts the app and waits for the main grid to fill. */
fun launchGrid(online: Boolean = true): MainActivity = startGrid(online).get()

/** As [launchGrid], keeping the controller, for a test that recreates the activity. */
fun startGrid(online: Boolean = true): ActivityController<MainActivity> {
    val controller = Device.launchMain(online)
    val grid = controller.get().findViewById<RecyclerView>(R.id.rvMainMenu)
    Device.waitUntil { grid.childCount == 3 }
    return controller
}

/** From the main grid, taps [layer] and then [className]; returns class details once it shows a level. */
fun MainActivity.openClass(layer: String, className: String): ClassDetailsFragment {
    findViewById<RecyclerView>(R.id.rvMainMenu).tap(R.id.tvMenuName, layer)
    val classes = waitFor { (screen() as? ClassListFragment)?.view?.findViewById<RecyclerView>(R.id.rvClassList)?.takeIf { it.childCount > 0 } }
    classes.tap(R.id.tvClassName, className)
    return waitFor { (screen() as? ClassDetailsFragment)?.takeIf { it.childFragmentManager.findFragmentById(R.id.fragmentContainer) != null } }
}
