/*
 * Sets each tab's text to the title of the type at the same pager position, which
 * TabLayoutMediator supplies for every page.
 */
package com.garvavia.nctbbooks.fragment

import com.garvavia.nctbbooks.data.response.ClassDetailsResponse
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

internal class TypeTabConfigurator(
    private val types: Array<ClassDetailsResponse.ClassDetails.Type>
) : TabLayoutMediator.TabConfigurationStrategy {

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        tab.text = types[position].title
    }
}
