/*
 * Wires clicks to bus events; holder.bus is read on each click, so it only has to be set before
 * the first tap.
 */
package mvp

import android.view.View
import org.greenrobot.eventbus.ThreadMode

object BusHolder {
    /**
     * A click on view dispatches event on the holder's bus.
     */
    fun bindClickEvent(holder: BasePresenter, view: View, event: Any) {
        view.setOnClickListener { holder.bus.dispatch(event, ThreadMode.POSTING) }
    }
}
