/*
 * Routes navigation events, each identified by an integer code, to one shared BNEventDialog. It
 * reads values from the Bundle under fixed keys and hands them to the dialog's update methods.
 * Image byte arrays are decoded into Bitmaps before they are passed on. The dialog field is state
 * shared by the singleton: getDialog creates it on first call and returns it until releaseDialog
 * clears it. Because dispatchCommonEvent uses that field directly, getDialog must run before any
 * event that updates the dialog arrives.
 */
package com.mivavio.app.ui.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

public class NaviEventDispatcher {


    /**
     * Null until getDialog runs, and null again after releaseDialog; the dialog-updating cases of
     * dispatchCommonEvent read it without a null check.
     */
    private BNEventDialog dialog = null;


    private NaviEventDispatcher() {

    }

    /**
     * The context is used only when the dialog is created; later calls return the cached dialog
     * and ignore the context passed in.
     */
    public BNEventDialog getDialog(Context context){
        if (dialog == null)
            dialog = new BNEventDialog(context);
        return dialog;
    }

    /**
     * Only drops the reference, so the next getDialog call builds a fresh dialog with the context
     * it receives.
     */
    public void releaseDialog(){
        dialog = null;
    }

    public static NaviEventDispatcher getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Java initialises INSTANCE when this holder class is first loaded, which happens on the first
     * getInstance call, so creation is lazy and thread-safe without locking.
     */
    private static class SingletonHolder {
        private static NaviEventDispatcher INSTANCE = new NaviEventDispatcher();
    }

    /**
     * @param event 消息类型
     * @param arg1  信息属性
     * @param arg2  为内容类型
     * @param bundle 导航信息载体
     */
    public void dispatchCommonEvent(int event, int arg1, int arg2, Bundle bundle ){
        // Logs every event before dispatch as "event,arg1,arg2,bundle", leaving the last field
        // empty for a null bundle: event 32, arg1 60, arg2 0 and no bundle log "32,60,0,".
        Log.i("onCommonEventCall",
                String.format("%d,%d,%d,%s", event, arg1, arg2, bundle == null? "" : bundle.toString()));

        // Codes 3, 4 and 16, and any code not listed, do nothing; the cases that read the bundle
        // need a non-null bundle.
        switch (event) {

            case 3:
            case 4:
                break;

                /**
                 * 定位状态
                 */
            case 5:
                // Code 5 marks the location as found (true) and code 6 as lost (false).
                dialog.updateLocateState(true);
                break;
            case 6:
                dialog.updateLocateState(false);
                break;

            case 16:
                break;

            case 17: {
                //键值表示转向箭头的bitmap,用byte[]来保存
                byte[] iconBytes = bundle.getByteArray("road_turn_icon");
                // decodeByteArray turns the raw bytes into a Bitmap, or returns null when the data
                // cannot be decoded.
                Bitmap turnIcon = BitmapFactory.decodeByteArray(iconBytes,0,iconBytes.length);
                dialog.updateTurnIcon(turnIcon);
            }
            break;
            case 18: {
                String turnDistance = bundle.getString("road_turn_distance");
                // The same distance string drives two separate dialog views.
                dialog.updateGoDistanceTx(turnDistance);
                dialog.updateAlongMeters(turnDistance);
            }
            break;
            case 19: {
                String nextRoadName = bundle.getString("next_road_name");
                // Null or empty names are skipped, so the dialog keeps showing the last road name
                // it received.
                if (!TextUtils.isEmpty(nextRoadName)) {
                    dialog.updateNextRoad(nextRoadName);
                }
            }
            break;
            case 20: {
                String currentRoadName = bundle.getString("current_road_name");
                if (!TextUtils.isEmpty(currentRoadName)) {
                    dialog.updateCurrentRoad(currentRoadName);
                }
            }
            break;
            case 21: {
                String remainDistance = bundle.getString("remain_distance");
                dialog.updateRemainDistance(remainDistance);
            }
            break;
            case 22: {
                String remainTime = bundle.getString("remain_time");
                dialog.updateRemainTime(remainTime);
            }
            break;

                /**
                 * 放大图模块
                 */
            case 24: {
                // The enlarged view combines a style taken from "type" with an arrow image and a
                // background image, each decoded separately; code 26 hides it again.
                int mCurStyle = bundle.getInt("type");
                byte[] mArrowBmpBuffer =  bundle.getByteArray("arrow_bmp");
                byte[] mBgBmpbuffer =  bundle.getByteArray("bg_bmp");
                Bitmap arrowBitmap = BitmapFactory.decodeByteArray(mArrowBmpBuffer,0,mArrowBmpBuffer.length);
                Bitmap bgBitmap = BitmapFactory.decodeByteArray(mBgBmpbuffer,0,mBgBmpbuffer.length);
                dialog.onEnlageShow(mCurStyle,arrowBitmap,bgBitmap);
            }
            break;
            case 25: {
                // 读取的值暂未使用
                String mRemainDistText = bundle.getString("remain_distance");
                String mRoadName = bundle.getString("road_name");
                int mProgress = bundle.getInt("progress");
            }
            break;
            case 26: {
                dialog.onEnlargeHide();
            }
            break;
            case 27: {
                // 读取的值暂未使用
                bundle.getInt("distance");
                bundle.getInt("time");
                bundle.getInt("toll_fees");
                bundle.getInt("lights_count");
                bundle.getInt("gas_money");
            }
            break;

            case 31: {
                // 读取的值暂未使用
                bundle.getString("first_service_name");
                bundle.getInt("first_service_distance");
                bundle.getString("second_service_name");
                bundle.getInt("second_service_distance");
            }
            break;
            case 32:
                // arg1 为当前车速
                dialog.updateCurrentSpeed(String.valueOf(arg1));
                break;
            case 33: {
                bundle.getBoolean("is_along");
            }
            break;
            default:
                break;

        }

    }

}
