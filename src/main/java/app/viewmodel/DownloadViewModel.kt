package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** Shared by the activity's fragments: the download dialog tells the lists that a book finished. */
class DownloadViewModel : ViewModel() {
    private val finished = MutableLiveData<Boolean>()
    val downloadFinished: LiveData<Boolean> = finished

    fun onDownloadFinished() {
        finished.value = true
    }
}
