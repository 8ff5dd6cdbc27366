/*
 * Stand-in for an obfuscated type (s) of Aliyun's number-auth SDK (not part of the app); only its
 * name is used, by c/b.
 */
package com.mobile.auth.gatewayauth;

public class s {
}
