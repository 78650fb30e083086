/*
 * Lists middle reviews by loading the base list with type "2" after its setup.
 */
package com.mivavio.app.ui.comment;

import android.view.View;

/**
 * Description: 中评评论列表
 */

public class CommentListMiddleFragment extends BaseCommentListFragment{

    @Override
    protected void onCreated(View view) {
        super.onCreated(view);
        firstLoadData("2");
    }
}
