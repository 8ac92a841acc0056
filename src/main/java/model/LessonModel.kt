package model

/**
 * lessonType 0 is a starter lesson, 1 a Pro lesson.
 */
data class LessonModel(
    val lessonName: String,
    val categoryName: String,
    val lessonType: Int,
    val timeRead: Int,
    val content: String,
)
