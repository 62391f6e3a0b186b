/*
 * Binds the privacy-policy layout, a toolbar and a web view under a ConstraintLayout root. Either
 * inflate overload creates the views and delegates to bind, which resolves both children by ID
 * before calling the private constructor, so every binding holds two non-null views.
 */
package lt.bratero.farmisfieldnavigator.free.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lt.bratero.farmisfieldnavigator.free.R;

@SuppressWarnings(value = {"unused", "ConstantConditions"})
public final class FragmentPrivacyPolicyBinding implements ViewBinding {
    // Held as the narrower ConstraintLayout type, so getRoot returns it without a cast at the call
    // site.
    @NonNull private final ConstraintLayout rootView;

    @NonNull public final Toolbar toolbar;

    @NonNull public final WebView webview;

    private FragmentPrivacyPolicyBinding(@NonNull ConstraintLayout rootView,
        @NonNull Toolbar toolbar, @NonNull WebView webview) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.webview = webview;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here. The root is attached by addView afterwards,
        // and only when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_privacy_policy, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPrivacyPolicyBinding bind(@NonNull View rootView) {
        int id;
        // The toolbar is searched first, so if both views are missing the exception names the
        // toolbar ID.
        missingId: {
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.webview;
            WebView webview = ViewBindings.findChildViewById(rootView, id);
            if (webview == null) {
                break missingId;
            }

            return new FragmentPrivacyPolicyBinding((ConstraintLayout) rootView, toolbar, webview);
        }
        // getResourceName turns the numeric ID left in id into its full resource name, which is
        // what the message shows.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
