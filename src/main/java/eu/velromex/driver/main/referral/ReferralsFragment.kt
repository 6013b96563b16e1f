/*
 * Shows a referral campaign: its HTML message, a highlighted referral count and a button that
 * shares an invite message with a generated link. The campaign cached in the activity-scoped
 * MainViewModel is drawn first. After that, each non-null campaign from this fragment's view model
 * redraws the screen and replaces that cache, so coming back to the screen shows the last known
 * data at once.
 */
package eu.velromex.driver.main.referral

import android.graphics.Typeface.BOLD
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.core.text.HtmlCompat.FROM_HTML_MODE_LEGACY
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import eu.velromex.driver.BaseFragment
import eu.velromex.driver.R
import eu.velromex.driver.databinding.FragmentReferralsBinding
import eu.velromex.driver.main.MainActivity
import eu.velromex.driver.main.MainViewModel
import eu.velromex.driver.ui.UiUtils
import eu.velromex.library.repository.model.account.ReferralCampaign
import timber.log.Timber

class ReferralsFragment : BaseFragment() {
    private lateinit var binding: FragmentReferralsBinding
    private val viewModel: ReferralsViewModel by viewModels()
    private val mainViewModel: MainViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        (activity as MainActivity).setTitle(R.string.menu_referral)
        // The binding must exist before onViewCreated, because renderCampaign reads it there.
        binding = FragmentReferralsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        startListenForWaitingDialog(viewModel)
        // Draws the cached campaign right away, before the view model has delivered anything.
        mainViewModel.referralCampaign?.let {
            renderCampaign(it)
        }
        // The observer is tied to the view's lifecycle, so it stops once the view is destroyed.
        viewModel.referralCampaign.observe(viewLifecycleOwner) { campaign ->
            campaign?.let {
                renderCampaign(it)
                mainViewModel.referralCampaign = campaign
            }
        }
    }

    private fun renderCampaign(campaign: ReferralCampaign) {
        binding.msgTv.text = HtmlCompat.fromHtml(campaign.message, FROM_HTML_MODE_LEGACY)

        // With a count of zero or less, refCountTv keeps whatever text it already had.
        if (campaign.refCount > 0) {
            val countStr = campaign.refCount.toString()
            val textId = if (campaign.refCount == 1) R.string.referral_ref_count else R.string.referral_ref_count_plural
            // The spans below cover the first countStr.length characters, so they mark the number
            // only when the format string starts with the placeholder. For example, refCount 12
            // gives countStr "12", and the first two characters are styled.
            val text = SpannableStringBuilder(getString(textId).format(countStr))
            val color = ContextCompat.getColor(requireContext(), R.color.st_green)
            text.setSpan(ForegroundColorSpan(color), 0, countStr.length, SPAN_EXCLUSIVE_EXCLUSIVE)
            text.setSpan(RelativeSizeSpan(2f), 0, countStr.length, SPAN_EXCLUSIVE_EXCLUSIVE)
            text.setSpan(StyleSpan(BOLD), 0, countStr.length, SPAN_EXCLUSIVE_EXCLUSIVE)
            binding.refCountTv.text = text
        }
        // Each render replaces the listener, so a click shares the invite message of the latest
        // campaign drawn.
        binding.sendReferralBtn.setOnClickListener {
            shareApp(campaign.inviteMessage)
        }
    }

    private fun shareApp(message: String) {
        // The code comes from this fragment's view model, or else the cached campaign, and is empty
        // when both are null.
        val code = (viewModel.referralCampaign.value ?: mainViewModel.referralCampaign)?.code ?: ""
        // The first callback receives the short URL and builds the share intent; the second logs
        // the failure.
        UiUtils.createInviteLink(code,
            { shortUrl ->
                UiUtils.shareUrl(shortUrl, message) { intent ->
                    if (isAdded) {
                        // The link arrives later, so the fragment may be detached by then, and
                        // startActivity throws on a detached fragment.
                        startActivity(intent)
                    }
                }
            },
            { Timber.e(it) }
        )
    }
}
