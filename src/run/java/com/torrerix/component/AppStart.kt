/*
 * Drives the real launcher end to end and prints a text report. A local config server starts on a
 * free port, and CommonViewmodel is pointed at it through the system property. Stored plans are
 * optionally seeded, and the screen is opened and idled until a background arrives. The report
 * then gives the empty state, each visible row with its week marks, and the kind of background.
 */
package com.torrerix.component

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.relax.game.utils.util.KVUtil
import com.torrerix.component.viewmodel.CommonViewmodel
import configserver.ConfigServer
import java.io.File
import java.nio.file.Paths
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.sec

/**
 * Starts the app's launcher under Robolectric, with the config server stand-in running, and prints
 * what the plan screen shows. -Dplans=FILE puts saved plans into the device's storage first.
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {

    @Test
    fun start() {
        // Port 0 asks the system for any free port; the port actually bound is read back from
        // server.address.
        val server = ConfigServer.start(0, Paths.get("stubs/configserver/data"))
        // Set before the screen opens, because the view model reads the property at request time.
        System.setProperty(CommonViewmodel.SERVER, "http://127.0.0.1:${server.address.port}")
        // The file's text is stored unparsed, so it must already be a JSON list of plans.
        System.getProperty("plans")?.let {
            KVUtil.getInstance(RuntimeEnvironment.getApplication()).putString(sec.huren(""), File(it).readText())
        }

        val screen = openPlanScreen().second.binding
        // The config answer arrives from another thread, so the screen is idled until either
        // background holder is set. Only then is the server stopped.
        idleUntil { screen.bg.drawable != null || screen.root.background != null }
        server.stop(0)

        println("Plan screen")
        println("  empty state: " + if (screen.group.visibility == View.VISIBLE) "shown" else "hidden")
        println("  rows: ${screen.planRecycler.adapter!!.itemCount}")
        // childCount covers only the rows laid out on screen, so a long list may print fewer lines
        // than the rows count above.
        for (i in 0 until screen.planRecycler.childCount) {
            val row = screen.planRecycler.getChildAt(i)
            val days = row.findViewById<LinearLayout>(R.id.itemDays)
            println(
                "    ${i + 1}. " + row.findViewById<TextView>(R.id.itemTitle).text + " - " +
                    row.findViewById<TextView>(R.id.itemContent).text + "  week from Sunday: " +
                    (0 until days.childCount).joinToString(" ") { (days.getChildAt(it) as TextView).text }
            )
        }
        // The casts accept null, so a view without a drawable gives null here.
        val image = screen.bg.drawable as BitmapDrawable?
        val gradient = screen.root.background as GradientDrawable?
        println(
            "  background: " + when {
                image != null -> "image in bg, ${image.bitmap.width}x${image.bitmap.height}"
                // Masking with 0xFFFFFF drops the alpha byte, so opaque red 0xFFFF0000 prints as
                // #FF0000.
                gradient != null -> "gradient " + gradient.colors!!.joinToString(" to ") { "#%06X".format(it and 0xFFFFFF) }
                else -> "none"
            }
        )
    }
}
