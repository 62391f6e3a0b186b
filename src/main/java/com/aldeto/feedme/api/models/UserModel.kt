/*
 * Holds the sender's email and device details; only device_id is non-null, and email is the only
 * field that can be reassigned.
 */
package com.aldeto.feedme.api.models

class UserModel(private var email: String?,
                private val device_id: String,
                private val device_language: String?,
                private val device_country: String?,
                private val device_manufacturer: String?,
                private val device_model: String?,
                private val device_operating_system: String?,
                private val app_version: String?,
                private val one_signal_id: String?)
