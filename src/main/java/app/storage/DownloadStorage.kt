package app.storage

import android.content.Context
import java.io.File

/** Where downloaded books live: the app-private "books" folder that DownloadListFragment lists. */
object DownloadStorage {
    fun getDownloadDir(context: Context): File = context.getDir("books", Context.MODE_PRIVATE)
}
