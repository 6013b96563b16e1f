package eu.velromex.driver.registration.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import eu.velromex.driver.databinding.FragmentCongratsBinding
import eu.velromex.driver.startup.StartupActivity

/**
 * End of the registration: the documents are sent. After a short pause the app starts again, and
 * the start's login tells the driver the account awaits approval.
 */
class CongratsFragment : BaseRegistrationFragment() {

    override val step get() = RegistrationStep.WELCOME

    private lateinit var binding: FragmentCongratsBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentCongratsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.postDelayed({
            val activity = activity ?: return@postDelayed
            startActivity(Intent(activity, StartupActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
            activity.finish()
        }, 2000L)
    }
}
