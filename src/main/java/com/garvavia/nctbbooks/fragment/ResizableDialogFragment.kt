/*
 * Base dialog that, on every start, sets its window width to the screen width minus a small margin
 * and lets the height wrap the content.
 */
package com.garvavia.nctbbooks.fragment

import android.util.DisplayMetrics
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import app.network.DensityUtil

open class ResizableDialogFragment : DialogFragment() {

    override fun onStart() {
        super.onStart()

        val dialog = this.dialog
        var params: ViewGroup.LayoutParams? =
            dialog?.window?.attributes
        val metrics = DisplayMetrics()
        val windowManager = requireActivity().windowManager
        windowManager.defaultDisplay.getMetrics(metrics)
        // The width is the screen width minus DensityUtil.dpToPx(20); a 1080 px screen with a
        // result of 60 gives 1020 px.
        params?.width = metrics.widthPixels - DensityUtil.dpToPx(20)
        params?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // The edited attributes are written back so the window applies the new size.
        this.dialog?.window?.setAttributes(params as WindowManager.LayoutParams)
    }
}
