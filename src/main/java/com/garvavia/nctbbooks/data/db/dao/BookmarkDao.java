/*
 * Bookmark storage contract: observe every saved book, insert or delete one, and count rows by id.
 */
package com.garvavia.nctbbooks.data.db.dao;

import androidx.lifecycle.LiveData;

import com.garvavia.nctbbooks.model.Book;

import java.util.List;

public interface BookmarkDao {

    LiveData<List<Book>> observeBookmarks();

    void insert(Book book);

    int countById(int bookId);

    void delete(Book book);
}
