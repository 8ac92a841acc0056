/*
 * Fills the detail views once, at construction, from the Gson-decoded LessonEventData; it
 * subscribes to nothing, so the screen does not change afterwards.
 */
package presenters

import app.mvp.Presenter
import app.screen.views.DetailItemView
import app.splash.SplashStartEvent
import com.google.gson.Gson
import com.zendara.gsp.app.R
import model.LessonEventData

/**
 * Shows the lesson that ListPresenter put under "detail_screen" in the activity's intent.
 */
class DetailItemPresenter(
    view: DetailItemView,
    model: SplashStartEvent
) : Presenter<DetailItemView, SplashStartEvent>(view, model) {
    init {
        // A missing host activity, intent or extra stops the chain at null and leaves the views
        // untouched.
        view.getHostActivity()?.intent?.getStringExtra("detail_screen")?.let { json ->
            val event = Gson().fromJson(json, LessonEventData::class.java)
            val context = view.lessonNumberView.context
            // lesson_number takes position as its argument, so position 2 shows as Lesson 2, as
            // LessonsTest expects.
            view.lessonNumberView.text = context.getString(R.string.lesson_number, event.position)
            view.lessonNameView.text = event.lesson.lessonName
            view.categoryNameView.text = event.lesson.categoryName
            view.readTimeView.text = context.getString(R.string.read_time, event.lesson.timeRead)
            view.lessonContentView.text = event.lesson.content
        }
    }
}
