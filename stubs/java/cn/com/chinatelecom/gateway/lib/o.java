/*
 * Stand-in for an obfuscated type (o) of China Telecom's one-key login SDK (not part of the app);
 * only its name is used.
 */
package cn.com.chinatelecom.gateway.lib;

public class o {
}
