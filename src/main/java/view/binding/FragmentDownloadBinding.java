// Written as Android view binding generates it for res/layout/fragment_download.xml.
package view.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;

import com.garvavia.nctbbooks.R;

/**
 * Binds the fragment_download layout, whose root is a MotionLayout, to eight fields: the cancel
 * and read buttons, the motion root, the native ad container, the progress bar and three text
 * views.
 */
public final class FragmentDownloadBinding {
  private final MotionLayout rootView;

  public final Button btnCancel;
  public final Button btnRead;
  public final MotionLayout motionRoot;
  public final FrameLayout nativeAdContainer;
  public final ProgressBar progressBar;
  public final TextView tvDownloadStatus;
  public final TextView tvProgress;
  public final TextView tvTitle;

  private FragmentDownloadBinding(MotionLayout rootView) {
    // Each lookup runs once here; a view missing from the layout leaves its field null.
    this.rootView = rootView;
    this.btnCancel = rootView.findViewById(R.id.btnCancel);
    this.btnRead = rootView.findViewById(R.id.btnRead);
    // findViewById also checks the root itself, so this field is the root when the root carries
    // this id.
    this.motionRoot = rootView.findViewById(R.id.motionRoot);
    this.nativeAdContainer = rootView.findViewById(R.id.nativeAdContainer);
    this.progressBar = rootView.findViewById(R.id.progressBar);
    this.tvDownloadStatus = rootView.findViewById(R.id.tvDownloadStatus);
    this.tvProgress = rootView.findViewById(R.id.tvProgress);
    this.tvTitle = rootView.findViewById(R.id.tvTitle);
  }

  public MotionLayout getRoot() {
    return rootView;
  }

  public static FragmentDownloadBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so layout params come from parent. addView attaches the view
    // only on request and throws if parent is null then.
    View root = inflater.inflate(R.layout.fragment_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Throws ClassCastException if the layout root is not a MotionLayout.
    return new FragmentDownloadBinding((MotionLayout) root);
  }
}
