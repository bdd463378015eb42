/*
 * Edits one plan that arrives as JSON with its list position, and answers the caller through the
 * activity result. The plan is read once in onCreate to fill the fields, the image and the day
 * list. Save sends back the current field text, the image and the unchanged position; Delete sends
 * only the position. Either way the caller can tell which entry the result concerns.
 */
package com.torrerix.component.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.google.gson.Gson
import com.relax.game.utils.util.DateTimeUtil
import com.torrerix.component.R
import com.torrerix.component.data.CalenderData
import unnamed.sec

/**
 * One plan: its title and content to edit, its image, and its clocked and missed days. Save hands
 * the edit back with result code 102, delete the position with 101.
 */
class CalendarActivity : FragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_calendar)
        // Follows setContentView because it looks up the inflated bg view.
        wearBackground(findViewById(R.id.bg))

        // A missing extra makes Gson return null, and runCatching catches malformed JSON. Either
        // way plan is null, and the screen opens empty instead of crashing.
        val plan = runCatching {
            Gson().fromJson(intent.getStringExtra(sec.huren("")), CalenderData.Plan::class.java)
        }.getOrNull()
        // -1 when no position was handed over; both buttons pass the value back untouched.
        val position = intent.getIntExtra(sec.huren(""), -1)
        // Without a plan the default emoji is shown, and Save returns that same resource id.
        val image = if (plan != null) plan.detail.image else R.mipmap.ic_emoji1
        val title = findViewById<EditText>(R.id.calendarTitle)
        val content = findViewById<EditText>(R.id.calendarContent)
        findViewById<ImageView>(R.id.calendarImage).setImageResource(image)

        if (plan != null) {
            title.setText(plan.detail.title)
            content.setText(plan.detail.content)
            // Each list becomes comma-separated yyyy-MM-dd dates, one per stored start-of-day
            // time; an empty list gives empty text in its slot.
            findViewById<TextView>(R.id.calendarDays).text = getString(
                R.string.calendar_days,
                plan.clockTrueList.joinToString { DateTimeUtil.formatDate(it) },
                plan.clockFalseList.joinToString { DateTimeUtil.formatDate(it) }
            )
        }

        findViewById<View>(R.id.calendarSave).setOnClickListener {
            // Field text is read at tap time, so whatever was typed since onCreate is sent, empty
            // or not.
            val data = Intent()
                .putExtra(sec.huren(""), title.text.toString())
                .putExtra(sec.huren(""), content.text.toString())
                .putExtra(sec.huren(""), image)
                .putExtra(sec.huren(""), position)
            setResult(102, data)
            // Finishing right after setResult returns the result to the caller; the plan object
            // itself is never sent back.
            finish()
        }
        findViewById<View>(R.id.calendarDelete).setOnClickListener {
            // Nothing typed is returned here, only the position to remove.
            setResult(101, Intent().putExtra(sec.huren(""), position))
            finish()
        }
    }
}
