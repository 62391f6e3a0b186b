/*
 * Shows one onboarding page: a title and an illustration, both taken from the fragment's arguments
 * Bundle. create() puts the text and drawable id into that Bundle, onCreateView inflates the
 * binding, and onViewCreated reads the values back into the views. Because the values live in
 * arguments, they are still there when the framework recreates the fragment.
 */
package lt.bratero.fieldnavigator.ui.main.landing

import androidx.fragment.app.Fragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import dagger.hilt.android.AndroidEntryPoint
import lt.bratero.farmisfieldnavigator.free.R
import lt.bratero.farmisfieldnavigator.free.databinding.FragmentIntroductionBinding

@AndroidEntryPoint(Fragment::class)
class IntroductionFragment : Hilt_IntroductionFragment() {

    companion object {

        const val EXTRA_TEXT = "extra_text"
        const val EXTRA_DRAWABLE = "extra_drawable"

        /**
         * Factory used by LandingFragmentStateAdapter; pass values through it instead of a
         * constructor, since a recreated fragment is built with the no-arg constructor and keeps
         * only its arguments.
         */
        fun create(text: String, @DrawableRes drawableRes: Int): IntroductionFragment {
            return IntroductionFragment().apply {
                val bundle = Bundle()

                bundle.putString(EXTRA_TEXT, text)
                bundle.putInt(EXTRA_DRAWABLE, drawableRes)
                arguments = bundle
            }
        }

    }

    var drawable: Int = R.drawable.ic_empty_state_navigator_saved_fields
    lateinit var text: String
    lateinit var fragmentstateadapter: LandingFragmentStateAdapter
    lateinit var mViewBinding: FragmentIntroductionBinding


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mViewBinding = FragmentIntroductionBinding.inflate(inflater, container, false)

        fragmentstateadapter = LandingFragmentStateAdapter(requireContext(), this)
        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With no arguments or no stored text, the title is set to an empty string.
        mViewBinding.titleText.text = arguments?.getString(EXTRA_TEXT) ?: ""

        arguments?.let {
            // 0 is not a valid resource id, so a missing drawable leaves the illustration the
            // layout already defines.
            val d: Int = it.getInt(EXTRA_DRAWABLE, 0)
            if (d != 0)
                mViewBinding.illustration.setImageResource(d)
        }

    }

}
