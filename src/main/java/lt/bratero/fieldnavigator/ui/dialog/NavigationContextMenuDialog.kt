/*
 * Shows a dialog with three ways to start navigation (continue the last track, choose a wayline,
 * create a new wayline) and a close button. The caller sets the two enabled flags and the listener
 * lambdas. onDialogCreated binds the views and click handlers, and onStart applies the flags to
 * the buttons' appearance. An accepted choice plays the dismiss animation, then runs its listener
 * and dismisses. A refused choice shows a toast instead.
 */
package lt.bratero.fieldnavigator.ui.dialog

import android.content.Context
import android.widget.Toast
import com.google.android.material.button.MaterialButton
import lt.bratero.farmisfieldnavigator.free.R
import lt.bratero.fieldnavigator.utils.view.DisableableMaterialButton
import lt.bratero.gpsfarmguide.dialogs.rounded.AbsEmptyDialog

class NavigationContextMenuDialog(context: Context) : AbsEmptyDialog(context) {

    /**
     * Both flags are read in onStart and again on every click. A change after start alters what a
     * click does at once, but the button appearance only changes at the next onStart.
     */
    var continueTrackEnabled: Boolean = false
    var chooseWaylineEnabled: Boolean = false

    override fun getLayout(): Int = R.layout.dialog_navigation_map_start_options

    lateinit var continueLastTrackButton: DisableableMaterialButton
    lateinit var chooseWayline: DisableableMaterialButton
    lateinit var createNewWayline: MaterialButton
    lateinit var closeNavigationExpandable: MaterialButton

    var activetoast: Toast? = null

    var onStartNewTrackClickedListener: (() -> Unit)? = null
    var onChooseWaylineClickedListener: (() -> Unit)? = null
    var onContinueTrackClickedListener: (() -> Unit)? = null

    override fun onDialogCreated() {
        super.onDialogCreated()

        // The !! makes a missing view ID in the layout throw here rather than later.
        continueLastTrackButton = findViewById(R.id.continueLastTrackButton)!!
        chooseWayline = findViewById(R.id.chooseWayline)!!
        createNewWayline = findViewById(R.id.createNewWayline)!!
        closeNavigationExpandable = findViewById(R.id.closeNavigationExpandable)!!

        closeNavigationExpandable.setOnClickListener {
            dismissAnimation { dismiss() }
        }

        continueLastTrackButton.setOnClickListener {
            // A disabled button still receives clicks, so the flag is checked here to decide
            // between proceeding and explaining.
            if (continueTrackEnabled) {
                dismissAnimation {
                    onContinueTrackClickedListener?.invoke()
                    dismiss()
                }
            } else {
                showToast(context.getString(R.string.no_saved_tracks))
            }
        }

        chooseWayline.setOnClickListener {
            if (chooseWaylineEnabled) {
                // The listener runs before dismiss, while the dialog is still showing.
                dismissAnimation {
                    onChooseWaylineClickedListener?.invoke()
                    dismiss()
                }
            } else {
                // This shows the same message as the continue-track button.
                showToast(context.getString(R.string.no_saved_tracks))
            }
        }

        createNewWayline.setOnClickListener {
            dismissAnimation {
                onStartNewTrackClickedListener?.invoke()
                dismiss()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // This relies on the lateinit buttons already being bound. Reading an unbound one throws.
        continueLastTrackButton.setCustomEnabled(continueTrackEnabled)
        chooseWayline.setCustomEnabled(chooseWaylineEnabled)
    }

    fun showToast(string: String) {
        // Cancelling the previous toast keeps repeated taps from queueing messages.
        activetoast?.cancel()
        activetoast = Toast.makeText(context, string, Toast.LENGTH_SHORT)
        activetoast?.show()
    }

}
