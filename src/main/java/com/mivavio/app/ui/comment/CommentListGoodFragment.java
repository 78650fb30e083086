/*
 * Lists good reviews by loading the base list with type "1" after its setup.
 */
package com.mivavio.app.ui.comment;

import android.view.View;

/**
 * Description: 好评
 */

public class CommentListGoodFragment extends BaseCommentListFragment {

    @Override
    protected void onCreated(View view) {
        super.onCreated(view);
        firstLoadData("1");
    }
}
