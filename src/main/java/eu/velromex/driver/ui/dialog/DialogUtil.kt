/*
 * Builds and shows the app's dialog fragments from plain parameters. The info and ok/cancel
 * helpers pack every argument, callbacks included, into one bundle object. They store it under a
 * fixed key in a Bundle that becomes the fragment's arguments, and show the fragment under a fixed
 * tag in the given FragmentManager. The notification helper hands the notification straight to its
 * fragment factory instead.
 */
package eu.velromex.driver.ui.dialog

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.SpannedString
import androidx.fragment.app.FragmentManager
import eu.velromex.library.repository.model.notification.Notification

object DialogUtil {

	/***
	 * Single button alert dialog
	 */
	fun showInfoDialog(title: String? = null, message: String? = null, messageSpanned: SpannedString? = null,
					   drawable: Drawable? = null, showCheckBox: Boolean = false,
					   actionOk: String? = null, actionClose: String? = null, closeButtonShown: Boolean = false,
					   callbackOk: ((checkBoxValue: Boolean) -> Unit)? = null,
					   callbackClose: (() -> Unit)? = null, fragmentManager: FragmentManager) {

		// The argument order must follow the InfoDialogBundle constructor exactly, since several
		// neighbouring parameters share a type and a swap would still compile.
		val bundle = InfoDialogFragment.InfoDialogBundle(title, message, messageSpanned, drawable, showCheckBox,
				actionOk, actionClose, closeButtonShown, callbackOk, callbackClose)

		// The fragment is built from these arguments, so this key string is what ties the bundle
		// to the created dialog.
		val args = Bundle().apply { putSerializable("ARG_BUNDLE_DIALOG_INFO", bundle) }

		InfoDialogFragment.newInstance(args).show(fragmentManager, "InfoDialogFragment")
	}

	/***
	 * Two button alert dialog
	 */
	fun showOkCancelDialog(title: String? = null, message: String? = null, messageSpanned: SpannedString? = null, yesNo: Boolean = false,
						   positiveActionText: String? = null, negativeActionText: String? = null,
						   callbackPositive: (() -> Unit)? = null, callbackNegative: (() -> Unit)? = null, callbackDismiss: (() -> Unit)? = null, fragmentManager: FragmentManager) {

		// Same positional packing as the info dialog, here into OkCancelDialogBundle with three
		// independent optional callbacks.
		val bundle = OkCancelDialogFragment.OkCancelDialogBundle(title, message, messageSpanned, yesNo,
				positiveActionText, negativeActionText, callbackPositive, callbackNegative, callbackDismiss)

		val args = Bundle().apply { putSerializable("ARG_BUNDLE_DIALOG_OK_CANCEL", bundle) }

		// Unlike the other two helpers, this one goes through showIfNotShown with its tag rather
		// than calling show directly.
		OkCancelDialogFragment.newInstance(args).showIfNotShown(fragmentManager, "OkCancelDialogFragment")
	}

	/***
	 * Notification dialog
	 */
	fun showNotificationDialog(notification: Notification, fragmentManager: FragmentManager) {
		NotificationDialogFragment.newInstance(notification).show(fragmentManager, "NotificationDialogFragment")
	}

}
