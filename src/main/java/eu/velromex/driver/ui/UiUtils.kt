/*
 * Shared UI helpers for the driver app: share and invite links, toasts, keyboard control, haptics,
 * order sounds, styled snackbars, bringing MainActivity to the front with order data, and handing
 * navigation off to Google Maps or Waze. Everything lives in one object, so the cached
 * DisplayMetrics and the appPaused flag are process-wide state. appPaused decides whether
 * bringAppToFront does anything at all. Most helpers are stateless and take the Context or
 * Activity they need from the caller.
 */
package eu.velromex.driver.ui

import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.provider.Settings
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.View.TEXT_ALIGNMENT_CENTER
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat

import com.google.android.material.snackbar.BaseTransientBottomBar.LENGTH_INDEFINITE
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.Firebase
import com.google.firebase.dynamiclinks.dynamicLinks
import com.google.firebase.dynamiclinks.ktx.androidParameters
import com.google.firebase.dynamiclinks.ktx.iosParameters
import com.google.firebase.dynamiclinks.ktx.shortLinkAsync

import eu.velromex.driver.R
import eu.velromex.driver.main.MainActivity
import eu.velromex.driver.ui.behaviour.NoSwipeSnackbarBehavior
import eu.velromex.driver.util.Language
import eu.velromex.library.di.VelroMexLibrary
import eu.velromex.library.repository.model.order.Coordinate
import eu.velromex.library.repository.model.order.FsmData
import eu.velromex.library.repository.model.order.OrderCanceled
import eu.velromex.library.repository.model.order.OrderRequest
import eu.velromex.library.repository.model.order.OrderResume
import eu.velromex.library.repository.model.order.OrderWon
import eu.velromex.library.repository.model.order.StandbyForClient
import eu.velromex.library.utils.SoundNotification
import eu.velromex.library.utils.SystemUtils

import java.util.Locale
import java.util.NoSuchElementException
import java.util.UUID

import timber.log.Timber

@Suppress("MagicNumber", "LongParameterList", "TooManyFunctions")
object UiUtils {
    /**
     * bringAppToFront returns without doing anything while this is false, so whatever tracks the
     * app's paused state must keep it current.
     */
    var appPaused: Boolean = false

    /**
     * Filled on the first getMetrics call and never refreshed, so later calls return the first
     * activity's display values even after rotation or from another activity.
     */
    private var metrics: DisplayMetrics? = null

