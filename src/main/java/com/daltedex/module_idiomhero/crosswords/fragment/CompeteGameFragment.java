/*
 * Shows one contest question and takes one answer to it. The bean gives four characters, with the
 * correct one shown as a question mark, and two candidate characters on the buttons. The first tap
 * compares the tapped text with the correct word and reports the result through onCompeteOneStep.
 * mAnswered then blocks more taps until setCompeteBean or resetGameStatus clears it. render runs
 * both from onCreateView and from setCompeteBean, so a bean set before the view exists still shows
 * once it is built.
 */
package com.daltedex.module_idiomhero.crosswords.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daltedex.module_idiomhero.R;
import com.daltedex.module_idiomhero.crosswords.base.IdiomheroBaseFragment;
import com.daltedex.module_idiomhero.crosswords.listener.ICompeteRunningListener;
import com.daltedex.module_idiomhero.crosswords.pet.CompeteBean;
import com.daltedex.module_idiomhero.crosswords.view.WordBlockView;

/**
 * One contest question: the idiom with its missing character and the two candidate characters.
 * A tap reports right or wrong to the listener and locks the choices until the next bean is set
 * or the host calls resetGameStatus.
 */
public class CompeteGameFragment extends IdiomheroBaseFragment implements View.OnClickListener {

    /**
     * Set through newInstance or setCompeteBean and not saved in arguments, so a fragment the
     * system recreates has none and shows nothing.
     */
    private CompeteBean mCompeteBean;
    private ICompeteRunningListener mRunningListener;
    private WordBlockView[] mBoxes;
    private TextView mLeftBtn, mRightBtn;
    /**
     * True from the first tap until a reset; it stops double reports to the listener.
     */
    private boolean mAnswered;

    public static CompeteGameFragment newInstance(CompeteBean competeBean, ICompeteRunningListener listener) {
        CompeteGameFragment fragment = new CompeteGameFragment();
        fragment.mCompeteBean = competeBean;
        fragment.mRunningListener = listener;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_compete_game, container, false);
        // The box order matches the character positions in the idiom: a to d are indexes 0 to 3.
        mBoxes = new WordBlockView[]{view.findViewById(R.id.box_a), view.findViewById(R.id.box_b),
                view.findViewById(R.id.box_c), view.findViewById(R.id.box_d)};
        mLeftBtn = view.findViewById(R.id.btn_left_word);
        mRightBtn = view.findViewById(R.id.btn_right_word);
        mLeftBtn.setOnClickListener(this);
        mRightBtn.setOnClickListener(this);
        // Draws any bean already set before this view was built.
        render();
        return view;
    }

    public void setCompeteBean(CompeteBean competeBean) {
        // The mark is cleared and taps are unlocked before the new question is drawn, so no mark
        // from the last wrong answer carries over.
        mCompeteBean = competeBean;
        resetGameUi();
        resetGameStatus();
        render();
    }

    /** Takes the wrong-answer mark off the choices. */
    public void resetGameUi() {
        // Null before onCreateView; the checked left button stands for both buttons because they
        // are found together.
        if (mLeftBtn != null) {
            mLeftBtn.setBackgroundResource(R.color.screens_choice_bg);
            mRightBtn.setBackgroundResource(R.color.screens_choice_bg);
        }
    }

    /** Lets the choices take a tap again. */
    public void resetGameStatus() {
        mAnswered = false;
    }

    private void render() {
        if (mBoxes == null || mCompeteBean == null || mCompeteBean.getWords() == null) {
            return;
        }
        String words = mCompeteBean.getWords();
        // Only the first match is blanked. Example: "一心一意" with correct word "心" gives blank 1 and
        // boxes 一 ？ 一 意. If the correct word is absent, blank is -1 and no box is hidden.
        int blank = words.indexOf(mCompeteBean.getCorrectWord());
        for (int i = 0; i < mBoxes.length; i++) {
            // Boxes past the end of a shorter string get "", and characters beyond the fourth are
            // not shown.
            String ch = i < words.length() ? String.valueOf(words.charAt(i)) : "";
            mBoxes[i].renderCompeteBlock(i == blank ? "？" : ch);
        }
        mLeftBtn.setText(mCompeteBean.getLeftWord());
        mRightBtn.setText(mCompeteBean.getRightWord());
    }

    @Override
    public void onClick(View v) {
        // This blocks a second answer, and a tap that comes before any bean is set.
        if (mAnswered || mCompeteBean == null) {
            return;
        }
        mAnswered = true;
        // The answer is judged by the button's shown text, so the buttons must carry exactly the
        // bean's left and right words.
        String chosen = ((TextView) v).getText().toString();
        boolean right = chosen.equals(mCompeteBean.getCorrectWord());
        if (!right) {
            // Only a wrong choice is marked; resetGameUi takes the mark off again.
            v.setBackgroundResource(R.color.screens_choice_wrong_bg);
        }
        if (mRunningListener != null) {
            // The lock stays on after reporting, so the host has to call resetGameStatus or
            // setCompeteBean before another answer counts.
            mRunningListener.onCompeteOneStep(right);
        }
    }
}
