/*
 * Checks downloading a book from the options dialog: the download dialog's states, the saved PDF
 * and its book JSON, cancelling, a recreate in the middle, and failures. Each test starts with an
 * empty downloads folder and the local server serving its usual data, since some tests swap in
 * other book addresses with Device.serveBooksAt. A raw socket server that sends part of a file and
 * then stalls keeps downloads in progress for as long as a test needs.
 */
package com.garvavia.nctbbooks

import android.view.View
import android.widget.TextView
import app.prefs.PreferenceStore
import com.garvavia.nctbbooks.activity.MainActivity
import com.garvavia.nctbbooks.model.Book
import com.google.gson.Gson
import lib.download.Downloader
import lib.download.Status
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class DownloadTest {
    @Before
    fun noDownloads() {
        emptyDownloads()
        // Restores the default data after a test that pointed the books elsewhere.
        Device.serve()
    }

    /** From the book list, taps [title] and then "Download" in the options dialog. */
    private fun MainActivity.download(title: String) {
        bookList().tap(R.id.tvBookName, title)
        Device.idle()
        chooseOption(R.id.download)
    }

    @Test
    fun aBookNotDownloadedOpensTheOptionsWhenConnectedAndTheNoConnectionMessageWhenNot() {
        val activity = launchGrid()
        activity.openClass("Primary", "Class One")
        activity.bookList().tap(R.id.tvBookName, "Amar Boi")
        Device.idle()
        assertTrue(activity.options()!!.dialog!!.isShowing)
        activity.options()!!.dismiss()

        Device.setOnline(false)
        // Offline, tapping a book opens no options dialog and shows the no-internet message
        // instead.
        activity.bookList().tap(R.id.tvBookName, "Primary Math")
        Device.idle()
        assertNull(activity.options())
        assertEquals(activity.getString(R.string.no_internet_message), shownMessage())
    }

    @Test
    fun aFinishedDownloadIsSavedShownInItsRowAndOffersRead() {
        val activity = launchGrid()
        activity.openClass("Primary", "Class Two")
        activity.download("Amar Bangla Boi")
        val dialog = waitFor { activity.downloadDialog()?.view }
        val motion = dialog.findViewById<androidx.constraintlayout.motion.widget.MotionLayout>(R.id.motionRoot)
        // The MotionLayout reaching its downloaded state marks the end of the download.
        Device.waitUntil { motion.currentState == R.id.downloaded }

        // Amar Bangla Boi is book 21, and its PDF must match the served one-page file byte for
        // byte.
        assertEquals(Device.data.resolve("files/one-page.pdf").toFile().readBytes().toList(), File(downloads, "21.pdf").readBytes().toList())
        assertEquals(activity.getString(R.string.download_complete), dialog.findViewById<TextView>(R.id.tvDownloadStatus).text)
        assertEquals("0.00 / 0.00 MB", dialog.findViewById<TextView>(R.id.tvProgress).text)
        assertEquals(View.VISIBLE, dialog.findViewById<View>(R.id.btnRead).visibility)
        // Once finished, the dialog can be closed; during a download it can't, as the cancel test
        // checks.
        assertTrue(activity.downloadDialog()!!.isCancelable)
        val book = Gson().fromJson(PreferenceStore.getString("21"), Book::class.java)
        assertEquals("Amar Bangla Boi", book.title)
        val row = activity.bookList().rows().first { it.findViewById<TextView>(R.id.tvBookName).text == "Amar Bangla Boi" }
        assertEquals(R.drawable.ic_book_downloaded, row.findViewById<View>(R.id.ivIcon).icon(R.drawable.ic_book_downloaded, R.drawable.ic_book_border))
    }

    private val open = mutableListOf<Socket>() // held, so that no collection closes a stalled socket

    /** Serves every book from a server that sends the first 1,000,000 of 2,500,000 bytes, then stalls. */
    private fun serveStalledBooks() {
        val server = ServerSocket(0, 10, InetAddress.getLoopbackAddress())
        thread(isDaemon = true) {
            // Each connection is kept open after sending headers that promise 2,500,000 bytes and
            // then only 1,000,000 zero bytes, so the client waits for bytes that never come.
            while (true) server.accept().also { open += it }.getOutputStream().apply {
                write("HTTP/1.1 200 OK\r\nContent-Length: 2500000\r\n\r\n".toByteArray())
                write(ByteArray(1_000_000))
                flush()
            }
        }
        val url = "http://127.0.0.1:${server.localPort}/slow.pdf"
        // Both the one-page and the three-page books point at the stalling server.
        Device.serveBooksAt(url, url)
    }

    @Test
    fun cancelDuringADownloadStopsItAndClosesTheDialog() {
        serveStalledBooks()
        val activity = launchGrid()
        activity.openClass("Secondary", "Class Nine")
        activity.download("Physics")
        val dialog = waitFor { activity.downloadDialog()?.view }
        val progress = dialog.findViewById<TextView>(R.id.tvProgress)
        // 1,000,000 of 2,500,000 bytes reads as 1.00 / 2.50 MB, counting a megabyte as 1,000,000
        // bytes.
        Device.waitUntil { progress.text == "1.00 / 2.50 MB" }
        assertEquals(activity.getString(R.string.downloading), dialog.findViewById<TextView>(R.id.tvDownloadStatus).text)
        assertFalse(activity.downloadDialog()!!.isCancelable)

        dialog.findViewById<View>(R.id.btnCancel).performClick()
        // Cancelling must close the dialog and leave no partial file behind.
        Device.waitUntil { activity.downloadDialog() == null && downloads.list()!!.isEmpty() }
    }

    @Test
    fun aConfigurationChangeDuringADownloadCancelsItAndTheNewDialogDownloadsOnce() {
        serveStalledBooks()
        val controller = startGrid()
        controller.get().openClass("Secondary", "Class Nine")
        controller.get().download("Physics")
        controller.get().supportFragmentManager.executePendingTransactions() // the dialog's download starts; its callbacks wait in the queue
        // Takes the highest id from 1 to 1000 that Downloader knows, which is the first dialog's
        // download.
        val first = (1..1000).last { Downloader.getStatus(it) != Status.UNKNOWN }

        controller.recreate()
        val progress = waitFor { controller.get().downloadDialog()?.view?.findViewById<TextView>(R.id.tvProgress) }
        Device.waitUntil { progress.text == "1.00 / 2.50 MB" }
        // The first download is cancelled by the recreate, the new dialog's one runs, and no third
        // id exists, so the new dialog started exactly one download.
        assertEquals(listOf(Status.CANCELLED, Status.RUNNING, Status.UNKNOWN), (first..first + 2).map { Downloader.getStatus(it) })
    }

    @Test
    fun aFailedDownloadSaysWhoFailedClosesTheDialogAndLeavesNoFile() {
        // Opening and closing a ServerSocket yields a local port with nothing listening on it.
        val closedPort = ServerSocket(0).use { it.localPort }
        // The missing.pdf address gets an error answer from the server, shown as "Server Error",
        // while the closed port fails to connect and is shown as the no-internet message.
        Device.serveBooksAt("{base}/files/missing.pdf", "http://127.0.0.1:$closedPort/book.pdf")
        val activity = launchGrid()
        activity.openClass("Secondary", "Class Ten")

        activity.download("Bangla Literature")
        Device.waitUntil { shownMessage() == "Server Error" && activity.downloadDialog() == null }

        activity.download("General Math")
        Device.waitUntil { shownMessage() == activity.getString(R.string.no_internet_message) && activity.downloadDialog() == null }
        // Neither failure leaves a file in the downloads folder.
        assertEquals(emptyList<String>(), downloads.list()!!.toList())
    }
}
