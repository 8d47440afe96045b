/*
 * Fetches one class's details from the repository and exposes the latest successful response as
 * read-only LiveData. loadClassDetails launches a collector in viewModelScope and keeps its Job,
 * so the collector stops when the ViewModel is cleared. Emissions that are not SUCCESS are
 * ignored, so the previous details stay visible.
 */
package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.garvavia.nctbbooks.data.response.ClassDetailsResponse
import com.garvavia.nctbbooks.data.response.Resource

import app.data.repository.DataRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class ClassViewModel : ViewModel() {

    private val repository = DataRepository.getInstance()
    private var classDetails = MutableLiveData<ClassDetailsResponse>()

    val classDetailsLive: LiveData<ClassDetailsResponse> = classDetails



    /**
     * Null until the first load, then holds the collector of the latest call.
     */
    private var loading: Job? = null

    fun loadClassDetails(classId: Int) {
        // Each call cancels the collector of the call before, so an earlier id can't overwrite the
        // value.
        loading?.cancel()
        loading = viewModelScope.launch {
            repository.getClassDetails(classId).collect { resource ->
                if (resource.status == Resource.Status.SUCCESS) {
                    // data is assumed non-null on SUCCESS, and a null here throws inside the
                    // coroutine.
                    classDetails.value = resource.data!!
                }
            }
        }
    }
}
