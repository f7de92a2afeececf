/*
 * Inherits all of its behaviour from WXCallbackActivity and adds nothing.
 */
package com.melvanor.agent.doctor.common.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
