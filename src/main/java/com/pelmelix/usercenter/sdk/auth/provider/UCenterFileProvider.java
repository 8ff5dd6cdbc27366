/*
 * Subclasses the support-library FileProvider with no added behaviour, so it works as a
 * FileProvider under its own class name.
 */
package com.pelmelix.usercenter.sdk.auth.provider;

import android.support.v4.content.FileProvider;

public class UCenterFileProvider extends FileProvider{
}
