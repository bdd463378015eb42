/*
 * Checks the hand-offs between the plan screen and the screens it starts: which activity each
 * control opens, and how results from the sort, edit and add screens come back. Each result test
 * builds the started activity directly, works its buttons and reads its result code and intent. It
 * hands them back to MainActivity through deliver, then compares the rows on screen with the
 * stored list.
 */
package com.torrerix.component

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.torrerix.component.activity.CalendarActivity
import com.torrerix.component.activity.MainActivity
import com.torrerix.component.activity.PlanAddActivity
import com.torrerix.component.activity.SortActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.sec

@RunWith(RobolectricTestRunner::class)
class PlanScreensTest {

    /**
     * Reads the attached rows only, which for these short lists is every row.
     */
    private fun titles(recycler: RecyclerView) =
        (0 until recycler.childCount).map { recycler.getChildAt(it).findViewById<TextView>(R.id.itemTitle).text.toString() }

    /** Hands [result]'s outcome back to the screen that started it, as Android does. */
    private fun deliver(main: MainActivity, started: Intent, result: Activity) {
        // receiveResult hands the code and data to MainActivity as the system would after the
        // started screen finishes. Idling the main looper then runs whatever that posts.
        shadowOf(main).receiveResult(started, shadowOf(result).resultCode, shadowOf(result).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theControlsAndARowStartTheirScreens() {
        savePlans(planFrom("Read", 0))
        val (main, fragment) = openPlanScreen()
        // A distinctive value to look for in the intents the three clicks start.
        fragment.endColor = "#123456"

        // Each click starts one activity for result, and nextStartedActivityForResult takes them
        // in order, so each read follows its own click.
        fragment.binding.planIvNullAdd.performClick()
        val add = shadowOf(main).nextStartedActivityForResult.intent
        fragment.binding.planIvNullSort.performClick()
        val sort = shadowOf(main).nextStartedActivityForResult.intent
        fragment.binding.planRecycler.getChildAt(0).performClick()
        val calendar = shadowOf(main).nextStartedActivityForResult.intent

        assertEquals(
            listOf(PlanAddActivity::class.java.name, SortActivity::class.java.name, CalendarActivity::class.java.name),
            listOf(add, sort, calendar).map { it.component!!.className }
        )
        // every key is the same hidden string: each hand-off keeps the last value put, the end colour
        assertEquals(List(3) { "#123456" }, listOf(add, sort, calendar).map { it.getStringExtra(sec.huren("")) })

        // so SortActivity is handed no list that it can read: nothing to arrange, no result
        val sorting = Robolectric.buildActivity(SortActivity::class.java, sort).setup().get()
        assertTrue(sorting.isFinishing)
        // With no setResult before finish, the code stays at its default.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(sorting).resultCode)
    }

    @Test
    fun aMovedPlanComesBackFromSortActivityAndIsSaved() {
        savePlans(planFrom("Read", 0), planFrom("Run", 0), planFrom("Swim", 0))
        val (main, fragment) = openPlanScreen()
        fragment.binding.planIvNullSort.performClick()
        // Kept so the result is delivered against the intent that was really started.
        val started = shadowOf(main).nextStartedActivityForResult.intent

        // A fresh intent carries the current plan list as JSON for SortActivity to read.
        val list = Intent().putExtra(sec.huren(""), Gson().toJson(fragment.planList))
        val sort = Robolectric.buildActivity(SortActivity::class.java, list).setup().get()
        // Row 2 is Swim; three Ups move it 2 to 1 to 0, and the third has no row above and is
        // ignored.
        sort.findViewById<RecyclerView>(R.id.sortRecycler).getChildAt(2).performClick()
        sort.findViewById<TextView>(R.id.sortUp).performClick()
        sort.findViewById<TextView>(R.id.sortUp).performClick()
        sort.findViewById<TextView>(R.id.sortUp).performClick()
        sort.findViewById<TextView>(R.id.sortDone).performClick()
        assertEquals(100, shadowOf(sort).resultCode)

        deliver(main, started, sort)
        // Both the rows and the stored list follow the new order, Swim first.
        assertEquals(listOf("Swim", "Read", "Run"), titles(fragment.binding.planRecycler))
        assertEquals(listOf("Swim", "Read", "Run"), savedPlans().map { it.detail.title })
    }

    @Test
    fun aPlanDeletedInCalendarActivityIsRemovedAndSaved() {
        savePlans(planFrom("Read", 0), planFrom("Run", 0))
        val (main, fragment) = openPlanScreen()
        // Tapping row 0 starts the edit screen for the first plan, Read.
        fragment.binding.planRecycler.getChildAt(0).performClick()
        val started = shadowOf(main).nextStartedActivityForResult.intent

        // Only the position is handed over; with no plan JSON the screen opens empty, which Delete
        // does not need.
        val position = Intent().putExtra(sec.huren(""), 0)
        val calendar = Robolectric.buildActivity(CalendarActivity::class.java, position).setup().get()
        calendar.findViewById<TextView>(R.id.calendarDelete).performClick()
        assertEquals(101, shadowOf(calendar).resultCode)
        // The position comes back unchanged, so row 0, Read, is the one removed.
        assertEquals(0, shadowOf(calendar).resultIntent.getIntExtra(sec.huren(""), -1))

        deliver(main, started, calendar)
        assertEquals(listOf("Run"), titles(fragment.binding.planRecycler))
        assertEquals(listOf("Run"), savedPlans().map { it.detail.title })
    }

    @Test
    fun savingANewPlanFinishesWithItsImage() {
        // Started with no extras, so the bg view stays as laid out.
        val add = Robolectric.buildActivity(PlanAddActivity::class.java).setup().get()
        add.findViewById<EditText>(R.id.addTitle).setText("Read")
        add.findViewById<EditText>(R.id.addContent).setText("20 pages")
        add.findViewById<TextView>(R.id.addSave).performClick()

        assertTrue(add.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(add).resultCode)
        // The image is the fixed default, whatever was typed.
        assertEquals(R.mipmap.ic_emoji1, shadowOf(add).resultIntent.getIntExtra(sec.huren(""), -1))
    }
}
