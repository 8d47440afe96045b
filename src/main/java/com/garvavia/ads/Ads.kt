package com.garvavia.ads

import android.content.Context

/** The ads module's application context, set once from App.onCreate. */
object Ads {
    lateinit var context: Context
}
