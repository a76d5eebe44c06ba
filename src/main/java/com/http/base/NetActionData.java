package com.http.base;

import java.io.Serializable;

/**
 * The action_data of a reply (BaseResponse): where the app goes next, posted on EventBus and
 * handed to FocusLink.handleAction by HomeActivity.
 */
public class NetActionData implements Serializable {
    public String action;
    public String action_id;
    public String action_text;
}
