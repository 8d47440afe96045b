/*
 * Shows a class's types as swipeable pages with a tab strip. The type array read from the
 * arguments drives both the pager adapter and the tab titles, and TabLayoutMediator keeps the two
 * in step.
 */
package com.garvavia.nctbbooks.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.adapter.TypePagerAdapter
import view.binding.FragmentTypesBinding
import com.garvavia.nctbbooks.data.response.ClassDetailsResponse
import com.google.android.material.tabs.TabLayoutMediator

class TypeFragment : BaseFragment() {

    private var _binding: FragmentTypesBinding? = null
    /**
     * Throws NullPointerException outside the window from onCreateView to onDestroyView, so
     * readArguments works only while the view exists.
     */
    private val binding get() = _binding!!

    override fun setupClickListeners() {}

    override fun setupObservers() {}

    override fun readArguments() {
        arguments?.let { args ->
            val types = args.getParcelableArray("types")!!.map { it as ClassDetailsResponse.ClassDetails.Type }.toTypedArray()
            binding.viewPager.adapter = TypePagerAdapter(this, types.toList())
            TabLayoutMediator(binding.tabLayout, binding.viewPager, TypeTabConfigurator(types)).attach()
        }
    }

    override fun setupRecyclerView(view: View) {}

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentTypesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
