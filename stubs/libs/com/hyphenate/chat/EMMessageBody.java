// Stand-in for the Hyphenate chat SDK (com.hyphenate.chat, not served): what a message carries.
package com.hyphenate.chat;

public abstract class EMMessageBody {
}
