/*
 * Builds every screen and dialog view model for a SavedStateRegistryOwner through a single chain
 * of class checks. The lifecycle library calls create with the requested class, and the first
 * check that matches constructs that model with its no-argument constructor. Classes not in the
 * chain are rejected with an exception, so each new view model needs its own branch here before
 * any screen can request it.
 */
package com.lanrerex.ad.game.binding2;

import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.savedstate.SavedStateRegistryOwner;

import com.lanrerex.ad.game.dialog.AlertViewModel;
import com.lanrerex.ad.game.dialog.InvitationCodeViewModel;
import com.lanrerex.ad.game.dialog.OkDialogViewModel;
import com.lanrerex.ad.game.dialog.ShareViewModel;
import com.lanrerex.ad.game.view.debug.DebugViewModel;
import com.lanrerex.ad.game.view.detail.gamelist.BuyDialogViewModel;
import com.lanrerex.ad.game.view.detail.gamelist.GameListViewModel;
import com.lanrerex.ad.game.view.detail.gamelist.GoodsListViewModel;
import com.lanrerex.ad.game.view.detail.help.HelpViewModel;
import com.lanrerex.ad.game.view.detail.pthistory.PointHistoryViewModel;
import com.lanrerex.ad.game.view.detail.redeemcode.RedeemCodeViewModel;
import com.lanrerex.ad.game.view.main.HomeViewModel;
import com.lanrerex.ad.game.view.splash.LoginViewModel;
import com.lanrerex.ad.game.view.splash.SplashViewModel;

public final class ViewModelFactory extends AbstractSavedStateViewModelFactory {


    /**
     * Passes null as the default arguments, so the saved-state handle is built only from whatever
     * the owner's registry has already restored.
     */
    public ViewModelFactory(SavedStateRegistryOwner owner) {
        super(owner, null);
    }

    @Override
    protected <T extends ViewModel> T create(String key, Class<T> modelClass, SavedStateHandle handle) {
        ViewModel viewModel;
        if (modelClass.isAssignableFrom(LoginViewModel.class)) {
            viewModel = new LoginViewModel();
        } else if (modelClass.isAssignableFrom(SplashViewModel.class)) {
            viewModel = new SplashViewModel();
        } else if (modelClass.isAssignableFrom(HomeViewModel.class)) {
            viewModel = new HomeViewModel();
        } else if (modelClass.isAssignableFrom(PointHistoryViewModel.class)) {
            viewModel = new PointHistoryViewModel();
        } else if (modelClass.isAssignableFrom(GameListViewModel.class)) {
            viewModel = new GameListViewModel();
        } else if (modelClass.isAssignableFrom(GoodsListViewModel.class)) {
            viewModel = new GoodsListViewModel();
        } else if (modelClass.isAssignableFrom(BuyDialogViewModel.class)) {
            viewModel = new BuyDialogViewModel();
        } else if (modelClass.isAssignableFrom(RedeemCodeViewModel.class)) {
            viewModel = new RedeemCodeViewModel();
        } else if (modelClass.isAssignableFrom(ShareViewModel.class)) {
            viewModel = new ShareViewModel();
        } else if (modelClass.isAssignableFrom(AlertViewModel.class)) {
            viewModel = new AlertViewModel();
        } else if (modelClass.isAssignableFrom(OkDialogViewModel.class)) {
            viewModel = new OkDialogViewModel();
        } else if (modelClass.isAssignableFrom(InvitationCodeViewModel.class)) {
            viewModel = new InvitationCodeViewModel();
        } else if (modelClass.isAssignableFrom(com.lanrerex.ad.game.dialog.RedeemSubmitViewModel.class)) {
            viewModel = new com.lanrerex.ad.game.dialog.RedeemSubmitViewModel();
        } else if (modelClass.isAssignableFrom(HelpViewModel.class)) {
            viewModel = new HelpViewModel();
        } else if (modelClass.isAssignableFrom(DebugViewModel.class)) {
            viewModel = new DebugViewModel();
        } else {
            // This is reached only when no branch matched, and the message carries the requested
            // class's full name.
            throw new IllegalArgumentException("Unknown ViewModel class: " + modelClass.getName());
        }

        // The cast is unchecked, but the matching branch guarantees the object is an instance of
        // modelClass.
        return (T) viewModel;
    }
}
