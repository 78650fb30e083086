/*
 * Keeps one app-wide list of bank cards, writes it to Hawk under CARDS_KEY on every set and posts
 * the list itself on the event bus. The constructor never reads Hawk, so getBankCards returns null
 * until setBankCards runs in this process.
 */
package com.mivavio.app.manager;

import com.mivavio.app.model.BankModel;
import com.orhanobut.hawk.Hawk;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 存储银行卡
 */
public class BankCardManager {

    private List<BankModel> bankCards;

    private static BankCardManager instance = new BankCardManager();

    private BankCardManager() {
    }

    public static synchronized BankCardManager getInstance() {
        return instance;
    }

    public void setBankCards(List<BankModel> bankCards) {
        this.bankCards = bankCards;

        Hawk.put("CARDS_KEY", bankCards);
        EventBus.getDefault().post(bankCards);
    }

    public List<BankModel> getBankCards() {
        return bankCards;
    }

    public void clearBankCards() {
        bankCards = null;

        Hawk.delete("CARDS_KEY");
    }
}
