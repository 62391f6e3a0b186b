/*
 * A cold Flow of map type Ints that does no work until collected; each collect call starts its own
 * upstream collection through a new MapTypeCollector.
 */
package lt.bratero.fieldnavigator.data.preferences

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import lt.bratero.fieldnavigator.data.preferences.generated.GeneralUserData

internal class MapTypeFlow(private val upstream: Flow<GeneralUserData>) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        upstream.collect(MapTypeCollector(collector))
    }
}
