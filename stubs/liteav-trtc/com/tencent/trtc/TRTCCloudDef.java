// Stand-in for the Tencent LiteAV SDK (com.tencent.trtc.TRTCCloudDef): the settings of a TRTC room and stream.
package com.tencent.trtc;

public class TRTCCloudDef {
    /** The role that sends a stream (the host). */
    public static final int TRTCRoleAnchor = 20;

    /** Who enters which room, signed by the app's server. */
    public static class TRTCParams {
        public int sdkAppId;
        public String userId;
        public String userSig;
        public String strRoomId;
        public int role;
        public String streamId;
        public String userDefineRecordId;
    }

    /** How the camera picture is encoded for the stream. */
    public static class TRTCVideoEncParam {
        public int videoResolution;
        public int videoResolutionMode;
        public int videoFps;
        public int videoBitrate;
    }
}
