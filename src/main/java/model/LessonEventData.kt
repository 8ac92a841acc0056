package model

/**
 * position is the lesson's number in its category.
 */
data class LessonEventData(
    val position: Int,
    val lesson: LessonModel,
)
