/*
 * Holds one feedback message with its question, app package and sending user.
 */
package com.aldeto.feedme.api.models

class FeedbackModel(
    private val app_package_name: String,
    private val feedback_question: String,
    private val message: String,
    private var user: UserModel
)
