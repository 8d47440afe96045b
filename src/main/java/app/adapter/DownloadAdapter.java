/*
 * Lists Book objects as rows with a title and a " > " separated origin path. Each row reports taps
 * to a ClickListener and taps on its delete button to a DeleteListener, both as adapter positions.
 * setListeners must be called before any tap, or the getters throw. Unlike the bookmark rows,
 * these rows show no download or bookmark icons and make no file or repository lookups.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.listener.ClickListener;
import app.listener.DeleteListener;

import com.garvavia.nctbbooks.R;
import com.garvavia.nctbbooks.model.Book;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class DownloadAdapter extends RecyclerView.Adapter<DownloadAdapter.DownloadViewHolder> {
   /**
    * The caller's list is held as passed, so positions sent to the listeners index into it
    * directly.
    */
   private final ArrayList<Book> downloads;
   private ClickListener clickListener;
   private DeleteListener deleteListener;

   public DownloadAdapter(ArrayList<Book> downloads) {
      super();
      this.downloads = downloads;
   }

   // Fails if setListeners was never called.
   public static final ClickListener getClickListener(DownloadAdapter adapter) {
      ClickListener listener = adapter.clickListener;
      if (listener != null) {
         return listener;
      } else {
         // The Intrinsics call always throws, so throw null is never reached and only ends the
         // branch without a return.
         Intrinsics.throwUninitializedPropertyAccessException("clickListener");
         throw null;
      }
   }

   // Fails if setListeners was never called.
   public static final DeleteListener getDeleteListener(DownloadAdapter adapter) {
      DeleteListener listener = adapter.deleteListener;
      if (listener != null) {
         return listener;
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("deleteListener");
         throw null;
      }
   }

   @Override
   public DownloadAdapter.DownloadViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_download, parent, false);
      return new DownloadAdapter.DownloadViewHolder(view);
   }

   @Override
   public void onBindViewHolder(DownloadAdapter.DownloadViewHolder holder, int position) {
      Book book = this.downloads.get(position);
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
      // The path starts with the layer title and appends each later level unless its title is
      // "Common". For example, layer "Secondary", class "Nine", type "Common", subtype "Common"
      // and version "Bangla" give "Secondary > Nine > Bangla".
      origin.append(layerTitle);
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
   }

   /**
    * Both listeners are set together, and each must be non-null before its kind of tap happens.
    */
   public final void setListeners(ClickListener clickListener, DeleteListener deleteListener) {
      this.clickListener = clickListener;
      this.deleteListener = deleteListener;
   }

   @Override
   public int getItemCount() {
      return this.downloads.size();
   }

   public final class DownloadViewHolder extends RecyclerView.ViewHolder {
      public DownloadViewHolder(View itemView) {
         super(itemView);
         itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
               // The position may be RecyclerView.NO_POSITION (-1) while the row is being removed
               // and is passed on unchecked.
               DownloadAdapter.getClickListener(DownloadAdapter.this).onItemClick(DownloadAdapter.DownloadViewHolder.this.getAdapterPosition());
            }
         });
         // The delete button has its own handler, so a tap on it reaches only the delete listener
         // and not the row click.
         itemView.findViewById(R.id.btnDelete).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
               DownloadAdapter.getDeleteListener(DownloadAdapter.this).onDeleteClick(DownloadAdapter.DownloadViewHolder.this.getAdapterPosition());
            }
         });
      }
   }
}
