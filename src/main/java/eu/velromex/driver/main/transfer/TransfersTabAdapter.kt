/*
 * Feeds ViewPager2 one page per TransferTab, creating each page's fragment by reflection and
 * keying it by the tab's own position rather than its list index.
 */
package eu.velromex.driver.main.transfer

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class TransfersTabAdapter(hostFragment: Fragment, private val pages: List<TransferTab>) :
    FragmentStateAdapter(hostFragment) {

    override fun getItemCount() = pages.size

    override fun createFragment(position: Int): Fragment = pages[position].type.java.newInstance()

    override fun getItemId(position: Int) = pages[position].position.toLong()

    /**
     * Only the ids of MyTransfers, Incoming and History count as present, matching the ids that
     * getItemId hands out.
     */
    override fun containsItem(itemId: Long): Boolean {
        val itemPosition = itemId.toInt()
        return !(itemPosition != TransferTab.MyTransfers.position &&
                itemPosition != TransferTab.Incoming.position &&
                itemPosition != TransferTab.History.position)
    }
}
