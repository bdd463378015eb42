/*
 * Shows the user's plans in a list and keeps each plan's weekly check-in state current. When the
 * view is created, it loads the saved plan list from key-value storage as JSON. It then rolls
 * every plan forward to today, resetting or filling its seven weekday slots and appending missed
 * dates to its failure list, and builds the list view. The add, sort and item-click screens all
 * return through one result launcher, whose result code picks add, replace, delete or edit, and
 * each change is saved with savePlan. A remote config sets the background image or gradient, and
 * those values are passed on to the launched screens.
 */
package com.torrerix.component.fragment

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torrerix.component.R
import com.torrerix.component.activity.PlanAddActivity
import com.torrerix.component.activity.SortActivity
import com.torrerix.component.adapter.PlanAdapter
import com.torrerix.component.data.CalenderData
import com.torrerix.component.databinding.ComponentFragmentPlanBinding
import com.torrerix.component.viewmodel.CommonViewmodel
import com.relax.game.utils.util.DateTimeUtil
import com.relax.game.utils.util.KVUtil
import java.lang.reflect.Type
import java.util.ArrayList
import java.util.Calendar
import kotlin.jvm.internal.Ref
import unnamed.sec

class PlanFragment : BaseFragment<ComponentFragmentPlanBinding>() {

    /**
     * Shared by reference with planAdapter, so in-place changes only need a notify call, while
     * reassignment needs setData.
     */
    var planList = arrayListOf<CalenderData.Plan>()
    private lateinit var planAdapter: PlanAdapter
    private lateinit var calendar: Calendar
    private var planViewModel = CommonViewmodel()
    lateinit var launcher: ActivityResultLauncher<Intent>
    /**
     * Set by initStateList; a newly added plan takes these three lists as its own.
     */
    private lateinit var stateList: ArrayList<CalenderData.State>
    private lateinit var clockTrueList: ArrayList<Long>
    private lateinit var clockFalseList: ArrayList<Long>
    /**
     * Filled from the remote config and forwarded as extras to every launched screen; empty until
     * the config arrives.
     */
    var bg = ""
    var startColor = ""
    var endColor = ""

    override fun createViewBinding(): ComponentFragmentPlanBinding {
        return ComponentFragmentPlanBinding.inflate(LayoutInflater.from(requireContext()))
    }

    override fun onViewInflate() {
        // Order matters: the list must be loaded before initView hands it to the adapter, and the
        // adapter must exist before launcher results arrive.
        getList()
        initView()
        initData()
    }

    private fun getList() {
        val plan =
            KVUtil.getInstance(requireContext()).getString(sec.huren(""), "")

        // No saved data leaves planList as the empty default and skips the daily roll-forward.
        if (plan.isNullOrBlank()) return

        // An anonymous TypeToken subclass keeps the generic element type so Gson builds Plan
        // objects rather than maps.
        val type: Type = object : TypeToken<ArrayList<CalenderData.Plan>>() {
        }.type
        planList = Gson().fromJson(plan, type)
        initClock()
    }

