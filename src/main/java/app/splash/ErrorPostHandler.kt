/*
 * Forwards a failed job's exception message to the model's bus as an ErrorEvent, delivered on the
 * posting thread.
 */
package app.splash

import org.greenrobot.eventbus.ThreadMode

internal class ErrorPostHandler(
  private val model: SplashModel
) : (Exception) -> Unit {
  override fun invoke(error: Exception) {
    model.bus.dispatch(event = SplashModel.ErrorEvent(message = error.message), threadMode = ThreadMode.POSTING)
  }
}
