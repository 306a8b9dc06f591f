/*
 * Loads one question through EditQuestionPresenter using the "qid" extra, then shows its title,
 * content and an info line. The edit button stays invisible until showQuestionDetail has stored
 * the result in mQuestion. The button's click reads that field's qid, title and content to start
 * AskActivity with isEdit = 1, then closes this screen.
 */
package jalsatro.chinahxmedia.com.ui.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.assit.Toastor;
import jalsatro.chinahxmedia.com.base.BaseSimpleActivity;
import jalsatro.chinahxmedia.com.data.entity.QuestionDetailEntity;
import jalsatro.chinahxmedia.com.ui.contract.EditQuestionContract;
import jalsatro.chinahxmedia.com.ui.model.EditQuestionModel;
import jalsatro.chinahxmedia.com.ui.presenter.EditQuestionPresenter;

/**
 * The question just asked (extra "qid"), as the server holds it; its edit button reopens
 * AskActivity in edit mode with the question's title and content.
 */
public class EditQuestionActivity extends BaseSimpleActivity<EditQuestionPresenter, EditQuestionModel> implements EditQuestionContract.View {

    private TextView tvTitle, tvContent, tvInfo;
    private View tvEdit;
    /**
     * Null until showQuestionDetail runs; the edit click dereferences it, so the button must stay
     * invisible, and therefore unclickable, until this is set.
     */
    private QuestionDetailEntity.ResultBean mQuestion;

    @Override
    public int layoutResID() {
        return R.layout.activity_edit_question;
    }

    @Override
    public void onBind(Bundle savedInstanceState) {
        tvTitle = (TextView) findViewById(R.id.edit_question_title);
        tvContent = (TextView) findViewById(R.id.edit_question_content);
        tvInfo = (TextView) findViewById(R.id.edit_question_info);
        tvEdit = findViewById(R.id.edit_question_edit);
        findViewById(R.id.ib_back).setOnClickListener(v -> finish());
        // Hidden until the question has loaded.
        tvEdit.setVisibility(View.INVISIBLE);
        tvEdit.setOnClickListener(v -> {
            startActivity(new Intent(this, AskActivity.class)
                    .putExtra("isEdit", 1)
                    .putExtra("qid", mQuestion.qid)
                    .putExtra("title", mQuestion.title)
                    .putExtra("content", mQuestion.content));
            // Closing here leaves AskActivity, not this screen, on the back stack once editing
            // starts.
            finish();
        });
        // A missing extra yields qid 0, which is still passed to the presenter.
        mPresenter.reachQuestionDetail(getIntent().getIntExtra("qid", 0));
    }

    @Override
    public void showQuestionDetail(QuestionDetailEntity detail) {
        mQuestion = detail.Result;
        tvTitle.setText(mQuestion.title);
        tvContent.setText(mQuestion.content);
        // Fills the edit_question_info format with nickname, date and reply count, in that order,
        // so the string resource's placeholders must follow the same order.
        tvInfo.setText(getString(R.string.edit_question_info, mQuestion.nickname, mQuestion.date, mQuestion.replycount));
        tvEdit.setVisibility(View.VISIBLE);
    }

    @Override
    public void showMessage(String msg) {
        Toastor.show(msg);
    }
}
