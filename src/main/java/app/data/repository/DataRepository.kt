/*
 * Wraps the remote API and the local bookmark database behind one shared instance obtained through
 * getInstance. Network lookups report progress as Resource values. The class and version lookups
 * return cold Flows that emit a loading state and then a success or an error. The layer lookup
 * fills a LiveData from an asynchronous Retrofit callback. hasBook and saveBook call the DAO
 * directly on the calling thread.
 */
package app.data.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.garvavia.nctbbooks.api.ApiService
import com.garvavia.nctbbooks.data.db.AppDatabase
import com.garvavia.nctbbooks.data.response.ClassDetailsResponse
import com.garvavia.nctbbooks.data.response.LayerResponse
import com.garvavia.nctbbooks.data.response.Resource
import com.garvavia.nctbbooks.data.response.VersionDetailsResponse
import com.garvavia.nctbbooks.model.Book
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DataRepository {
    /**
     * Lazy, so the database is fetched only when a bookmark method first runs, not when the
     * singleton is built.
     */
    private val database by lazy { AppDatabase::Companion.get().getDatabase() }

    fun getAllBooks() = database.bookmarkDao().observeBookmarks()

    /**
     * Each collection reruns the request. A non-successful status or a null body yields an error,
     * and catch turns a thrown network exception into the same error after loading was already
     * emitted.
     */
    fun getClassDetails(id: Int): Flow<Resource<ClassDetailsResponse>> = flow<Resource<ClassDetailsResponse>> {
        emit(Resource.Companion.loading(null))
        val response = ApiService.COMPANION.service.getSublayer(id)
        if (response.isSuccessful && response.body() != null) {
            emit(Resource.Companion.success(response.body()!!))
        } else {
            emit(Resource.Companion.error("", null))
        }
    }.catch {
        emit(Resource.Companion.error("", null))
    }

    fun getLayers(): LiveData<Resource<LayerResponse>> {
        val liveData = MutableLiveData<Resource<LayerResponse>>()
        // Loading is set synchronously so observers see it before the request finishes. The
        // callbacks assign value directly, relying on Retrofit delivering them on the main thread,
        // as setValue requires.
        liveData.value = Resource.Companion.loading(null)
        ApiService.COMPANION.service.getLayers()
            .enqueue(object : Callback<LayerResponse> {
                override fun onFailure(call: Call<LayerResponse>, t: Throwable?) {
                    liveData.value = Resource.Companion.error("", null)
                }

                override fun onResponse(call: Call<LayerResponse>, response: Response<LayerResponse>) {
                    // A successful response with a null body is an error too.
                    if (response.isSuccessful && response.body() != null) {
                        liveData.value = Resource.Companion.success(response.body()!!)
                    } else {
                        liveData.value = Resource.Companion.error("", null)
                    }
                }
            })
        return liveData
    }

    /**
     * Same loading-then-result shape as getClassDetails, against the version endpoint.
     */
    fun getVersionDetails(id: Int): Flow<Resource<VersionDetailsResponse>> = flow<Resource<VersionDetailsResponse>> {
        emit(Resource.Companion.loading(null))
        val response = ApiService.COMPANION.service.getVersionDetails(id)
        if (response.isSuccessful && response.body() != null) {
            emit(Resource.Companion.success(response.body()!!))
        } else {
            emit(Resource.Companion.error("", null))
        }
    }.catch {
        emit(Resource.Companion.error("", null))
    }

    fun hasBook(id: Int) : Boolean {
        // True when at least one bookmark row has this id, so a count of 0 means the book is not
        // saved.
        return database.bookmarkDao().countById(id) > 0
    }

    fun saveBook(book: Book) {
        // The DAO's insert replaces, so a second save of the same id updates the existing row
        // instead of inserting another.
        database.bookmarkDao().insert(book)
    }

    companion object {
        private lateinit var INSTANCE: DataRepository

        fun getInstance(): DataRepository {
            if (!::INSTANCE.isInitialized) {
                synchronized(DataRepository::class) {
                    // Checked again inside the lock so two threads that both pass the first check
                    // still create only one instance.
                    if (!::INSTANCE.isInitialized) {
                        INSTANCE = DataRepository()
                    }
                }
            }

            return INSTANCE
        }
    }
}
