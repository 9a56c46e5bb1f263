package com.dorvetec.ohbike.support;

import java.util.ArrayList;

/**
 * 权限回调接口
 * 用于处理权限请求的结果回调
 *
 */
public interface PermissionCallback {
    /**
     * 权限授予失败时的回调
     *
     * @param requestCode 请求代码
     * @param deniedPermissions 被拒绝的权限列表
     */
    void onGrantedFailed(int requestCode, ArrayList<String> deniedPermissions);

    /**
     * 权限授予成功时的回调
     *
     * @param requestCode 请求代码
     */
    void onGrantedSuccessful(int requestCode);
}
