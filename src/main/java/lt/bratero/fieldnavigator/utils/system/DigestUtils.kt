/*
 * Hashes a string's UTF-8 bytes with MD5 into lowercase hex.
 */
package lt.bratero.fieldnavigator.utils.system

import java.math.BigInteger
import java.security.MessageDigest

fun String.md5(): String {
    val md = MessageDigest.getInstance("MD5")
    // Padding puts back the leading zeros that BigInteger drops, giving exactly 32 characters.
    return BigInteger(1, md.digest(toByteArray(Charsets.UTF_8))).toString(16).padStart(32, '0')
}
