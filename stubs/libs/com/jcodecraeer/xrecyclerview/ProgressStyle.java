// Stand-in for XRecyclerView (jianghejie/XRecyclerView, not served): the spinner style the app asks for.
package com.jcodecraeer.xrecyclerview;

public class ProgressStyle {
    public static final int BallSpinFadeLoader = 22;
}
