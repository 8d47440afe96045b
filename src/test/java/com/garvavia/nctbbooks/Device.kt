package com.garvavia.nctbbooks

import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import apiserver.ApiServer
import com.garvavia.nctbbooks.activity.MainActivity
import com.sun.net.httpserver.HttpServer
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowNetwork
import java.nio.file.Files
import java.nio.file.Path
import java.nio.file.Paths
import java.time.Duration

/**
 * The device's part that Robolectric doesn't play by itself (network callbacks, Retrofit's main-thread
 * callbacks), and the stand-in API server in stubs/ that the app is pointed at.
 */
object Device {
    val data: Path = Paths.get("stubs/apiserver/data").toAbsolutePath()
    private var server: HttpServer? = ApiServer.start(0, data)
    val port = server!!.address.port

    init {
        System.setProperty("nctbbooks.api.base_url", "http://127.0.0.1:$port/api/")
        // On a device Retrofit sees a Dalvik VM and calls back on the main thread; OkHttp stays on its JVM platform.
        Class.forName("okhttp3.internal.platform.Platform")
        val vm = System.getProperty("java.vm.name")
        System.setProperty("java.vm.name", "Dalvik")
        try {
            Class.forName("retrofit2.Platform")
        } finally {
            System.setProperty("java.vm.name", vm)
        }
    }

    /** (Re)starts the stand-in server on the app's port, serving [dataDir]. */
    fun serve(dataDir: Path = data) {
        server?.stop(0)
        server = ApiServer.start(port, dataDir)
    }

    /** Serves the stand-in data with the books' PDF addresses replaced by the given ones. */
    fun serveBooksAt(onePage: String, threePages: String) {
        val dir = Files.createTempDirectory("api-data")
        data.toFile().copyRecursively(dir.toFile())
        dir.resolve("version").toFile().listFiles()!!.forEach {
            it.writeText(it.readText().replace("{base}/files/one-page.pdf", onePage).replace("{base}/files/three-pages.pdf", threePages))
        }
        serve(dir)
    }

    fun stopServer() {
        server?.stop(0)
        server = null
    }

    /** A network comes up or goes away, as the system tells the app's callbacks. */
    fun setOnline(online: Boolean) {
        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = ShadowNetwork.newInstance(100)
        if (!online) shadowOf(manager).setActiveNetworkInfo(null)
        shadowOf(manager).networkCallbacks.forEach { if (online) it.onAvailable(network) else it.onLost(network) }
        idle()
    }

    fun idle(millis: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /** Runs the main looper, in steps of a frame, until [condition] holds. */
    fun waitUntil(timeoutMillis: Long = 10_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMillis
        while (true) {
            idle(16)
            if (condition()) return
            check(System.currentTimeMillis() < end) { "timed out waiting" }
            Thread.sleep(5)
        }
    }

    private var launched: ActivityController<MainActivity>? = null

    /** Starts MainActivity, as the launcher does; the one started before is closed first. */
    fun launchMain(online: Boolean = true): ActivityController<MainActivity> {
        launched?.takeUnless { it.get().isDestroyed }?.pause()?.stop()?.destroy()
        setOnline(online)
        return Robolectric.buildActivity(MainActivity::class.java).setup().also { launched = it }
    }
}
