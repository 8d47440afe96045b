/*
 * Gives ViewPager2 one BookListFragment page per Version in the list. Each page receives that
 * version's id in its arguments under "version_id".
 */
package app.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.garvavia.nctbbooks.fragment.BookListFragment;

import java.util.List;

public final class VersionPagerAdapter extends FragmentStateAdapter {
   private final List<com.garvavia.nctbbooks.data.response.ClassDetailsResponse.ClassDetails.Type.SubType.Version> versions;

   public VersionPagerAdapter(Fragment fragment, List<com.garvavia.nctbbooks.data.response.ClassDetailsResponse.ClassDetails.Type.SubType.Version> versions) {
      super(fragment);
      this.versions = versions;
   }

   @Override
   public Fragment createFragment(int position) {
      BookListFragment fragment = new BookListFragment();
      Bundle arguments = new Bundle();
      // The fragment reads its version from this argument, and the key must match what
      // BookListFragment looks up.
      arguments.putInt("version_id", this.versions.get(position).getId());
      fragment.setArguments(arguments);
      return fragment;
   }

   @Override
   public int getItemCount() {
      return this.versions.size();
   }
}
