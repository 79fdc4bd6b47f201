/*
 * A title-less dialog fragment that shows the text passed under the "content" argument and closes
 * when its root view is touched. onCreate reads the argument and onCreateView inflates the layout
 * and stores rootView. onActivityCreated then binds the text and installs DismissOnTouchListener,
 * which relies on rootView already being set. The nested DismissHandler holds the fragment weakly
 * and dismisses it, allowing state loss, on any message it handles.
 */
package fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torrora.android.sdk.R;

import java.lang.ref.WeakReference;

import ui.dialog.base.BaseDialogFragment;

/**
 * 信息提示弹窗
 */
public class InfoDialogFragment extends BaseDialogFragment {

    public View rootView;
    public String content;

    /**
     * DismissHandler calls the no-argument Handler constructor, which binds to the current
     * thread's Looper and throws if that thread has none.
     */
    public InfoDialogFragment() {
        super();
        // Handler 创建后未保存引用
        new DismissHandler(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.QGTransparent);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Without arguments, content stays null and the TextView shows empty text.
            content = arguments.getString("content");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The two-argument inflate attaches the view to container whenever container is non-null.
        rootView = inflater.inflate(R.layout.hw_dialog_fragment_info, container);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        TextView tvContent = rootView.findViewById(R.id.hw_dialog_fragment_content);
        tvContent.setText(content);
        rootView.setOnTouchListener(new DismissOnTouchListener(this));
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    public static class DismissHandler extends Handler {

        public WeakReference<InfoDialogFragment> dialogRef;

        public DismissHandler(InfoDialogFragment instance) {
            dialogRef = new WeakReference<>(instance);
        }

        @Override
        public void handleMessage(Message msg) {
            // dismissAllowingStateLoss lets the dismiss go through even after the fragment's state
            // has been saved.
            super.handleMessage(msg);
            InfoDialogFragment dialog = dialogRef.get();
            if (null != dialog) {
                dialog.dismissAllowingStateLoss();
            }
        }
    }

}
