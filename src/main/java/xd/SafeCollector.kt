package xd

import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector

// FlowCollector.emit seen as a plain three-argument function (collector, value, continuation).
val emitFun: Function3<FlowCollector<Any>, Any, Continuation<Unit>, Any?> =
    FlowCollector<Any>::emit as Function3<FlowCollector<Any>, Any, Continuation<Unit>, Any?>
