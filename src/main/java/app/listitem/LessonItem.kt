/*
 * Renders one lesson row in a FastAdapter list from a lesson number and model, and passes taps on
 * its start button to a caller-supplied callback. The holder fills in the number, name and
 * reading-time text on bind and clears them on unbind. The click hook attaches only to the start
 * button of lesson holders.
 */
package app.listitem

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.zendara.gsp.app.R
import model.LessonModel
import com.mikepenz.fastadapter.FastAdapter

class LessonItem(
	val number: Int,
	val lessonModel: LessonModel,
): com.mikepenz.fastadapter.items.AbstractItem<LessonItem.LessonViewHolder>() {
	override fun getViewHolder(v: View): LessonItem.LessonViewHolder =
		LessonViewHolder(v)

	override val layoutRes: Int = R.layout.lesson_item

	/**
	 * Type 300 keeps lesson rows apart from header rows, which use 200.
	 */
	override val type: Int = 300

	class LessonViewHolder(private val view: View): FastAdapter.ViewHolder<LessonItem>(view) {
		private val tvLessonNumber: AppCompatTextView = view.findViewById(R.id.tvLessonNumber)
		private val tvLessonName: AppCompatTextView = view.findViewById(R.id.tvLessonName)
		private val tvReadTime: AppCompatTextView = view.findViewById(R.id.tvReadTime)

		override fun bindView(item: LessonItem, payloads: List<Any>) {
			val model = item.lessonModel
			// Both strings come from format resources that take the number or read time as their
			// argument.
			tvLessonNumber.text = view.context.getString(R.string.lesson_number, item.number)
			tvLessonName.text = model.lessonName
			tvReadTime.text = view.context.getString(R.string.read_time, model.timeRead)
		}

		override fun unbindView(item: LessonItem) {
			tvLessonNumber.text = null
			tvLessonName.text = null
			tvReadTime.text = null
		}
	}

	class LessonStartClickEvent(
		val onStartLessonClickedListener: (position: Int, model: LessonModel) -> Unit,
	): com.mikepenz.fastadapter.listeners.ClickEventHook<LessonItem>() {
		override fun onBindMany(viewHolder: RecyclerView.ViewHolder): List<View> {
			// Other holder types return no views, so the hook attaches nothing to them.
			return if (viewHolder is LessonViewHolder)
				listOf(viewHolder.itemView.findViewById(R.id.btnStartLesson))
			else emptyList()
		}

		override fun onClick(
			v: View,
			position: Int,
			fastAdapter: FastAdapter<LessonItem>,
			item: LessonItem,
		) {
			if (v.id == R.id.btnStartLesson)
				// The callback's position parameter receives the item's own number, not the
				// adapter position passed to onClick.
				onStartLessonClickedListener(item.number, item.lessonModel)
		}
	}
}
