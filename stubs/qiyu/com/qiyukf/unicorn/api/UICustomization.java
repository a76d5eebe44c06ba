// Stand-in for Qiyu Unicorn (com.qiyukf.unicorn.api.UICustomization): look of the service screen.
package com.qiyukf.unicorn.api;

import java.io.Serializable;

public class UICustomization implements Serializable {
    /** Avatar url shown beside the user's own messages. */
    public String rightAvatar;
}
