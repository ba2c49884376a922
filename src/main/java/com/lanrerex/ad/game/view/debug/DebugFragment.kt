/*
 * Builds the debug screen from its data binding: the list gets a cell adapter wrapping the view
 * model's items adapter, and the fragment's view lifecycle drives the bindings. Once the activity
 * exists, each tapped item arrives through the adapter's debugItems data and is run with the host
 * activity, after which setParam is called again to rebuild the rows.
 */
package com.lanrerex.ad.game.view.debug

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.lanrerex.ad.game.binding.DebugFragmentBinding
import com.lanrerex.ad.game.binding2.getViewModelFactory
import com.lanrerex.ad.game.log.AnalyticsLogger
import com.lanrerex.ad.game.ui.cell.CellDataAdapter

/**
 * Debug menu: a tap runs the row's action, then the labels are rebuilt to show the new values.
 */
class DebugFragment : Fragment() {

    private val viewModel by viewModels<DebugViewModel>(factoryProducer = { getViewModelFactory() })

    private lateinit var vdb: DebugFragmentBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        vdb = DebugFragmentBinding.inflate(inflater, container, false).apply {
            // The items adapter casts the list's adapter, so it is set before the first binding.
            list.adapter = CellDataAdapter(this@DebugFragment.viewModel.adapter)
            setViewModel(this@DebugFragment.viewModel)
            lifecycleOwner = viewLifecycleOwner
        }
        return vdb.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        AnalyticsLogger.pushScreen("DebugFragment")

        // Tied to the view lifecycle, so the observer is dropped when the view is destroyed and
        // added again for the next view.
        viewModel.adapter.debugItems.observe(viewLifecycleOwner) { item ->
            item.action(requireActivity())
            viewModel.setParam("", true)
        }

        viewModel.setParam("")
    }
}
