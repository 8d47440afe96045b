package app.network

import android.content.Context
import com.garvavia.nctbbooks.R

object NetworkHelper {
    /** The last value ConnectivityLiveData received; none yet counts as not connected. */
    fun isConnected(): Boolean = ConnectivityLiveData.value == true

    /** A fetch that fails while connected is the server's fault. */
    fun isServerError(): Boolean = isConnected()

    fun showNoConnection(context: Context) {
        ProgressDialogHolder.show(
            context,
            context.getString(R.string.no_internet_message),
            context.getString(R.string.no_internet_title)
        )
    }
}
