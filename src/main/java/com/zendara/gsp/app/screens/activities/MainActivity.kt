/*
 * Sets the main layout, then gives a MainPresenter a MainWebView wrapping this activity, with a
 * new SplashResultEvent as its model.
 */
package com.zendara.gsp.app.screens.activities

import android.os.Bundle
import com.zendara.gsp.app.R
import app.splash.SplashResultEvent
import presenters.MainPresenter
import app.ui.PresenterActivity
import app.screen.views.MainWebView

class MainActivity : PresenterActivity<MainPresenter>(0) {
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_main)
    presenter = MainPresenter(MainWebView(this), SplashResultEvent())
  }
}
