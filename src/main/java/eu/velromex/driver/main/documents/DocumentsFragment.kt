/*
 * Shows the driver's documents screen: the view model owns the list data and its adapter, while
 * this fragment binds the layout to that view model, attaches the adapter to the list and turns
 * each upload error into a toast.
 */
package eu.velromex.driver.main.documents

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import eu.velromex.driver.BaseFragment
import eu.velromex.driver.R
import eu.velromex.driver.databinding.FragmentDocumentsBinding
import eu.velromex.driver.main.MainActivity
import eu.velromex.driver.ui.UiUtils
import eu.velromex.library.system.logging.Logger
import io.reactivex.android.schedulers.AndroidSchedulers

class DocumentsFragment : BaseFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    /**
     * Scoped to this fragment, so one instance and its adapter survive view recreation.
     */
    private val viewModel: DocumentsViewModel by viewModels()
    private lateinit var binding: FragmentDocumentsBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        (activity as MainActivity).setTitle(R.string.documents_title)
        binding = FragmentDocumentsBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        // Lets the layout's bindings follow the view's lifecycle instead of the fragment's.
        binding.lifecycleOwner = viewLifecycleOwner;
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        startListenForWaitingDialog(viewModel)
        binding.documentsList.adapter = viewModel.documentsAdapter
        binding.documentsList.layoutManager = LinearLayoutManager(binding.documentsList.context)
        // The subject keeps no past events, so errors emitted while no view is subscribed are
        // never shown. Every error, permission denials included, gets the same toast; stream
        // failures are only logged.
        compositeDisposable.add(viewModel.documentUploadErrorSubject
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                           UiUtils.showToast(R.string.error_uploading, context)
                       }, {error -> Logger.e(error) }))
    }

    override fun onDestroyView() {
        // The adapter belongs to the view model, which outlives this view.
        binding.documentsList.adapter = null
        super.onDestroyView()
    }
}
