/*
 * Converts between calendar dates and epoch milliseconds at day granularity, both ways in the
 * default time zone, so stored day times and their printed dates agree.
 */
package com.relax.game.utils.util

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object DateTimeUtil {

    /**
     * The time in milliseconds at the start of the date, month 1-12, in the default time zone.
     */
    fun dateToMillis(year: Int, month: Int, day: Int): Long =
        Calendar.getInstance().apply {
            // clear drops the current hour, minute, second and millisecond that getInstance starts
            // with; without it the result would be the present clock time on that date.
            clear()
            set(year, month - 1, day)
        }.timeInMillis

    /**
     * The date of a time as text: equal for two times on one day.
     */
    fun formatDate(time: Long): String = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date(time))
}
