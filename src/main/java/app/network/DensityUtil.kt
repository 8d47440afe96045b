/*
 * Converts dp to whole screen pixels by the system display density, dropping any fraction.
 */
package app.network

import android.content.res.Resources

object DensityUtil {
    fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).toInt()
}
