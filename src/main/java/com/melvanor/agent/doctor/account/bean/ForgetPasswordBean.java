package com.melvanor.agent.doctor.account.bean;

/**
 * The SMS-code login's answer: the same shape as the password login's.
 */
public class ForgetPasswordBean extends LoginBean {
}
