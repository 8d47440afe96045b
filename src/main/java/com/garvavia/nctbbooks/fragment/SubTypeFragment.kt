/*
 * Shows sub-types as swipeable pages with a tab strip. The array read from the arguments feeds
 * both the pager adapter and the tab titles, and TabLayoutMediator keeps tabs and pages in step.
 * The view binding exists only between onCreateView and onDestroyView.
 */
package com.garvavia.nctbbooks.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.adapter.SubTypePagerAdapter
import view.binding.FragmentSubTypesBinding
import com.garvavia.nctbbooks.data.response.ClassDetailsResponse
import com.google.android.material.tabs.TabLayoutMediator

class SubTypeFragment : BaseFragment() {

    private var _binding: FragmentSubTypesBinding? = null
    /**
     * Throws NullPointerException if read before onCreateView or after onDestroyView, so
     * readArguments only works while the view exists.
     */
    private val binding get() = _binding!!

    override fun setupClickListeners() {}

    override fun setupObservers() {}

    override fun readArguments() {
        arguments?.let { args ->
            val subTypes = args.getParcelableArray("sub_types")!!.map { it as ClassDetailsResponse.ClassDetails.Type.SubType }.toTypedArray()
            binding.viewPager.adapter = SubTypePagerAdapter(this, subTypes.toList())
            TabLayoutMediator(binding.tabLayout, binding.viewPager, SubTypeTabConfigurator(subTypes)).attach()
        }
    }

    override fun setupRecyclerView(view: View) {}

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSubTypesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
