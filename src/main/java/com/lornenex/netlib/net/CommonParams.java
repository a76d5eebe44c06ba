/*
 * Builds the common query parameters attached to API requests and detects the device CPU ABI.
 * buildParams fills one static map with the language, app version, OS and device fields, the
 * stored uid and an AES-encrypted auth code, then the optional app_only_number and the cached ABI.
 * It returns that same map object rather than a copy. deviceId and cpuAbi are computed once and
 * then reused from static fields.
 */
package com.lornenex.netlib.net;

import android.os.Build;

import com.lornenex.baselib.BaseApplication;
import com.lornenex.baselib.utils.AESCipherUtils;
import com.lornenex.baselib.utils.AndroidInfoUtil;
import com.lornenex.baselib.utils.DeviceIdUtils;
import com.lornenex.baselib.utils.SPUtils;
import com.lornenex.baselib.utils.VersionsUtils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.concurrent.ConcurrentHashMap;

public class CommonParams {
    /**
     * One shared map is reused. Each buildParams call overwrites its keys and removes only
     * app_only_number when it is disabled, so any other key put once stays for later calls.
     */
    private static ConcurrentHashMap<String, String> params = new ConcurrentHashMap<>();
    public static boolean appOnlyNumberEnabled = false; //是否传递app_only_number
    public static String deviceId = "";
    /**
     * Null means not yet probed; once set, including to the fallback, it is never probed again.
     */
    static String cpuAbi = null;
    public static String getCpuAbi() {
        if(cpuAbi != null) return cpuAbi;
        Process p = null;
        BufferedReader bf = null;
        try {
            // Reads the system property through a shell process and uses only the first output
            // line; if the command prints nothing, readLine gives null, contains throws, and the
            // catch falls back to armeabi.
            p = Runtime.getRuntime().exec("getprop ro.product.cpu.abi");
            bf = new BufferedReader(new InputStreamReader(p.getInputStream()));
            String cpuName = bf.readLine();
            // x86 is tested first, so x86_64 also maps to x86; an ABI matching none of the three,
            // such as mips, becomes armeabi.
            if (cpuName.contains("x86")) {
                cpuAbi = "x86";
            } else if (cpuName.contains("armeabi-v7a")) {
                cpuAbi = "armeabi-v7a";
            } else if (cpuName.contains("arm64-v8a")) {
                cpuAbi = "arm64-v8a";
            } else {
                cpuAbi = "armeabi";
            }
        } catch (Exception ex) {
            cpuAbi = "armeabi";
        } finally {
            // The reader and the process are released on every path, including the fallback.
            if (bf != null) {
                try { bf.close(); } catch (Exception ignored) { }
            }
            if (p != null) p.destroy();
        }
        return cpuAbi;
    }

    /**
     * 返回接口请求公共参数
     * @return 公共参数集合
     */
    public static ConcurrentHashMap<String, String> buildParams() {
        params.put("language", VersionsUtils.getLanguage());
        params.put("v", VersionsUtils.getVersionName(BaseApplication.getContext()));
        // Appending "" turns the int version code into a string, since the map holds only strings.
        params.put("vcode", VersionsUtils.getVersionCode(BaseApplication.getContext()) + "");
        params.put("release", Build.VERSION.RELEASE);
        params.put("brand", Build.BRAND);
        params.put("product", Build.PRODUCT);
        params.put("csea_uid", SPUtils.getUid());
        // The auth code is the JSON text of uid, the stored SingTime value as request_time and the
        // stored userToken, encrypted by AESCipherUtils; a missing SingTime or token becomes an
        // empty string.
        params.put("csea_auth_code", AESCipherUtils.encryptString("{\"uid\":\"" + SPUtils.getUid() +
                "\",\"request_time\":\"" + SPUtils.getString2("SingTime", "") + "\",\"token\":\"" + SPUtils.getString2("userToken", "") + "\"}", "AUTH_CODE_KEY_PLACEHOLDER"));
        // When this is switched off after being on, the app_only_number is removed from the shared
        // map.
        if(appOnlyNumberEnabled){
            // An empty deviceId means not fetched yet; after a fetch the value is reused, so
            // DeviceIdUtils runs again only if it returned an empty string.
            if(!deviceId.isEmpty()) {
                params.put("app_only_number", deviceId);
            }
            else {
                deviceId = DeviceIdUtils.getUniqueId();
                params.put("app_only_number", deviceId);
            }
        } else {
            params.remove("app_only_number");
        }
        params.put("request_client", "2");
        params.put("app_info", AndroidInfoUtil.getDeviceInfo());
        // sys_abi comes from the cached probe, so only the first call pays for the shell command.
        params.put("sys_abi", getCpuAbi());
        return params;
    }
}
