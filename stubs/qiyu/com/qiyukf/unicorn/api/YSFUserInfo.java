// Stand-in for Qiyu Unicorn (com.qiyukf.unicorn.api.YSFUserInfo): the user shown to the service agent.
package com.qiyukf.unicorn.api;

import java.io.Serializable;

public class YSFUserInfo implements Serializable {
    public String userId;
    /** JSON array of {"key": .., "value": ..} entries. */
    public String data;
}
