package com.garvavia.nctbbooks.view

import android.content.Context
import android.util.AttributeSet

/** One labelled, clickable choice of a dialog. */
class OptionView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    KalpurushTextView(context, attrs) {
    init {
        isClickable = true
        isFocusable = true
    }
}
