/*
 * Loads the book list of one version from the repository and exposes it read-only as LiveData.
 * Only SUCCESS emissions replace the list, so loading and error states keep the last list shown.
 */
package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.garvavia.nctbbooks.data.response.Resource
import com.garvavia.nctbbooks.model.Book

import app.data.repository.DataRepository
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class BooksViewModel: ViewModel(){
    private val repository = DataRepository.getInstance()
    private var books = MutableLiveData<List<Book>>()

    val booksData: LiveData<List<Book>> = books




    fun loadBooks(versionId: Int) {
        viewModelScope.launch {
            repository.getVersionDetails(versionId).collect { resource ->
                if (resource.status == Resource.Status.SUCCESS) {
                    // Setting value needs the main thread, which holds because viewModelScope
                    // launches on the main dispatcher.
                    books.value = resource.data!!.data.books
                }
            }
        }
    }

}
