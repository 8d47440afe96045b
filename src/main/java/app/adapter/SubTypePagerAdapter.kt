/*
 * Builds one ViewPager2 page per subtype. A subtype with more than one version opens a
 * VersionFragment, which receives all its versions as a parcelable array under "versions".
 * Otherwise a BookListFragment opens directly with the first version's id under "version_id",
 * which skips a picker that would offer only one choice.
 */
package app.adapter

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.garvavia.nctbbooks.data.response.ClassDetailsResponse
import com.garvavia.nctbbooks.fragment.BookListFragment
import com.garvavia.nctbbooks.fragment.VersionFragment

class SubTypePagerAdapter(
    fragment: Fragment,
    private val subTypes: List<ClassDetailsResponse.ClassDetails.Type.SubType>
) :
    FragmentStateAdapter(
        fragment
    ) {

    override fun createFragment(position: Int): Fragment {
        val currentItem = subTypes[position]
        val fragment: Fragment?
        val bundle: Bundle?

        if (currentItem.versions.size > 1) {
            fragment = VersionFragment()
            bundle = Bundle()
            bundle.putParcelableArray("versions", currentItem.versions.toTypedArray())
        } else {
            // Reached when there is at most one version. versions[0] needs at least one, so an
            // empty list throws IndexOutOfBoundsException.
            fragment = BookListFragment()
            bundle = Bundle()
            bundle.putInt("version_id", currentItem.versions[0].id)
        }
        fragment.arguments = bundle

        return fragment
    }

    override fun getItemCount(): Int {
        return subTypes.size
    }

}
