package app.flow

/**
 * The block receives the c_2 wrapper, not the caller's collector.
 */
class BlockFlow<T>(private val block: suspend FlowCollector<T>.() -> Unit) : AbstractFlow<T>() {

  override suspend fun collectImpl(collector: FlowCollector<T>) = block(collector)
}
