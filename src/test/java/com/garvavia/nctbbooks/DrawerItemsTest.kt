/*
 * Checks what five navigation drawer items on the main grid do: share, more apps, feedback and
 * about are checked in their own tests, and share and more apps are checked in one. Each test
 * starts from launchGrid and taps items through the drawer helper. Share and more apps are read
 * back from the intents Robolectric records. Feedback goes through MailSenderActivity to a mailto
 * intent and a thanks dialog. About is read from the latest dialog.
 */
package com.garvavia.nctbbooks

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.garvavia.feedbacksender.activity.MailSenderActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class DrawerItemsTest {
    @Test
    fun shareSendsTheAppsLinkAndMoreAppsOpensTheDevelopersPage() {
        val activity = launchGrid()
        activity.drawer(R.id.nav_share)
        // Share is wrapped in a chooser, so the send intent is the EXTRA_INTENT inside the started
        // intent, not the started intent itself.
        val share = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals(activity.getString(R.string.store_app_url), share.getStringExtra(Intent.EXTRA_TEXT))

        activity.drawer(R.id.nav_more)
        val store = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals(activity.getString(R.string.store_developer_url), store.dataString)
    }

    @Test
    fun feedbackHandsTheMessageToAMailAppThenThanksAndCloses() {
        val activity = launchGrid()
        activity.drawer(R.id.nav_feedback)
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(MailSenderActivity::class.java.name, intent.component!!.className)
        // Robolectric records started activities but does not launch them, so the recorded intent
        // is replayed into a fresh MailSenderActivity that setup() brings to resumed.
        val form = Robolectric.buildActivity(MailSenderActivity::class.java, intent).setup().get()
        form.findViewById<EditText>(R.id.etEmail).setText("reader@example.org")
        form.findViewById<EditText>(R.id.etMessage).setText("Please add Class Eight.")
        form.findViewById<View>(R.id.btnSend).performClick()

        val mail = shadowOf(form).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        // The typed address is not the recipient: the mailto target comes from the feedback_email
        // string, and only the message is carried as EXTRA_TEXT.
        assertEquals(Uri.parse("mailto:" + form.getString(R.string.feedback_email)), mail.data)
        assertEquals("Please add Class Eight.", mail.getStringExtra(Intent.EXTRA_TEXT))
        val thanks = ShadowDialog.getLatestDialog()
        assertEquals(form.getString(R.string.feedback_dialog_title), thanks.findViewById<TextView>(R.id.tvTitle).text)
        // After idling, the Submit button of the thanks dialog must leave the form finishing.
        thanks.findViewById<View>(R.id.btnSubmit).performClick()
        Device.idle()
        assertTrue(form.isFinishing)

        // A second form built from the same intent must prefill the address typed into the first,
        // so the e-mail is remembered across launches.
        val next = Robolectric.buildActivity(MailSenderActivity::class.java, intent).setup().get()
        assertEquals("reader@example.org", next.findViewById<EditText>(R.id.etEmail).text.toString())
    }

    @Test
    fun feedbackOfflineSaysThereIsNoConnection() {
        launchGrid()
        // The connection is turned off only after launchGrid, so the grid fills while online and
        // only the feedback form sees the lost connection.
        Device.setOnline(false)
        val form = Robolectric.buildActivity(MailSenderActivity::class.java).setup().get()
        form.findViewById<View>(R.id.btnSend).performClick()
        assertEquals(form.getString(R.string.no_internet_message), ShadowToast.getTextOfLatestToast())
        // Offline, Send must show the no-internet toast and start nothing.
        assertNull(shadowOf(form).nextStartedActivity)
    }

    @Test
    fun aboutShowsTheAppsNameAndVersion() {
        val activity = launchGrid()
        activity.drawer(R.id.nav_about)
        val about = ShadowDialog.getLatestDialog()
        assertEquals(activity.getString(R.string.app_name), about.findViewById<TextView>(R.id.alertTitle).text)
        // The message is expected to be about_version formatted with 1.0.
        assertEquals(activity.getString(R.string.about_version, "1.0"), about.findViewById<TextView>(android.R.id.message).text)
    }
}
