/*
 * Wraps the app-private preferences file named kv so strings can be stored by key; every instance
 * from getInstance reads and writes that same file.
 */
package com.relax.game.utils.util

import android.content.Context
import android.content.SharedPreferences

/**
 * Key-value storage on the device, on SharedPreferences.
 */
class KVUtil private constructor(private val preferences: SharedPreferences) {

    fun getString(key: String, default: String?): String? = preferences.getString(key, default)

    fun putString(key: String, value: String) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // getString right after already sees the new value.
        preferences.edit().putString(key, value).apply()
    }

    companion object {
        /**
         * Uses the application context, so the wrapper holds no activity even when an activity is
         * passed in.
         */
        fun getInstance(context: Context) =
            KVUtil(context.applicationContext.getSharedPreferences("kv", Context.MODE_PRIVATE))
    }
}
