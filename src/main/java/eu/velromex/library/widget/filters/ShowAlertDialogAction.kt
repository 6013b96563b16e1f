/*
 * Opens a multi-choice filter dialog when invoked as a function. Each checkbox toggle edits
 * localChoices at once. Only Apply copies that set into globalChoices and then calls
 * updateTextInput. Cancel just logs and leaves globalChoices unchanged.
 */
package eu.velromex.library.widget.filters

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputLayout
import eu.velromex.library.R
import eu.velromex.library.repository.model.filters.FilterItem
import eu.velromex.library.utils.SystemUtils
import timber.log.Timber

internal class ShowAlertDialogAction(
    private val layout: TextInputLayout,
    private val availableChoices: List<FilterItem>,
    private val selectedItems: () -> List<Boolean>,
    private val globalChoices: MutableSet<FilterItem>,
    private val localChoices: MutableSet<FilterItem>,
    private val updateTextInput: () -> Unit
) : () -> Unit {

    override fun invoke() {
        // The title falls back to a generic string when the list is empty or the first item has no
        // category name.
        MaterialAlertDialogBuilder(layout.context)
            .setTitle(availableChoices.getOrNull(0)?.categoryName
                ?: SystemUtils.getStringRes(R.string.filter_select_title_generic))
            .setNegativeButton(SystemUtils.getStringRes(R.string.filter_selection_dialog_cancel)) { dialog, which ->
                Timber.d("Abort selection!")
            }.setPositiveButton(SystemUtils.getStringRes(R.string.filter_selection_dialog_apply)) { dialog, which ->
                globalChoices.apply {
                    // Clearing before addAll drops items that were unchecked: a global {A,B} with
                    // a local {B} becomes {B}.
                    clear()
                    addAll(localChoices)
                }

                Timber.d(globalChoices.toString())
                updateTextInput.invoke()
            }.setMultiChoiceItems(
                availableChoices.map { it.listName }.toTypedArray(),
                selectedItems.invoke().toBooleanArray()
            ) { dialog, which, isChecked ->
                when(isChecked) {
                    // The row index matches availableChoices because the labels are mapped from
                    // that list in the same order. The initial checked array from selectedItems
                    // must follow the same indexing.
                    true -> localChoices.add(availableChoices[which])
                    false -> localChoices.remove(availableChoices[which])
                }
            }
            .setCancelable(false)
            .create()
            .show()
    }
}
