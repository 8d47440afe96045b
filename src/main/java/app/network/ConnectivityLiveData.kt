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
        // Callbacks arrive one at a time on the system's connectivity thread.
        private val networks = HashSet<Network>()

        override fun onAvailable(network: Network) {
            super.onAvailable(network)
            networks.add(network)
            dispatch(true)
        }

        /**
         * This fires per network, so false is posted only when no other matching network is up.
         */
        override fun onLost(network: Network) {
            super.onLost(network)
            networks.remove(network)
            dispatch(networks.isNotEmpty())
        }

        override fun onUnavailable() {
            super.onUnavailable()
            dispatch(false)
        }
    }

}
