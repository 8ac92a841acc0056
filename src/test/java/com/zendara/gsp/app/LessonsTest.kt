/*
 * Robolectric checks of the lesson list and detail screens. The h2000dp height makes the
 * RecyclerView lay out every row as a child, so rows() can read the whole list; it idles the main
 * looper first, then reduces each row to its visible texts and, for headers, the top margin.
 */
package com.zendara.gsp.app

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.zendara.gsp.app.screens.activities.DetailItemActivity
import com.zendara.gsp.app.screens.activities.ListActivity
import model.LessonEventData
import model.LessonModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class LessonsTest {

    @Test
    fun starterListGroupsByCategoryWithHeaderMarginsAndNumbers() {
        val controller = Robolectric.buildActivity(ListActivity::class.java).setup()
        val rows = rows(controller.get())
        assertEquals(
            listOf("Basics", "Lesson 1 First steps 3 min read", "Lesson 2 Daily routine 4 min read", "Practice",
                "Lesson 1 Warming up 5 min read"),
            rows.map { it.first },
        )
        // Only headers yield a margin, and the first header gets a larger one than the header
        // between categories.
        assertEquals(listOf(8, 4), rows.mapNotNull { it.second })
        // pause takes the presenter off the shared default bus, so it cannot react to events from
        // later tests.
        controller.pause()
    }

    @Test
    fun proTabShowsProLessonsAndMovesTheSelector() {
        val controller = Robolectric.buildActivity(ListActivity::class.java).setup()
        val activity = controller.get()
        activity.findViewById<View>(R.id.tvTabPro).performClick()
        assertEquals(listOf("Strategy", "Lesson 1 Planning a week 6 min read", "Lesson 2 Reviewing progress 4 min read",
            "Practice", "Lesson 1 Hard drills 7 min read"), rows(activity).map { it.first })
        // The selector is placed by constraints: both topToBottom and startToStart point at the
        // tapped tab.
        val selector = activity.findViewById<View>(R.id.viewSelector).layoutParams as ConstraintLayout.LayoutParams
        assertEquals(R.id.tvTabPro, selector.topToBottom)
        assertEquals(R.id.tvTabPro, selector.startToStart)

        // Switching back shows the list is rebuilt for lessonType 0 rather than left on Pro.
        activity.findViewById<View>(R.id.tvStarterTab).performClick()
        assertEquals("Basics", rows(activity).first().first)
        controller.pause()
    }

    @Test
    fun startButtonOpensTheDetailWithTheLessonsNumber() {
        val controller = Robolectric.buildActivity(ListActivity::class.java).setup()
        val activity = controller.get()
        // Called for its side effect of idling the looper until the rows exist.
        rows(activity)
        val list = activity.findViewById<RecyclerView>(R.id.rvLessons)
        // Child 4 is Warming up, the first lesson under Practice, so its position is 1, counted
        // within its category.
        list.getChildAt(4).findViewById<View>(R.id.btnStartLesson).performClick()
        val intent = shadowOf(activity).nextStartedActivity
        // Paused straight after reading the intent, so failing assertions below cannot leave the
        // presenter registered.
        controller.pause()
        assertEquals(DetailItemActivity::class.java.name, intent.component?.className)
        val event = Gson().fromJson(intent.getStringExtra("detail_screen"), LessonEventData::class.java)
        assertEquals(1, event.position)
        assertEquals("Warming up", event.lesson.lessonName)
    }

    @Test
    fun detailShowsTheLessonAndBackClosesIt() {
        val lesson = LessonModel("Hard drills", "Practice", 1, 7, "Repeat the hardest part.")
        // Built the same way DetailItemPresenter decodes it: Gson JSON of LessonEventData under
        // detail_screen.
        val intent = Intent().putExtra("detail_screen", Gson().toJson(LessonEventData(2, lesson)))
        val controller = Robolectric.buildActivity(DetailItemActivity::class.java, intent).setup()
        val activity = controller.get()
        // Through the string resources, position 2 formats as Lesson 2 and timeRead 7 as 7 min
        // read.
        assertEquals(
            listOf("Lesson 2", "Hard drills", "Practice", "7 min read", "Repeat the hardest part."),
            listOf(R.id.tvLessonNumber, R.id.tvLessonName, R.id.tvCategoryName, R.id.tvReadTime, R.id.tvLessonContent)
                .map { activity.findViewById<TextView>(it).text.toString() },
        )
        activity.findViewById<View>(R.id.flArrowBack).performClick()
        // The back arrow finishes the activity rather than starting another.
        assertTrue(activity.isFinishing)
        controller.pause()
    }

    /** The list's rows as shown: their texts, and a header's top margin in dp. */
    private fun rows(activity: ListActivity): List<Pair<String, Int?>> {
        // idleFor runs everything due within one simulated second, including posted list updates,
        // before the rows are read.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        val list = activity.findViewById<RecyclerView>(R.id.rvLessons)
        return (0 until list.childCount).map { list.getChildAt(it) }.map { row ->
            val header = row.findViewById<TextView>(R.id.tvHeader)
            // Lookups missing from a row type give null and are dropped, so headers give their
            // title and lessons their number, name and read time.
            val texts = listOf(R.id.tvHeader, R.id.tvLessonNumber, R.id.tvLessonName, R.id.tvReadTime)
                .mapNotNull { row.findViewById<TextView>(it)?.text }.joinToString(" ")
            texts to header?.let { (it.layoutParams as RelativeLayout.LayoutParams).topMargin }
        }
    }
}
