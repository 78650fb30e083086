/*
 * Carries regions in data; getRegionList returns that list as is, or null if unset.
 */
package com.mivavio.app.response;

import com.mivavio.app.model.RegionModel;

import java.io.Serializable;
import java.util.List;

/**
 * 地区列表
 */

public class RegionListResponse extends BaseResponse implements Serializable {

    private List<RegionModel> data;

    public List<RegionModel> getRegionList() {
        return data;
    }
}
