/*
 * Turns raw device bytes into GPS fixes and keeps the latest.
 */
package lt.aldeto.libraries.externalgps.parsers

import lt.aldeto.libraries.externalgps.GPSLocation

interface GPSMessageParserInterface {
	fun parse(array: ByteArray): GPSLocation?
	fun getLastLocation(): GPSLocation?
}
