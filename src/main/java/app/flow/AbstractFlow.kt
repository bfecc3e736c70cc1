package app.flow

import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.c_2

public abstract class AbstractFlow<T> : Flow<T> {

  /**
   * Final, so subclasses only supply collectImpl and always get the wrapped collector.
   */
  public final override suspend fun collect(collector: FlowCollector<T>) {
    val safeCollector = c_2(collector, coroutineContext)
    try {
      collectImpl(safeCollector)
    } finally {
      // In finally, so it runs even when collectImpl throws or is cancelled.
      safeCollector.o()
    }
  }

  public abstract suspend fun collectImpl(collector: FlowCollector<T>)
}
