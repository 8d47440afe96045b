// Written as Android view binding generates it for res/layout/fragment_bookmark.xml.
package view.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvavia.nctbbooks.R;

/**
 * Holds the fragment_bookmark root and its two named views, looked up once when the binding is
 * built.
 */
public final class FragmentBookmarkBinding {
  private final FrameLayout rootView;

  public final RecyclerView rvBookList;
  public final TextView tvNoBookmarks;

  private FragmentBookmarkBinding(FrameLayout rootView) {
    this.rootView = rootView;
    // findViewById returns null when the layout lacks the id, and the field then stays null.
    this.rvBookList = rootView.findViewById(R.id.rvBookList);
    this.tvNoBookmarks = rootView.findViewById(R.id.tvNoBookmarks);
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  public static FragmentBookmarkBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still takes layout params from parent. Attaching is done
    // by addView below, which throws on a null parent.
    View root = inflater.inflate(R.layout.fragment_bookmark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The cast throws ClassCastException unless the layout's root is a FrameLayout.
    return new FragmentBookmarkBinding((FrameLayout) root);
  }
}
