/*
 * Sets the detail item layout, then builds a DetailItemPresenter from a DetailItemView over this
 * activity, with a new SplashStartEvent as its model.
 */
package com.zendara.gsp.app.screens.activities

import android.os.Bundle
import com.zendara.gsp.app.R
import app.splash.SplashStartEvent
import presenters.DetailItemPresenter
import app.ui.PresenterActivity
import app.screen.views.DetailItemView

class DetailItemActivity : PresenterActivity<DetailItemPresenter>(0) {
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_detail_item)
    presenter = DetailItemPresenter(DetailItemView(this), SplashStartEvent())
  }
}
