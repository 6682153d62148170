/*
 * Names the two business flows in this package: logging in and resetting a password.
 */
package ui.login

enum class BusinessType {
    Login,
    ResetPwd,
}
