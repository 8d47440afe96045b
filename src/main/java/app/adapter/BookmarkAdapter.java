/*
 * Shows a list of Book objects in a RecyclerView, one row per book with its title, a " > "
 * separated origin path, an icon showing whether the book's PDF is downloaded, and an icon showing
 * whether it is bookmarked. Download state comes from checking for "<id>.pdf" in the directory
 * that DownloadStorage returns. Bookmark state comes from the shared DataRepository instance. Each
 * row forwards two kinds of tap, as adapter positions, to the ClickListener and BookmarkListener
 * given to setListeners. That call must come before any tap, or the getters throw.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.data.repository.DataRepository;
import app.listener.BookmarkListener;
import app.listener.ClickListener;
import app.storage.DownloadStorage;

import com.garvavia.nctbbooks.R;
import com.garvavia.nctbbooks.model.Book;

import java.io.File;
import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class BookmarkAdapter extends RecyclerView.Adapter<BookmarkAdapter.BookmarkViewHolder> {
   private final Context context;
   /**
    * The caller's list is stored as passed, and the positions handed to the listeners index into
    * this same list.
    */
   private final ArrayList<Book> books;
   private ClickListener clickListener;
   private BookmarkListener bookmarkListener;
   /**
    * Fetched once in the constructor and queried on every bind, so a changed bookmark shows only
    * after its row is bound again.
    */
   private DataRepository bookmarkStore;

   public BookmarkAdapter(Context context, ArrayList<Book> bookList) {
      super();
      this.context = context;
      this.books = bookList;
      this.bookmarkStore = DataRepository.Companion.getInstance();
   }

   // Fails if setListeners was never called.
   public static final ClickListener getClickListener(BookmarkAdapter adapter) {
      ClickListener listener = adapter.clickListener;
      if (listener != null) {
         return listener;
      } else {
         // The Intrinsics call always throws, so the following throw null is never reached and
         // only lets the branch end without a return.
         Intrinsics.throwUninitializedPropertyAccessException("clickListener");
         throw null;
      }
   }

   // Fails if setListeners was never called.
   public static final BookmarkListener getBookmarkListener(BookmarkAdapter adapter) {
      BookmarkListener listener = adapter.bookmarkListener;
      if (listener != null) {
         return listener;
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("bookmarkListener");
         throw null;
      }
   }

   @Override
   public BookmarkAdapter.BookmarkViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      // attachToRoot is false because RecyclerView attaches the row view itself.
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bookmark, parent, false);
      return new BookmarkAdapter.BookmarkViewHolder(view);
   }

   @Override
   public void onBindViewHolder(BookmarkAdapter.BookmarkViewHolder holder, int position) {
      Book book = this.books.get(position);
      View itemView = holder.itemView;
      TextView titleView = itemView.findViewById(R.id.tvBookName);
      titleView.setText(book.getTitle());
      String layerTitle = book.getLayerTitle();
      String classTitle = book.getClassTitle();
      String typeTitle = book.getTypeTitle();
      String subtypeTitle = book.getSubtypeTitle();
      String versionTitle = book.getVersionTitle();
      // Levels titled "Common" are left out of the path.
      StringBuilder origin = new StringBuilder();
      origin.append(layerTitle);
      // Each level other than the layer is skipped when its title equals "Common". For example,
      // layer "Primary", class "Common", type "General", subtype "Common" and version "English"
      // give "Primary > General > English". A null title is not equal to "Common", so it is
      // appended as the text "null".
      if (!Intrinsics.areEqual(classTitle, "Common")) {
         origin.append(" > ");
         origin.append(classTitle);
      }

      if (!Intrinsics.areEqual(typeTitle, "Common")) {
         origin.append(" > ");
         origin.append(typeTitle);
      }

      if (!Intrinsics.areEqual(subtypeTitle, "Common")) {
         origin.append(" > ");
         origin.append(subtypeTitle);
      }

      if (!Intrinsics.areEqual(versionTitle, "Common")) {
         origin.append(" > ");
         origin.append(versionTitle);
      }

      TextView originView = itemView.findViewById(R.id.tvOrigin);
      originView.setText(origin.toString());
      // The file name comes from the book id, so id 42 is looked up as "42.pdf". The check touches
      // the file system on every bind.
      File file = new File(DownloadStorage.INSTANCE.getDownloadDir(this.context), String.valueOf(book.getId()) + ".pdf");
      if (file.exists()) {
         ImageView iconView = itemView.findViewById(R.id.ivBook);
         iconView.setImageResource(R.drawable.ic_book_downloaded);
      } else {
         ImageView iconView = itemView.findViewById(R.id.ivBook);
         iconView.setImageResource(R.drawable.ic_book_border);
      }

      // This reads the same book as the one fetched at the top of the method.
      boolean bookmarked = this.bookmarkStore.hasBook(this.books.get(position).getId());
      ImageButton bookmarkButton;
      int bookmarkIcon;
      if (bookmarked) {
         bookmarkButton = itemView.findViewById(R.id.btnBookmark);
         bookmarkIcon = R.drawable.ic_bookmark;
      } else {
         bookmarkButton = itemView.findViewById(R.id.btnBookmark);
         bookmarkIcon = R.drawable.ic_bookmark_border;
      }

      bookmarkButton.setImageResource(bookmarkIcon);
   }

   /**
    * Both listeners are replaced together, and both must be set before the first tap reaches a
    * row.
    */
   public final void setListeners(ClickListener clickListener, BookmarkListener bookmarkListener) {
      this.clickListener = clickListener;
      this.bookmarkListener = bookmarkListener;
   }

   @Override
   public int getItemCount() {
      return this.books.size();
   }

   public final class BookmarkViewHolder extends RecyclerView.ViewHolder {
      public BookmarkViewHolder(View itemView) {
         super(itemView);
         itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
               // getAdapterPosition can return RecyclerView.NO_POSITION (-1) while a row is being
               // removed or laid out. It is passed on unchecked.
               BookmarkAdapter.getClickListener(BookmarkAdapter.this).onItemClick(BookmarkAdapter.BookmarkViewHolder.this.getAdapterPosition());
            }
         });
         // The bookmark button has its own click handler, so a tap on it goes to the bookmark
         // listener and not to the row click.
         itemView.findViewById(R.id.btnBookmark).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
               BookmarkAdapter.getBookmarkListener(BookmarkAdapter.this).onBookmarkClick(BookmarkAdapter.BookmarkViewHolder.this.getAdapterPosition());
            }
         });
      }
   }
}
