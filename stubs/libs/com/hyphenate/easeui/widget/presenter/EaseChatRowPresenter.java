// Stand-in for the app's customised EaseUI module (com.hyphenate.easeui, not served): what draws a custom chat row.
package com.hyphenate.easeui.widget.presenter;

public class EaseChatRowPresenter {
}
