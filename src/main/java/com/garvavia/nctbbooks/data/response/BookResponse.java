/*
 * A Parcelable holder for a named list of Book objects, in the shape Gson fills from the JSON
 * fields "name" and "books". writeToParcel and BookResponseCreator.createFromParcel must agree on
 * order: the name string, the list size as an int, then each book written by its own
 * writeToParcel. Equality and hashing cover both fields.
 */
package com.garvavia.nctbbooks.data.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.garvavia.nctbbooks.model.Book;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

public final class BookResponse implements Parcelable {
    @Expose
    @SerializedName("name")
    private final String name;
    @Expose
    @SerializedName("books")
    private final ArrayList<Book> books;
    public static final Creator<BookResponse> CREATOR = new BookResponseCreator();

    public ArrayList<Book> getBooks() {
        return books;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof BookResponse) {
                BookResponse response = (BookResponse) obj;
                if (Intrinsics.areEqual(this.name, response.name) && Intrinsics.areEqual(this.books, response.books)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public int hashCode() {
        // Computes 31 * name hash + books hash, using 0 for a null field; for example, a name
        // hashing to 2 and books hashing to 5 give 67.
        return (this.name != null ? this.name.hashCode() : 0) * 31 + (this.books != null ? this.books.hashCode() : 0);
    }

    public String toString() {
        return "BookResponse(name=" + this.name + ", books=" + this.books + ")";
    }

    public BookResponse(String name, ArrayList<Book> books) {
        super();
        // Both arguments are checked up front, so a null name or list throws here.
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(books, "books");
        this.name = name;
        this.books = books;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeString(this.name);
        ArrayList bookList = this.books;
        parcel.writeInt(bookList.size());

        Book book;
        // The update clause writes each book after the body fetches it, so books go out in list
        // order; the size written before them tells the reader how many to expect.
        for (Iterator iterator = bookList.iterator(); iterator.hasNext(); book.writeToParcel(parcel, 0)) {
            book = (Book) iterator.next();
        }

    }

    public static final class BookResponseCreator implements Creator<BookResponse> {
        public final BookResponse createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "in");
            // Reads the fields in the order writeToParcel wrote them; a null name read back makes
            // the constructor throw.
            String name = in.readString();
            int size = in.readInt();
            ArrayList list = new ArrayList(size);

            // Counts down from the stored size and reads exactly that many books; a size of 0
            // gives an empty list.
            while (size != 0) {
                list.add(Book.CREATOR.createFromParcel(in));
                --size;
            }

            return new BookResponse(name, list);
        }

        public final BookResponse[] newArray(int size) {
            return new BookResponse[size];
        }
    }
}
