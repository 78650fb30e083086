/*
 * Server answer whose data is a list of addresses; getAddressList returns it, or null when the
 * answer has none.
 */
package com.mivavio.app.response;

import com.mivavio.app.model.AddressModel;

import java.io.Serializable;
import java.util.List;

public class AddressListResponse extends BaseResponse implements Serializable {

    private List<AddressModel> data;

    public List<AddressModel> getAddressList() {
        return data;
    }
}