    fun shareUrl(
        uri: Uri,
        message: String,
        callback: (intent: Intent) -> Unit
    ) {
        val shareIntent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, "$message \n $uri")
            type = "text/plain"
        }
        // The chooser is built with a null title and handed to the caller to start; nothing is
        // launched here.
        return callback.invoke(
            Intent.createChooser(
                shareIntent, null
            )
        )
    }

    /**
     * Builds a long invite URL carrying the referral code, then asks Firebase Dynamic Links for a
     * short link asynchronously; exactly one of the two callbacks runs, on the listener's thread.
     */
    fun createInviteLink(
        referralCode: String,
        callbackSuccess: (uri: Uri) -> Unit,
        callbackError: (e: Throwable) -> Unit
    ) {
        val inviteLink = "https://driver-invites.example/?driverinvitedby=$referralCode"
        Firebase.dynamicLinks.shortLinkAsync {
            link = Uri.parse(inviteLink)
            domainUriPrefix = "https://invite-links.example"

            // Android Parameters
            androidParameters("eu.velromex.driver") {
                minimumVersion = 334
            }

            // iOS Parameters
            iosParameters("eu.velromex.driver") {
                appStoreId = "YOUR_APP_STORE_ID"
                minimumVersion = "1.4.0"
            }
        }
            .addOnSuccessListener { shortDynamicLink ->
                val shortLink = shortDynamicLink.shortLink
                // A successful task can still carry no short link; that case goes to the error
                // callback as NoSuchElementException rather than reaching the success callback
                // with null.
                if (shortLink != null) callbackSuccess(shortLink)
                else callbackError(NoSuchElementException())
            }
            .addOnFailureListener { e ->
                callbackError(e)
            }
    }

    fun showToast(
        msgResId: Int,
        context: Context?
    ) {
        // When context is null, getString is skipped and the toast text is null.
        Toast.makeText(context, context?.getString(msgResId), Toast.LENGTH_SHORT).apply {
            this.show()
        }
    }

    fun showToast(
        msg: String?,
        context: Context
    ) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).apply {
            this.show()
        }
    }

    /**
     * Only the first caller's Activity is used; every later call returns the cached object
     * whatever Activity is passed.
     */
    fun getMetrics(act: Activity): DisplayMetrics {
        if (metrics == null) {
            metrics = DisplayMetrics()
            act.windowManager.defaultDisplay.getMetrics(metrics)
        }
        return metrics!!
    }

    /**
     * Changes the window's soft-input mode rather than acting on a focused view; the overloads
     * taking a View go through InputMethodManager instead.
     */
    fun hideKbd(act: AppCompatActivity) {
        act.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
    }

    fun showKbd(act: AppCompatActivity) {
        act.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
    }

    fun hideKbd(act: AppCompatActivity, v: View) {
        val imm = act.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(v.windowToken, 0)
    }

    fun showKbd(act: AppCompatActivity, v: View?): Boolean {
        val imm = act.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Returns InputMethodManager's result, which is false when the request was not accepted,
        // for example when the view does not have focus.
        return imm.showSoftInput(v, 0)
    }

    fun vibrateClick(applicationContext: Context) {
        val v = applicationContext.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        // From API 26 a 10 ms one-shot effect at default amplitude is used; older devices fall
        // back to the deprecated 30 ms vibrate call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            v.vibrate(
                VibrationEffect.createOneShot(
                    10,
                    VibrationEffect.DEFAULT_AMPLITUDE
                )
            )
        } else {
            @Suppress("DEPRECATION")
            v.vibrate(30)
        }
    }

    fun playOrderReceiveSound() {
        // Each sound helper looks up the SoundNotification instance with the library's context, so
        // they work without a caller-supplied Context.
        SoundNotification.getInstance(VelroMexLibrary.context).playSound(SoundNotification.SoundType.OrderReceived)
    }

    fun playOrderCanceledSound(){
        SoundNotification.getInstance(VelroMexLibrary.context).playSound(SoundNotification.SoundType.OrderCanceled)
    }

    fun playChatSound() {
        SoundNotification.getInstance(VelroMexLibrary.context).playSound(SoundNotification.SoundType.Chat)
    }

    fun playTransferCreatedSound() {
        SoundNotification.getInstance(VelroMexLibrary.context).playSound(SoundNotification.SoundType.TransferCreated)
    }

    fun playAirplaneDingSound() {
        SoundNotification.getInstance(VelroMexLibrary.context).playSound(SoundNotification.SoundType.AirplaneDing)
    }

    fun playAirplaneDongSound() {
        SoundNotification.getInstance(VelroMexLibrary.context).playSound(SoundNotification.SoundType.AirplaneDong)
    }

    fun animateViewShakeX(view: View) {
        view.startAnimation(AnimationUtils.loadAnimation(view.context, R.anim.shake))
    }

    fun animateViewShakeY(view: View) {
        view.startAnimation(AnimationUtils.loadAnimation(view.context, R.anim.shake_vert))
    }

    fun getAppLanguage(ctx: Context): Language? {
        // From API 24 the configuration can hold several locales and only the first,
        // highest-priority one is used; older versions expose a single locale.
        val locale: Locale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            ctx.resources.configuration.locales[0]
        } else {
            @Suppress("DEPRECATION")
            ctx.resources.configuration.locale
        }
        // Only the language code is passed, for example "de" from de_AT, and the result is null
        // when Language does not recognise it.
        return Language.fromString(locale.language)
    }

    /**
     * Builds an indefinite, red, top-anchored snackbar that cannot be swiped away, so it stays
     * until code dismisses it.
     */
    fun createNonDismissibleSnackBar(context: Context, rootLayout: View, message: String): Snackbar {
        val snackbar: Snackbar = Snackbar.make(rootLayout, message, LENGTH_INDEFINITE)

        snackbar.view.setBackgroundColor(ContextCompat.getColor(context, R.color.st_red))

        val snackBarTextTv: TextView = snackbar.view.findViewById(R.id.snackbar_text)
        snackBarTextTv.setTextColor(ContextCompat.getColor(context, R.color.white))
        snackBarTextTv.typeface = ResourcesCompat.getFont(context, R.font.nunitosans_extrabold)
        snackBarTextTv.textAlignment = TEXT_ALIGNMENT_CENTER
        snackBarTextTv.textSize = 18F

        // This cast throws ClassCastException unless the snackbar is attached inside a
        // CoordinatorLayout, so rootLayout must sit under one.
        val params = snackbar.view.layoutParams as CoordinatorLayout.LayoutParams
        params.gravity = Gravity.TOP
        snackbar.view.layoutParams = params

        // Replacing the behaviour turns off swipe-to-dismiss, which together with
        // LENGTH_INDEFINITE leaves dismissal to code only.
        snackbar.behavior = NoSwipeSnackbarBehavior()

        val view = snackbar.view as Snackbar.SnackbarLayout
        // Rotating the whole bar turns its content upside down as well; the loop below rotates the
        // first LinearLayout child back so the text reads upright.
        view.rotation = 180F

        // Flip the content container so the snackbar reads correctly when shown at the top
        for (i in 0 until view.childCount) {
            val child = view.getChildAt(i)
            if (child is LinearLayout) {
                child.rotation = 180F
                break
            }
        }

        return snackbar
    }

    /**
     * Defaults give an indefinite snackbar with the standard background; callers can pass a
     * duration constant and another drawable.
     */
    fun createSnackBar(
        context: Context,
        rootLayout: View,
        message: String,
        length: Int = LENGTH_INDEFINITE,
        @DrawableRes bkgResId: Int = R.drawable.snackbar_background,
    ): Snackbar {
        val snackbar: Snackbar = Snackbar.make(rootLayout, message, length)

        val params = snackbar.view.layoutParams as ViewGroup.MarginLayoutParams
        // setMargins takes raw pixels, so the 12 px gap looks smaller on denser screens.
        params.setMargins(12, 12, 12, 12)
        snackbar.view.layoutParams = params

        snackbar.view.background = AppCompatResources.getDrawable(context, bkgResId)
        // Elevation is likewise in pixels; ViewCompat applies it only where the platform supports
        // elevation.
        ViewCompat.setElevation(
            snackbar.view,
            10.0f
        )

        val snackBarTextTv: TextView = snackbar.view.findViewById(R.id.snackbar_text)
        snackBarTextTv.setTextColor(ContextCompat.getColor(context, R.color.black))
        snackBarTextTv.typeface = ResourcesCompat.getFont(context, R.font.nunitosans_bold)
        snackBarTextTv.textAlignment = TEXT_ALIGNMENT_CENTER
        snackBarTextTv.textSize = 22F

        snackbar.behavior = NoSwipeSnackbarBehavior()

        return snackbar
    }

    @Suppress("ComplexCondition")
    fun bringAppToFront(
        context: Context,
        orderRequest: OrderRequest? = null,
        orderWon: OrderWon? = null,
        orderResume: OrderResume? = null,
        orderCanceled: OrderCanceled? = null,
        standbyForClient: StandbyForClient? = null,
        etaClicked: Boolean = false,
        driverUnblock: FsmData? = null,
        isFlexi: Boolean = false
    ) {
        try {
            // Only acts while the app is marked paused; in the foreground, callers are expected to
            // deliver the data another way.
            if (!appPaused) return
            val intent = Intent(context, MainActivity::class.java).apply {
                // Each order object is added only when non-null, so MainActivity must check which
                // extras are present; the ETA-click and flexi flags are always written, defaulting
                // to false.
                orderRequest?.let {
                    putExtra(
                        ForegroundServiceExtras.ExtraOrderRequest.value,
                        it
                    )
                }
                orderWon?.let {
                    putExtra(
                        ForegroundServiceExtras.ExtraOrderWon.value,
                        it
                    )
                }
                orderResume?.let {
                    putExtra(
                        ForegroundServiceExtras.ExtraOrderResume.value,
                        it
                    )
                }
                orderCanceled?.let {
                    putExtra(
                        ForegroundServiceExtras.ExtraOrderCanceled.value,
                        it
                    )
                }
                standbyForClient?.let {
                    putExtra(
                        ForegroundServiceExtras.ExtraStandByForClient.value,
                        it
                    )
                }
                driverUnblock?.let {
                    putExtra(
                        ForegroundServiceExtras.ExtraDriverUnblock.value,
                        it
                    )
                }
                putExtra(
                    ForegroundServiceExtras.ExtraOrderEtaClick.value,
                    etaClicked
                )
                putExtra(
                    ForegroundServiceExtras.ExtraIsFlexi.value,
                    isFlexi
                )
                // A fresh random action makes each Intent differ under Intent.filterEquals, so
                // with request code 0 a new PendingIntent is created instead of matching an
                // earlier one that carries stale extras.
                this.action = UUID.randomUUID().toString()
                // SINGLE_TOP with CLEAR_TOP removes activities above an existing MainActivity and
                // delivers the intent to it through onNewIntent instead of creating a second
                // instance.
                flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or
                        Intent.FLAG_ACTIVITY_CLEAR_TOP
            }
            val intentUI = PendingIntent.getActivity(
                context,
                0,
                intent,
                (
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        PendingIntent.FLAG_IMMUTABLE
                    } else {
                        PendingIntent.FLAG_UPDATE_CURRENT
                    }
                    )
            )

            try {
                // The PendingIntent is sent right away to start the activity; it is not attached
                // to a notification.
                intentUI.send()
            } catch (e: PendingIntent.CanceledException) {
                Timber.e(e)
            }
        } catch (e: Exception) {
            // The outer catch logs any failure, including from putExtra or getActivity, so callers
            // never see an exception from this method.
            Timber.e(e)
        }
    }

    @Suppress("SwallowedException")
    fun canDrawOverlays(context: Context): Boolean = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        try {
            Settings.canDrawOverlays(context)
        } catch (exception: Exception) {
            false
        }
    } else true

    fun getBitmapFromDrawable(drawable: Drawable): Bitmap {
        // Uses the drawable's intrinsic size; drawables without one, such as plain colours, report
        // -1 and createBitmap then throws IllegalArgumentException.
        val bmp: Bitmap = Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bmp)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bmp
    }

    fun startGMapsNavigation(
        context: Context,
        pickup: Coordinate? = null,
        destination: Coordinate
    ) {
        // Checks that Google Maps is installed, because the intent below is pinned to its package
        // and would otherwise fail to resolve.
        if (SystemUtils.isAppInstalled(context, "com.google.android.apps.maps").not()) {
            showToast(R.string.google_maps_not_installed, context)
            return
        }

        val uri: String = if (pickup == null) {
            // A zero product means at least one coordinate is exactly 0.0, which is treated as no
            // destination, so Maps opens navigation with no target.
            if (destination.lat * destination.long == 0.0) {
                String.format(
                    Locale.ENGLISH,
                    "google.navigation:"
                )
            } else {
                // %f under Locale.ENGLISH gives six decimals with a dot separator, for example lat
                // 52.5 and long 13.4 become "google.navigation:q=52.500000,13.400000".
                String.format(
                    Locale.ENGLISH,
                    "google.navigation:q=%f,%f",
                    destination.lat,
                    destination.long
                )
            }
        } else {
            // With a pickup, the URL is built by concatenating Double.toString values, for example
            // "saddr=52.5,13.4&daddr=48.1,11.6"; format receives no arguments, so the string
            // passes through unchanged unless it contains '%'.
            String.format(
                Locale.ENGLISH,
                "http://maps.google.com/maps?saddr=" + pickup.lat + "," + pickup.long +
                    "&daddr=" + destination.lat + "," + destination.long
            )
        }
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
        intent.setPackage("com.google.android.apps.maps")
        context.startActivity(intent)
    }

    fun startWazeNavigation(
        context: Context,
        pickup: Coordinate? = null,
        destination: Coordinate
    ) {
        // The pickup parameter is ignored for Waze; only the destination is used.
        if (SystemUtils.isAppInstalled(context, "com.waze").not()) {
            showToast(R.string.waze_not_installed, context)
            return
        }
        // The same zero-product check as for Maps: a destination with either coordinate at 0.0
        // opens Waze navigation without coordinates.
        val uri = if (destination.lat * destination.long == 0.0) {
            String.format(
                Locale.ENGLISH,
                "waze://?navigate=yes"
            )
        } else {
            String.format(
                Locale.ENGLISH,
                "waze://?ll=" + destination.lat + "," + destination.long + "&navigate=yes"
            )
        }
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uri)))
    }

    fun formatStringRes(context: Context, @StringRes stringRes : Int, argsList : Array<Any?>?) : String {
       return if (argsList != null){
            // Arguments are spread into String.format with the default locale, so a missing
            // argument for a placeholder throws MissingFormatArgumentException; surplus arguments
            // are ignored.
            String.format(context.getString(stringRes), *argsList ) ?: context.getString(stringRes)
        } else {
           context.getString(stringRes)
        }
    }
}
