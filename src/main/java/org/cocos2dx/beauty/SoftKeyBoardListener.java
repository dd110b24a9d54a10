/*
 * Infers soft keyboard show and hide from changes in the height of the window's visible display
 * frame and reports them to xiayi.nativeKeyBoardHide. init builds a listener whose constructor
 * registers a global layout callback on the activity's decor view. That callback compares each new
 * visible height with the last one it stored and calls the private callback interface, which init
 * wires to the native calls.
 */
package org.cocos2dx.beauty;

import android.app.Activity;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;

public class SoftKeyBoardListener {
    private View rootView;                             //activity的根视图
    int           rootViewVisibleHeight;               //纪录根视图的显示高度
    private OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener;
    int maxHeight;

    public SoftKeyBoardListener(Activity activity) {
        //获取activity的根视图
        rootView = activity.getWindow().getDecorView();

        //监听视图树中全局布局发生改变或者视图树中的某个视图的可视状态发生改变
        //当软件键盘弹出来的时候 我们获取到程序的可视高度会改变，可以间接知道软件盘的状态
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                //获取当前界面可视部分
                rootView.getWindowVisibleDisplayFrame(r);
                //当前可视部分的高度
                int ViewHeight = r.height();
                // A maxHeight of zero marks the first layout: this records the baseline visible
                // height and the full root height without reporting anything, and it repeats on
                // the next layout if the root height was still zero.
                if(maxHeight==0)
                {
                    rootViewVisibleHeight=ViewHeight;
                    maxHeight=rootView.getHeight();
                    return;
                }

                if(rootViewVisibleHeight==ViewHeight)
                {
                    return;
                }

                //根视图显示高度变小超过 20 像素，可以看作软键盘显示了
                if (rootViewVisibleHeight-ViewHeight > 20) {
                    if (onSoftKeyBoardChangeListener != null) {
                        // Reports the covered height against the full root height, e.g. root 1920
                        // and visible 1200 give 720. Shifts of 20 px or less leave the stored
                        // height unchanged.
                        onSoftKeyBoardChangeListener.keyBoardShow(maxHeight - ViewHeight);
                    }
                    rootViewVisibleHeight = ViewHeight;
                    return;
                }
                //根视图显示高度变大超过 20 像素，可以看作软键盘隐藏了
                if (ViewHeight-rootViewVisibleHeight > 20) {
                    if (onSoftKeyBoardChangeListener != null) {
                        // With the root fully visible again, e.g. 1920 minus 1920, this reports 0.
                        onSoftKeyBoardChangeListener.keyBoardHide(ViewHeight-maxHeight);
                    }
                    rootViewVisibleHeight = ViewHeight;

                }

            }
        });
    }


    private void setOnSoftKeyBoardChangeListener(OnSoftKeyBoardChangeListener listener) {
        onSoftKeyBoardChangeListener = listener;
    }


    //定义底层接口
    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);
        void keyBoardHide(int height);
    }

    public static void init(Activity activity)
    {
        new SoftKeyBoardListener(activity).setOnSoftKeyBoardChangeListener(new OnSoftKeyBoardChangeListener() {

            @Override
            public void keyBoardShow(int height) {
                // Show passes the measured height to the native side, while hide below always
                // passes 0.
                xiayi.nativeKeyBoardHide(height);
                Log.d("SoftKeyBoardListener", "键盘显示 高度 : " + height);
            }

            @Override
            public void keyBoardHide(int height) {
                xiayi.nativeKeyBoardHide(0);
                Log.d("SoftKeyBoardListener", "键盘隐藏 高度 : " + height);
            }
        });
    }

}
