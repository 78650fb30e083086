/*
 * Holds one BankModel in a public field that the constructor sets and callers may reassign.
 */
package com.mivavio.app.ui.nurse.bankcards;

import com.mivavio.app.model.BankModel;

public class BankModelBox {

    public BankModel bankModel;

    public BankModelBox(BankModel bankModel) {
        this.bankModel = bankModel;
    }
}
