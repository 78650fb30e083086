/*
 * Response to adding a bank card: the BaseResponse fields plus the saved card, which
 * AddCardActivity reads through getData.
 */
package com.mivavio.app.ui.nurse.bankcards;

import com.mivavio.app.model.BankModel;
import com.mivavio.app.response.BaseResponse;

import java.io.Serializable;

public class BankCardResponse extends BaseResponse implements Serializable {
    private BankModel data;

    public BankModel getData() {
        return data;
    }


}
