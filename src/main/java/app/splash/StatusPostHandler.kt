/*
 * Forwards the launched job's boolean result to the model's bus as a StatusEvent, delivered on the
 * posting thread.
 */
package app.splash

import org.greenrobot.eventbus.ThreadMode

internal class StatusPostHandler(
  private val model: SplashModel
) : (Boolean) -> Unit {
  override fun invoke(status: Boolean) {
    model.bus.dispatch(event = SplashModel.StatusEvent(status = status), threadMode = ThreadMode.POSTING)
  }
}
