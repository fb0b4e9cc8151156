package com.ixdelin.mobile.module.common.utils;

/**
 * Character rules for passwords: a password may hold ASCII letters, digits and the printable ASCII
 * symbols (no spaces).
 */
public class PasswordValidator {

    public static boolean isAllowed(String password) {
        return password.matches("[\\x21-\\x7E]+");
    }

    public static boolean isAllDigits(String password) {
        return password.matches("[0-9]+");
    }

    public static boolean isAllLetters(String password) {
        return password.matches("[a-zA-Z]+");
    }
}
