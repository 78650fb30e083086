/*
 * Carries one BankModel bank card to event subscribers in a public field.
 */
package com.mivavio.app.event;

import com.mivavio.app.model.BankModel;

public class BankCardEvent {
    public BankModel bankCard;

    public BankCardEvent(BankModel bankCard) {
        this.bankCard = bankCard;
    }
}
