// Written as Android view binding generates it for res/layout/fragment_download_list.xml.
package view.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvavia.nctbbooks.R;

/**
 * Holds the fragment_download_list FrameLayout root with its rvDownloads list and its
 * tvNoDownloads text view.
 */
public final class FragmentDownloadListBinding {
  private final FrameLayout rootView;

  public final RecyclerView rvDownloads;
  public final TextView tvNoDownloads;

  private FragmentDownloadListBinding(FrameLayout rootView) {
    this.rootView = rootView;
    // Looked up once; a missing id leaves the field null.
    this.rvDownloads = rootView.findViewById(R.id.rvDownloads);
    this.tvNoDownloads = rootView.findViewById(R.id.tvNoDownloads);
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  public static FragmentDownloadListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params here. addView below attaches the view when asked and throws
    // if parent is null.
    View root = inflater.inflate(R.layout.fragment_download_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Throws ClassCastException unless the root is a FrameLayout.
    return new FragmentDownloadListBinding((FrameLayout) root);
  }
}
