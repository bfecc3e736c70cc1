package app.flow

/**
 * The block runs again for every collect call.
 */
public fun <T> flow(transform: suspend FlowCollector<T>.() -> Unit): Flow<T> = BlockFlow(
  block = transform
)
