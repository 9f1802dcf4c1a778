/*
 * Observable review progress for an order: a list of Step entries, each with a tag code, name and
 * date, and one Order. The Order holds id, status, amounts and rates as strings, a reject-reason
 * code, review-time slots, a Supplementary block and optional Tips. Supplementary has its own
 * slots, a slot count, a fulfilled flag and a next stage. A TimeEntity is one day with hour
 * strings and an int minute. Every nested object and list is created non-null except Order.tips.
 */
package com.renvalor.conch.loan.model.viewModel;

import android.databinding.BaseObservable;

import com.renvalor.conch.loan.model.Tips;
import com.renvalor.frame.core.NoProguard;

import java.util.ArrayList;
import java.util.List;

/**
 **订单审核进度
 */
public class LoanAuditProgress extends BaseObservable implements NoProguard{

    /**
     *订单步骤
     */
    public List<Step> steps = new ArrayList<Step>();
    /**
     * Created eagerly, so order fields can be read without first checking order for null.
     */
    public Order order = new Order();

    public static class Step implements NoProguard {


        /**
         * 步骤标签  待加入信用积分步骤
         * 0 提交申请
         * 1 信息审核
         * 2 终端审核
         * 3 额度审批
         * 4 法大大签约
         * 5 正在打款
         * 6 龙卷风
         * 7 打款失败
         * -1 资料不完善
         */
        public int tag=0;

        /**
         *步骤名称
         */
        public String stepName ="";

        public String date ="";
    }

    /**
     * Money and rate fields are strings defaulting to "0", so callers parse them before any
     * arithmetic.
     */
    public static class Order implements NoProguard {
        /**
         * 订单id
         */
        public String id = "";

        /**
         * Defaults to 0; no code table for this status is given here.
         */
        public int status=0;//状态

        /**
         * 订单服务费
         */
        public String monthServeFee="0";

        /**
         *分期金额
         */
        public String reqMoney="0";

        /**
         * 分期月利率
         */
        public String monthRate="0";

        /**
         *分期数
         */
        public String periods="0";// 分期数

        /**
         * 订单话题
         * 龙币 or 分期
         */
        public String orderTitle="";// 标题

        /**
         * 手续费系数
         */
        public String operationRate="0";

        /**
         * 拒绝理由
         *1：在黑名单
         *2：年龄超出范围
         *3：所在区域不可贷款
         *4：综合评分过低
         *5：初审拒绝
         *6: 未提供联系人
         *7: 未进行电话补录
         *8: 无通讯录
         */
        public String rejectReason="";// 拒绝理由

        /**
         * 电核时间（审核中时返回）
         */
        public List<TimeEntity> appointmentTime=new ArrayList<>();

        /**
         * 电核时间（补办时返回）
         */
        public Supplementary supplementary=new Supplementary();;

        /**
         * 额度不足是无法下款的分期ID/总价，用于终端填写理由重新提交贷款请求
         */
        public Tips tips = null;

    }

    /**
     * Holds the slots used when the record is supplemented. Order keeps a separate appointmentTime
     * list for the in-review case.
     */
    public static class Supplementary  implements NoProguard{

        public List<TimeEntity> appointmentTime=new ArrayList<>();

        /**
         * 这歌有三个可选时间段
         */
        public String eventNum="" ;

        /**
         * 是否要进行人工电核
         */
        public boolean fulfilled=false;

        public String nextStage="" ;

    }

    /**
     * hour holds strings, not numbers, so time slots must be parsed before comparison.
     */
    public static class TimeEntity implements NoProguard{
        /**
         * 时间：几月*日
         */
        public String day;

        /**
         * 具体时间点（如：1900）
         */
        public List<String> hour =new ArrayList<>();

        /**
         * 时间格式
         */
        public int minute;
    }

}
