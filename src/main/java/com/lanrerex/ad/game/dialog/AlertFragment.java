/*
 * Dialog fragment that asks the user to pick one of several buttons or to confirm a single OK.
 * Companion.show and showOk put the texts, labels and callback straight into fields of a new
 * instance before showing it. onCreateView copies the texts into a fragment-scoped view model and
 * observes its click event for the lifetime of the view. Both paths end in onButtonClick, which
 * passes this dialog and the button index to the callback.
 */
package com.lanrerex.ad.game.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.lanrerex.ad.game.R;
import com.lanrerex.ad.game.binding.AlertFragmentBinding;
import com.lanrerex.ad.game.binding.AlertItemBinding;
import com.lanrerex.ad.game.binding2.FragmentExtKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Dialog with a title, a message and one button per label (alert_fragment), or a single OK button
 * (ok_dialog_fragment, from showOk). The callback gets the dialog and the index of the tapped
 * button and decides itself whether to dismiss. As in BuyDialogFragment, the texts and the
 * callback are kept in memory only.
 */
public final class AlertFragment extends DialogFragment {
    public static final Companion companion = new Companion();

    private String title;
    private String message;
    private List<String> buttons;
    /**
     * Set only by showOk; it selects the one-button layout, which needs no button labels.
     */
    private boolean okDialog;
    private Function2<? super AlertFragment, ? super Integer, Unit> callback;

    /**
     * The form Kotlin callers use.
     */
    public static final void show(FragmentActivity activity, String title, String message, List<String> buttons,
                                  Function2<? super AlertFragment, ? super Integer, Unit> callback) {
        companion.show(activity, title, message, buttons, callback);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The provider is scoped to this fragment, so the view models outlive a recreated view,
        // and the texts are written into them again each time.
        ViewModelProvider provider = new ViewModelProvider(this, FragmentExtKt.getViewModelFactory(this));
        if (okDialog) {
            OkDialogViewModel okModel = provider.get(OkDialogViewModel.class);
            okModel.getTitle().setValue(title);
            okModel.getSubtitle().setValue(message);
            // The OK event carries no index, so it is always reported as 0.
            okModel.getButtonClick().observe(getViewLifecycleOwner(), it -> onButtonClick(0));
            AlertItemBinding okBinding = AlertItemBinding.inflate(inflater, container, false);
            okBinding.setViewModel(okModel);
            // The view lifecycle owner lets the layout's LiveData bindings update while the view
            // exists.
            okBinding.setLifecycleOwner(getViewLifecycleOwner());
            return okBinding.getRoot();
        }
        AlertViewModel alertModel = provider.get(AlertViewModel.class);
        alertModel.getTitle().setValue(title);
        alertModel.getMessage().setValue(message);
        // Observing with the view lifecycle owner removes the observer along with the view, so a
        // recreated view does not register twice.
        alertModel.getButtonClick().observe(getViewLifecycleOwner(), this::onButtonClick);
        AlertFragmentBinding binding = AlertFragmentBinding.inflate(inflater, container, false);
        binding.setAlertModel(alertModel);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        LinearLayout buttonBar = binding.getRoot().findViewById(R.id.alert_buttons);
        // One button per label, in list order; the captured index is the label's position, e.g.
        // labels Cancel and OK give 0 and 1.
        for (int i = 0; i < buttons.size(); i++) {
            final int index = i;
            Button button = new Button(requireContext());
            button.setText(buttons.get(i));
            // Taps go through the view model's event source rather than straight to the callback.
            button.setOnClickListener(v -> alertModel.onButtonClick(index));
            buttonBar.addView(button);
        }
        return binding.getRoot();
    }

    /**
     * Returns Unit to match the function type passed to observe.
     */
    private Unit onButtonClick(int index) {
        callback.invoke(this, index);
        return Unit.INSTANCE;
    }

    public static final class Companion {

        public final void show(FragmentActivity activity, String title, String message, List<String> buttons,
                               Function2<? super AlertFragment, ? super Integer, Unit> callback) {
            AlertFragment dialog = new AlertFragment();
            dialog.title = title;
            dialog.message = message;
            dialog.buttons = buttons;
            dialog.callback = callback;
            // No tag is given, so the dialog cannot be found later by tag.
            dialog.show(activity.getSupportFragmentManager(), null);
        }

        public final void showOk(FragmentActivity activity, String title, String message,
                                 Function2<? super AlertFragment, ? super Integer, Unit> callback) {
            AlertFragment dialog = new AlertFragment();
            dialog.title = title;
            dialog.message = message;
            dialog.okDialog = true;
            dialog.callback = callback;
            dialog.show(activity.getSupportFragmentManager(), null);
        }

        private Companion() {
        }
    }
}
