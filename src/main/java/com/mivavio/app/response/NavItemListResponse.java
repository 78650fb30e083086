/*
 * Wraps the list of navigation items found under data.
 */
package com.mivavio.app.response;

import com.mivavio.app.model.NavItemModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NavItemListResponse extends BaseResponse implements Serializable {

    /**
     * [{"name":"新建计划","url":"new_plan"},{"name":"任务列表","url":"task_list"},{"name":"任务审核","url":"task_check"},{"name":"服务记录","url":"service_records"}]
     */

    private static final long serialVersionUID = -6990693781713130772L;

    /**
     * Starts as an empty list, so getNavItemList returns an empty list rather than null unless the
     * field is replaced. In the sample, each url is a short key such as task_list.
     */
    private List<NavItemModel> data = new ArrayList<>();

    public List<NavItemModel> getNavItemList() {
        return data;
    }
}
