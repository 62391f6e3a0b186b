/*
 * Wraps the play-service error screen layout in typed references. The inflate overloads build the
 * view tree and pass its root to bind, which finds the action button, error text and title by ID
 * and stores them in final fields. A binding exists only when all three views were found, so its
 * public fields never need null checks.
 */
package lt.bratero.farmisfieldnavigator.free.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import lt.bratero.farmisfieldnavigator.free.R;

@SuppressWarnings(value = {"unused", "ConstantConditions"})
public final class FragmentPlayServiceErrorBinding implements ViewBinding {
    // The same object the inflater returned; bind casts it to LinearLayout, so a root of another
    // type fails with ClassCastException.
    @NonNull private final LinearLayout rootView;

    @NonNull public final MaterialButton actionButton;

    @NonNull public final TextView errorText;

    @NonNull public final TextView title;

    private FragmentPlayServiceErrorBinding(@NonNull LinearLayout rootView,
        @NonNull MaterialButton actionButton, @NonNull TextView errorText,
        @NonNull TextView title) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.errorText = errorText;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPlayServiceErrorBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPlayServiceErrorBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent lets the inflater build layout params for the root, while attaching
        // is done separately below. Setting attachToParent to true with a null parent fails at
        // addView.
        View root = inflater.inflate(R.layout.fragment_play_service_error, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPlayServiceErrorBinding bind(@NonNull View rootView) {
        int id;
        // id is overwritten before each lookup, so after a break it still holds the first missing
        // ID and the message below names that view.
        missingId: {
            id = R.id.action_button;
            MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = R.id.error_text;
            TextView errorText = ViewBindings.findChildViewById(rootView, id);
            if (errorText == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            return new FragmentPlayServiceErrorBinding((LinearLayout) rootView, actionButton,
                errorText, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
