/*
 * Binds a list row's title text and cover image into the holder's fields via ButterKnife, failing
 * at bind time if either id is missing, and nulls them on unbind.
 */
package com.mivavio.app.ui.knowledge;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mivavio.app.R;

public class KnowledgeListItemHolder$$ViewBinder<T extends KnowledgeListItemHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
        target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
        // The field coverImg is fed from the view with id cover, so renaming either side must keep
        // this pairing.
        view = finder.findRequiredView(source, R.id.cover, "field 'coverImg'");
        target.coverImg = finder.castView(view, R.id.cover, "field 'coverImg'");
    }

    @Override public void unbind(T target) {
        target.titleTv = null;
        target.coverImg = null;
    }
}
