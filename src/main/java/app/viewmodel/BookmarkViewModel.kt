/*
 * getBookmarks returns the repository's getAllBooks LiveData unchanged. removeBookmark skips the
 * repository and deletes the given book directly through the database's bookmark DAO.
 */
package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.data.repository.DataRepository
import com.garvavia.nctbbooks.data.db.AppDatabase
import com.garvavia.nctbbooks.model.Book

class BookmarkViewModel : ViewModel() {
    fun getBookmarks(): LiveData<List<Book>> = DataRepository.getInstance().getAllBooks()

    /** The database allows main-thread queries. */
    fun removeBookmark(book: Book) = AppDatabase::Companion.get().getDatabase().bookmarkDao().delete(book)
}
