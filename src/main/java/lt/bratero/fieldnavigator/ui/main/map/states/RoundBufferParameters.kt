/*
 * Builds a new JTS buffer setting on every read, with round line ends and round joins at four
 * segments per quarter circle.
 */
package lt.bratero.fieldnavigator.ui.main.map.states

import org.locationtech.jts.operation.buffer.BufferParameters

internal val RoundBufferParameters: BufferParameters
    get() {
        val bufferParameters = BufferParameters()
        bufferParameters.endCapStyle = BufferParameters.CAP_ROUND
        bufferParameters.joinStyle = BufferParameters.JOIN_ROUND
        bufferParameters.quadrantSegments = 4
        return bufferParameters
    }
