/*
 * Builds the comment box in code as an input field with a send button and restores the saved draft
 * for contentId into it. The send button checks for text that is not blank and passes it on to the
 * listener. On dismiss, whatever the box still holds is written back into ReplayCache, so
 * setEditTextNull must be called before dismissing for a sent reply not to come back as a draft.
 */
package com.mirario.news.widget;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mirario.news.R;
import com.mirario.news.entity.ReplayCache;
import com.mirario.news.event.ReplayListener;

/**
 * Bottom comment box. The text typed and not sent is kept in ReplayCache under contentId when
 * the box closes, and shown again the next time a box opens for the same id; the send button
 * hands the text to the listener, which clears the box with setEditTextNull before dismissing
 * once the reply is accepted.
 */
public class CustomDialogFragment extends DialogFragment {
    /**
     * Key of the draft in ReplayCache; it stays null for a dialog re-created by the system through
     * the empty constructor.
     */
    private String contentId;
    private ReplayListener listener;
    /**
     * Set only in onCreateView, so setEditTextNull and onDismiss check it for null in case the
     * view was never made.
     */
    private EditText edtInput;

    /**
     * Used by the system when it re-creates the dialog; such a dialog has no listener and sends
     * nothing.
     */
    public CustomDialogFragment() {
    }

    public CustomDialogFragment(String contentId, ReplayListener l) {
        this.contentId = contentId;
        this.listener = l;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Theme 0 keeps the default dialog theme; only the title bar is removed.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        float density = getResources().getDisplayMetrics().density;
        int pad = (int) (12 * density);
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.HORIZONTAL);
        root.setGravity(Gravity.CENTER_VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(pad, pad, pad, pad);

        edtInput = new EditText(getActivity());
        edtInput.setHint("写评论...");
        edtInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        edtInput.setMaxLines(4);
        edtInput.setMinHeight((int) (40 * density));
        // Width 0 with weight 1 gives the input all the width that the send button leaves over.
        root.addView(edtInput, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        TextView tvRelease = new TextView(getActivity());
        tvRelease.setText("发布");
        tvRelease.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tvRelease.setTextColor(ContextCompat.getColor(getActivity(), R.color.theme_color));
        tvRelease.setPadding(pad, pad / 2, 0, pad / 2);
        root.addView(tvRelease, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // 获取缓存的评论
        String draft = ReplayCache.getInstance().getReplayContet(contentId);
        if (!TextUtils.isEmpty(draft)) {
            edtInput.setText(draft);
            // Puts the cursor after the restored draft, so typing goes on from its end.
            edtInput.setSelection(draft.length());
        }
        // Together with SOFT_INPUT_STATE_ALWAYS_VISIBLE set in onStart, this opens the keyboard on
        // the input as soon as the box shows.
        edtInput.requestFocus();

        tvRelease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = edtInput.getText().toString();
                // A text of spaces only is refused, but a valid text is passed on untrimmed, with
                // its spaces around it.
                if (TextUtils.isEmpty(content.trim())) {
                    Toast.makeText(v.getContext(), "请输入评论内容", Toast.LENGTH_SHORT).show();
                } else if (listener != null) {
                    listener.replay(content);
                }
            }
        });
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // Unlike the layout size, the window settings are applied here, once the dialog's window
        // exists: a full-width strip on the bottom edge that the keyboard resizes.
        if (dialog != null && dialog.getWindow() != null) {
            Window window = dialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                    | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    /**
     * 清空输入框，关闭时不再缓存草稿
     */
    public void setEditTextNull() {
        if (edtInput != null) {
            edtInput.setText("");
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // 缓存评论：输入框为空（已发布或已删除）时以空内容覆盖旧草稿
        if (edtInput != null) {
            // The draft is saved before super.onDismiss runs the normal dismissal.
            ReplayCache.getInstance().addCacheMap(contentId, edtInput.getText().toString());
        }
        super.onDismiss(dialog);
    }
}
