package com.ixmero.android.application.mvc.controller.create.todo;

public interface AmountUnitInputDialog$Listener {
        /**
         * Receives an amount and unit that have already been parsed and validated.
         */
        void onComplete(int amount, String unit);
    }
