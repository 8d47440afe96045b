/*
 * Shows versions as swipeable pages with a tab strip, using the version array from the arguments.
 * The same array drives the pager adapter and the tab titles. Unlike the type and sub-type
 * screens, a missing array does not throw.
 */
package com.garvavia.nctbbooks.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.adapter.VersionPagerAdapter
import view.binding.FragmentVersionsBinding
import com.garvavia.nctbbooks.data.response.ClassDetailsResponse
import com.google.android.material.tabs.TabLayoutMediator

class VersionFragment : BaseFragment() {

    private var _binding: FragmentVersionsBinding? = null
    private val binding get() = _binding!!

    override fun setupClickListeners() {}

    override fun setupObservers() {}

    override fun readArguments() {
        arguments?.let { args ->
            val versions = args.getParcelableArray("versions")?.map { it as ClassDetailsResponse.ClassDetails.Type.SubType.Version }?.toTypedArray()
            // With no versions the pager gets no adapter and no tabs are attached, so the screen
            // stays empty.
            if (versions != null) {
                binding.viewPager.adapter = VersionPagerAdapter(this, versions.toList())
                TabLayoutMediator(binding.tabLayout, binding.viewPager, VersionTabConfigurator(versions)).attach()
            }
        }
    }

    override fun setupRecyclerView(view: View) {}

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentVersionsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
