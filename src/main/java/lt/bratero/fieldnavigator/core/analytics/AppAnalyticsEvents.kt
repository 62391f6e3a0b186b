/*
 * Holds the string names of analytics events for first launch, the purchase flow and the landing
 * page, including its pages, buttons and price load failure. Arguments holds the parameter keys
 * that go with them. As const vals, they are inlined wherever they are used.
 */
package lt.bratero.fieldnavigator.core.analytics

object AppAnalyticsEvents {
    const val FIRST_LAUNCH = "app_first_launch"

    const val PURCHASING_BEGIN = "app_purchasingBegin"
    const val PURCHASING_SUCCESS = "app_purchasingSuccessful"

    const val LANDING_PAGE_UNIQUE = "landing_page_unique"
    const val LANDING_PAGE_0 = "landing_page_0"
    const val LANDING_PAGE_1 = "landing_page_1"
    const val LANDING_PAGE_2 = "landing_page_2"
    const val LANDING_PAGE_3 = "landing_page_3"

    const val LANDING_PAGE_BUY = "landing_page_buy"

    const val LANDING_PAGE_BUY_UNIQUE = "landing_page_buy_unique"

    const val LANDING_ACTION_X_BTN = "landing_action_x_btn"
    const val LANDING_ACTION_BUY_BTN = "landing_action_buy_btn"

    const val LANDING_PRICE_LOAD_FAILURE = "landing_price_load_failure"


    object Arguments {
        const val TAGS = "tags"

        const val PRODUCT = "product"
    }
}
