/*
 * Each fetchLayers call emits into fetches. While layers is observed, switchMap then asks the
 * repository for a new getLayers LiveData and stops forwarding the previous one. No request is
 * made before the first fetchLayers call.
 */
package books.app.core.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import app.data.repository.DataRepository
import com.garvavia.nctbbooks.data.response.LayerResponse
import com.garvavia.nctbbooks.data.response.Resource

class MainViewModel : ViewModel() {
    private val fetches = MutableLiveData<Unit>()

    /** The result of the latest fetchLayers() call. */
    val layers: LiveData<Resource<LayerResponse>> =
        Transformations.switchMap(fetches) { DataRepository.getInstance().getLayers() }

    fun fetchLayers() {
        // LiveData setValue must run on the main thread. Setting Unit again still retriggers
        // switchMap, which reacts to every emission and not only to changes.
        fetches.value = Unit
    }
}
