/*
 * Plain data holders for plans, which Gson turns into JSON and reads back when plans are stored
 * and passed between screens. Property names therefore act as the JSON keys. Properties are
 * mutable so screens can update plans in place.
 */
package com.torrerix.component.data

/**
 * Only groups the three classes; it has no members of its own.
 */
class CalenderData {

    /**
     * A habit and its check-ins. currentDay, currentWeek (of the month), currentMonth (1-12) and
     * currentYear tell the day it was last brought up to date; the lists hold the start of each
     * clocked and missed day in milliseconds.
     */
    data class Plan(
        var detail: Detail,
        var currentDay: Int,
        var currentWeek: Int,
        var currentMonth: Int,
        var currentYear: Int,
        var clockTrueList: ArrayList<Long>,
        var clockFalseList: ArrayList<Long>
    )

    /**
     * image is a drawable resource id; stateList holds this week's seven days from Sunday on.
     */
    data class Detail(
        var title: String,
        var content: String,
        var clockDay: Int,
        var maxDay: Int,
        var failDay: Int,
        var lastDay: Int,
        var image: Int,
        var stateList: ArrayList<State>
    )

    /**
     * isClock: 0 not yet, 1 clocked, 2 today and not clocked yet, 3 missed.
     */
    data class State(var isClock: Int)
}
