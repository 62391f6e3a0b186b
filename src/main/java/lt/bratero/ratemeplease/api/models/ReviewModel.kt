/*
 * Request body for a posted review; Gson reads the private fields directly.
 */
package lt.bratero.ratemeplease.api.models

class ReviewModel (private val app_package_name: String,
                   private val message: String,
                   private val rating: Float,
                   private val user: UserModel)
