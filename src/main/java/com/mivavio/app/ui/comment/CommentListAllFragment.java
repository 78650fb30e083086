/*
 * Lists all reviews by loading the base list with type "0" after its setup.
 */
package com.mivavio.app.ui.comment;

import android.view.View;

/**
 * Description: 全部评论
 */

public class CommentListAllFragment extends BaseCommentListFragment {

    @Override
    protected void onCreated(View view) {
        super.onCreated(view);
        // Runs after super.onCreated, because the load needs the adapter and the intent models
        // already in place.
        firstLoadData("0");
    }
}
