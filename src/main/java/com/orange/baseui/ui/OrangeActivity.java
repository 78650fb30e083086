/*
 * Base activity whose onCreate records the concrete class name in TAG, sets the layout from
 * getLayoutId and then binds ButterKnife fields. It also offers getters for the launching intent's
 * extras, which default to false and -1 when missing.
 */
package com.orange.baseui.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

import java.io.Serializable;

public abstract class OrangeActivity extends AppCompatActivity {

    /**
     * Static and shared by all subclasses, so it holds the simple name of whichever activity ran
     * onCreate last.
     */
    public static String TAG;
    /**
     * The context of the activity.
     */
    protected Context mContext = this;

    protected boolean getBooleanExtra(String name) {
        Intent intent = getIntent();
        return intent.getBooleanExtra(name, false);
    }

    protected int getIntExtra(String name) {
        Intent intent = getIntent();
        return intent.getIntExtra(name, -1);
    }

    protected <V extends Serializable> V getSerializable(String name) {
        Intent intent = getIntent();
        return (V) intent.getSerializableExtra(name);
    }

    protected String getStringExtra(String name) {
        Intent intent = getIntent();
        return intent.getStringExtra(name);
    }

    /**
     * @return The layout id.
     */
    protected abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TAG = getClass().getSimpleName();
        setContentView(getLayoutId());
        // Binding must follow setContentView, because the views ButterKnife looks up exist only
        // after the layout is inflated.
        ButterKnife.bind(this);
    }

}
