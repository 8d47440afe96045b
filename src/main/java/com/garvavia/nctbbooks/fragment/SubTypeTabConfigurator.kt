/*
 * Names each tab after the sub-type at its pager position. TabLayoutMediator calls onConfigureTab
 * once per page, and that position must lie inside the array.
 */
package com.garvavia.nctbbooks.fragment

import com.garvavia.nctbbooks.data.response.ClassDetailsResponse
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

internal class SubTypeTabConfigurator(
    private val subTypes: Array<ClassDetailsResponse.ClassDetails.Type.SubType>
) : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        tab.text = subTypes[position].title
    }
}
