/*
 * Builds a new JTS buffer setting on every read, with flat line ends, round joins and four
 * segments per quarter circle.
 */
package lt.bratero.fieldnavigator.ui.main.map.states

import org.locationtech.jts.operation.buffer.BufferParameters

internal val FlatBufferParameters: BufferParameters
    get() {
        val bufferParameters = BufferParameters()
        bufferParameters.endCapStyle = BufferParameters.CAP_FLAT
        bufferParameters.joinStyle = BufferParameters.JOIN_ROUND
        bufferParameters.quadrantSegments = 4
        return bufferParameters
    }
