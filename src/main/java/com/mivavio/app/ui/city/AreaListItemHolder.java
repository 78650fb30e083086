/*
 * Recycler view holder that shows a region's name in its tv_area text view. The constructor keeps
 * the context and the current user from UserManager. setData stores each bound RegionModel before
 * writing its name.
 */
package com.mivavio.app.ui.city;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.mivavio.app.R;
import com.mivavio.app.manager.UserManager;
import com.mivavio.app.model.RegionModel;
import com.mivavio.app.model.UserModel;
import com.orange.baseui.ui.OrangeRecyclerViewHolder;

public class AreaListItemHolder extends OrangeRecyclerViewHolder<RegionModel> {
    private static String TAG = "AddressListItemHolder";

    @Bind( R.id.tv_area )
    TextView tv_area;


    private RegionModel regionModel;
    private UserModel user;
    private Context mContext;

    public AreaListItemHolder( View itemView, Context ctx ) {
        super( itemView );
        mContext = ctx;
        user = ( UserModel ) UserManager.getInstance().getCurrentUser();

        Log.e( TAG, " 111 AreaListItemHolder   初始化 ctx=" + mContext );

    }

    @Override
    public void setData( RegionModel regionModel ) {
        super.setData( regionModel );
        this.regionModel = regionModel;

        // The model is stored even when it is null, but a null model leaves the text view showing
        // whatever it held before.
        if ( regionModel == null ) {
            return;
        }
        Log.e( TAG, "  setData  name=" + regionModel.getName() );
        tv_area.setText( regionModel.getName() );
    }
    }
