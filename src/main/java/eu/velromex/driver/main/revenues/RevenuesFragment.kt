/*
 * Shows revenues as two swipeable tabs. onCreateView inflates the data-bound layout and gives it
 * the view model. onViewCreated then attaches a pager adapter built from tabList and links the tab
 * strip to the pager. Because the adapter and the mediator both index tabList, each page and its
 * label always come from the same entry.
 */
package eu.velromex.driver.main.revenues

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.google.android.material.tabs.TabLayoutMediator
import eu.velromex.driver.BaseFragment
import eu.velromex.driver.R
import eu.velromex.driver.databinding.FragmentRevenuesBinding
import eu.velromex.driver.main.MainActivity

class RevenuesFragment : BaseFragment() {

    private lateinit var binding: FragmentRevenuesBinding
    private val viewModel: RevenuesViewModel by viewModels()

    /**
     * The order sets both page position and label: position 0 is Totalizator and position 1 is
     * RevenuesHistory.
     */
    private val tabList = listOf(
        RevenuesTab.Totalizator,
        RevenuesTab.RevenuesHistory
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        (activity as MainActivity).setTitle(resources.getString(R.string.menu_revenues))

        // The binding is created here, so onViewCreated relies on this having run first for the
        // lateinit field.
        binding = FragmentRevenuesBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val viewPager = binding.viewPager
        viewPager.adapter = RevenuesTabAdapter(this, tabList)

        // attach() fills the tabs from the adapter and keeps the selected tab and the pager page
        // in step.
        TabLayoutMediator(binding.tabLayout, viewPager) { tab, position ->
            tab.text = tabList[position].tabTitle
        }.attach()
    }
}
