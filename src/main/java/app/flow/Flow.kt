package app.flow

/**
 * A value source that delivers items to a collector.
 */
public interface Flow<out T> {

  /**
   * Suspends while values are passed to collector.
   */
  public suspend fun collect(collector: FlowCollector<T>)
}