    private fun initClock() {
        calendar = Calendar.getInstance()

        for (item in planList) {
            // The stored year, month and day are applied over the current time of day, so the
            // millisecond gap below is close to a whole number of days.
            val itemC = Calendar.getInstance()
            itemC[Calendar.YEAR] = item.currentYear
            itemC[Calendar.MONTH] = item.currentMonth - 1
            itemC[Calendar.DATE] = item.currentDay

            // A different week of the year, or a gap of at least seven days, starts the week over.
            // Otherwise the existing slots are patched.
            if (calendar[Calendar.WEEK_OF_YEAR] != itemC[Calendar.WEEK_OF_YEAR] || Math.abs(calendar.timeInMillis - itemC.timeInMillis) >= DateUtils.WEEK_IN_MILLIS) {
                item.detail.stateList.clear()
                item.detail.stateList = initStateList()

                // Slots are indexed by DAY_OF_WEEK - 1 (Sunday is 0). If today is Wednesday (4),
                // slots 0 to 2 become 3 and slot 3 becomes 2.
                for (i in 0 until calendar[Calendar.DAY_OF_WEEK] - 1) {
                    item.detail.stateList[i].isClock = 3
                }
                item.detail.stateList[calendar[Calendar.DAY_OF_WEEK] - 1].isClock = 2
            } else {
                // The stored day is in the past, so its slot, if still marked 2 for "today", is
                // downgraded to 3.
                if (item.currentDay != calendar[Calendar.DATE]) {
                    if (item.detail.stateList[itemC[Calendar.DAY_OF_WEEK] - 1].isClock == 2) {
                        item.detail.stateList[itemC[Calendar.DAY_OF_WEEK] - 1].isClock = 3
                    }
                }

                // The range runs from index d0 to index d1 - 2, where d0 is the stored DAY_OF_WEEK
                // and d1 is today's. For a stored Tuesday (3) and today Friday (6), slots 3 and 4
                // become 3.
                for (i in itemC[Calendar.DAY_OF_WEEK] until itemC[Calendar.DAY_OF_WEEK] - 1 + (calendar[Calendar.DAY_OF_WEEK] - itemC[Calendar.DAY_OF_WEEK])) {
                    item.detail.stateList[i].isClock = 3
                }

                // The index reduces to today's slot, which becomes 2 unless it is already 1.
                if (item.detail.stateList[itemC[Calendar.DAY_OF_WEEK] - 1 + (calendar[Calendar.DAY_OF_WEEK] - itemC[Calendar.DAY_OF_WEEK])].isClock != 1) {
                    item.detail.stateList[itemC[Calendar.DAY_OF_WEEK] - 1 + (calendar[Calendar.DAY_OF_WEEK] - itemC[Calendar.DAY_OF_WEEK])].isClock =
                        2
                }
            }

            // This must run before the stored date is overwritten below, because it counts missed
            // days from that date.
            initClockFalseList(item)

            //更新local
            val cal = Calendar.getInstance()
            // Stamping today's date makes the next launch count only from here, so days are not
            // marked missed twice.
            item.currentYear = cal[Calendar.YEAR]
            item.currentDay = cal[Calendar.DATE]
            item.currentMonth = cal[Calendar.MONTH] + 1
            item.currentWeek = cal[Calendar.WEEK_OF_MONTH]
            planViewModel.savePlan(planList, requireContext())
        }
    }

    private fun initClockFalseList(item: CalenderData.Plan) {
        val today = Calendar.getInstance()
        val create = Calendar.getInstance()
        var day = item.currentDay
        var month = item.currentMonth
        var year = item.currentYear
        create.set(Calendar.YEAR, item.currentYear)
        create.set(Calendar.MONTH, item.currentMonth - 1)
        create.set(Calendar.DATE, item.currentDay)

        // num is the absolute number of whole days between the stored date and today.
        val num = (Math.abs(DateTimeUtil.dateToMillis(
            today[Calendar.YEAR],
            today[Calendar.MONTH] + 1,
            today[Calendar.DATE]
        )
                - DateTimeUtil.dateToMillis(
            create[Calendar.YEAR],
            create[Calendar.MONTH] + 1,
            create[Calendar.DATE]
        ))
                / DateUtils.DAY_IN_MILLIS).toInt()

        val cd2 = Calendar.getInstance()
        cd2[Calendar.YEAR] = year
        cd2[Calendar.MONTH] = month - 1
        cd2[Calendar.DAY_OF_MONTH] = 1
        // Setting day 1 and rolling back one day wraps within the same month to its last day, for
        // example 29 for February 2024, without changing the month.
        cd2.roll(Calendar.DAY_OF_MONTH, -1)

        // The stored day itself is marked failed only if it is not today and no clockTrueList
        // entry formats to the same date.
        if (day != today[Calendar.DATE] || month != today[Calendar.MONTH] + 1 || year != today[Calendar.YEAR]) {
            if (item.clockTrueList.isEmpty()) {
                item.clockFalseList.add(DateTimeUtil.dateToMillis(year, month, day))
                item.detail.failDay++
                item.detail.lastDay = 0
            } else {
                var f: Int = 0
                for (l in item.clockTrueList) {
                    if (DateTimeUtil.formatDate(l).contentEquals(
                            DateTimeUtil.formatDate(
                                DateTimeUtil.dateToMillis(
                                    year,
                                    month,
                                    day
                                )
                            )
                        )
                    )
                        f++
                }

                if (f == 0) {
                    item.clockFalseList.add(DateTimeUtil.dateToMillis(year, month, day))

                    item.detail.failDay++
                    item.detail.lastDay = 0
                }
            }
        }

        // This walks forward num days from the stored date, adding each date up to and including
        // today, and rolls over month and year ends. Example: stored Jan 30, today Feb 2, num is
        // 3, and the added dates are Jan 31, Feb 1 and Feb 2.
        for (i in 1..num) {
            day++
            if (day > cd2[Calendar.DAY_OF_MONTH]) {
                month++

                if (month > 12) {
                    year++
                    cd2[Calendar.YEAR] = year
                    month = 1
                }

                cd2[Calendar.MONTH] = month - 1
                cd2[Calendar.DAY_OF_MONTH] = 1
                cd2.roll(Calendar.DAY_OF_MONTH, -1)

                day = 1
            }

            item.clockFalseList.add(DateTimeUtil.dateToMillis(year, month, day))
            item.detail.failDay++
            item.detail.lastDay = 0
        }
    }

