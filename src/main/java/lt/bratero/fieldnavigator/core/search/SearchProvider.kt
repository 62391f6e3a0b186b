/*
 * Lists the search backends, each with a string key, and turns a key string back into its entry.
 */
package lt.bratero.fieldnavigator.core.search

enum class SearchProvider(val key: String) {
    GOOGLE("google"),
    LOCATION_IQ("location_iq"),
    IN_HOUSE("in_house"),
    NONE("none")


    ;
    companion object{
        /**
         * Matches the key exactly and case-sensitively; "Google" or any other unknown text falls
         * back to NONE instead of throwing.
         */
        fun getByString(string: String): SearchProvider{
            return when(string){
                GOOGLE.key -> {
                    GOOGLE
                }
                LOCATION_IQ.key -> {
                    LOCATION_IQ
                }
                IN_HOUSE.key -> {
                    IN_HOUSE
                }
                NONE.key -> {
                    NONE
                }
                else -> {
                    NONE
                }
            }
        }
    }
}
