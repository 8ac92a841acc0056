/*
 * Sets the splash layout, then wires a SplashPresenter to a SplashView over this activity and a
 * SplashModel backed by a new ResultUtils.
 */
package com.zendara.gsp.app.screens.activities

import android.os.Bundle
import com.zendara.gsp.app.R
import com.zendara.gsp.app.net.ResultUtils
import app.splash.SplashModel
import presenters.SplashPresenter
import app.ui.PresenterActivity
import app.screen.views.SplashView

class SplashActivity : PresenterActivity<SplashPresenter>(0) {
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_splash)

    presenter = SplashPresenter(
        SplashView(this),
        SplashModel(ResultUtils())
    )
  }
}
