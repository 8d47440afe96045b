/*
 * Builds one ViewPager2 page per type and skips each level that offers only one choice. A type
 * with several subtypes opens a SubTypeFragment. A type with one subtype goes straight to that
 * subtype's versions. Several versions open a VersionFragment, and a single version opens a
 * BookListFragment with that version's id.
 */
package app.adapter

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.garvavia.nctbbooks.data.response.ClassDetailsResponse
import com.garvavia.nctbbooks.fragment.BookListFragment
import com.garvavia.nctbbooks.fragment.SubTypeFragment
import com.garvavia.nctbbooks.fragment.VersionFragment

class TypePagerAdapter(
    fragment: Fragment,
    private val types: List<ClassDetailsResponse.ClassDetails.Type>
) : FragmentStateAdapter(
    fragment
) {

    override fun createFragment(position: Int): Fragment {
        val currentItem = types[position]
        val fragment: Fragment?
        val bundle: Bundle?

        if (currentItem.subTypes.size > 1) {
            fragment = SubTypeFragment()
            bundle = Bundle()

            bundle.putParcelableArray("sub_types", currentItem.subTypes.toTypedArray())
        } else {
            // Requires at least one subtype, or subTypes[0] throws. For example, one subtype with
            // 3 versions yields a VersionFragment holding those 3.
            if (currentItem.subTypes[0].versions.size > 1) {
                fragment = VersionFragment()
                bundle = Bundle()

                bundle.putParcelableArray(
                    "versions",
                    currentItem.subTypes[0].versions.toTypedArray()
                )
            } else {
                // One subtype with one version, for example id 7, yields a BookListFragment with
                // version_id 7. The subtype also needs at least one version, or versions[0]
                // throws.
                fragment = BookListFragment()
                bundle = Bundle()
                bundle.putInt("version_id", currentItem.subTypes[0].versions[0].id);
            }
        }

        fragment.arguments = bundle

        return fragment
    }

    override fun getItemCount(): Int {
        return types.size
    }
}
