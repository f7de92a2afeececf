// Stand-in for the Hyphenate chat SDK (com.hyphenate.chat, not served): an image message's body.
package com.hyphenate.chat;

import java.io.File;

public class EMImageMessageBody extends EMFileMessageBody {
    public EMImageMessageBody(File image) {
        super(image);
    }
}
