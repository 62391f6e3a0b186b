/*
 * The presenter for the notification details screen, which adds nothing beyond the base presenter.
 */
package lt.bratero.gpsfarmguide.notifications

import lt.bratero.gpsfarmguide.mvpbase.BaseActivityPresenter

class NotificationsDetailsPresenter(
    mView: NotificationsDetailsViewInterface,
) : BaseActivityPresenter<NotificationsDetailsViewInterface>(mView) {
}
