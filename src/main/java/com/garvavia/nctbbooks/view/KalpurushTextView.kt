/*
 * Every instance sets its typeface in init from a companion-held cache. The first construction
 * loads fonts/kalpurush.ttf from assets and stores it. Later ones, OptionView included, reuse that
 * same Typeface.
 */
package com.garvavia.nctbbooks.view

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** A TextView in the app's Bengali font, fonts/kalpurush.ttf from the assets. */
open class KalpurushTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {
    init {
        // Set after the superclass has applied the XML attributes, so this typeface replaces any
        // font they chose.
        typeface = font ?: Typeface.createFromAsset(context.assets, "fonts/kalpurush.ttf").also { font = it }
    }

    private companion object {
        var font: Typeface? = null
    }
}
