/*
 * Small replacement for GridPasswordView 0.3.x (com.jungly.gridpasswordview, not part of the app): only
 * the members the app uses.
 */
package com.jungly.gridpasswordview;

/** Keyboard and echo of the grid: NUMBER (the default) hides digits, TEXTVISIBLE shows the text. */
public enum PasswordType {
    /**
     * The library also has TEXT and TEXTWEB.
     */
    NUMBER, TEXTVISIBLE
}
