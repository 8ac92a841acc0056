package d5

class b_2(
  a_: a_2.a_3,
  val d: a_2
) : g5.g_2.a_2(a_) {
  /**
   * Yields null whenever d.p() is true, otherwise always e1.f_2.a.
   */
  override fun c(node: g5.g_2): g5.q_2? = if (d.p()) null else e1.f_2.a
}
