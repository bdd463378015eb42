/*
 * Used by the plan edit, add and sort screens, each calling it right after setContentView so the
 * bg view already exists.
 */
package com.torrerix.component.activity

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import unnamed.sec

/**
 * Wears the background that the intent hands on, as PlanFragment does: the image through Glide,
 * else the top-to-bottom gradient of the two colours.
 */
fun Activity.wearBackground(bgView: ImageView) {
    // A missing extra becomes empty text, so an intent with no background extras leaves the view
    // as the layout drew it.
    val bg = intent.getStringExtra(sec.huren("")) ?: ""
    val startColor = intent.getStringExtra(sec.huren("")) ?: ""
    val endColor = intent.getStringExtra(sec.huren("")) ?: ""

    if (bg.isNotBlank()) {
        // Loading through the application context ties the request to the app rather than to this
        // activity.
        Glide.with(applicationContext).load(bg).into(bgView)
    } else if (startColor.isNotBlank() && endColor.isNotBlank()) {
        // Needs both colours; one alone is ignored. The gradient is set as the view's background,
        // so it sits behind any image drawable and runs from the first colour at the top to the
        // second at the bottom.
        bgView.background = GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            intArrayOf(Color.parseColor(startColor), Color.parseColor(endColor))
        )
    }
}
