/*
 * Keeps the plan screen's background config and stores its plans. getPlanHttpData fetches JSON on
 * a new thread and posts the parsed PlanConfig to planConfig, so observers get it on the main
 * thread. savePlan writes the whole list as one JSON string through KVUtil.
 */
package com.torrerix.component.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.relax.game.utils.util.KVUtil
import com.torrerix.component.data.CalenderData
import java.net.URL
import java.net.URLEncoder
import kotlin.concurrent.thread
import unnamed.sec

class CommonViewmodel : ViewModel() {

    /**
     * Stays empty until a request succeeds.
     */
    val planConfig = MutableLiveData<PlanConfig>()

    /**
     * Asks the config server for the plan screen's config of [from], off the main thread, and
     * posts what it answers. A request that fails posts nothing.
     */
    fun getPlanHttpData(from: String) {
        // Read on each call, so the server can be changed through the property before the screen
        // opens, as the tests do.
        val server = System.getProperty(SERVER, DEFAULT_SERVER)
        thread {
            try {
                // from is URL-encoded so characters such as & or spaces cannot break the query.
                // readText blocks until the whole body arrives, which is why this runs off the
                // main thread.
                val json = URL("$server/config?from=${URLEncoder.encode(from, "UTF-8")}").readText()
                // postValue, because setValue may only be called on the main thread.
                planConfig.postValue(Gson().fromJson(json, PlanConfig::class.java))
            } catch (e: Exception) {
            }
        }
    }

    fun savePlan(list: List<CalenderData.Plan>, context: Context) {
        // Overwrites the stored JSON with the full list each time; an empty list is stored as [].
        KVUtil.getInstance(context).putString(sec.huren(""), Gson().toJson(list))
    }

    /**
     * The background of the plan screen: an image, else a top-to-bottom gradient of two colours.
     */
    data class PlanConfig(
        val backgroundImg: String = "",
        val backgroundColor: List<String> = listOf("", "")
    )

    companion object {
        /** The system property that holds the config server's address. */
        const val SERVER = "config.server"
        /**
         * Used when the property is not set.
         */
        const val DEFAULT_SERVER = "http://127.0.0.1:8765"
    }
}
