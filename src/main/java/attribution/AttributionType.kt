package attribution

internal enum class AttributionType {
  DIRECT,
  INDIRECT,
  UNATTRIBUTED,
  DISABLED;

  /**
   * DIRECT and INDIRECT count as attributed; UNATTRIBUTED and DISABLED do not.
   */
  val isAttributed: Boolean
    get() = isDirect || this == INDIRECT

  val isDirect: Boolean
    get() = this == DIRECT

  object Parser {
    // Null or unknown names fall back to UNATTRIBUTED; matching ignores case.
    @JvmStatic
    fun parse(value: String?) =
      value?.let {
        values().findLast { entry -> entry.name.equals(value, ignoreCase = true) }
      } ?: UNATTRIBUTED
  }
}
