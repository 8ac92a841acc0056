/*
 * Drives the lesson list screen: submitLessons rebuilds a FastAdapter list filtered by lessonType,
 * with category headers each followed by numbered lessons, and moveSelector slides an indicator
 * under a tapped tab. Tab clicks go to listeners built on this presenter, and tapping a lesson's
 * start control posts a LessonEvent with its position and model on the presenter's bus.
 */
package app.screen.views

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.TransitionManager
import app.listitem.HeaderItem
import app.listitem.LessonItem
import com.mikepenz.fastadapter.IItem
import com.mikepenz.fastadapter.adapters.FastItemAdapter
import com.zendara.gsp.app.R
import com.zendara.gsp.app.screens.activities.ListActivity
import model.LessonEventData
import model.LessonModel
import mvp.BasePresenter
import org.greenrobot.eventbus.ThreadMode

class LessonListView(activity: ListActivity) : BasePresenter(activity) {

    /**
     * Only lessons whose lessonType equals this value survive submitLessons; it starts at 0 and
     * must be changed before the list is resubmitted.
     */
    var lessonType: Int = 0
    val menuContainer: ConstraintLayout
    val viewSelector: View
    lateinit var adapter: FastItemAdapter<IItem<out RecyclerView.ViewHolder>>

    init {
        val starterTab = activity.findViewById<AppCompatTextView>(R.id.tvStarterTab)
        val proTab = activity.findViewById<AppCompatTextView>(R.id.tvTabPro)
        val lessonsView = activity.findViewById<RecyclerView>(R.id.rvLessons)
        menuContainer = activity.findViewById(R.id.menuContainer)
        viewSelector = activity.findViewById(R.id.viewSelector)

        starterTab.setOnClickListener(StarterTabClickListener(this))
        proTab.setOnClickListener(TabClickListener(1, this))

        adapter = FastItemAdapter()
        // With no item animator, replacing the whole list in submitLessons redraws at once instead
        // of animating each removal and insertion.
        lessonsView.itemAnimator = null
        lessonsView.layoutManager = LinearLayoutManager(getHostActivity())
        lessonsView.adapter = adapter

        val startClickListener: (position: Int, item: LessonModel) -> Unit = { position, item ->
            bus.dispatch(LessonEvent(LessonEventData(position, item)), ThreadMode.POSTING)
        }
        // The adapter creates its hook list lazily
        adapter.addEventHook(LessonItem.LessonStartClickEvent(startClickListener))
    }

    fun moveSelector(tab: View) {
        // The delayed transition animates the constraint changes made below, so the selector
        // glides to its new anchor on the next layout pass.
        TransitionManager.beginDelayedTransition(menuContainer)
        val selectorLayoutParams = viewSelector.layoutParams as ConstraintLayout.LayoutParams
        selectorLayoutParams.topToBottom = tab.id
        selectorLayoutParams.startToStart = tab.id
        selectorLayoutParams.endToEnd = tab.id
        viewSelector.layoutParams = selectorLayoutParams
    }

    fun submitLessons(list: List<LessonModel>) {
        val itemAdapter = adapter.itemAdapter
        // Clearing starts at the count of items from adapters ordered before this one, or 0 when
        // not attached, so only this adapter's own rows are removed.
        itemAdapter.itemList.clear(itemAdapter.fastAdapter?.getPreItemCountByOrder(itemAdapter.order) ?: 0)
        list
            .filter { it.lessonType == lessonType }
            .groupBy { it.categoryName }
            .entries
            .forEachIndexed { index, (categoryName, lessons) ->
                adapter.itemAdapter.add(listOf(HeaderItem(categoryName, index == 0)))
                adapter.itemAdapter.add(
                    lessons.mapIndexed { position, item ->
                        LessonItem(position + 1, item)
                    }
                )
            }
    }

    class LessonListMarker
    class LessonEvent(val event: LessonEventData)
}
