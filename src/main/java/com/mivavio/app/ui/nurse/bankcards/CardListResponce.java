/*
 * Response body for a card list: the BaseResponse fields plus a data list of BankModel entries,
 * which getData returns as it is, null included.
 */
package com.mivavio.app.ui.nurse.bankcards;

import com.mivavio.app.model.BankModel;
import com.mivavio.app.response.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class CardListResponce extends BaseResponse implements Serializable {

    public List<BankModel> data;

    public List<BankModel> getData() {
        return data;
    }
}
