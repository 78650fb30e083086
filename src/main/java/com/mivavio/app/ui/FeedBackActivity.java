/*
 * Feedback screen: submit takes the trimmed text, rejects empty input with a prompt, and otherwise
 * sends it to the server together with the current user.
 */
package com.mivavio.app.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.mivavio.app.R;
import com.mivavio.app.api.ApiManager2;
import com.mivavio.app.manager.UserManager;
import com.mivavio.app.response.BaseResponse;
import com.mivavio.app.ui.base.DDActivity;
import com.galtavia.core.http.OrangeResponse;

/**
 * 意见反馈
 */
public class FeedBackActivity extends DDActivity {

    @Bind(R.id.content_et)
    EditText contentEt;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    /**
     * A non-null response shows its message and closes the screen. Nothing in this method handles
     * a null response or a failure, so in those cases the screen stays open with the typed text.
     */
    @OnClick({R.id.submit_btn})
    public void onClickSubmit(View view) {
        final String content = contentEt.getText().toString().trim();
        // Input made only of whitespace counts as empty because of the trim above.
        if(TextUtils.isEmpty(content)){
            Toast.makeText(this, R.string.input_feedback, Toast.LENGTH_SHORT).show();
            return;
        }

        ApiManager2.getInstance().getApiService().submitFeedback(new OrangeResponse<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) throws NoSuchFieldException, IllegalAccessException {
                super.onSuccess(response);
                if (response != null) {
                    Toast.makeText(FeedBackActivity.this, response.getMessage(), Toast.LENGTH_SHORT).show();
                    finish();
                }
            }
        }, content, UserManager.getInstance().getCurrentUser());
    }
}
