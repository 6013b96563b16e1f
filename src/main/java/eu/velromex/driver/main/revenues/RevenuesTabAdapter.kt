/*
 * Supplies a ViewPager2 with one fragment per RevenuesTab, creating each page reflectively through
 * its fragment class's no-argument constructor.
 */
package eu.velromex.driver.main.revenues

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class RevenuesTabAdapter(hostFragment: Fragment, private val pages: List<RevenuesTab>) : FragmentStateAdapter(hostFragment) {
    override fun getItemCount() = pages.size

    override fun createFragment(position: Int): Fragment {
        val type = pages[position].type
        return type.java.newInstance()
    }
}
