/*
 * Server answer whose data is a list of categories, returned as is by getCategoryList.
 */
package com.mivavio.app.response;

import com.mivavio.app.model.CategoryModel;

import java.io.Serializable;
import java.util.List;

public class CategoryListResponse extends BaseResponse implements Serializable {

    private List<CategoryModel> data;

    public List<CategoryModel> getCategoryList() {
        return data;
    }
}
