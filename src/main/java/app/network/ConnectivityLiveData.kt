package app.network

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest

import androidx.lifecycle.LiveData

/**
 * The value stays null until the first callback arrives.
 */
object ConnectivityLiveData : LiveData<Boolean>() {

    private lateinit var application: Application
    private lateinit var networkRequest: NetworkRequest

    // Network callbacks arrive off the main thread
    private fun dispatch(online: Boolean) {
        // If several posts land before the main thread runs, observers get only the last one.
        postValue(online)
    }

    private fun registerCallback() {
        val manager = application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        manager.registerNetworkCallback(networkRequest, ConnectivityCallback())
    }

    fun init(application: Application) {
        this.application = application
        // A network matches if it has either transport.
        networkRequest = NetworkRequest.Builder()
            .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI).build()
        registerCallback()
    }

    class ConnectivityCallback : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            super.onAvailable(network)
            dispatch(true)
        }

        /**
         * This fires per network, so false can be posted while another matching network is still
         * up.
         */
        override fun onLost(network: Network) {
            super.onLost(network)
            dispatch(false)
        }

        override fun onUnavailable() {
            super.onUnavailable()
            dispatch(false)
        }
    }

}
