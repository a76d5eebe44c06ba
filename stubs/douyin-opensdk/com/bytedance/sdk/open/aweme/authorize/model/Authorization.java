// Stand-in for Douyin OpenSDK (com.bytedance.sdk.open.aweme.authorize.model.Authorization): sign-in with Douyin.
package com.bytedance.sdk.open.aweme.authorize.model;

import com.bytedance.sdk.open.aweme.common.model.BaseReq;
import com.bytedance.sdk.open.aweme.common.model.BaseResp;

public final class Authorization {
    private Authorization() {
    }

    public static class Request extends BaseReq {
        /** Comma-separated scopes, such as "user_info". */
        public String scope;

        @Override
        public int getType() {
            return 1;
        }
    }

    public static class Response extends BaseResp {
        /** The code to trade for a token on success. */
        public String authCode;

        @Override
        public int getType() {
            return 2;
        }
    }
}
