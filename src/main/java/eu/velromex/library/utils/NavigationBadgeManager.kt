package eu.velromex.library.utils

import android.app.Activity
import android.view.View
import androidx.navigation.NavController
import com.google.android.material.badge.BadgeDrawable

/**
 * Marks app menu sections that have something new (for instance new transfers). While any
 * section is marked, the menu button shows a badge; while the menu is open, each marked section's
 * button shows one. Badges are placed again on [notifyMenuHierarchyChanged], once the views they
 * sit on exist.
 */
class NavigationBadgeManager(private val activity: Activity, private val navController: NavController) {

    /** The menu button and how its badge looks. */
    class MenuBadgeOptions(
        val menuItem: View,
        val configureBadgeDrawable: (BadgeDrawable) -> Unit = {}
    )

    /** Finds the view of a section (by its navigation id, null when not shown) and styles its badge. */
    class SectionBadgeOptions(
        val anchorProvider: (Int) -> View?,
        val configureBadgeDrawable: BadgeDrawable.() -> Unit = {}
    )

    private val markedSections = linkedSetOf<Int>()
    private var menuBadgeOptions: MenuBadgeOptions? = null
    private var sectionBadgeOptions: SectionBadgeOptions? = null
    private var menuBadge: Pair<View, BadgeDrawable>? = null
    private val sectionBadges = mutableMapOf<Int, Pair<View, BadgeDrawable>>()

    val sectionsWithBadge: Set<Int>
        get() = markedSections.toSet()

    /** Marks a section, unless it is the screen being shown. */
    fun addSectionBadge(sectionId: Int) {
        if (navController.currentDestination?.id == sectionId) return
        if (markedSections.add(sectionId)) notifyMenuHierarchyChanged()
    }

    fun removeSectionBadge(sectionId: Int) {
        if (markedSections.remove(sectionId)) notifyMenuHierarchyChanged()
    }

    /** Null when the menu button is gone; its badge is taken off. */
    fun setMenuBadgeOptions(options: MenuBadgeOptions?) {
        detachMenuBadge()
        menuBadgeOptions = options
    }

    /** Null when the menu is closed; the section badges are taken off. */
    fun setSectionBadgeOptions(options: SectionBadgeOptions?) {
        detachSectionBadges()
        sectionBadgeOptions = options
    }

    /** Shows or hides every badge for the sections marked now. */
    fun notifyMenuHierarchyChanged() {
        detachMenuBadge()
        menuBadgeOptions?.takeIf { markedSections.isNotEmpty() }?.let { options ->
            val badge = BadgeDrawable.create(activity).also(options.configureBadgeDrawable)
            attach(badge, options.menuItem)
            menuBadge = options.menuItem to badge
        }

        detachSectionBadges()
        sectionBadgeOptions?.let { options ->
            markedSections.forEach { sectionId ->
                options.anchorProvider(sectionId)?.let { anchor ->
                    val badge = BadgeDrawable.create(activity).apply(options.configureBadgeDrawable)
                    attach(badge, anchor)
                    sectionBadges[sectionId] = anchor to badge
                }
            }
        }
    }

    private fun detachMenuBadge() {
        menuBadge?.let { (anchor, badge) -> anchor.overlay.remove(badge) }
        menuBadge = null
    }

    private fun detachSectionBadges() {
        sectionBadges.values.forEach { (anchor, badge) -> anchor.overlay.remove(badge) }
        sectionBadges.clear()
    }

    /** Places the badge on the anchor's top end corner and draws it in the anchor's overlay. */
    private fun attach(badge: BadgeDrawable, anchor: View) {
        badge.updateBadgeCoordinates(anchor, null)
        anchor.overlay.add(badge)
    }
}
