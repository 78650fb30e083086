/*
 * Event carrying the PoiInfo that ListLocationActivity posts on EventBus when a row is tapped.
 */
package com.mivavio.app.ui.user.FirstAidPic;

import com.baidu.mapapi.search.core.PoiInfo;

public class SelectedPoi {
    public PoiInfo poi;

    public SelectedPoi(PoiInfo poi) {
        this.poi = poi;
    }
}
