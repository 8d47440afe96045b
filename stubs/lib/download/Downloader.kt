// Stand-in for the download library (no registry serves it): a small working downloader on OkHttp.
// It writes <dir>/<name> through <name>.part, reports progress, completion, cancellation and errors
// (HTTP error = the server's, anything else = the connection's), all on the main thread.
package lib.download

import android.content.Context
import android.os.Handler
import android.os.Looper
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.File
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

object Downloader {
    internal lateinit var client: OkHttpClient
    internal val mainThread = Handler(Looper.getMainLooper())
    private val requests = ConcurrentHashMap<Int, DownloadRequest>()
    private val lastId = AtomicInteger()

    @JvmStatic
    fun initialize(context: Context) {
        client = OkHttpClient()
    }

    @JvmStatic
    fun download(url: String, dirPath: String, fileName: String) = DownloadRequestBuilder(url, File(dirPath, fileName))

    @JvmStatic
    fun getStatus(id: Int): Status = requests[id]?.status ?: Status.UNKNOWN

    @JvmStatic
    fun cancel(id: Int) {
        requests[id]?.cancel()
    }

    internal fun register(request: DownloadRequest): Int = lastId.incrementAndGet().also { requests[it] = request }
}

enum class Status { RUNNING, COMPLETED, CANCELLED, FAILED, UNKNOWN }

class Progress(val currentBytes: Long, val totalBytes: Long)

class DownloadError(val isServerError: Boolean)

interface OnStartListener {
    fun onStart()
}

interface OnCancelListener {
    fun onCancel()
}

interface OnProgressListener {
    fun onProgress(progress: Progress)
}

interface OnDownloadListener {
    fun onDownloadComplete()
    fun onError(error: DownloadError?)
}

class DownloadRequestBuilder internal constructor(private val url: String, private val file: File) {
    fun build() = DownloadRequest(url, file)
}

class DownloadRequest internal constructor(private val url: String, private val file: File) {
    private val part = File(file.path + ".part")

    @Volatile
    var status = Status.UNKNOWN
        private set
    private var call: Call? = null
    private var onStartListener: OnStartListener? = null
    private var onCancelListener: OnCancelListener? = null
    private var onProgressListener: OnProgressListener? = null

    fun setOnStartListener(listener: OnStartListener) = apply { onStartListener = listener }

    fun setOnCancelListener(listener: OnCancelListener) = apply { onCancelListener = listener }

    fun setOnProgressListener(listener: OnProgressListener) = apply { onProgressListener = listener }

    /** Starts the download and returns its id for getStatus and cancel. */
    fun start(listener: OnDownloadListener): Int {
        val id = Downloader.register(this)
        status = Status.RUNNING
        Downloader.mainThread.post { onStartListener?.onStart() }
        call = Downloader.client.newCall(Request.Builder().url(url).build()).also {
            it.enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) = fail(listener, false)

                override fun onResponse(call: Call, response: Response) {
                    response.use {
                        if (!it.isSuccessful) return fail(listener, true)
                        try {
                            write(it)
                        } catch (e: IOException) {
                            return fail(listener, false)
                        }
                    }
                    status = Status.COMPLETED
                    Downloader.mainThread.post { listener.onDownloadComplete() }
                }
            })
        }
        return id
    }

    internal fun cancel() {
        if (status != Status.RUNNING) return
        status = Status.CANCELLED
        call?.cancel()
        Downloader.mainThread.post { onCancelListener?.onCancel() }
    }

    private fun write(response: Response) {
        val body = response.body!!
        val total = body.contentLength()
        part.outputStream().use { out ->
            body.byteStream().use { input ->
                val buffer = ByteArray(8192)
                var done = 0L
                while (true) {
                    val read = input.read(buffer)
                    if (read < 0) break
                    out.write(buffer, 0, read)
                    done += read
                    val progress = Progress(done, total)
                    Downloader.mainThread.post { onProgressListener?.onProgress(progress) }
                }
            }
        }
        if (!part.renameTo(file)) throw IOException("cannot write $file")
    }

    private fun fail(listener: OnDownloadListener, serverError: Boolean) {
        part.delete()
        if (status == Status.CANCELLED) return
        status = Status.FAILED
        Downloader.mainThread.post { listener.onError(DownloadError(serverError)) }
    }
}
