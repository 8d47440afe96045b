package com.garvavia.nctbbooks

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @Test
    fun mainGridShowsEveryLayerFromTheServerAndMyClass() {
        val activity = Device.launchMain().get()
        val grid = activity.findViewById<RecyclerView>(R.id.rvMainMenu)
        Device.waitUntil { grid.childCount == 3 }
        val titles = (0 until grid.childCount).map { grid.getChildAt(it).findViewById<TextView>(R.id.tvMenuName).text.toString() }
        assertEquals(listOf("Primary", "Secondary", "আমার ক্লাস"), titles)
    }
}
