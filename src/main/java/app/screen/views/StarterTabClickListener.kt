/*
 * A TabClickListener fixed to lessonType 0, which LessonModel's doc names starter lessons.
 */
package app.screen.views

class StarterTabClickListener(view: LessonListView) : TabClickListener(0, view)
