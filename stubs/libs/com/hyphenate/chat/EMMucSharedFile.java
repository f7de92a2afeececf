// Stand-in for the Hyphenate chat SDK (com.hyphenate.chat, not served): a file shared in a group.
package com.hyphenate.chat;

public class EMMucSharedFile {
}
