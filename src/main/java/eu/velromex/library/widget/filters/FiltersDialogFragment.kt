package eu.velromex.library.widget.filters

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import eu.velromex.library.R
import eu.velromex.library.repository.model.filters.FilterItem
import eu.velromex.library.repository.model.filters.FilterOption
import eu.velromex.library.widget.dialog.BaseDialogFragment

/**
 * Filters of a history list: one field per option in [options]; a tap on a field lists that
 * option's choices (FilterOption.choices). [currentFilters] are the filters in use, shown selected;
 * Apply hands the new selection to [onApply] (options left empty and choices ignored in the final
 * selection, such as Anytime, are left out) and closes the dialog. Choosing Custom asks for the
 * date range.
 */
class FiltersDialogFragment(
    private val options: Set<FilterOption>,
    currentFilters: Map<FilterOption, Set<FilterItem>>,
    private val onApply: (MutableMap<FilterOption, MutableSet<FilterItem>>) -> Unit
) : BaseDialogFragment(true) {

    /** The selection being edited, per option; the current filters are not changed before Apply. */
    private val selection: Map<FilterOption, MutableSet<FilterItem>> =
        options.associateWith { (currentFilters[it] ?: emptySet()).toMutableSet() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.order_filter_dialog, container, false)
        val filtersContainer = root.findViewById<LinearLayout>(R.id.filtersContainer)

        options.forEach { option ->
            val chosen = selection.getValue(option)
            val layout = TextInputLayout(requireContext())
            val input = TextInputEditText(layout.context).apply {
                inputType = InputType.TYPE_NULL
                isFocusable = false
                isCursorVisible = false
            }
            layout.addView(input)
            layout.hint = option.choices.firstOrNull()?.categoryName
            filtersContainer.addView(layout)

            val showChosen = {
                input.setText(option.choices.filter { it in chosen }
                    .map { it.selectedName }.filter { it.isNotBlank() }.joinToString(", "))
            }
            val updateText = {
                showChosen()
                if (FilterItem.DateFilter.Custom in chosen) askCustomInterval(showChosen)
            }
            showChosen()
            input.setOnClickListener {
                ShowAlertDialogAction(layout, option.choices, { option.choices.map { it in chosen } },
                    chosen, chosen.toMutableSet(), updateText).invoke()
            }
        }

        root.findViewById<View>(R.id.closeWindow).setOnClickListener { dismissIfShown() }
        root.findViewById<Button>(R.id.applyButton).setOnClickListener {
            val result = mutableMapOf<FilterOption, MutableSet<FilterItem>>()
            selection.forEach { (option, items) ->
                val kept = items.filterNot { it.ignoredInFinalSelection }.toMutableSet()
                if (kept.isNotEmpty()) result[option] = kept
            }
            onApply(result)
            dismissIfShown()
        }
        return root
    }

    /** Custom dates: the range picked is kept in FilterItem.DateFilter.Custom (seconds). */
    private fun askCustomInterval(onPicked: () -> Unit) {
        MaterialDatePicker.Builder.dateRangePicker().build().apply {
            addOnPositiveButtonClickListener { range ->
                val start = range.first ?: return@addOnPositiveButtonClickListener
                val end = range.second ?: start
                // The end day counts whole: its last second.
                FilterItem.DateFilter.Custom.setNewInterval((start / 1000).toInt(), (end / 1000 + 86399).toInt())
                onPicked()
            }
        }.show(childFragmentManager, "FilterCustomInterval")
    }
}
