/*
 * Shows a dialog for entering an amount and a unit, prefilled from fragment arguments, and hands
 * the parsed values to a registered Listener. AndroidAnnotations injects the arguments and beans,
 * then initAfterInject makes this fragment the view's listener. The view supplies the Dialog and
 * asks here for an auto-complete adapter over the units kept in IxmeroPreference. On completion
 * the data service parses and validates the input, and only a valid pair reaches the listener
 * before the dialog closes.
 */
package com.ixmero.android.application.mvc.controller.create.todo;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filterable;
import android.widget.ListAdapter;

import com.ixmero.android.application.R;
import com.ixmero.android.application.mvc.controller.BaseDialogFragment;
import com.ixmero.android.application.mvc.dataservice.create.todo.AmountUnitInputDialogDataService;
import com.ixmero.android.application.mvc.helper.create.UnitItemAdapter;
import com.ixmero.android.application.mvc.helper.global.exception.UnitError;
import com.ixmero.android.application.mvc.view.create.todo.AmountUnitInputDialogView;
import com.ixmero.android.application.util.Toaster;
import com.ixmero.application.util.IxmeroPreference;

import java.util.List;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;

@EFragment
public class AmountUnitInputDialog extends BaseDialogFragment implements AmountUnitInputDialogView.Listener {
    /**
     * Prefill values; onCreateView skips an amount of 0 or less and a null or empty unit.
     */
    @FragmentArg int amount;
    @FragmentArg String unit;

    @Bean AmountUnitInputDialogDataService dataService;
    @Bean AmountUnitInputDialogView view;
    @Bean Toaster toaster;

    Listener listener;
    UnitItemAdapter unitItemAdapter;

    /**
     * Runs after the beans are injected, so view is non-null here and its callbacks reach this
     * fragment.
     */
    @AfterInject
    void initAfterInject() {
        view.setListener(this);
    }

    /**
     * Built once and cached, so repeated calls share one adapter; deleting a unit from the list
     * also removes it from the stored preferences. The cast to T is unchecked.
     */
    @Override
    public <T extends ListAdapter & Filterable> T getAutoCompleteAdapter() {
        if(unitItemAdapter == null) {
            List<String> units = IxmeroPreference.getInstance().getUnits(getActivity());
            unitItemAdapter = new UnitItemAdapter(getActivity(), units);
            unitItemAdapter.setOnDeleteUnitListener(new UnitItemAdapter.OnDeleteUnitListener() {
                @Override
                public void onDeleteUnit(String unit) {
                    IxmeroPreference.getInstance().removeUnit(getActivity(), unit);
                }
            });
        }

        return (T) unitItemAdapter;
    }

    /**
     * If parsing or validation throws UnitError.Empty, the dialog stays open, a toast asks for a
     * unit and the listener is not called.
     */
    @Override
    public void onComplete(String amountString, String unit) {
        try {
            int amount = dataService.parseAmount(amountString);
            dataService.checkValidation(amount, unit);

            if(listener != null) {
                listener.onComplete(amount, unit);
            }

            dismiss();
        } catch (UnitError.Empty e) {
            toaster.show(R.string.msg_unitNeccessary);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return view.getDialog();
    }

    /**
     * Returning null leaves the Dialog from onCreateDialog as the content; this method only pushes
     * the prefill values into the view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if(amount > 0) {
            view.setAmount(amount);
        }
        if(!TextUtils.isEmpty(unit)) {
            view.setUnit(unit);
        }
        return null;
    }

    public AmountUnitInputDialog setListener(Listener listener) {
        this.listener = listener;
        return this;
    }

    public static AmountUnitInputDialog_.FragmentBuilder_ builder() {
        return AmountUnitInputDialog_.builder();
    }

    public interface Listener {
        void onComplete(int amount, String unit);
    }
}
