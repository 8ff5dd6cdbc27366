/*
 * Declares an empty package-private final class with no members or behavior.
 */
package com.pelmelix.usercenter.sdk.auth;

final class EmptyHolder {
}
