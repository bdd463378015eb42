/*
 * Handles a tap on a plan item by building a CalendarActivity Intent that carries the tapped plan
 * as JSON, its position and the fragment's background and colors, then launching it through the
 * fragment's launcher.
 */
package com.torrerix.component.fragment

import android.content.Intent

import com.google.gson.Gson
import com.torrerix.component.activity.CalendarActivity
import com.torrerix.component.adapter.PlanAdapter

import kotlin.jvm.internal.Ref

import unnamed.sec

class PlanItemClickListener(
    private val intent: Ref.ObjectRef<Intent>,
    private val fragment: PlanFragment
) : PlanAdapter.OnItemClickListener {
    override fun onItemClick(position: Int) {

        // Replaces the Intent in the shared holder, so anyone holding the same Ref sees the newest
        // one.
        intent.element = Intent(
            fragment.requireContext(),
            CalendarActivity::class.java
        )
        // Position indexes planList directly, so an out-of-range value throws.
        val itemData = Gson().toJson(fragment.planList[position])
        intent.element.putExtra(sec.huren(""), itemData)
        intent.element.putExtra(sec.huren(""), position)
        intent.element.putExtra(sec.huren(""), fragment.bg)
        intent.element.putExtra(sec.huren(""), fragment.startColor)
        intent.element.putExtra(sec.huren(""), fragment.endColor)
        fragment.launcher.launch(intent.element)
    }
}
