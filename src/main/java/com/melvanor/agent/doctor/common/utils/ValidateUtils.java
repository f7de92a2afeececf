package com.melvanor.agent.doctor.common.utils;

/**
 * What the forms accept: an 11-digit mobile number starting with 1, a password of 6 to 30 characters.
 */
public class ValidateUtils {

    public static boolean isPhoneValid(String phone) {
        // The whole string must match: exactly 11 digits, the first being 1. Null is invalid.
        return phone != null && phone.matches("1\\d{10}");
    }

    public static boolean isPasswordValid(String password) {
        // Counts chars, bounds included. Null is invalid.
        return password != null && password.length() >= 6 && password.length() <= 30;
    }
}
