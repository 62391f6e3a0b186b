/*
 * Feedback report fields serialized as the JSON body of postFeedback.
 */
package lt.bratero.fieldnavigator.api

data class FeedbackModel(
    val email: String,
    val message: String,
    val platform: String,
    val app: String,
    val version: String
)
