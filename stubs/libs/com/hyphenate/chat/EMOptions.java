// Stand-in for the Hyphenate chat SDK's options (com.hyphenate.chat.EMOptions, not served).
package com.hyphenate.chat;

public class EMOptions {
    private String mipushAppId;
    private String mipushAppKey;
    private boolean acceptInvitationAlways = true;
    private boolean requireAck;
    private boolean requireDeliveryAck;

    /**
     * These values are kept but never read in this stub, whereas the SDK uses them to register
     * Xiaomi push.
     */
    public void setMipushConfig(String appId, String appKey) {
        mipushAppId = appId;
        mipushAppKey = appKey;
    }

    public void setAcceptInvitationAlways(boolean value) {
        acceptInvitationAlways = value;
    }

    public boolean getAcceptInvitationAlways() {
        return acceptInvitationAlways;
    }

    public void setRequireAck(boolean value) {
        requireAck = value;
    }

    public void setRequireDeliveryAck(boolean value) {
        requireDeliveryAck = value;
    }
}
