/*
 * Shows plans as rows of item_plan. Each new row gets seven equal-width day cells when its holder
 * is created, and every bind fills them from the plan's stateList. isClock indexes both the
 * clock_marks strings and the colors array, so those two must stay in the same order. Taps go to
 * one listener with the row's current position.
 */
package com.torrerix.component.adapter

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torrerix.component.R
import com.torrerix.component.data.CalenderData

/**
 * Shows the plans a row each: image, title, content and this week's seven day states.
 */
class PlanAdapter(
    private val context: Context,
    private var list: List<CalenderData.Plan>
) : RecyclerView.Adapter<PlanAdapter.ViewHolder>() {

    private var listener: OnItemClickListener? = null
    /**
     * Read once; it must have an entry for every isClock value from 0 to 3, or binding throws.
     */
    private val marks = context.resources.getStringArray(R.array.clock_marks)
    /**
     * Same order as isClock, so a missed day (3) shows marks[3] on clock_missed.
     */
    private val colors =
        intArrayOf(R.color.clock_none, R.color.clock_done, R.color.clock_today, R.color.clock_missed)

    /**
     * Shows this list itself from now on, so later changes to it show after a notify.
     */
    fun setData(list: List<CalenderData.Plan>) {
        this.list = list
        // Every row is rebound, since the new list may differ anywhere.
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    override fun getItemCount() = list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_plan, parent, false)
        val days = view.findViewById<LinearLayout>(R.id.itemDays)
        // Cells are added once per holder, not per bind, so recycled rows reuse them. Width 0 with
        // weight 1 gives each of the seven an equal share of the row.
        repeat(7) {
            days.addView(
                TextView(context).apply { gravity = Gravity.CENTER },
                LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
            )
        }
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val detail = list[position].detail
        holder.image.setImageResource(detail.image)
        holder.title.text = detail.title
        holder.content.text = detail.content
        // Cell i shows day i of the week, Sunday first, so stateList is expected to hold seven
        // entries.
        detail.stateList.forEachIndexed { i, state ->
            val day = holder.days.getChildAt(i) as TextView
            day.text = marks[state.isClock]
            day.setBackgroundResource(colors[state.isClock])
        }
        // The position is read when the row is tapped. After moves such as SortActivity's swaps,
        // the listener gets the row's current index rather than the one at bind time.
        holder.itemView.setOnClickListener { listener?.onItemClick(holder.bindingAdapterPosition) }
    }

    /**
     * The views are found once per row, so binds do no layout searches.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.itemImage)
        val title: TextView = view.findViewById(R.id.itemTitle)
        val content: TextView = view.findViewById(R.id.itemContent)
        val days: LinearLayout = view.findViewById(R.id.itemDays)
    }

    /**
     * A fun interface, so a Kotlin lambda can be passed as the listener.
     */
    fun interface OnItemClickListener {
        fun onItemClick(position: Int)
    }
}
