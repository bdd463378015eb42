package com.torrerix.component.activity

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.widget.ImageView
import unnamed.sec
import unnamed.xk

/**
 * Wears the background that the intent hands on, as PlanFragment does: the image through xk,
 * else the top-to-bottom gradient of the two colours.
 */
fun Activity.wearBackground(bgView: ImageView) {
    val bg = intent.getStringExtra(sec.huren("")) ?: ""
    val startColor = intent.getStringExtra(sec.huren("")) ?: ""
    val endColor = intent.getStringExtra(sec.huren("")) ?: ""

    if (bg.isNotBlank()) {
        xk.k(applicationContext).load(bg).Q0(bgView)
    } else if (startColor.isNotBlank() && endColor.isNotBlank()) {
        bgView.background = GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            intArrayOf(Color.parseColor(startColor), Color.parseColor(endColor))
        )
    }
}
