/*
 * Loads lessons from the bundled lessons.json asset with Gson and submits them to the list view,
 * once at construction and again on each LessonListMarker event. A LessonEvent starts
 * DetailItemActivity, carrying the event's payload as JSON under the detail_screen extra. Both
 * handlers are EventBus @Subscribe methods.
 */
package com.zendara.gsp.app.screens.mvp.presenter

import android.content.Intent
import android.os.Bundle
import com.zendara.gsp.app.net.ResultUtils
import com.zendara.gsp.app.screens.activities.DetailItemActivity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.IOException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.WildcardType
import model.LessonModel
import app.splash.SplashReadyEvent
import app.mvp.Presenter
import app.screen.views.LessonListView
import org.greenrobot.eventbus.Subscribe

class ListPresenter(
    view: LessonListView,
    model: SplashReadyEvent
) : Presenter<LessonListView, SplashReadyEvent>(view, model) {
  init {
    view.submitLessons(fetchLessons())
  }

  fun fetchLessons(): List<LessonModel> {
    val json = try {
      // Without a context the safe-call chain gives null, so json falls back to an empty string; a
      // failing read returns an empty list instead.
      view.getContext()?.assets?.open("lessons.json")?.bufferedReader().use { it?.readText() ?: "" }
    } catch (e: IOException) {
      return emptyList()
    }
    val gson = Gson()
    val tokenType: Type = object : TypeToken<List<LessonModel>>() {}.type
    // Falls back to the raw type when the type arguments are wildcards
    val type: Type = if (tokenType is ParameterizedType) {
      // Each type parameter of the raw class is paired by index with its actual argument; for a
      // wildcard, the bound is the parameter's first declared bound that also appears among the
      // wildcard's upper bounds.
      val typeParameters = (tokenType.rawType as Class<*>).typeParameters
      var hasAnyWildcard = false
      var hasBoundedWildcard = false
      var hasPlainArgument = false
      typeParameters.forEachIndexed { index, variable ->
        val argument = tokenType.actualTypeArguments[index]
        val bound = if (argument is WildcardType) variable.bounds.firstOrNull { it in argument.upperBounds } else null
        when {
          // For List<?> the bound of E is Object, so it counts as an unbounded wildcard; a
          // concrete argument such as LessonModel counts as plain.
          bound == null -> hasPlainArgument = true
          bound == Any::class.java -> hasAnyWildcard = true
          else -> hasBoundedWildcard = true
        }
      }
      if (hasAnyWildcard && hasPlainArgument) {
        throw IllegalArgumentException("Either none or all type parameters can be wildcard in $tokenType")
      }
      // Unbounded wildcards, or only bounded wildcards, fall back to the raw class; anything else
      // goes through ResultUtils.resolveType.
      if (hasAnyWildcard || (hasBoundedWildcard && !hasPlainArgument)) {
        tokenType.rawType
      } else {
        ResultUtils.resolveType(tokenType)
      }
    } else {
      ResultUtils.resolveType(tokenType)
    }
    return gson.fromJson(json, type)
  }

  @Subscribe
  fun onSetupDataEvent(event: LessonListView.LessonListMarker) {
    view.submitLessons(fetchLessons())
  }

  @Subscribe
  fun onBtnStartLessonClickedAction(event: LessonListView.LessonEvent) {
    val ctx = view.getContext()
    if (ctx != null) {
      val intent = Intent(ctx, DetailItemActivity::class.java)
      val bundle = Bundle()
      val serializedEv = Gson().toJson(event.event)
      bundle.putString("detail_screen", serializedEv)
      intent.putExtras(bundle)
      ctx.startActivity(intent)
    }
  }

}
