/*
 * Bottom dialog that logs a screen view, binds fragment_invitation_code to an
 * InvitationCodeViewModel scoped to this fragment, and returns the bound root. The view model's
 * LiveData supply the code and the share text, and its onShareClick handles sharing. The view
 * lifecycle owner keeps those bindings current while the view exists.
 */
package com.lanrerex.ad.game.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.lanrerex.ad.game.binding.FragmentInvitationCodeBinding;
import com.lanrerex.ad.game.binding2.FragmentExtKt;
import com.lanrerex.ad.game.extensions.BottomDialogFragment;
import com.lanrerex.ad.game.log.AnalyticsLogger;

/**
 * Bottom dialog with the user's own invitation code and a Share button.
 */
public final class InvitationCodeFragment extends BottomDialogFragment {
    public static final Companion companion = new Companion();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Runs on every view creation, so a recreated view logs again.
        AnalyticsLogger.pushScreen("InvitationCodeFragment");
        FragmentInvitationCodeBinding binding = FragmentInvitationCodeBinding.inflate(inflater, container, false);
        binding.setViewModel(new ViewModelProvider(this, FragmentExtKt.getViewModelFactory(this)).get(InvitationCodeViewModel.class));
        binding.setLifecycleOwner(getViewLifecycleOwner());
        return binding.getRoot();
    }

    public static final class Companion {

        public final void show(FragmentActivity activity) {
            // No tag is given, so the dialog cannot be found later by tag.
            new InvitationCodeFragment().show(activity.getSupportFragmentManager(), null);
        }

        private Companion() {
        }
    }
}
