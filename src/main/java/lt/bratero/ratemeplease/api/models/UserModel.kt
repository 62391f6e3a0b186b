/*
 * Sender and device details nested in a review request; the private fields have no accessors and
 * are read only when Gson serialises them by name.
 */
package lt.bratero.ratemeplease.api.models

class UserModel(private val email: String,
                private val device_id: String,
                private val device_language: String,
                private val device_country: String,
                private val device_manufacturer: String,
                private val device_model: String,
                private val device_operating_system: String,
                private val app_version: String)
