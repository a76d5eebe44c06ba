// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2.V2TIMCreateGroupMemberInfo): a first member of a new group.
package com.tencent.imsdk.v2;

public class V2TIMCreateGroupMemberInfo {
}
