// Written as Android view binding generates it for res/layout/fragment_main.xml.
package view.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.garvavia.nctbbooks.R;

/**
 * Wraps the fragment_main FrameLayout root and its one RecyclerView, rvMainMenu.
 */
public final class FragmentMainBinding {
  private final FrameLayout rootView;

  public final RecyclerView rvMainMenu;

  private FragmentMainBinding(FrameLayout rootView) {
    this.rootView = rootView;
    // Null if fragment_main has no view with this id.
    this.rvMainMenu = rootView.findViewById(R.id.rvMainMenu);
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  public static FragmentMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation. addView attaches the view on request and needs a non-null
    // parent then.
    View root = inflater.inflate(R.layout.fragment_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Throws ClassCastException if the root is not a FrameLayout.
    return new FragmentMainBinding((FrameLayout) root);
  }
}
