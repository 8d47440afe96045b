/*
 * Labels the tab at each pager position with that version's title. Positions come from
 * TabLayoutMediator and must stay below the array size.
 */
package com.garvavia.nctbbooks.fragment

import com.garvavia.nctbbooks.data.response.ClassDetailsResponse
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

internal class VersionTabConfigurator(
    private val versions: Array<ClassDetailsResponse.ClassDetails.Type.SubType.Version>
) : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        tab.text = versions[position].title
    }
}
