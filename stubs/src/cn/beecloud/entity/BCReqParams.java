// Stand-in for the BeeCloud payment SDK: payment channel names.
package cn.beecloud.entity;

public class BCReqParams {

    public enum BCChannelTypes {
        WX_APP, ALI_APP
    }
}
