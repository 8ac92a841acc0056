/*
 * Binds the lesson detail screen: the five text views are looked up once at construction so
 * callers can fill them, and the back arrow gets a BackClickListener built on the host activity.
 */
package app.screen.views

import androidx.appcompat.widget.AppCompatTextView
import android.widget.FrameLayout
import com.zendara.gsp.app.R
import com.zendara.gsp.app.screens.activities.DetailItemActivity
import mvp.BasePresenter

class DetailItemView(activity: DetailItemActivity) : BasePresenter(activity) {

    /**
     * Each lookup runs during construction, so the activity's layout must already be set or these
     * non-null fields fail on creation.
     */
    val lessonNumberView: AppCompatTextView = activity.findViewById(R.id.tvLessonNumber)
    val lessonNameView: AppCompatTextView = activity.findViewById(R.id.tvLessonName)
    val categoryNameView: AppCompatTextView = activity.findViewById(R.id.tvCategoryName)
    val readTimeView: AppCompatTextView = activity.findViewById(R.id.tvReadTime)
    val lessonContentView: AppCompatTextView = activity.findViewById(R.id.tvLessonContent)

    init {
        val flArrowBack = activity.findViewById<FrameLayout>(R.id.flArrowBack)
        flArrowBack.setOnClickListener(BackClickListener(activity))
    }
}
