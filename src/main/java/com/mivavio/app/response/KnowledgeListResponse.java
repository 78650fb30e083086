/*
 * Wraps a list of knowledge entries taken from the data member of a response shaped like the
 * sample below. Unlike most sibling responses, it does not implement Serializable.
 */
package com.mivavio.app.response;

import com.mivavio.app.model.KnowledgeModel;

import java.util.List;

public class KnowledgeListResponse extends BaseResponse {

    /**
     * [{"status":"T","remark":"阶梯式服务0-6级","codes":"ladder_service","name":"健康顾问","id":12,"cateId":1,"ctime":1501051161972,"utime":1517970339959},{"status":"T","remark":"前沿活动","codes":"advanced_activity","name":"健康顾问","id":13,"cateId":1,"ctime":1501051161972,"utime":1517970339959},{"status":"T","remark":"健康直播","codes":"health_live","name":"健康顾问","id":14,"cateId":1,"ctime":1501051161972,"utime":1517970339959},{"status":"T","remark":"护理服务","codes":"nursing_service","name":"健康顾问","id":15,"cateId":2,"ctime":1501051161972,"utime":1517970339959},{"status":"T","remark":"健管一体服务包","codes":"health_package","name":"健康顾问","id":16,"cateId":2,"ctime":1501051161972,"utime":1517970339959},{"status":"T","remark":"医疗协和","codes":"medical_concerted","name":"健康顾问","id":17,"cateId":2,"ctime":1501051161972,"utime":1517970339959},{"status":"T","remark":"职业生涯","codes":"Career","name":"健康顾问","id":18,"cateId":3,"ctime":1501051161972,"utime":1517970339959},{"status":"T","remark":"培训开发","codes":"training_and_development","name":"健康顾问","id":19,"cateId":3,"ctime":1501051161972,"utime":1517970339959},{"status":"T","remark":"精英教育","codes":"elite_education","name":"健康顾问","id":20,"cateId":3,"ctime":1501051161972,"utime":1517970339959},{"status":"T","remark":"护理培训","codes":"nursing_training","name":"健康顾问","id":21,"cateId":3,"ctime":1501051161972,"utime":1517970339959},{"status":"T","remark":"歪歪","codes":"zzz","name":"健康顾问","id":22,"cateId":0,"ctime":1501051161972,"utime":1517970339959},{"status":"T","remark":"测试","codes":"测试","name":"行业分类","id":24,"cateId":0,"ctime":1501142239000,"utime":1517970339959},{"status":"T","remark":"aaa啊啊啊啊","codes":"aaa","name":"行业分类","id":25,"cateId":0,"ctime":1513134182000,"utime":1517970339959},{"status":"T","remark":"儿童生长发育评估","codes":"ertongshengzhang","name":"儿童监护","id":30,"cateId":0,"ctime":1513134314000,"utime":1517970339959},{"status":"T","remark":"安全设施呼叫对讲器","codes":"safe_facilities_call_transmitter","name":"儿童监护","id":31,"cateId":0,"ctime":1513134616000,"utime":1513134616000}]
     */

    private List<KnowledgeModel> data;

    /**
     * In the sample, name repeats across many entries while id does not, and cateId takes the
     * values 0, 1, 2 and 3, so id is the value that singles out one entry. ctime values such as
     * 1501051161972 exceed the int range and need a long, and status arrives as the text "T"
     * rather than as a number. Returns the stored list, or null when none was set.
     */
    public List<KnowledgeModel> getKnowledgeList() {
        return data;
    }
}
