package core.model

import result.ResultProvider

/**
 * Joins Source and ResultProvider over the same type R, adding no members.
 */
interface CombinedSource<R> : Source<R>, ResultProvider<R> {
}
