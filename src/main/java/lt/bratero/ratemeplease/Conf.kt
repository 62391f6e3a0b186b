/*
 * Holds rating and social-sharing settings as constructor defaults, with one shared instance in
 * the companion that callers read or replace.
 */
package lt.bratero.ratemeplease

import lt.bratero.ratemeplease.java_interfaces.RateMePlsTranslationInterface

class Conf constructor(
    val apiUrl: String = System.getProperty("server.rating", "http://rate-me-api.example/"),
    var isEnabled: Boolean=true,
    var minEventCount: Int=10,
    var minOpenCount: Int=3,
    var minTimeInMillsPassed: Long=100,
    var accentColor: Int=-1,
    var ratingThreshold: Float=3.0f,
    var facebookPageId: String?=null,
    var facebookPageName: String?=null,
    var facebookShareDescription: String?=null,
    var facebookMessageText:String?=null,
    val twitterPageId: String?=null,
    val twitterHashTag: String?=null,
    val twitterTweetMessage: String?=null,
    val stringInterface: RateMePlsTranslationInterface = DefaultTranslation
) {
    companion object {
        var ins = Conf()
    }
}
