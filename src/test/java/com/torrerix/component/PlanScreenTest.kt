/*
 * Checks that the plan screen lists stored plans in order and brings stale plans up to today when
 * it opens. Plans are seeded through savePlans and the screen is opened. The resulting planList,
 * week states, missed-day times and stored copy are compared with values worked out from the
 * current date, so the expectations shift with the day the test runs.
 */
package com.torrerix.component

import android.view.View
import android.widget.TextView
import com.relax.game.utils.util.DateTimeUtil
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PlanScreenTest {

    private fun today() = Calendar.getInstance()

    /**
     * Steps back whole calendar days and keeps only the year, month and day. That gives the day's
     * midnight in the default zone, the form the plan lists store: two days back on a Wednesday
     * gives Monday's midnight.
     */
    private fun startOfDay(daysAgo: Int): Long {
        val c = today().apply { add(Calendar.DATE, -daysAgo) }
        // Calendar.MONTH is 0-based while dateToMillis takes 1 to 12, hence the + 1.
        return DateTimeUtil.dateToMillis(c[Calendar.YEAR], c[Calendar.MONTH] + 1, c[Calendar.DATE])
    }

    @Test
    fun nothingSavedShowsTheEmptyState() {
        val (_, fragment) = openPlanScreen()
        assertEquals(View.VISIBLE, fragment.binding.group.visibility)
        assertEquals(0, fragment.binding.planRecycler.adapter!!.itemCount)
    }

    @Test
    fun savedPlansShowAsRowsInOrder() {
        savePlans(planFrom("Read", 0), planFrom("Run", 0))
        val (_, fragment) = openPlanScreen()
        val recycler = fragment.binding.planRecycler
        // Once plans exist the empty state is hidden as INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, fragment.binding.group.visibility)
        assertEquals(2, recycler.adapter!!.itemCount)
        // Rows keep the order the plans were stored in.
        assertEquals(
            listOf("Read", "Run"),
            (0..1).map { recycler.getChildAt(it).findViewById<TextView>(R.id.itemTitle).text.toString() }
        )
    }

    @Test
    fun aPlanFromAnEarlierWeekIsBroughtUpToTodayAndSaved() {
        // A plan last brought up to date seven days ago, as the expected missed times below start
        // at startOfDay(7).
        val plan = planFrom("Read", 7)
        // A streak of 5 and a clocked Sunday give the update something to reset and to discard.
        plan.detail.lastDay = 5
        plan.detail.stateList[0].isClock = 1
        savePlans(plan)

        val (_, fragment) = openPlanScreen()
        val now = fragment.planList.single()
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 gives the
        // stateList index: Wednesday, 4, becomes index 3.
        val todayIndex = today()[Calendar.DAY_OF_WEEK] - 1
        // Days before today are missed (3), today is pending (2) and later days are not yet (0);
        // on a Wednesday that is 3 3 3 2 0 0 0.
        assertEquals(
            (0..6).map { if (it < todayIndex) 3 else if (it == todayIndex) 2 else 0 },
            now.detail.stateList.map { it.isClock }
        )
        // the day it was left on, unclocked, and each day since, today included, each once
        assertEquals((7 downTo 0).map { startOfDay(it) }, now.clockFalseList)
        // Eight misses, matching the eight times above.
        assertEquals(8, now.detail.failDay)
        // The streak is reset.
        assertEquals(0, now.detail.lastDay)
        // The month is compared 1-based, as Plan stores it.
        assertEquals(listOf(today()[Calendar.DATE], today()[Calendar.MONTH] + 1), listOf(now.currentDay, now.currentMonth))
        // The updated plan is stored at once.
        assertEquals(listOf(now), savedPlans())

        // Opening again on the same day must leave the plan unchanged, so the update cannot count
        // days twice.
        val (_, second) = openPlanScreen()
        assertEquals(now, second.planList.single())
    }

    @Test
    fun aPlanFromTheSameWeekNumberOfAnotherMonthStartsANewWeek() {
        // Looks 7 to 62 days back for a day with today's week-of-month number but another month,
        // so only the month tells that old week from this one.
        val daysAgo = (7..62).first {
            planFrom("Read", it).run { currentWeek == today()[Calendar.WEEK_OF_MONTH] && currentMonth != today()[Calendar.MONTH] + 1 }
        }
        val plan = planFrom("Read", daysAgo)
        // Every day is clocked, so any state carried over would show as 1.
        plan.detail.stateList.forEach { it.isClock = 1 }
        savePlans(plan)

        val (_, fragment) = openPlanScreen()
        val todayIndex = today()[Calendar.DAY_OF_WEEK] - 1
        assertEquals(
            (0..6).map { if (it < todayIndex) 3 else if (it == todayIndex) 2 else 0 },
            fragment.planList.single().detail.stateList.map { it.isClock }
        )
    }

    @Test
    fun aPlanFromEarlierThisWeekMarksTheDaysSinceMissed() {
        savePlans(planFrom("Run", 2))

        val (_, fragment) = openPlanScreen()
        val now = fragment.planList.single()
        val todayIndex = today()[Calendar.DAY_OF_WEEK] - 1
        val states = now.detail.stateList.map { it.isClock }
        assertEquals(2, states[todayIndex])
        // Only days of this week before today can be marked. On Monday, index 1, a single 3
        // precedes today, and on Sunday none; minOf and maxOf keep the slice inside the week.
        assertEquals(List(minOf(2, todayIndex)) { 3 }, states.subList(maxOf(0, todayIndex - 2), todayIndex))
        // Three misses: the two earlier days and today, each at its midnight.
        assertEquals((2 downTo 0).map { startOfDay(it) }, now.clockFalseList)
        assertEquals(3, now.detail.failDay)
        assertEquals(listOf(now), savedPlans())
    }
}
