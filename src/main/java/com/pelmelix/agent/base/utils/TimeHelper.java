/*
 * Declares an empty class with no fields or methods.
 */
package com.pelmelix.agent.base.utils;

public class TimeHelper {
}
