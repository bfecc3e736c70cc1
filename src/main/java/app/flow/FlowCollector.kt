package app.flow

/**
 * A fun interface, so a suspend lambda can serve as a collector.
 */
public fun interface FlowCollector<in T> {

  public suspend fun emit(value: T)
}
