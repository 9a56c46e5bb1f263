package com.dorvetec.ohbike.support;

/**
 * 权限请求模型类
 * 用于封装权限请求的相关信息
 *
 */
public class PermissionRequest {
    /**
     * 权限名称数组
     */
    public String[] permissions;
    
    /**
     * 操作码数组
     */
    public int[] opsCodes;
    
    /**
     * 操作名称数组
     */
    public String[] opsNames;
    
    /**
     * 请求代码
     */
    public int requestCode;
}
