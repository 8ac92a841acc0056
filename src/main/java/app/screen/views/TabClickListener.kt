/*
 * Click handler for the lesson-list tabs; each instance is bound to one lessonType.
 */
package app.screen.views

import android.view.View
import org.greenrobot.eventbus.ThreadMode

/**
 * Shows the lessons of lessonType, moves the selector under the tapped tab and has the presenter
 * submit the lessons again.
 */
open class TabClickListener(
    private val lessonType: Int,
    private val view: LessonListView,
) : View.OnClickListener {
    override fun onClick(tab: View) {
        // Set before the dispatch, so the view already holds the new type when POSTING delivers
        // the marker synchronously on this thread.
        view.lessonType = lessonType
        view.moveSelector(tab)
        view.bus.dispatch(LessonListView.LessonListMarker(), ThreadMode.POSTING)
    }
}