    private fun initData() {
        launcher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                // Result codes: RESULT_OK adds a plan, 100 replaces the whole list with sorted
                // JSON, 101 deletes by index, and 102 edits one item.
                val c = Calendar.getInstance()

                if (it.resultCode == Activity.RESULT_OK) {
                    val title = it.data?.getStringExtra(sec.huren("")) ?: ""
                    val content = it.data?.getStringExtra(sec.huren("")) ?: ""
                    // With no result Intent, the image falls back to ic_emoji1. A missing extra
                    // gives -1, which the check below rejects.
                    val image =
                        it.data?.getIntExtra(sec.huren(""), -1) ?: R.mipmap.ic_emoji1

                    if (title.isNotBlank() && content.isNotBlank() && image != -1) {
                        binding.group.visibility = View.INVISIBLE
                        // Called for its side effect: it rebuilds the stateList, clockTrueList and
                        // clockFalseList fields so the new plan gets fresh lists with today's slot
                        // at 2.
                        initStateList()
                        planList.add(
                            CalenderData.Plan(
                                CalenderData.Detail(
                                    title,
                                    content,
                                    0,
                                    0,
                                    0,
                                    0,
                                    image,
                                    stateList
                                ),
                                c[Calendar.DATE],
                                c[Calendar.WEEK_OF_MONTH],
                                c[Calendar.MONTH] + 1,
                                c[Calendar.YEAR],
                                clockTrueList,
                                clockFalseList
                            )
                        )
                        planAdapter.notifyItemInserted(planList.size - 1)
                        planViewModel.savePlan(planList, requireContext())
                    }
                }

                if (it.resultCode == 100) {
                    val result = it.data?.getStringExtra(sec.huren(""))
                    val type: Type = object : TypeToken<ArrayList<CalenderData.Plan?>?>() {}.type
                    // Reassigning planList detaches it from the adapter's reference, so setData
                    // must follow.
                    planList = Gson().fromJson(result, type)
                    planAdapter.setData(planList)
                    planViewModel.savePlan(planList, requireContext())
                }

                if (it.resultCode == 101) {
                    val delete = it.data?.getIntExtra(sec.huren(""), -1) ?: -1

                    if (delete != -1) {
                        // delete must be within planList's bounds, or removeAt throws.
                        planList.removeAt(delete)
                        planAdapter.notifyItemRemoved(delete)
                        // Rebinds the rows after the removed one so their shown positions match
                        // the shifted list.
                        planAdapter.notifyItemRangeChanged(delete, planList.size - delete)
                        planViewModel.savePlan(planList, requireContext())
                    }
                }

                if (it.resultCode == 102) {
                    val detailTitle = it.data?.getStringExtra(sec.huren("")) ?: ""
                    val detailContent = it.data?.getStringExtra(sec.huren("")) ?: ""
                    val detailImage = it.data?.getIntExtra(sec.huren(""), -1) ?: -1
                    val position = it.data?.getIntExtra(sec.huren(""), -1) ?: -1

                    if (detailTitle.isNotBlank() && detailContent.isNotBlank() && position != -1 && detailImage != -1) {
                        planList[position].detail.title = detailTitle
                        planList[position].detail.content = detailContent
                        planList[position].detail.image = detailImage
                        planAdapter.notifyItemChanged(position)
                        planViewModel.savePlan(planList, requireContext())
                    }
                }
            }

