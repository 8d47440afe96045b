// Written as Android view binding generates it for res/layout/fragment_sub_types.xml.
package view.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.garvavia.nctbbooks.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Wraps the fragment_sub_types LinearLayout root with its TabLayout and ViewPager2, both found
 * once at construction.
 */
public final class FragmentSubTypesBinding {
  private final LinearLayout rootView;

  public final TabLayout tabLayout;
  public final ViewPager2 viewPager;

  private FragmentSubTypesBinding(LinearLayout rootView) {
    this.rootView = rootView;
    // A missing id leaves the matching field null rather than failing here.
    this.tabLayout = rootView.findViewById(R.id.tabLayout);
    this.viewPager = rootView.findViewById(R.id.viewPager);
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentSubTypesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // parent gives layout params without attaching. With attachToParent true, addView attaches the
    // view, and a null parent throws.
    View root = inflater.inflate(R.layout.fragment_sub_types, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Throws ClassCastException unless the root is a LinearLayout.
    return new FragmentSubTypesBinding((LinearLayout) root);
  }
}
