/*
 * Server answer whose data is a list of cities, returned by getCityList.
 */
package com.mivavio.app.response;

import com.mivavio.app.model.CityModel;

import java.io.Serializable;
import java.util.List;

public class CityListResponse extends BaseResponse implements Serializable {

    private List<CityModel> data;

    public List<CityModel> getCityList() {
        return data;
    }
}
