/*
 * Carries the amount dialog's inputs through fragment arguments and backs view lookups with the
 * fragment's own view. The builder stores isAuto, amount, autoAmount, totalAmount and unit under
 * fixed keys, and build attaches them to a new instance. onCreate copies them into the base fields
 * before the base onCreate runs, so bindView in onCreateDialog sees them. This instance's notifier
 * is current only while onCreate runs and is fired from onViewCreated.
 */
package com.ixmero.android.application.mvp.brief.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AmountSelectDialog_
    extends AmountSelectDialog
    implements HasViews
{

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    public static final String IS_AUTO_ARG = "isAuto";
    public static final String UNIT_ARG = "unit";
    public static final String AMOUNT_ARG = "amount";
    public static final String AUTO_AMOUNT_ARG = "autoAmount";
    public static final String TOTAL_AMOUNT_ARG = "totalAmount";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        return contentView_;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping this notifier in, then restoring the previous one afterwards, limits
        // registrations to this fragment's creation.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Injection must come before super.onCreate so that base code sees the argument values.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // No view exists before onCreateView or after onDestroyView, and lookups then return null.
        if (contentView_ == null) {
            return null;
        }
        return (contentView_.findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        injectFragmentArguments_();
    }

    private void injectFragmentArguments_() {
        Bundle args = getArguments();
        // A missing key leaves its field untouched. For example, a builder given only amount(5)
        // yields amount 5, autoAmount 0, totalAmount 0 and a null unit.
        if (args!= null) {
            if (args.containsKey(IS_AUTO_ARG)) {
                isAuto = args.getBoolean(IS_AUTO_ARG);
            }
            if (args.containsKey(AMOUNT_ARG)) {
                amount = args.getInt(AMOUNT_ARG);
            }
            if (args.containsKey(AUTO_AMOUNT_ARG)) {
                autoAmount = args.getInt(AUTO_AMOUNT_ARG);
            }
            if (args.containsKey(TOTAL_AMOUNT_ARG)) {
                totalAmount = args.getInt(TOTAL_AMOUNT_ARG);
            }
            if (args.containsKey(UNIT_ARG)) {
                unit = args.getString(UNIT_ARG);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so that lookups cannot reach the destroyed view.
        contentView_ = null;
    }

    /**
     * Each setter writes one key and returns the builder for chaining; setting a key twice keeps
     * the later value.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, AmountSelectDialog>
    {

        public FragmentBuilder_ isAuto(boolean isAuto) {
            args.putBoolean(IS_AUTO_ARG, isAuto);
            return this;
        }

        public FragmentBuilder_ amount(int amount) {
            args.putInt(AMOUNT_ARG, amount);
            return this;
        }

        public FragmentBuilder_ autoAmount(int autoAmount) {
            args.putInt(AUTO_AMOUNT_ARG, autoAmount);
            return this;
        }

        public FragmentBuilder_ totalAmount(int totalAmount) {
            args.putInt(TOTAL_AMOUNT_ARG, totalAmount);
            return this;
        }

        public FragmentBuilder_ unit(String unit) {
            args.putString(UNIT_ARG, unit);
            return this;
        }

        @Override
        public AmountSelectDialog build() {
            // The instance is always the subclass, which is what makes argument injection run.
            AmountSelectDialog_ fragment_ = new AmountSelectDialog_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
