/*
 * Prefills the email field from FeedbackPrefs. On Send, an offline device gets a toast and nothing
 * else. Otherwise the typed email is saved, and a mailto intent to the feedback address is started
 * with the email in the subject and the message as the body. The feedback dialog is then shown
 * with finish as its callback.
 */
package com.garvavia.feedbacksender.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.garvavia.feedbacksender.dialog.FeedbackDialog
import com.garvavia.feedbacksender.prefs.FeedbackPrefs
import com.garvavia.nctbbooks.R

/** The feedback form: the sender's email (remembered) and a message, handed to a mail app. */
class MailSenderActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mail_sender)
        val prefs = FeedbackPrefs(this)
        val email = findViewById<EditText>(R.id.etEmail)
        val message = findViewById<EditText>(R.id.etMessage)
        // The empty default leaves the field blank on first use.
        email.setText(prefs.getString("email", ""))

        findViewById<Button>(R.id.btnSend).setOnClickListener {
            if (!FeedbackDialog::Helper.get().isOnline(this)) {
                Toast.makeText(this, R.string.no_internet_message, Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // Stored before the mail app opens, so the address is remembered even if the user
            // abandons the mail.
            prefs.putString("email", email.text.toString())
            // The subject formats the raw field text, which may be empty.
            val mail = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + getString(R.string.feedback_email)))
                .putExtra(Intent.EXTRA_SUBJECT, getString(R.string.feedback_subject, email.text))
                .putExtra(Intent.EXTRA_TEXT, message.text.toString())
            startActivity(mail)
            FeedbackDialog::Helper.get().showDialog(this) { finish() }
        }
    }
}
