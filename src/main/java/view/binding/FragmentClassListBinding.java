// Written as Android view binding generates it for res/layout/fragment_class_list.xml.
package view.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.garvavia.nctbbooks.R;

/**
 * Wraps the fragment_class_list root, a RelativeLayout, together with its class list view.
 */
public final class FragmentClassListBinding {
  private final RelativeLayout rootView;

  public final RecyclerView rvClassList;

  private FragmentClassListBinding(RelativeLayout rootView) {
    this.rootView = rootView;
    // Null if the layout has no view with this id.
    this.rvClassList = rootView.findViewById(R.id.rvClassList);
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragmentClassListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params. addView below attaches the view only when asked, and it
    // needs a non-null parent then.
    View root = inflater.inflate(R.layout.fragment_class_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Throws ClassCastException if the root is not a RelativeLayout.
    return new FragmentClassListBinding((RelativeLayout) root);
  }
}
