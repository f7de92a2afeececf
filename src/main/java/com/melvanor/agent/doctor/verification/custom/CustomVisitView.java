/*
 * Compound row for a follow-up form. It has a left label naming the item, a right value chosen
 * from a picker, and an "other" area with a label and a text field for free-text detail.
 * Construction inflates the layout into this view, finds the child views and then applies the
 * left_text and right_text XML attributes. setupPicker makes the picker area open a single-column
 * OptionsPickerView, and choosing an entry writes it to the right label and shows or hides the
 * other area. Callers read results back through getRightTxt, getEdOther and getOtherVisibility.
 * Every method except the constructor first asks PatchProxy and returns early when it reports the
 * call as supported.
 */
package com.melvanor.agent.doctor.verification.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.melvanor.agent.doctor.verification.R;

import java.util.List;

public class CustomVisitView extends RelativeLayout {
    public static ChangeQuickRedirect patchRedirect;
    private TextView leftText; // 随访项目名称 如血压
    private TextView rightText; // 随访结果 正常/异常...
    /**
     * Free-text field whose hint is set either by applyAttributes or by the picker selection.
     */
    private EditText otherEdit;
    private TextView otherText;

    public CustomVisitView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context,attrs);
    }
    private RelativeLayout pickerLayout;

    private void initViews(Context context, AttributeSet attrs) {
        if (PatchProxy.proxy(new Object[]{context, attrs}, this, patchRedirect, false, 2678, new Class[]{Context.class, AttributeSet.class}, Void.TYPE).isSupported) {
            return;
        }
        // Inflating with this as root attaches the custom_view contents directly under this
        // RelativeLayout, so the lookups below find the inflated children.
        View view = LayoutInflater.from(context).inflate(R.layout.custom_view,this);
        leftText = view.findViewById(R.id.left_txt);
        rightText = view.findViewById(R.id.right_txt);
        pickerLayout = view.findViewById(R.id.rl_view);
        otherEdit = view.findViewById(R.id.ed_other);
        otherLayout = view.findViewById(R.id.rl_other);
        otherText = view.findViewById(R.id.tv_other);
        // Must run after the lookups, because it writes to leftText, rightText, otherEdit and
        // otherText.
        applyAttributes(context,attrs);
    }

    private RelativeLayout otherLayout;
    public void applyAttributes(Context context, AttributeSet attrs) {
        if (PatchProxy.proxy(new Object[]{context, attrs}, this, patchRedirect, false, 2679, new Class[]{Context.class, AttributeSet.class}, Void.TYPE).isSupported) {
            return;
        }
        //由attrs拿到TypedArray
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomVisitView);
        // getString returns null when the attribute is absent from the XML, and setText(null) then
        // shows an empty label.
        String mLeftText = typedArray.getString(R.styleable.CustomVisitView_left_text);
        String mRightText = typedArray.getString(R.styleable.CustomVisitView_right_text);
        leftText.setText(mLeftText);
        rightText.setText(mRightText);
        // Only these two labels get the preset hint and a copy of the label in otherText at
        // inflation. For every other row, those are first set when the picker chooses 异常 or 其他.
        if(leftText.getText().toString().equals("指导意见") || leftText.getText().toString().equals("避孕节育措施")){
            otherEdit.setHint("请输入其他情况");
            otherText.setText(mLeftText);
        }
    }

    public void setupPicker(final Context context,final List<String> items) {
        if (PatchProxy.proxy(new Object[]{context, items}, this, patchRedirect, false, 2680, new Class[]{Context.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Uses the same click slot as setOnViewClickListener, so whichever of the two is called
        // last decides what a tap on pickerLayout does.
        pickerLayout.setOnClickListener(new OnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 2688, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                //条件选择器初始化
                OptionsPickerView singlePicker = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
                    public static ChangeQuickRedirect patchRedirect;

                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        if (PatchProxy.proxy(new Object[]{options1, options2, options3, v}, this, patchRedirect, false, 2689, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // options1 indexes the single column. options2 and options3 are unused
                        // because setPicker gets only one list.
                        rightText.setText(items.get(options1));
                        // For example, choosing 异常 shows the other area, copies the left label
                        // into otherText and sets the hint to 请输入异常情况. Choosing 正常 hides the area
                        // again but leaves any text already typed in otherEdit.
                        if(items.get(options1).equals("异常") || items.get(options1).equals("其他")){
                            otherLayout.setVisibility(VISIBLE);
                            otherText.setText(leftText.getText().toString());
                            otherEdit.setHint("请输入"+items.get(options1)+"情况");
                        }else{
                            otherLayout.setVisibility(GONE);
                        }
                    }

                })
                        .setSubmitText("确定")//确认按钮文字
                        .setCancelText("取消")
                        .setSubCalSize(15)
                        .setSubmitColor(Color.BLUE)
                        .setCancelColor(Color.GRAY)
                        .build();
                singlePicker.setPicker(items);
                singlePicker.show();
            }
        });
    }

    /**
     * Replaces the picker listener installed by setupPicker, because a View keeps only one click
     * listener.
     */
    public void setOnViewClickListener(OnClickListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, patchRedirect, false, 2681, new Class[]{OnClickListener.class}, Void.TYPE).isSupported) {
            return;
        }
        pickerLayout.setOnClickListener(listener);
    }

    public void setRightTxt(String txt) {
        if (PatchProxy.proxy(new Object[]{txt}, this, patchRedirect, false, 2682, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        rightText.setText(txt);
    }

    public String getRightTxt() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 2683, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Returns the text currently shown, which may be the XML right_text, a setRightTxt value
        // or the last picker choice.
        return rightText.getText().toString();
    }

    public void showOtherLayout() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 2684, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // These show/hide methods only toggle visibility and do not touch the label, hint or typed
        // text.
        otherLayout.setVisibility(VISIBLE);
    }

    public void hideOtherLayout() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 2685, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        otherLayout.setVisibility(GONE);
    }

    public String getEdOther() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 2686, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Returns the typed text even while the other area is hidden, so callers should pair it
        // with getOtherVisibility to decide whether it applies.
        return otherEdit.getText().toString();
    }

    public int getOtherVisibility() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 2687, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Returns VISIBLE or GONE as set by this class, or whatever the layout XML declared before
        // any change.
        return otherLayout.getVisibility();
    }

}
