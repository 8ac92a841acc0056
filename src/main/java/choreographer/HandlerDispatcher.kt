/*
 * Base type for main-thread dispatchers that also support coroutine delays.
 */
package choreographer

import kotlinx.coroutines.Delay
import kotlinx.coroutines.MainCoroutineDispatcher

internal abstract class HandlerDispatcher : MainCoroutineDispatcher(), Delay
