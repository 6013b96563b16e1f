/*
 * A full-screen dialog lets the user type a street, shows suggestions from the view model, and
 * optionally asks for a house number before returning one address. Typing in the street field
 * calls searchAddress. Picking a suggestion without a number stores its city in the street field's
 * tag and reveals the number field, whose input calls searchAddressDetails with street, number and
 * city. Picking a numbered suggestion, or pressing the back arrow, publishes a fragment result
 * under requestKey, then hides the keyboard and dismisses.
 */
package eu.velromex.driver.main.map.search

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import dev.chrisbanes.insetter.applyInsetter
import eu.velromex.driver.R
import eu.velromex.driver.databinding.FragmentSearchAddressBinding
import eu.velromex.driver.ui.UiUtils
import eu.velromex.driver.ui.adapter.SuggestionAddressAdapter
import eu.velromex.library.repository.model.order.SearchAddress
import eu.velromex.library.widget.dialog.BaseDialogFragment
import timber.log.Timber
import eu.velromex.library.utils.UiUtils as LibraryUiUtils

class SearchAddressFragment : BaseDialogFragment(true) {

    private val viewModel: SearchAddressViewModel by viewModels()

    private lateinit var binding: FragmentSearchAddressBinding

    /**
     * Key under which onAddressSelected publishes its result, so callers set it before the dialog
     * opens.
     */
    var requestKey: String = ""

    /**
     * Lazy so requireContext is first called on use, after the fragment is attached.
     */
    private val suggestionAddressAdapter by lazy { SuggestionAddressAdapter(requireContext()) }

    override fun getTheme(): Int = R.style.FullScreenDialog

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The superclass view is discarded; the binding root is returned instead.
        super.onCreateView(inflater, container, savedInstanceState)

