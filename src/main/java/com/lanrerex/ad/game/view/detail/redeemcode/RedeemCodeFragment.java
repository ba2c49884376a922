/*
 * Creates its view model through the shared factory and binds it to the layout with the view
 * lifecycle as owner. After activity creation it wires the view model's three one-shot events to
 * navigation and dialogs. The back event navigates up, the redeemed event shows the submit dialog
 * with the server's message, and the error event shows an OK dialog. The lambdas return Unit
 * because the listeners are Kotlin functions.
 */
package com.lanrerex.ad.game.view.detail.redeemcode;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;

import com.lanrerex.ad.game.R;
import com.lanrerex.ad.game.binding.RedeemCodeFragmentBinding;
import com.lanrerex.ad.game.binding2.FragmentExtKt;
import com.lanrerex.ad.game.dialog.AlertFragment;
import com.lanrerex.ad.game.dialog.RedeemSubmitFragment;
import com.lanrerex.ad.game.log.AnalyticsLogger;

import kotlin.Unit;

/**
 * Screen for entering a friend's invitation code. A redeemed code opens the result dialog, a
 * refused one an OK dialog with the server's reason.
 */
public final class RedeemCodeFragment extends Fragment {
    private RedeemCodeViewModel viewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Scoped to this fragment, so the same view model is returned while the fragment lives,
        // across view recreation.
        this.viewModel = new ViewModelProvider(this, FragmentExtKt.getViewModelFactory(this)).get(RedeemCodeViewModel.class);
        RedeemCodeFragmentBinding binding = RedeemCodeFragmentBinding.inflate(inflater, container, false);
        binding.setViewModel(this.viewModel);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        AnalyticsLogger.pushScreen("RedeemCodeFragment");
        // When the integrity check returns true the method stops before any observer is added, so
        // no event of this screen is handled.
        if (FragmentExtKt.checkAppIntegrity(this)) {
            return;
        }
        this.viewModel.getBackEvent().observe(getViewLifecycleOwner(), it -> {
            NavHostFragment.findNavController(this).navigateUp();
            return Unit.INSTANCE;
        });
        this.viewModel.getRedeemedEvent().observe(getViewLifecycleOwner(), message -> {
            RedeemSubmitFragment.companion.show(requireActivity(), message);
            return Unit.INSTANCE;
        });
        this.viewModel.getErrorEvent().observe(getViewLifecycleOwner(), message -> {
            AlertFragment.companion.showOk(requireActivity(), getString(R.string.err_sorry_comma), message, (dialog, index) -> {
                dialog.dismiss();
                return Unit.INSTANCE;
            });
            return Unit.INSTANCE;
        });
    }
}
