/*
 * Bottom dialog that copies its stored message into a fragment-scoped RedeemSubmitViewModel and
 * binds it to redeem_submit_fragment. It dismisses itself when the view model's confirm event
 * fires. Companion.show sets the message field on a new instance and shows it.
 */
package com.lanrerex.ad.game.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.lanrerex.ad.game.binding.RedeemSubmitFragmentBinding;
import com.lanrerex.ad.game.binding2.FragmentExtKt;
import com.lanrerex.ad.game.extensions.BottomDialogFragment;

import kotlin.Unit;

/**
 * Bottom dialog shown after an invitation code was redeemed. OK closes it. The message is kept in
 * memory only, as in BuyDialogFragment.
 */
public final class RedeemSubmitFragment extends BottomDialogFragment {
    public static final Companion companion = new Companion();

    private String message;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RedeemSubmitViewModel viewModel = new ViewModelProvider(this, FragmentExtKt.getViewModelFactory(this)).get(RedeemSubmitViewModel.class);
        // Rewritten on each view creation, so the view model always shows the field's current
        // message.
        viewModel.getMessage().setValue(message);
        // Tied to the view lifecycle; any confirm event, whatever its value, dismisses the dialog.
        viewModel.getConfirmEvent().observe(getViewLifecycleOwner(), it -> {
            dismiss();
            return Unit.INSTANCE;
        });
        RedeemSubmitFragmentBinding binding = RedeemSubmitFragmentBinding.inflate(inflater, container, false);
        binding.setViewModel(viewModel);
        // Lets the binding observe the message LiveData.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        return binding.getRoot();
    }

    public static final class Companion {

        public final void show(FragmentActivity activity, String message) {
            RedeemSubmitFragment dialog = new RedeemSubmitFragment();
            dialog.message = message;
            dialog.show(activity.getSupportFragmentManager(), null);
        }

        private Companion() {
        }
    }
}
