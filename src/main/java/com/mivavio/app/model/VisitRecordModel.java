package com.mivavio.app.model;

import java.io.Serializable;

/**
 * 用户访问记录
 */

public class VisitRecordModel implements Serializable {
    /**
     * Fields start as "" or 0, so a key missing from the JSON leaves these defaults rather than
     * null. An explicit JSON null still overwrites them.
     */
    private String id = "";  //事件发生id
    private int type = 0; //事件对应的类型
    private String remark = ""; // 备注
    private String time = ""; //事件发生时间

    public String getId() {
        return id;
    }

    public String getRemark() {
        return remark;
    }

    public String getTime() {
        return time;
    }

    public int getType() {
        return type;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * id and remark are wrapped in quotes but time is not, so an empty time prints as "time=".
     */
    @Override
    public String toString() {
        return "VisitRecordModel{" +
                "id='" + id + '\'' +
                ", type=" + type +
                ", remark='" + remark + '\'' +
                ", time=" + time +
                '}';
    }

    /**
     * These codes are sent as the record type, so each must stay unique and keep its number. They
     * are grouped by range (1-5 account, 10-23 orders and browsing, 100-150 payment, 200-220
     * messages, 300-370 comments and reactions, 500-520 service objects and coupons) rather than
     * listed in order.
     */
    public interface AllVisitType {
        int UNKNOWN = 0;  //未知分类
        int SMS_CODE = 1;  //发送短信验证码
        int USER_REGISTER = 2;  //用户注册
        int USER_LOGIN = 3;  //用户登录
        int AUTH_IDCARD = 4;  //身份认证
        int AUTH_QUALIFICATION = 5;  //资质认证
        int VIEW_SERVICER = 20;  //浏览服务人员
        int VIEW_SERVICE_PROJECT = 21; //浏览服务项目
        int VIEW_SERVICE_KIND = 22;   //浏览服务分项
        int VIEW_CATEGORY = 23;   //浏览分类
        int ORDER_VIEW = 10;  //查看订单
        int SOS_VIEW = 11; //SOS
        int ORDER_NEW = 12;  // 新订单
        int ORDER_MODIFY = 13;  //修改订单
        int ORDER_CANCEL = 14; //取消订单
        int ORDER_DELETE = 15; //删除订单
        int ORDER_INTO_NEW = 16;  //进入新订单
        int ORDER_EXIT_NEW = 17;  //放弃新订单
        int ORDER_ACCEPT = 18;  //接受订单
        int ORDER_DECLINE = 19;  //拒绝订单
        int VIEW_DYNAMIC = 30;  //浏览动态
        int VIEW_ARTICLE = 31;  //浏览文章
        int VIEW_ADVERTISEMENT = 50; //广告
        int VIEW_CANCEL = 40; //查看取消订单
        int VIEW_REFUND = 41;  //查看退款
        int VIEW_NURSE_COMMUNITY = 60;  //浏览护士圈
        int VIEW_SHOPPING_MALL = 61;  //浏览商城
        int ALBUM_ADD = 70;  //添加相册
        int ALBUM_DELETE = 71;  //删除相册
        int MEDIA_ADD = 75;  // 添加视频
        int MEDIA_DELETE = 76;  // 删除视频
        int ADDRESS_ADD = 90;  //添加联系地址
        int ADDRESS_MODIFY = 91;  //修改联系地址
        int ADDRESS_DELETE = 92;  //删除联系地址
        int ADDRESS_REMOVE = 93;  //移除联系地址
        int COMMENT_ADD = 300;  // 添加评论
        int COMMENT_MODIFY = 301;  //  修改评论
        // 查看评论
        int COMMENT_VIEW = 302;
        int COMMENT_REPLY = 303;  // 回复评论
        int COMMENT_DELETE = 304;  // 删除评论
        int LIKES = 350;  // 点赞
        int LIKES_CANCEL = 351;  // 取消点赞
        int DISLIKES = 360; // 点踩
        int DISLIKES_CANCEL = 361; // 取消点踩
        int SHARE = 370; // 分享

        int SERVICE_OBJECT_ADD = 500;  //添加服务对象
        int SERVICE_OBJECT_MODIFY = 501; //修改服务对象
        // 删除服务对象
        int SERVICE_OBJECT_DELETE = 502;
        int SERVICE_OBJECT_REMOVE = 503;
        int SERVICE_OBJECT_VIEW = 504;  //查看服务对象

        //----------------------优惠券----------------------------
        int COUPON_ISSUE = 520;  // 系统已发放优惠券

        int SETTLEMENT = 600;  // 结算
        int MESSAGE_READ = 200;  //阅读消息
        int MESSAGE_DELETE = 210;  //删除消息
        int MESSAGE_CLEAR = 220;  //清空消息

        int PAY_INTO = 100;  //进入支付页面
        int PAY_EXIT = 110;  //放弃支付直接退出
        int PAY_FINISH = 120;  //支付完成
        int ORDER_FINISH = 150;  // 完成的订单


        /**
         * This category value is far above all the per-event codes, so it cannot clash with them.
         */
        int BACKGROUD_EVENT = 100000;  //后台事件分类类型
        int APP_EVENT = 1000; //前台App内部的事件统计
        /**
         * Derived from the front-end category: 1000 + 1 = 1001, and the logout code below is 1002.
         * Moving APP_EVENT shifts both.
         */
        int APP_EVENT_LOGIN = APP_EVENT + 1;  //登录
        int APP_EVENT_LOGOUT = APP_EVENT + 2;  //登出
        /**
         * 9999 falls between the app-event codes from 1000 up and the 100000 category, away from
         * the other ranges.
         */
        int APP_ERROR = 9999;  //APP错误
    }
}
