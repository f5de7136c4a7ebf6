/*
 * The looks a UserAgreedDialog may take; the only one is normal.
 */
package mxhd.ui;

public enum UserAgreedDialogStyle {
    NormalStyle
}
