/*
 * Wraps the list of parameter config entries found under data. The whole list is handed back at
 * once with no lookup helper, so finding one setting means scanning the list.
 */
package com.mivavio.app.response;

import com.mivavio.app.model.ParaConfigModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ParaConfigListResponse extends BaseResponse implements Serializable {
    /**
     * {"status":1,"msg":"","data":[{"status":1,"acontrol":false,"ctime":1490690687000,"remark":"我的服务","money":0,"paraType":1,"paraId":"4","paraName":"我的服务","id":3,"utime":1501744383000},{"status":1,"acontrol":false,"ctime":1490690687000,"remark":"服务发起单价(元/次)","money":50,"paraType":2,"paraId":"1","paraName":"普通服务","id":1,"utime":1506072411000},{"status":1,"acontrol":false,"ctime":1490690687000,"remark":"服务发起单价(元/次)","money":70,"paraType":2,"paraId":"3","paraName":"高级服务","id":5,"utime":1506072411000},{"status":1,"acontrol":false,"ctime":1490690687000,"remark":"服务发起单价(元/次)","money":60,"paraType":2,"paraId":"2","paraName":"特殊服务","id":6,"utime":1506072411000},{"status":1,"acontrol":false,"ctime":1490690687000,"remark":"参与候选每单奖励(元/次)","money":5,"paraType":3,"paraId":"1","paraName":"护理服务","id":9,"utime":1506072411000},{"status":1,"acontrol":false,"ctime":1490690687000,"remark":"参与候选每单奖励(元/次)","money":3,"paraType":3,"paraId":"2","paraName":"嘉兰乐语","id":10,"utime":1506072411000},{"status":1,"acontrol":false,"ctime":1490690687000,"remark":"陪同就医服务上限(小时)","money":8,"paraType":4,"paraId":"photoMax","paraName":"陪同就医服务上限","id":13,"utime":1508698516000},{"status":1,"acontrol":false,"ctime":1490690687000,"remark":"陪同就医服务下限(小时)","money":0.5,"paraType":4,"paraId":"photoMin","paraName":"陪同就医服务下限","id":14,"utime":1508698516000},{"status":1,"acontrol":false,"ctime":1490690687000,"remark":"单量奖励保底条件(单)","money":13,"paraType":3,"paraId":"rewardThresholdsTotalCount","paraName":"单量奖励保底条件","id":17,"utime":1506072411000},{"status":1,"acontrol":false,"ctime":1490690687000,"remark":"好评率保底条件","money":95,"paraType":3,"paraId":"rewardThresholdsPraisePercent","paraName":"好评率保底条件","id":19,"utime":1506072411000},{"status":1,"acontrol":false,"ctime":1507709328000,"remark":"缴费标准","money":98,"paraType":5,"paraId":"4","paraName":"缴费标准","id":54,"utime":1507709328000},{"status":1,"acontrol":false,"ctime":1508147187000,"remark":"省市区","money":1,"paraType":5,"paraId":"areaId","paraName":"area","id":55,"utime":1508639195000},{"status":1,"acontrol":false,"ctime":1508639239000,"remark":"是否是新用户","money":0,"paraType":5,"paraId":"newUse","paraName":"newUse","id":56,"utime":1508639239000},{"status":1,"acontrol":false,"ctime":1507708496000,"remark":"家庭服务","money":50,"paraType":2,"paraId":"7","paraName":"家庭服务","id":72,"utime":1508128724000},{"status":1,"acontrol":false,"ctime":1507708673000,"remark":"陪同就医","money":100,"paraType":2,"paraId":"11","paraName":"陪同就医","id":75,"utime":1508662019000},{"status":1,"acontrol":false,"ctime":1508324008000,"remark":"谷歌地图参数","money":5,"paraType":3,"paraId":"erroroffset","paraName":"erroroffset","id":88,"utime":1508799025000},{"status":1,"acontrol":false,"ctime":1510022520000,"remark":"企业服务","money":1,"paraType":6,"paraId":"1","paraName":"假日急救","id":90,"utime":1510023257000},{"status":1,"acontrol":false,"ctime":1515208940000,"remark":"vip","money":199,"paraType":7,"paraId":"1","paraName":"vip","id":92,"utime":1515213145000},{"status":1,"acontrol":false,"ctime":1515274783000,"remark":"社区卫生","money":50,"paraType":2,"paraId":"13","paraName":"社区卫生","id":94,"utime":1515317196000},{"status":1,"acontrol":false,"ctime":1515688170000,"remark":"直播分享","money":2,"paraType":3,"paraId":"8","paraName":"直播分享","id":98,"utime":1515820269000},{"status":1,"acontrol":false,"ctime":1524533984000,"remark":"健康活动","money":0,"paraType":8,"paraId":"20","paraName":"健康活动","id":133,"utime":1524535012000},{"status":1,"acontrol":false,"ctime":1526949108000,"remark":"预防接种","money":0,"paraType":8,"paraId":"21","paraName":"预防接种","id":146,"utime":1526952100000},{"status":1,"acontrol":false,"ctime":1530150693000,"remark":"门店服务","money":100,"paraType":2,"paraId":"6","paraName":"门店服务","id":172,"utime":1530150693000},{"status":1,"acontrol":false,"ctime":1530178330000,"remark":"家医","money":100,"paraType":2,"paraId":"14","paraName":"家医","id":175,"utime":1530178630000}]}
     */

    private static final long serialVersionUID = -2045081740695696794L;

    /**
     * Starts as an empty list, so a response created with new and never filled returns an empty
     * list rather than null, unless something replaces the field.
     */
    private List<ParaConfigModel> data = new ArrayList<>();

    /**
     * Returns the stored list itself, so edits made through it change this response. In the
     * sample, paraId alone is not unique: "1" appears under paraType 2, 3, 6 and 7, "2" under
     * paraType 2 and 3, and "4" under paraType 1 and 5, so one entry is found by paraType and
     * paraId together, or by id. paraId also holds named keys such as photoMax and
     * rewardThresholdsTotalCount, so it cannot be read as a number. money is not always whole,
     * since photoMin carries 0.5, and several entries carry 0.
     */
    public List<ParaConfigModel> getParaConfigList() {
        return data;
    }
}
