/*
 * Lists bad reviews by loading the base list with type "3" after its setup.
 */
package com.mivavio.app.ui.comment;

import android.view.View;

/**
 * Description: 差评
 */

public class CommentListBadFragment extends BaseCommentListFragment {

    @Override
    protected void onCreated(View view) {
        super.onCreated(view);
        firstLoadData("3");
    }

}
