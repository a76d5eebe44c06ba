// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2.V2TIMGroupInfo): what a new group is made with.
package com.tencent.imsdk.v2;

public class V2TIMGroupInfo {
    private String groupName;
    private String groupType;
    private String introduction;

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupType() {
        return groupType;
    }

    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }
}