        val from = arguments?.getString(sec.huren("")) ?: sec.huren("")
        // This fresh instance is the one observed below and used by the launcher callbacks.
        // initClock saved through the field's first instance.
        planViewModel = CommonViewmodel()
        // Observed with the fragment as lifecycle owner, so updates stop when it is destroyed.
        planViewModel.planConfig.observe(this) {
            if (it != null) {
                bg = it.backgroundImg
                // backgroundColor must hold at least two entries.
                startColor = it.backgroundColor[0]
                endColor = it.backgroundColor[1]

                // A background image takes priority. The gradient is used only when no image is
                // given and both colours are present.
                if (bg.isNotBlank()) {
                    Glide.with(requireContext().applicationContext).load(bg)
                        .into(binding.bg)
                } else if (startColor.isNotBlank() && endColor.isNotBlank()) {
                    val gradientDrawable = GradientDrawable(
                        GradientDrawable.Orientation.TOP_BOTTOM,
                        intArrayOf(
                            Color.parseColor(startColor),
                            Color.parseColor(endColor)
                        )
                    )

                    binding.root.background = gradientDrawable
                }
            }
        }
        // Starts the fetch whose result arrives through planConfig above.
        planViewModel.getPlanHttpData(from)
    }

    private fun initStateList(): ArrayList<CalenderData.State> {
        val ic = Calendar.getInstance()
        // Maps DAY_OF_WEEK (Sunday = 1) to slot indexes 0 to 6.
        val now = ic[Calendar.DAY_OF_WEEK] - 1
        stateList = arrayListOf()

        for (i in 0..6) {
            if (now == i) {
                stateList.add(CalenderData.State(2))
            } else {
                stateList.add(CalenderData.State(0))
            }
        }

        clockFalseList = arrayListOf()
        clockTrueList = arrayListOf()
        return stateList
    }

    private fun initView() {
        // Shows the empty-state group only when nothing was loaded; adding a plan hides it again.
        if (planList.isEmpty()) binding.group.visibility = View.VISIBLE

        // A shared mutable holder, so both click handlers and the item click listener reuse and
        // replace the same Intent.
        val intent = Ref.ObjectRef<Intent>()

        binding.planIvNullAdd.setOnClickListener {
            intent.element = Intent(requireContext(), PlanAddActivity::class.java)
            intent.element?.putExtra(sec.huren(""), bg)
            intent.element?.putExtra(sec.huren(""), startColor)
            intent.element?.putExtra(sec.huren(""), endColor)
            // launcher is assigned in initData, after initView. This works only because clicks
            // happen after onViewInflate finishes.
            launcher.launch(intent.element!!)
        }

        //开始一键编排计划
        binding.planIvNullSort.setOnClickListener {
            intent.element = Intent(requireContext(), SortActivity::class.java)

            // The whole list goes to SortActivity as JSON, and the reordered list comes back under
            // result code 100.
            val json = Gson().toJson(planList)
            intent.element?.putExtra(sec.huren(""), json)
            intent.element?.putExtra(sec.huren(""), bg)
            intent.element?.putExtra(sec.huren(""), startColor)
            intent.element?.putExtra(sec.huren(""), endColor)
            launcher.launch(intent.element!!)
        }

        planAdapter = PlanAdapter(
            requireContext(),
            planList
        )

        binding.planRecycler.layoutManager = LinearLayoutManager(requireContext())
        binding.planRecycler.adapter = planAdapter

        // The item click listener gets the shared Intent holder and this fragment.
        planAdapter.setOnItemClickListener(PlanItemClickListener(intent, this))
    }
}
