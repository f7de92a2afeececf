package com.melvanor.agent.doctor.verification.bean;

import com.melvanor.agent.doctor.common.base.BaseBean;

/** The answer to redeeming a voucher: type "Success" when done, msg to show either way. */
public class VoucherCancleBean extends BaseBean {
}
