/*
 * Runs a two-step exchange dialog with one commit button. First, the button checks that name and
 * phone are filled in. If they are, it passes all five trimmed fields to the subclass's
 * onCommitPayload, hides the form, shows the notice and renames itself to the caller's notice
 * caption. Once the form is hidden, the same button only closes. The close button dismisses at
 * either step.
 */
package com.daltedex.module_idiomhero.crosswords.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.daltedex.module_idiomhero.R;

/**
 * The exchange form. A commit with name and phone filled in hands all five fields to
 * onCommitPayload, then the form gives way to the notice and its button, which closes.
 */
public abstract class LotteryWarningDialog extends CenteredDialog {

    /**
     * All five inputs come from the layout and are read only through text().
     */
    private final EditText mName;
    private final EditText mAlipay;
    private final EditText mPhone;
    private final EditText mQQ;
    private final EditText mWeChat;

    public LotteryWarningDialog(final Context context, String notice, String noticeButton) {
        super(context, R.style.dialog_scale);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_lottery_warning, null);
        setContentView(view);
        setCanceledOnTouchOutside(false);

        final View form = view.findViewById(R.id.exchange_form);
        // The notice text is set at once, but the layout decides whether it starts hidden; it is
        // made visible only after a commit.
        final TextView noticeTv = view.findViewById(R.id.tv_message);
        noticeTv.setText(notice);
        mName = view.findViewById(R.id.et_name);
        mAlipay = view.findViewById(R.id.et_alipay);
        mPhone = view.findViewById(R.id.et_phone);
        mQQ = view.findViewById(R.id.et_qq);
        mWeChat = view.findViewById(R.id.et_wechat);

        final Button commitBtn = view.findViewById(R.id.btn_commit);
        commitBtn.setOnClickListener(v -> {
            // A hidden form means the payload was already sent, so a second press closes the
            // dialog instead of committing again.
            if (form.getVisibility() != View.VISIBLE) {
                dismiss();
                return;
            }
            String name = text(mName);
            String phone = text(mPhone);
            // Only name and phone are required. Trimming makes an input of only spaces count as
            // empty, while alipay, QQ and WeChat may go through as "".
            if (TextUtils.isEmpty(name) || TextUtils.isEmpty(phone)) {
                Toast.makeText(context, R.string.idiom_exchange_form_incomplete, Toast.LENGTH_SHORT).show();
                return;
            }
            // The payload goes out before the view swap, so onCommitPayload sees the press even if
            // it throws; the form is hidden only after it returns.
            onCommitPayload(name, text(mAlipay), phone, text(mQQ), text(mWeChat));
            form.setVisibility(View.GONE);
            noticeTv.setVisibility(View.VISIBLE);
            commitBtn.setText(noticeButton);
        });
        view.findViewById(R.id.btn_close).setOnClickListener(v -> dismiss());
    }

    private static String text(EditText editText) {
        // For example, " 138 " becomes "138", and blank input becomes "".
        return editText.getText().toString().trim();
    }

    /**
     * Called at most once per dialog, because the form is hidden right after it returns.
     */
    public abstract void onCommitPayload(String name, String alipay, String phone, String QQ, String WeChat);
}
