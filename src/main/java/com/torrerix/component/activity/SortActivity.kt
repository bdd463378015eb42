/*
 * Reorders a plan list that arrives as JSON. The list is parsed once and shown through
 * PlanAdapter. Up and Down swap entries of that same list in place and notify the adapter, so the
 * rows and the JSON returned on Done always agree. selected follows the plan being moved across
 * each swap.
 */
package com.torrerix.component.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torrerix.component.R
import com.torrerix.component.adapter.PlanAdapter
import com.torrerix.component.data.CalenderData
import java.util.Collections
import unnamed.sec

/**
 * Arranges the plans: a tap picks one, Up and Down move it, Done hands the new order back with
 * result code 100.
 */
class SortActivity : FragmentActivity() {

    /**
     * Starts at 0, so Up and Down act on the first plan until a row is tapped.
     */
    private var selected = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The TypeToken keeps the element type at run time, so Gson builds Plan objects instead of
        // generic maps.
        val type = object : TypeToken<ArrayList<CalenderData.Plan>>() {}.type
        val plans = runCatching {
            Gson().fromJson<ArrayList<CalenderData.Plan>>(intent.getStringExtra(sec.huren("")), type)
        }.getOrNull()

        // Finishing with no setResult leaves the caller RESULT_CANCELED, whether the list was
        // missing or unreadable.
        if (plans == null) {
            finish()
            return
        }

        setContentView(R.layout.activity_sort)
        wearBackground(findViewById(R.id.bg))

        val adapter = PlanAdapter(this, plans)
        adapter.setOnItemClickListener { selected = it }
        val recycler = findViewById<RecyclerView>(R.id.sortRecycler)
        recycler.layoutManager = LinearLayoutManager(this)
        recycler.adapter = adapter

        // Both read selected at click time and aim one row above or below it.
        findViewById<View>(R.id.sortUp).setOnClickListener { move(plans, adapter, selected - 1) }
        findViewById<View>(R.id.sortDown).setOnClickListener { move(plans, adapter, selected + 1) }
        findViewById<View>(R.id.sortDone).setOnClickListener {
            setResult(100, Intent().putExtra(sec.huren(""), Gson().toJson(plans)))
            finish()
        }
    }

    private fun move(plans: ArrayList<CalenderData.Plan>, adapter: PlanAdapter, target: Int) {
        // Out-of-range targets are ignored: Up on row 0 gives -1, Down on the last row gives size,
        // and on an empty list both miss.
        if (target !in plans.indices) return
        // For neighbouring rows a swap equals moving one row by one place, so notifyItemMoved
        // describes the change exactly.
        Collections.swap(plans, selected, target)
        adapter.notifyItemMoved(selected, target)
        // The selection follows the plan: with three plans and row 2 picked, Up, Up moves it 2 to
        // 1 to 0, and a third Up is ignored.
        selected = target
    }
}