        binding = FragmentSearchAddressBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setViews()
    }

    override fun onApplyFullScreen() {
        super.onApplyFullScreen()

        setStatusBarAndNavigationColor(true, true)
        // Pads the root by the status and navigation bar insets so full-screen content stays clear
        // of the system bars.
        binding.root.applyInsetter {
            type(navigationBars = true, statusBars = true) {
                padding()
            }
        }
    }

    private fun setViews() {

        binding.fragmentToolbar.apply {
            setNavigationIcon(R.drawable.ic_back_action_bar)
            setNavigationOnClickListener {
                // Back publishes an empty bundle, which tells the listener that no address was
                // chosen.
                onAddressSelected(null)
            }
            setTitle(R.string.set_destination_title)
        }
        binding.addressEditText.requestFocus()
        binding.addressEditText.hint = getString(R.string.enter_destination)
        setTextChangeListeners()
        setAddressSuggestionsAdapter()
        showKeyboard()
    }

    private fun setTextChangeListeners() {
        binding.addressEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence,
                start: Int,
                count: Int,
                after: Int,
            ) {
            }

            override fun onTextChanged(
                filterText: CharSequence,
                start: Int,
                before: Int,
                count: Int,
            ) {
                Timber.d("[onTextChanged] filterText $filterText")
                // Every change, including to empty, triggers a search; the callback drops results
                // while the field is empty, so a late response cannot refill the cleared list.
                fetchStreet(filterText.toString())
                if (filterText.isEmpty()) {
                    suggestionAddressAdapter.clearResults()
                    // Clearing the street also clears any typed number.
                    binding.streetNumberEditText.text.clear()
                }
            }

            override fun afterTextChanged(charSequence: Editable) {
                binding.addressEditText.background = if (charSequence.isBlank()) {
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.bg_edittext_empty
                    )
                } else ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.bg_edittext_focus
                )
                // Any edit to the street drops the remembered city and hides the number field, so
                // a number is only asked for right after a street is picked.
                binding.addressEditText.tag = ""
                binding.streetNumberEditText.visibility = View.GONE

            }
        })
        binding.streetNumberEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence,
                start: Int,
                count: Int,
                after: Int,
            ) {
            }

            override fun onTextChanged(
                filterText: CharSequence,
                start: Int,
                before: Int,
                count: Int,
            ) {
                Timber.d("[onTextChanged] filterText $filterText")
                // An empty number clears the list instead of searching.
                if (filterText.isNotEmpty()) {
                    fetchStreetAndNumber(
                        binding.addressEditText.text.toString(),
                        filterText.toString(),
                        binding.addressEditText.tag as String
                    )
                } else {
                    suggestionAddressAdapter.clearResults()
                }
            }

            override fun afterTextChanged(charSequence: Editable) {
                binding.streetNumberEditText.background = if (charSequence.isBlank()) {
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.bg_edittext_empty
                    )
                } else ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.bg_edittext_focus
                )
            }
        })
    }

    private fun fetchStreet(street: String) {
        viewModel.searchAddress(street) {
            if (binding.addressEditText.text.isNullOrEmpty()) return@searchAddress
            // A null result becomes an empty list, which clears the suggestions.
            val mutableList = it?.toMutableList() ?: mutableListOf()
            suggestionAddressAdapter.setItems(ArrayList(mutableList))
            suggestionAddressAdapter.notifyDataSetChanged()
        }
    }

    private fun fetchStreetAndNumber(street: String, number: String, city: String) {
        viewModel.searchAddressDetails(street, number, city) {
            if (binding.addressEditText.text.isNullOrEmpty()) return@searchAddressDetails
            // The detail search yields at most one address, shown as a one-item list; null empties
            // the list.
            if (it != null) {
                suggestionAddressAdapter.setItems(arrayListOf(it))
            } else {
                suggestionAddressAdapter.setItems(arrayListOf())
            }

            suggestionAddressAdapter.notifyDataSetChanged()
        }
    }

    private fun setAddressSuggestionsAdapter() {
        binding.suggestionsLv.adapter = suggestionAddressAdapter
        binding.suggestionsLv.setOnItemClickListener { adapterView, _, listAddressPosition, id ->
            UiUtils.vibrateClick(requireActivity().applicationContext)
            val address = (adapterView.adapter.getItem(listAddressPosition) as SearchAddress)
            // For example, a street with number "12" is returned at once, while a null or blank
            // number keeps the dialog open and asks for one.
            if (address.number.isNullOrBlank()) {
                // A street without a number: keep its city in the tag and ask for the number
                binding.addressEditText.setText(address.street)
                // Must follow setText, because setText runs the street watcher, which resets the
                // tag and hides the number field.
                binding.addressEditText.tag = address.city
                binding.streetNumberEditText.visibility = View.VISIBLE
                binding.streetNumberEditText.requestFocus()

            } else {
                binding.addressEditText.tag = ""
                binding.streetNumberEditText.visibility = View.GONE
                onAddressSelected(address)
            }
        }
    }

    private fun onAddressSelected(address: SearchAddress?) {
        // Exceptions, including one from bundleOf when the address is not a type a Bundle can
        // hold, are logged and leave the dialog open.
        try {
            if (address != null) {
                setFragmentResult(requestKey, bundleOf("address" to address))
            } else {
                setFragmentResult(requestKey, bundleOf())
            }
            hideKeyboardAndDismiss()
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    private fun showKeyboard() {
        // Runs 200 ms later on the main thread; requireContext there throws if the fragment has
        // been detached by then.
        Handler(Looper.getMainLooper()).postDelayed({
            LibraryUiUtils.showKbd(requireContext(), binding.addressEditText)
            binding.addressEditText.requestFocus()
        }, 200)
    }

    private fun hideKeyboardAndDismiss() {
        // When hideKbd returns true, dismissal is left to the callback passed to it, which
        // dismisses 200 ms later; when it returns false, the dialog dismisses at once.
        if (LibraryUiUtils.hideKbd(requireContext(), binding.addressEditText) {
                Handler(Looper.getMainLooper()).postDelayed({
                    dismissIfShown()
                }, 200)
            }) else {
            dismissIfShown()
        }
    }
}
