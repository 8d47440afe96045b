/*
 * Shows the title of each LayerResponse.Layer.Class item as a row. Row taps are reported as
 * adapter positions to the ClickListener set through setListener. A tap before setListener is
 * called throws an uninitialized-property exception.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.listener.ClickListener;

import com.garvavia.nctbbooks.R;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ClassAdapter extends RecyclerView.Adapter<ClassAdapter.ClassViewHolder> {
   /**
    * The caller's list is kept as passed. Row count and titles are read from it on each bind.
    */
   private final List<com.garvavia.nctbbooks.data.response.LayerResponse.Layer.Class> classes;
   private ClickListener listener;

   public ClassAdapter(List<com.garvavia.nctbbooks.data.response.LayerResponse.Layer.Class> classList) {
      super();
      this.classes = classList;
   }

   // Fails if setListener was never called.
   public static final ClickListener getListener(ClassAdapter adapter) {
      ClickListener listener = adapter.listener;
      if (listener != null) {
         return listener;
      } else {
         // The property name reported in the exception is "mListener".
         Intrinsics.throwUninitializedPropertyAccessException("mListener");
         throw null;
      }
   }

   @Override
   public ClassAdapter.ClassViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_class, parent, false);
      return new ClassAdapter.ClassViewHolder(view);
   }

   @Override
   public void onBindViewHolder(ClassAdapter.ClassViewHolder holder, int position) {
      View itemView = holder.itemView;
      TextView nameView = itemView.findViewById(R.id.tvClassName);
      // Only the title is shown, and the class at the same position is what a tap refers to.
      nameView.setText(this.classes.get(position).getTitle());
   }

   /**
    * This must be set before any row can be tapped. A later call replaces the listener for every
    * existing row.
    */
   public final void setListener(ClickListener listener) {
      this.listener = listener;
   }

   @Override
   public int getItemCount() {
      return this.classes.size();
   }

   public final class ClassViewHolder extends RecyclerView.ViewHolder {
      public ClassViewHolder(View itemView) {
         super(itemView);
         itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
               // The position may be RecyclerView.NO_POSITION (-1) during a removal and is passed
               // on unchecked.
               ClassAdapter.getListener(ClassAdapter.this).onItemClick(ClassAdapter.ClassViewHolder.this.getAdapterPosition());
            }
         });
      }
   }
}
