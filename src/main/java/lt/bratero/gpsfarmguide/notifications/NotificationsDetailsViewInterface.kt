/*
 * The view contract for the notification details screen, which inherits only invokeUpgrade.
 */
package lt.bratero.gpsfarmguide.notifications

import lt.bratero.gpsfarmguide.mvpbase.BaseActivityViewInterface

interface NotificationsDetailsViewInterface : BaseActivityViewInterface {
}
