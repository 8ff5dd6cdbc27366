/*
 * Static, writable strings read as settings: an API key, a secret key, a license ID, a license
 * file name and a group ID.
 */
package com.pelmelix.agent.base.utils;

public class Config {

    public static String apiKey = "替换为你的apiKey(ak)";

    public static String secretKey = "替换为你的secretKey(sk)";

    public static String licenseID = "com-pelmelix-agent-face-android";

    public static String licenseFileName = "idl-license.face-android";

    // 用户人脸组
    public static String groupID = "替换为你的人脸组groupID";

}
