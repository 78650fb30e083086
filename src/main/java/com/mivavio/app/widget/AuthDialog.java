/*
 * A small prompt dialog with a title, a message and an auth button. The layout is inflated and
 * bound in the constructor, so setTitle and setContent can be chained right after new. The auth
 * button opens NurseAccountActivity only when the current user's type was 2 at construction.
 * Either button closes the dialog.
 */
package com.mivavio.app.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mivavio.app.R;
import com.mivavio.app.manager.UserManager;
import com.mivavio.app.ui.nurse.NurseAccountActivity;

public class AuthDialog extends Dialog {

    @Bind(R.id.iv_cancel)
    ImageView iv_cancel;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.tv_item_sn)
    TextView tv_content;
    @Bind(R.id.bt_auth)
    Button bt_auth;
    private Context mctx;
    private boolean isNurse;

    public AuthDialog(Context ctx) {
        super(ctx, R.style.AuthDialog);
        this.mctx = ctx;
        // The user type is read once here; a later change of the current user does not update
        // isNurse.
        if(UserManager.getInstance().getCurrentUser().getType()==2){
            isNurse = true;
        }else{
            isNurse = false;
        }
        init();
    }

    private void init() {

        setContentView(R.layout.dialog_auth);
        // This must follow setContentView, since binding looks up views in the inflated layout.
        ButterKnife.bind(this);

    }

    /**
     * Returns this so calls can chain, as in new AuthDialog(ctx).setTitle(t).setContent(c).show().
     */
    public AuthDialog setTitle(String title) {
        tv_title.setText(title);
        return this;
    }

    public AuthDialog setContent(String content) {
        tv_content.setText(content);
        return this;
    }

    @OnClick({R.id.iv_cancel, R.id.bt_auth})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_cancel:
                dismiss();
                break;
            case R.id.bt_auth:
                if(isNurse){
                    mctx.startActivity(new Intent(mctx, NurseAccountActivity.class));
                }
                dismiss();
                break;
            default:
                break;
        }
    }


}
