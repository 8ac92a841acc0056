package choreographer

import b5.c0_2
import b5.e1_2

/**
 * Base type, so HandlerCompat can expose its dispatcher without naming the implementation class.
 */
internal abstract class HandlerDispatcher : e1_2(), c0_2
