/*
 * Builds dated plans, saves them through CommonViewmodel, parses the stored JSON back with Gson,
 * and starts MainActivity to reach its PlanFragment, all against the one Robolectric application
 * from context().
 */
package com.torrerix.component

import android.content.Context
import android.os.Looper
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.relax.game.utils.util.KVUtil
import com.torrerix.component.activity.MainActivity
import com.torrerix.component.data.CalenderData
import com.torrerix.component.fragment.PlanFragment
import com.torrerix.component.viewmodel.CommonViewmodel
import java.util.Calendar
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.sec

fun context(): Context = RuntimeEnvironment.getApplication()

/** A plan last brought up to date [daysAgo] days before today, and not clocked on that day. */
fun planFrom(title: String, daysAgo: Int): CalenderData.Plan {
    val c = Calendar.getInstance().apply { add(Calendar.DATE, -daysAgo) }
    // Seven states run Sunday to Saturday, since DAY_OF_WEEK runs 1 to 7; a Wednesday gives 4, so
    // index 3 holds 2 and the rest hold 0.
    val states = ArrayList((0..6).map { CalenderData.State(if (it == c[Calendar.DAY_OF_WEEK] - 1) 2 else 0) })
    // Calendar.MONTH counts from 0, hence the +1: a March date is stored with month 3.
    return CalenderData.Plan(
        CalenderData.Detail(title, "$title daily", 0, 0, 0, 0, R.mipmap.ic_emoji1, states),
        c[Calendar.DATE], c[Calendar.WEEK_OF_MONTH], c[Calendar.MONTH] + 1, c[Calendar.YEAR],
        arrayListOf(), arrayListOf()
    )
}

fun savePlans(vararg plans: CalenderData.Plan) = CommonViewmodel().savePlan(plans.toList(), context())

fun savedPlans(): List<CalenderData.Plan> = Gson().fromJson(
    KVUtil.getInstance(context()).getString(sec.huren(""), ""),
    object : TypeToken<List<CalenderData.Plan>>() {}.type
)

fun openPlanScreen(): Pair<MainActivity, PlanFragment> {
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    // single() throws unless exactly one fragment is attached, and the cast fails if that fragment
    // is not a PlanFragment.
    return activity to activity.supportFragmentManager.fragments.single() as PlanFragment
}

/** Runs the main looper until [done], for work that other threads hand back to it. */
fun idleUntil(done: () -> Boolean): Boolean {
    // 200 rounds with 25 ms sleeps give other threads about five seconds of waiting before false
    // is returned.
    repeat(200) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return true
        Thread.sleep(25)
    }
    return false
}
