package lt.bratero.fieldnavigator.ui.main.other

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import lt.bratero.farmisfieldnavigator.free.R
import lt.bratero.farmisfieldnavigator.free.databinding.FragmentPrivacyPolicyBinding

/**
 * The privacy policy shown inside the app, for when no other app opens its link. The toolbar's
 * navigation icon goes back.
 */
@AndroidEntryPoint(Fragment::class)
class FragmentPrivacyPolicy : Hilt_FragmentPrivacyPolicy() {

    lateinit var mViewBinding: FragmentPrivacyPolicyBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mViewBinding = FragmentPrivacyPolicyBinding.inflate(inflater, container, false)
        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The graph's label for this destination names the screen.
        mViewBinding.toolbar.title = findNavController().currentDestination?.label
        mViewBinding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white)
        mViewBinding.toolbar.setNavigationOnClickListener {
            findNavController().popBackStack()
        }
        // Links stay inside the screen instead of leaving for a browser.
        mViewBinding.webview.webViewClient = WebViewClient()
        mViewBinding.webview.loadUrl(getString(R.string.aldeto_privacy_policy_link))
    }
}
