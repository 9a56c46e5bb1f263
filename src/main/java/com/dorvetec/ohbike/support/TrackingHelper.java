package com.dorvetec.ohbike.support;

import android.os.Build;
import android.util.ArrayMap;
import android.util.Log;

import com.dorvetec.ohbike.model.Coordinate;
import com.dorvetec.ohbike.model.Services;
import com.dorvetec.ohbike.model.Tracker;
import com.dorvetec.ohbike.wxapi.AppContainer;

/**
 * 统计辅助类
 * 用于记录设备信息与操作码，并提交 Tracker 数据
 *
 */
public class TrackingHelper {
    /**
     * 是否启用调试日志
     */
    public static boolean debugEnabled;
    
    /**
     * 统计记录缓冲区
     */
    public static volatile StringBuffer trackBuffer;
    
    /**
     * 额外参数存储
     */
    public static ArrayMap<String, String> extraParams;
    
    /**
     * 是否已替换开头的 "-1"
     */
    public static boolean headerApplied;

    /**
     * 记录调试日志
     *
     * @param tag 日志标签
     * @param message 日志内容
     */
    public static void logIfDebug(String tag, String message) {
        if (debugEnabled) {
            Log.e(tag, message);
        }
    }

    /**
     * 向统计缓冲区追加操作码
     * 首次调用时会初始化缓冲区并记录设备信息
     *
     * @param action 操作标识
     */
    public static void appendToStatBuffer(int action) {
        // 初始化统计缓冲区
        if (trackBuffer == null) {
            trackBuffer = new StringBuffer();
            // Spaces in the model become dashes, e.g. "A B" becomes "A-B".
            String deviceModel = Build.MODEL.replace(" ", "-");
            
            // 追加设备和用户基本信息
            trackBuffer
                    .append("-1,")
                    .append(Services.user.userId)
                    .append("," + Services.user.userName)
                    .append(",Android:" + Build.VERSION.RELEASE)  // 系统版本
                    .append("," + Services.appInfo.versionName)
                    .append("," + Build.BRAND)              // 设备品牌
                    .append("," + deviceModel)              // 设备型号
                    .append("," + Services.user.extraInfo)
                    .append("," + Services.user.extraDetail);
        }
        
        // statPrefix 非空且尚未替换时，用它替换开头的 "-1"
        if (!Services.user.statPrefix.equals("") && !headerApplied) {
            headerApplied = true;
            // Indexes 0 to 2 cover exactly the "-1" written at initialisation, and the comma after
            // it is kept, e.g. "-1,42,..." with prefix "P7" becomes "P7,42,...". headerApplied
            // makes this swap happen once, so later calls never overwrite appended data.
            trackBuffer.replace(0, 2, Services.user.statPrefix);
            logIfDebug("frgrger", Services.user.statPrefix);
        }
        
        // 追加当前操作状态码
        String statusCode = "," + action;
        // Each action adds ",<code>", e.g. actions 3 then 5 append ",3,5".
        trackBuffer.append(statusCode);
    }


    /**
     * 添加额外参数
     *
     * @param key 参数键
     * @param value 参数值
     */
    public static void putExtra(String key, String value) {
        // The map is created on first use. A repeated key overwrites the earlier value.
        if (extraParams == null) {
            extraParams = new ArrayMap<>();
        }
        extraParams.put(key, value);
    }

    /**
     * 构造 Tracker 并在主线程交给 HTTP 管理器处理
     *
     * @param hub 应用容器实例
     * @param label 日志标签
     * @param content 日志内容
     */
    public static void submitRequest(AppContainer hub, String label, String content) {
        Tracker entry = new Tracker();
        entry.time = AppUtils.getGmtTimestamp();
        entry.label = label;
        entry.content = content;
        // Falls back to (0, 0) when there is no map manager or no selected bike, so lastLocation
        // is never null.
        entry.lastLocation = (hub.getMapmanager() != null && hub.getMapmanager().selectedBike != null) ? hub.getMapmanager().selectedBike : new Coordinate(0.0, 0.0);
        
        // The Tracker is built on the calling thread, so time is taken now, not when the posted
        // send runs.
        hub.getMainActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hub.getHttpManager().postLog(entry);
            }
        });
    }
}
