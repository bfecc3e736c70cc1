package app.handler

import ud.p0_2
import ud.t1_2

/**
 * Abstract, so only subclasses such as HandlerDispatcher are created.
 */
internal abstract class DispatcherBase : t1_2(), p0_2
