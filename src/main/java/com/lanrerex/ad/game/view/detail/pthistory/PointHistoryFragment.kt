/*
 * Shows a point history list driven by PointHistoryViewModel and can highlight one row whose id
 * comes from the navigation arguments. onCreateView binds the layout to the view model.
 * onActivityCreated then installs the CellDataAdapter, registers observers, records the id to
 * focus and later calls selectPair. When history arrives containing that id, the row is marked,
 * scrolled to and made to blink. Other events open year or month pickers, toggle row folding, copy
 * a gift card code or navigate up.
 */
package com.lanrerex.ad.game.view.detail.pthistory

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.lanrerex.ad.game.binding.PtHistoryFragmentBinding
import com.lanrerex.ad.game.binding2.checkAppIntegrity
import com.lanrerex.ad.game.binding2.getViewModelFactory
import com.lanrerex.ad.game.data.vo.PtHistoryVo
import com.lanrerex.ad.game.log.AnalyticsLogger
import com.lanrerex.ad.game.ui.cell.CellDataAdapter

class PointHistoryFragment : Fragment() {

    private val navArgs: PointHistoryFragmentArgs by navArgs()

    private val viewModel by viewModels<PointHistoryViewModel>(factoryProducer = { getViewModelFactory() })

    private lateinit var vdb: PtHistoryFragmentBinding

    /**
     * Set on the first captureFocusId call, so a recreated view does not bring focusedId back
     * after it has been cleared.
     */
    private var hasCapturedFocusId = false
    /**
     * Id of the row still waiting to be highlighted; it becomes null once that row is found.
     */
    private var focusedId: String? = null

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // With the view lifecycle owner, layout bindings such as pointHistories follow the view's
        // lifecycle rather than the fragment's.
        vdb = PtHistoryFragmentBinding.inflate(inflater, container, false).apply {
            viewModel = this@PointHistoryFragment.viewModel
            lifecycleOwner = viewLifecycleOwner
        }
        return vdb.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        AnalyticsLogger.pushScreen("PointHistoryFragment")

        // A true result returns here, so no adapter, observers, focus capture or selectPair call
        // is set up.
        if (checkAppIntegrity()) {
            return
        }

        setupList()
        observeViewModel()

        captureFocusId(navArgs.focusPtHistoryId)

        // Runs 200 ms later on the main thread, after the adapter and observers are in place.
        Handler().postDelayed({
            viewModel.selectPair()
        }, 200)
    }


    private fun observeViewModel() {
        viewModel.backEvent.observe(viewLifecycleOwner) {
            findNavController().navigateUp()
        }

        viewModel.yearSelectEvent.observe(viewLifecycleOwner) {
            AnalyticsLogger.pushAction("onClickYearEvent")
            val items = viewModel.years.toTypedArray()
            val b = AlertDialog.Builder(requireContext()).apply {
                // `which` indexes items, which is built from the same years list, so it maps back
                // to the chosen year.
                setItems(items) { _, which ->
                    viewModel.setYear(viewModel.years[which])
                }
            }
            b.create().show()
        }

        viewModel.monthSelectEvent.observe(viewLifecycleOwner) {
            AnalyticsLogger.pushAction("onClickMonthEvent")
            val items = viewModel.months.toTypedArray()
            val b = AlertDialog.Builder(requireContext()).apply {
                setItems(items) { _, which ->
                    viewModel.setMonth(viewModel.months[which])
                }
            }
            b.create().show()
        }

        // Flips folding on the emitted row and redraws every row, since the row's position is not
        // known here.
        viewModel.events.pointHistoryUpdates.observe(viewLifecycleOwner) { ph ->
            ph.listFolded = !ph.listFolded

            vdb.list.adapter?.notifyDataSetChanged()
        }

        viewModel.events.pointHistories.observe(viewLifecycleOwner) { ph ->
            AnalyticsLogger.pushAction("onGooglePlayCardCodeEvent")

            val code = ph.giftCardCode
            // When the code is null, nothing is copied and no toast is shown.
            code?.let { notNullCode ->
                val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText("label", notNullCode)
                clipboard.setPrimaryClip(clip)

                Toast.makeText(requireContext(), "Gift card code copied", Toast.LENGTH_SHORT).show()
            }
        }

        viewModel.history.observe(viewLifecycleOwner) { list ->
            val listIdx = list.indexOfFirst {
                it.id == focusedId
            }

            // Example: if focusedId matches the row at index 3, that row is marked now; 500 ms
            // later position 3 is redrawn and scrolled to, and the blink starts.
            if (listIdx >= 0) {

                // Cleared first, so later history emissions do not highlight the row again.
                focusedId = null

                list[listIdx].listFocued = true

                Handler().postDelayed({
                    vdb.list.adapter?.notifyItemChanged(listIdx)
                    vdb.list.smoothScrollToPosition(listIdx)

                    focusItemDelayed(list, listIdx)
                }, 500)
            }
        }
    }

    // Blinks the focus highlight of the row off, on and off again while the fragment stays resumed.
    private fun focusItemDelayed(list: List<PtHistoryVo>, position: Int) {
        // The steps run 500, 1000 and 1500 ms after the call. A step that finds the fragment not
        // RESUMED ends the chain and leaves listFocued as it was.
        Handler().postDelayed({
            if (lifecycle.currentState == Lifecycle.State.RESUMED) {
                list[position].listFocued = false
                vdb.list.adapter?.notifyItemChanged(position)
                Handler().postDelayed({
                    if (lifecycle.currentState == Lifecycle.State.RESUMED) {
                        list[position].listFocued = true
                        vdb.list.adapter?.notifyItemChanged(position)
                        Handler().postDelayed({
                            if (lifecycle.currentState == Lifecycle.State.RESUMED) {
                                list[position].listFocued = false
                                vdb.list.adapter?.notifyItemChanged(position)
                            }
                        }, 500)
                    }
                }, 500)
            }
        }, 500)
    }

    private fun setupList() {
        // The adapter gets viewModel.events, the same object whose pointHistoryUpdates and
        // pointHistories are observed above.
        vdb.list.adapter = CellDataAdapter(viewModel.events)
    }

    private fun captureFocusId(id: String?) {
        if (hasCapturedFocusId) {
            return
        }
        hasCapturedFocusId = true
        focusedId = id
    }
}
