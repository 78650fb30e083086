/*
 * Carries one BankModel in a public field that the constructor sets and callers may overwrite.
 */
package com.mivavio.app.ui.nurse.bankcards;

import com.mivavio.app.model.BankModel;

public class BankModelHolder {

    public BankModel bankModel;

    public BankModelHolder(BankModel bankModel) {
        this.bankModel = bankModel;
    }
}
