// Written as Android view binding generates it for res/layout/fragment_books.xml.
package view.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.garvavia.nctbbooks.R;

/**
 * Gives typed access to the fragment_books root, its progress bar and its book list.
 */
public final class FragmentBooksBinding {
  private final FrameLayout rootView;

  public final ProgressBar progressBar;
  public final RecyclerView rvBookList;

  private FragmentBooksBinding(FrameLayout rootView) {
    this.rootView = rootView;
    // Both lookups search the inflated root's tree; a missing id leaves that field null.
    this.progressBar = rootView.findViewById(R.id.progressBar);
    this.rvBookList = rootView.findViewById(R.id.rvBookList);
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  public static FragmentBooksBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params even when the view is not attached. With attachToParent
    // true, a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_books, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Throws ClassCastException unless fragment_books has a FrameLayout root.
    return new FragmentBooksBinding((FrameLayout) root);
  }
}
