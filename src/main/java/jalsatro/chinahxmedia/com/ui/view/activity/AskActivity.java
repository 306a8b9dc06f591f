/*
 * Screen for writing a question title and body, used both to post a new question and to edit an
 * existing one; the isEdit intent extra chooses which. The presenter pulls the text, token and qid
 * through the AskContract.View getters. It reports back through showMessage and the two success
 * callbacks, each of which opens the next screen. Before either presenter call, the publish button
 * checks only the trimmed title: it must be non-empty and at least 10 characters long.
 */
package jalsatro.chinahxmedia.com.ui.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import jalsatro.chinahxmedia.com.R;
import jalsatro.chinahxmedia.com.assit.prefs.DribblePrefs;
import jalsatro.chinahxmedia.com.base.BaseSimpleActivity;
import jalsatro.chinahxmedia.com.data.entity.ReplyRespEntity;
import jalsatro.chinahxmedia.com.data.entity.ResponseEntity;
import jalsatro.chinahxmedia.com.ui.contract.AskContract;
import jalsatro.chinahxmedia.com.ui.model.AskModel;
import jalsatro.chinahxmedia.com.ui.presenter.AskPresenter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.xyzlf.share.library.util.ToastUtil;

public class AskActivity extends BaseSimpleActivity<AskPresenter,AskModel> implements AskContract.View {
    @BindView(R.id.ib_back)
    ImageButton ibBack;
    @BindView(R.id.main_title)
    TextView mainTitle;
    @BindView(R.id.tv_publish)
    TextView tvPublish;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.et_content)
    EditText etContent;
    /**
     * Source of the token returned by getToken.
     */
    private DribblePrefs prefs;
    /**
     * A value of 1 means edit mode; it is read from the intent and defaults to 0.
     */
    private int isEdit;
    private int qid;
    /**
     * title and content hold the last values read by the getters, while title1 and content1 hold
     * the intent extras used to prefill the fields.
     */
    private String title,title1;
    private String content,content1;
    @Override
    public int layoutResID() {
        return R.layout.activity_ask;
    }
    @Override
    public void onBind(Bundle savedInstanceState) {
        prefs = DribblePrefs.get(this);
        Intent intent=getIntent();
        isEdit = intent.getIntExtra("isEdit", 0);
        qid = intent.getIntExtra("qid", 0 );
        title1=intent.getStringExtra("title");
        content1=intent.getStringExtra("content");
        // Only isEdit 1 prefills the fields; any other value clears both.
        if(isEdit==1){
            etTitle.setText(title1);
            etContent.setText(content1);
        }else {
            etTitle.setText("");
            etContent.setText("");
        }
    }

    @Override
    public void showMessage(String message) {
        ToastUtil.showToast(AskActivity.this,message,false);
    }
    @Override
    public String getQuestionTitle() {
        // The text is trimmed, so leading and trailing spaces are neither sent nor counted.
        title = etTitle.getText().toString().trim();
        return title;
    }

    @Override
    public String getQuestionContent() {
        content = etContent.getText().toString().trim();
        return content;
    }

    @Override
    public String getToken() {
        return prefs.getRemark();
    }

    @Override
    public int getQid() {
        return qid;
    }

    @Override
    public void showSubmitQuestionSuccess(ResponseEntity entity) {
        // The new question's id from the response is passed on to EditQuestionActivity.
        int qid=entity.Result.qid;
        Intent intent=new Intent(this, EditQuestionActivity.class);
        intent.putExtra("qid",qid);
        startActivity(intent);
    }
    @Override
    public void showEditQuestionSuccess(ReplyRespEntity entity) {
        Intent intent=new Intent(this,MainActivity.class);
        // Opens MainActivity with the extra "edit" set to 10.
        intent.putExtra("edit",10);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.ib_back, R.id.tv_publish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.tv_publish:
                // isEdit 0 submits a new question. Any other value, such as 1 or 2, takes the edit
                // path, although only 1 prefilled the fields.
                if(isEdit==0){
                    if(TextUtils.isEmpty(etTitle.getText().toString().trim())){
                        ToastUtil.showToast(AskActivity.this,"输入的内容不能为空",false);
                    }else  if(etTitle.getText().toString().trim().length()<10){
                        ToastUtil.showToast(AskActivity.this,"输入的内容不能少于10个字",false);
                    }
                    else {
                        mPresenter.submitQuestion();
                    }
                }else{
                    if(TextUtils.isEmpty(etTitle.getText().toString().trim())){
                        ToastUtil.showToast(AskActivity.this,"输入的内容不能为空",false);
                    }else  if(etTitle.getText().toString().trim().length()<10){
                        ToastUtil.showToast(AskActivity.this,"输入的内容不能少于10个字",false);
                    }
                    else {
                        mPresenter.editQuestion();
                    }
                }
                break;
        }
    }
}
