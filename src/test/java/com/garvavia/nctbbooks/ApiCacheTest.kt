/*
 * Loads the main grid once while the local API server runs, then stops the server and relaunches
 * offline; the same three layer names must come back from the cache.
 */
package com.garvavia.nctbbooks

import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ApiCacheTest {
    @Test
    fun aLayerListFetchedOnceIsServedFromTheCacheWhenOffline() {
        launchGrid()
        Device.stopServer()
        val grid = launchGrid(online = false).findViewById<RecyclerView>(R.id.rvMainMenu)
        assertEquals(listOf("Primary", "Secondary", "আমার ক্লাস"), grid.texts(R.id.tvMenuName))
    }
}
