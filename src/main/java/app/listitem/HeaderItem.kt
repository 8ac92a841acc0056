/*
 * Renders a section header row in a FastAdapter list, showing the given text and choosing its
 * margins from the topMargin flag. The holder looks up its text view once. On bind it sets the
 * text and edits the existing layout params, then asks the parent to lay out again; on unbind it
 * clears the text.
 */
package app.listitem

import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import com.zendara.gsp.app.R
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.items.AbstractItem

class HeaderItem(
    private val header: String,
    private val topMargin: Boolean = false,
): AbstractItem<HeaderItem.HeaderViewHolder>() {
    override fun getViewHolder(v: View): HeaderViewHolder =
        HeaderViewHolder(v)

    override val layoutRes: Int = R.layout.header_item

    /**
     * Type 200 keeps header rows apart from other row types, such as lesson rows with 300, when
     * the adapter picks holders.
     */
    override val type: Int = 200

    class HeaderViewHolder constructor(private val view: View): FastAdapter.ViewHolder<HeaderItem>(view) {
        private val tvHeader: AppCompatTextView = view.findViewById(R.id.tvHeader)

        override fun bindView(item: HeaderItem, payloads: List<Any>) {
            // The cast requires the text view to sit inside a RelativeLayout; the params object is
            // changed in place.
            val layoutParams = tvHeader.layoutParams as RelativeLayout.LayoutParams
            tvHeader.text = item.header

            // Only the top margin differs: the dimen_8dp resource with the flag, dimen_4dp without
            // it.
            if (item.topMargin) {
                layoutParams.topMargin = view.context.resources.getDimensionPixelOffset(R.dimen.dimen_8dp)
                layoutParams.bottomMargin = view.context.resources.getDimensionPixelOffset(R.dimen.dimen_16dp)
                layoutParams.rightMargin = view.context.resources.getDimensionPixelOffset(R.dimen.dimen_4dp)
                layoutParams.leftMargin = view.context.resources.getDimensionPixelOffset(R.dimen.dimen_4dp)
            } else {
                layoutParams.topMargin = view.context.resources.getDimensionPixelOffset(R.dimen.dimen_4dp)
                layoutParams.bottomMargin = view.context.resources.getDimensionPixelOffset(R.dimen.dimen_16dp)
                layoutParams.rightMargin = view.context.resources.getDimensionPixelOffset(R.dimen.dimen_4dp)
                layoutParams.leftMargin = view.context.resources.getDimensionPixelOffset(R.dimen.dimen_4dp)
            }

            // Because the params are changed in place rather than set again, the layout pass is
            // requested explicitly so the new margins take effect.
            tvHeader.parent.requestLayout()
        }

        override fun unbindView(item: HeaderItem) {
            tvHeader.text = null
        }
    }
}
