/*
 * Pages a prebuilt list of fragments in a ViewPager2, so every position from zero to the list size
 * minus one maps to that list entry.
 */
package eu.velromex.driver.flavorpicker.details

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

internal class TutorialPageAdapter(host: Fragment, private val fragments : List<Fragment>) : FragmentStateAdapter(host) {
    override fun getItemCount(): Int = fragments.size
    override fun createFragment(position: Int): Fragment = fragments[position]
}
