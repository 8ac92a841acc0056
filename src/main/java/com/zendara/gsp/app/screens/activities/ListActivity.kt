/*
 * Sets the list layout and builds a ListPresenter over a LessonListView with a new
 * SplashReadyEvent; the presenter's init already loads and submits the lessons.
 */
package com.zendara.gsp.app.screens.activities

import android.os.Bundle
import com.zendara.gsp.app.R
import com.zendara.gsp.app.screens.mvp.presenter.ListPresenter
import app.splash.SplashReadyEvent
import app.ui.PresenterActivity
import app.screen.views.LessonListView

class ListActivity : PresenterActivity<ListPresenter>(0) {
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_list)
    presenter = ListPresenter(LessonListView(this), SplashReadyEvent())
  }
}
