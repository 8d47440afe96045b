/*
 * Checks the rate prompt and how back is handled on the main activity. The prompt fragment is
 * found by its "rate_us" tag. Each test resets the asked_to_rate flag, so the first back on the
 * start screen shows the prompt. Either answer sets the flag: Rate opens the store page and keeps
 * the app open, while Later closes it. Back on another screen goes up first, and an open drawer is
 * closed first, with no prompt and no finishing.
 */
package com.garvavia.nctbbooks

import android.content.Intent
import android.view.View
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import app.prefs.PreferenceStore
import app.prompt.PromptDialogFragment
import com.garvavia.nctbbooks.activity.MainActivity
import com.garvavia.nctbbooks.fragment.ClassListFragment
import com.garvavia.nctbbooks.fragment.MainFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RatePromptTest {
    @Before
    fun notAskedYet() = PreferenceStore.put("asked_to_rate", false)

    /**
     * Gives null when no prompt fragment is attached, which tests use to tell that back did not
     * ask.
     */
    private fun MainActivity.prompt() = supportFragmentManager.findFragmentByTag("rate_us") as PromptDialogFragment?

    private fun MainActivity.back() {
        // Idles after back so the dialog and any fragment transaction have run before the test
        // looks.
        onBackPressed()
        Device.idle()
    }

    @Test
    fun backOnTheStartScreenAsksOnceAndRateOpensTheStorePage() {
        val activity = launchGrid()
        activity.back()
        activity.prompt()!!.requireView().findViewById<View>(R.id.btnOk).performClick()
        Device.idle()
        assertTrue(PreferenceStore.getBoolean("asked_to_rate"))
        val store = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals(activity.getString(R.string.store_app_url), store.dataString)
        assertFalse(activity.isFinishing)

        // Once the question has been asked, a second back on the start screen skips the prompt and
        // finishes the activity.
        activity.back()
        assertNull(activity.prompt())
        assertTrue(activity.isFinishing)
    }

    @Test
    fun laterRecordsTheAnswerAndClosesTheApp() {
        val activity = launchGrid()
        activity.back()
        activity.prompt()!!.requireView().findViewById<View>(R.id.tvCancel).performClick()
        Device.idle()
        assertTrue(PreferenceStore.getBoolean("asked_to_rate"))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun theDrawersRateItemShowsThePrompt() {
        val activity = launchGrid()
        activity.drawer(R.id.nav_rate)
        assertTrue(activity.prompt()!!.dialog!!.isShowing)
    }

    @Test
    fun backElsewhereGoesUpAndAnOpenDrawerClosesFirst() {
        val activity = launchGrid()
        activity.findViewById<RecyclerView>(R.id.rvMainMenu).tap(R.id.tvMenuName, "Primary")
        waitFor { activity.screen() as? ClassListFragment }
        activity.back()
        assertTrue(activity.screen() is MainFragment)

        val drawer = activity.findViewById<DrawerLayout>(R.id.drawerLayout)
        // Opens the drawer without animation, so isDrawerOpen is true at once. The listener, added
        // afterwards, then sees only the close that back starts.
        drawer.openDrawer(GravityCompat.START, false)
        assertTrue(drawer.isDrawerOpen(GravityCompat.START))
        var closing = false
        drawer.addDrawerListener(object : DrawerLayout.SimpleDrawerListener() {
            override fun onDrawerStateChanged(newState: Int) {
                // Keeps only the latest state change. The assertion therefore needs settling to be
                // the last state reported before it runs.
                closing = newState == DrawerLayout.STATE_SETTLING
            }
        })
        activity.back()
        assertTrue(closing) // the drawer slides shut
        assertNull(activity.prompt())
        assertFalse(activity.isFinishing)
    }
}
