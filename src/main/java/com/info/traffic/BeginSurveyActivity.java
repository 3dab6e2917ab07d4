/*
 * Loads the questions of the currently assigned survey audit from a web service in the background
 * and parses the JSON into QuestionsDto entries. It then builds one page per question inside a
 * ViewFlipper. Every answer widget writes back into the questionList entry at its own index, so
 * questionList is the shared state that validation and submission read. Next and Previous flip
 * pages with slide animations. Save validates the answers, posts them with the findings as JSON
 * parameters, reads the result score, and on success clears the stored assignment and shows a
 * closing dialog.
 */
package com.info.traffic;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.Toolbar;

import com.info.comman.SharedPreference;
import com.info.dto.FindingDto;
import com.info.dto.QuestionsDto;
import com.info.dto.SurveyDto;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * BeginSurvey Activity class
 */
public class BeginSurveyActivity extends DashBoard {


    /**
     * Progress dialog shared by both AsyncTasks: each onPreExecute creates it and each
     * onPostExecute dismisses it and sets it back to null.
     */
    ProgressDialog pg;
    Button btnBack;
    Dialog helpDialog;

    Context con;
    Toolbar mToolbar;
    ImageButton btnsettings;
    Button btnsubmit, btnnext, btnprivious;
    LinearLayout save_done_layout;
    LinearLayout fotterLayout;
    LinearLayout mainLayout;

    SurveyDto auditDto;
    /**
     * Holds one entry per question in server order. Pages are added to the ViewFlipper in the same
     * order, and each widget listener updates the entry at the index it was built with.
     */
    ArrayList<QuestionsDto> questionList;
    /**
     * Starts empty in onCreate and is read only by setFindings when the answers are submitted.
     */
    ArrayList<FindingDto> findinglist;
    /**
     * The position of each string is the numeric type code used by setQuestions and
     * checkValidation: 0 textbox, 1 textarea, 2 radio, 3 checkbox, 4 dropdown, 5 none.
     */
    ArrayList<String> questionstypes;
    ViewFlipper viewFlipper;
    Dialog myDialog;
    int selectedIndex;

    /**
     * Milliseconds used by all four slide animations.
     */
    int duration = 150; //Animation time duration

    /**
     * Sent as the "status" post parameter; the save button sets it to "Done" just before
     * submitting.
     */
    String status = "";
    /**
     * Starts as "fail" and is overwritten only when parseResponse reads a "result" value, so an
     * unparsable reply leaves it at "fail" and the submit is treated as failed.
     */
    String resultscore = "fail";
    int listindex = 0;
    /**
     * Read from shared preferences in onCreate and sent as "aid" when loading questions and as
     * "Aid" when submitting.
     */
    String surveyAuditId = "";   //Current Survey Audit Id
    /**
     * Overwritten with the response's "type" field by parseJasonOject.
     */
    String type = ""; //Current survey type

    /**
     * Created on the main thread, so its messages run there: 0 builds the question pages from
     * questionList and 1 opens the score dialog.
     */
    Handler updateUIHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    prepareQuestions();
                    break;
                case 1:
                    showResultDialog();
                    break;
            }
        }
    };

    int numChecked = 0;
    String answer = "";
    /**
     * Filled by checkValidation with the reason a save is refused, and shown by the save button
     * when validation fails.
     */
    String validationmessage = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the soft keyboard closed when the activity opens, even though the first page may
        // contain a text field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.activity_begin_survey);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        TextView textView_title = (TextView) mToolbar.findViewById(R.id.toolbar_title);
        textView_title.setText(getResources().getString(R.string.your_opinion));
        TimerMethod();
        // The assigned audit id decides which survey's questions are requested and which audit the
        // answers are stored against.
        surveyAuditId = SharedPreference.getSharedPrefer(getApplicationContext(), SharedPreference.ASSIGNED_SURVEY_AUDIT_ID);
        Log.e("audit id", "audit id : " + surveyAuditId);
        auditDto = (SurveyDto) getIntent().getSerializableExtra("auditDto");
        findinglist = new ArrayList<FindingDto>();
        // Questions are fetched only when a connection exists; otherwise the load task never
        // starts and no pages are built.
        if (haveInternet((BeginSurveyActivity.this))) {
            // The task's onPostExecute runs on the main thread only after onCreate returns, so
            // initialize() below has already created questionList before parsing fills it.
            new QuestionsListAsyncTask().execute("");
        } else {
            CommanFunction.AboutBoxWithFinishActivity("Internet Connection Required!", BeginSurveyActivity.this);
        }
        // Must run before any page is built, because prepareQuestions and checkValidation look up
        // type codes in this list.
        setQuestionType();
        con = this;
        initialize();
        hideFooter();
    }

    /**
     * Method For hide footer as per the keyboard on screen
     */
    @Override
    public void hideFooter() {
        fotterLayout = (LinearLayout) findViewById(R.id.fotterLayout);
        final View activityRootView = findViewById(R.id.headLinearLayout);
        activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                activityRootView.getWindowVisibleDisplayFrame(r);
                // The height the keyboard covers is the root view height minus the visible frame
                // height. For example, 1920 − 1100 = 820, which is above 100, so the footer is
                // hidden while the keyboard is up.
                int heightDiff = activityRootView.getRootView().getHeight() - (r.bottom - r.top);
                if (heightDiff > 100) { // if more than 100 pixels, its probably a keyboard...
                    fotterLayout.setVisibility(View.GONE);
                } else {
                    fotterLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Method for set question type
     */
    public void setQuestionType() {
        // The insertion order here defines the type codes, so reordering or inserting entries
        // changes which widget every question gets.
        questionstypes = new ArrayList<String>();
        questionstypes.add("textbox");
        questionstypes.add("textarea");
        questionstypes.add("radio");
        questionstypes.add("checkbox");
        questionstypes.add("dropdown");
        questionstypes.add("none");
    }

    /**
     * Method for initialize all views
     */
    public void initialize() {
        // Replaces the question list. Any parsed questions are lost if this runs after
        // parseJasonOject.
        questionList = new ArrayList<QuestionsDto>();
        btnsubmit = (Button) findViewById(R.id.btnsave);
        btnnext = (Button) findViewById(R.id.btnnext);
        btnprivious = (Button) findViewById(R.id.btnprivious);
        // A separate listener instance per button; OnButtonClick decides what to do from the
        // clicked view's id.
        btnnext.setOnClickListener(new OnButtonClick());
        btnprivious.setOnClickListener(new OnButtonClick());
        save_done_layout = (LinearLayout) findViewById(R.id.save_done_layout);
        findingsLayout = (LinearLayout) findViewById(R.id.findingsLayout);
        btnsubmit.setOnClickListener(new OnButtonClick());
        viewFlipper = (ViewFlipper) findViewById(R.id.flipper);
    }

    public void btnBackClick(View v) {
        finish();
    }

    LinearLayout findingsLayout;

    /**
     * Method for retrive question and options
     * as per the json format and set in dto
     */
    public void parseJasonOject(String responseBody) {
        try {
            // Reads "qList", "status" and "type". Any missing key or wrong value type throws, the
            // catch below only logs it, and because message 0 is then never sent, no pages are
            // built.
            JSONObject object = new JSONObject(responseBody);
            JSONArray quesarray = object.getJSONArray("qList");
            // This local status shadows the activity field. It only decides whether stored answers
            // are restored and is copied into each DTO.
            String status = object.getString("status");
            type = object.getString("type");
            QuestionsDto questionDto;
            for (int i = 0; i < quesarray.length(); i++) {
                JSONObject obj = quesarray.getJSONObject(i);
                questionDto = new QuestionsDto();
                questionDto.setQuestionId(obj.getInt("id"));
                questionDto.setType(obj.getString("type"));
                questionDto.setTitle(obj.getString("title"));
                questionDto.setWeight(obj.getDouble("wg"));
                questionDto.setGroupName(obj.getString("GroupName"));
                questionDto.setYesNo(obj.getBoolean("IsYesNo"));
                // Labels arrive as one comma-separated string, for example "Good,Fair,Poor", which
                // becomes the options Good, Fair and Poor.
                String lables = obj.getString("lables");
                questionDto.setLablesString(lables);
                questionDto.setLables(lables.split(","));
                // For a survey already "In Progress", the saved value and rating are restored so
                // the widgets can show the earlier answers.
                if (status.equals("In Progress")) {
                    questionDto.setSelectedAnswer(obj.getString("value"));
                    questionDto.setRating(obj.getInt("rating"));
                } else {
                    // On a fresh survey, only dropdown questions get a preset answer, found by
                    // normalising the type in the same way prepareQuestions does.
                    if (questionDto.getType().toLowerCase().replace(" ", "").equals("dropdown")) {
                        questionDto.setSelectedAnswer("sele");
                    }
                }
                questionDto.setStatus(status);
                questionList.add(questionDto);
            }
            // Page building is queued to the handler, so it runs after this parsing finishes and
            // never while the list is half filled.
            updateUIHandler.sendEmptyMessage(0);
        } catch (Exception e) {
            Log.e("Exception in parserjasonobj", "" + e.toString());
            CommanFunction.AboutBoxWithFinishActivity("Unable to load questions. Please Try Later!", BeginSurveyActivity.this);
        }
    }

    /**
     * Method for call set question type
     * to the respected questions
     */
    public void prepareQuestions() {
        for (int i = 0; i < questionList.size(); i++) {
            // mainLayout is a shared field that becomes the current page. setQuestionGroup,
            // setQuestionTitle and every create method add their views to it, so it must be
            // replaced before each question is built.
            mainLayout = new LinearLayout(this);
            mainLayout.setBackgroundColor(getResources().getColor(R.color.titlebackgroundcolor));
            mainLayout.setOrientation(LinearLayout.VERTICAL);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
            mainLayout.setWeightSum(6);
            mainLayout.setLayoutParams(layoutParams);
            mainLayout.setPadding(12, 50, 12, 25);
            QuestionsDto qDto = questionList.get(i);
            // The type has its spaces removed and is lowercased before lookup, so "Drop Down"
            // becomes "dropdown", which is code 4. A type not in the list gives −1, which matches
            // no case in setQuestions, so no page is added for it.
            setQuestions(questionstypes.indexOf(qDto.getType().replace(" ", "").toLowerCase()), qDto, i);
        }
    }

    /**
     * Method for set question view according to
     * type
     *
     * @param type
     * @param quest
     */
    public void setQuestions(int type, QuestionsDto quest, int listindex2) {
        // Each case fills mainLayout with a group header, title and input, and then appends that
        // page to the flipper.
        switch (type) {
            case 0:
                createTextField(quest, listindex2);
                viewFlipper.addView(mainLayout);
                break;
            case 1:
                createTextArea(quest, listindex2);
                viewFlipper.addView(mainLayout);
                break;
            case 2:
                createSingleChoice(quest, listindex2);
                viewFlipper.addView(mainLayout);
                break;
            case 3:
                createCheckBox(quest, listindex2);
                viewFlipper.addView(mainLayout);
                break;
            case 4:
                createDropDown(quest, listindex2);
                viewFlipper.addView(mainLayout);
                break;
            // Type "none" is shown as Yes/No/N/A radios when the question is yes/no, and otherwise
            // as a 1–10 rating bar.
            case 5:
                if (quest.isYesNo()) {
                    createYesNoSingleChoice(quest, listindex2);
                    viewFlipper.addView(mainLayout);
                } else {
                    createRating(quest, listindex2);
                    viewFlipper.addView(mainLayout);
                }
                break;
        }
    }

    /**
     * Method for create CheckBox view and
     * set all CheckBox View in mainllayout
     *
     * @param questionDto
     * @param listindex2
     */
    @SuppressLint("NewApi")
    public void createCheckBox(QuestionsDto questionDto, final int listindex2) {
        // Seeded from the stored answer so that toggling a box adds to or removes from the earlier
        // selections instead of starting over.
        final ArrayList<String> checkedanswer = new ArrayList<String>();
        String[] lables = questionDto.getLables();
        setQuestionGroup(questionDto.getGroupName(), listindex2);
        setQuestionTitle(questionDto.getTitle());
        // Multiple selections are stored joined by ':'. For example, "Red:Blue" splits into Red
        // and Blue, and those two boxes start checked.
        String[] ansarray = questionDto.getSelectedAnswer().split(":");
        List<String> a = new ArrayList<String>(ansarray.length);
        for (String s : ansarray) {
            a.add(s);
            checkedanswer.add(s);
        }
        for (int i = 0; i < lables.length; i++) {
            CheckBox checkBox = new CheckBox(this);
            checkBox.setTag(i);
            checkBox.setText(lables[i]);
            // Each box gets id 20000 plus its index, which keeps the boxes on one page distinct
            // from each other.
            checkBox.setId(20000 + i);
            checkBox.setTextColor(getResources().getColor(R.color.text_color_grey));
            checkBox.setChecked(false);
            // The box is checked before its listener is attached, so restoring the earlier answer
            // does not fire onCheckedChanged or add duplicates to checkedanswer.
            if (a.contains(lables[i])) {
                checkBox.setChecked(true);
            }
            final float scale = getResources().getDisplayMetrics().density;
            // Adds 10dp of left padding, converted to pixels with rounding. At density 2.0 this is
            // (int)(20 + 0.5) = 20 px.
            checkBox.setPadding(checkBox.getPaddingLeft() + (int) (10.0f * scale + 0.5f), checkBox.getPaddingTop(), checkBox.getPaddingRight(),
                    checkBox.getPaddingBottom());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
            layoutParams.topMargin = (int) scale;
            // setMargins replaces the topMargin set on the previous line, so the top margin in
            // effect is 30 px.
            layoutParams.setMargins(0, 30, 0, 0);
            checkBox.setLayoutParams(layoutParams);
            checkBox.setButtonDrawable(R.drawable.checkboxstyle);
            checkBox.setOnCheckedChangeListener(new OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
                    if (isChecked) {
                        numChecked++;
                        answer += buttonView.getText().toString();
                        Log.e("checked anserw", buttonView.getText().toString());
                        checkedanswer.add(buttonView.getText().toString());
                    } else {
                        Log.e("remove anserw", buttonView.getText().toString());
                        checkedanswer.remove(buttonView.getText().toString());
                        numChecked--;
                    }
                    // Rebuilds the stored answer from every checked label, joined by ':' with the
                    // trailing separator removed. For example, [Red, Green] gives "Red:Green".
                    // When nothing is left, the answer becomes null.
                    String answer = "";
                    for (int i = 0; i < checkedanswer.size(); i++) {
                        answer += checkedanswer.get(i) + ":";
                        if (i == checkedanswer.size() - 1) {
                            answer = answer.substring(0, answer.length() - 1);
                        }
                        Log.e("ans", "" + answer);
                    }
                    if (answer.equals("")) {
                        answer = null;
                    }
                    questionList.get(listindex2).setSelectedAnswer(answer);
                }
            });
            mainLayout.addView(checkBox);
        }
    }

    /**
     * Method for create SingleChoice view and
     * set all options view in mainllayout
     *
     * @param questionDto
     * @param listindex2
     */
    public void createSingleChoice(QuestionsDto questionDto, final int listindex2) {
        String[] lables = questionDto.getLables();
        // Reuses the ':' split so a restored answer can be matched against the labels; a
        // single-choice answer normally has one part.
        String[] ansarray = questionDto.getSelectedAnswer().split(":");
        List<String> a = new ArrayList<String>(ansarray.length);
        for (String s : ansarray) {
            a.add(s);
        }
        setQuestionGroup(questionDto.getGroupName(), listindex2);
        setQuestionTitle(questionDto.getTitle());
        // The RadioGroup makes the buttons mutually exclusive. Checking one unchecks the previous
        // one, which calls that button's listener with isChecked false.
        RadioGroup rg = new RadioGroup(getApplicationContext());
        for (int i = 0; i < lables.length; i++) {
            RadioButton rb = new RadioButton(this);
            rb.setTag(i);
            rb.setText(lables[i]);
            rb.setChecked(false);
            // Distinct ids are needed for the RadioGroup to track which button is checked. They
            // start at 10000 so they stay apart from the checkbox ids.
            rb.setId(10000 + i);
            rb.setTextColor(getResources().getColor(R.color.text_color_grey));
            // Pre-checked before the listener is attached, so restoring the answer does not
            // rewrite the DTO.
            if (a.contains(lables[i])) {
                rb.setChecked(true);
            }
            final float scale = getResources().getDisplayMetrics().density;
            rb.setPadding(rb.getPaddingLeft() + (int) (10.0f * scale + 0.5f), rb.getPaddingTop(), rb.getPaddingRight(), rb.getPaddingBottom());
            RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
            layoutParams.topMargin = (int) scale;
            rb.setLayoutParams(layoutParams);
            rb.setButtonDrawable(R.drawable.redio_style);
            rb.setOnCheckedChangeListener(new OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
                    if (isChecked) {
                        numChecked++;
                        Log.e("checked anserw", buttonView.getText().toString());
                        // Only a newly checked button writes the answer; the uncheck event of the
                        // previous button leaves the stored answer unchanged.
                        questionList.get(listindex2).setSelectedAnswer(buttonView.getText().toString());
                    } else {
                        Log.e("remove anserw", buttonView.getText().toString());
                        numChecked--;
                    }
                }
            });
            rg.addView(rb);
        }
        mainLayout.addView(rg);
    }

    /**
     * Method for create yesNo single choice for survey
     * when selected boolean isYesNo is true
     *
     * @param questionDto
     * @param listindex2
     */
    public void createYesNoSingleChoice(QuestionsDto questionDto, final int listindex2) {
        // Fixed options, independent of the server labels, for questions flagged as yes/no.
        final String[] lables = new String[]{"Yes", "No", "N/A"};
        String[] ansarray = questionDto.getSelectedAnswer().split(":");
        List<String> a = new ArrayList<String>(ansarray.length);
        for (String s : ansarray) {
            a.add(s);
        }
        setQuestionGroup(questionDto.getGroupName(), listindex2);
        setQuestionTitle(questionDto.getTitle());
        RadioGroup rg = new RadioGroup(getApplicationContext());
        for (int i = 0; i < 3; i++) {
            RadioButton rb = new RadioButton(this);
            rb.setTag(i);
            rb.setText(lables[i]);
            rb.setChecked(false);
            rb.setId(10000 + i);
            if (a.contains(lables[i])) {
                rb.setChecked(true);
            }
            final float scale = getResources().getDisplayMetrics().density;
            rb.setPadding(rb.getPaddingLeft() + (int) (10.0f * scale + 0.5f), rb.getPaddingTop(), rb.getPaddingRight(), rb.getPaddingBottom());
            RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
            layoutParams.topMargin = (int) scale;
            rb.setLayoutParams(layoutParams);
            rb.setButtonDrawable(R.drawable.redio_style);
            rb.setOnCheckedChangeListener(new OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
                    if (isChecked) {
                        numChecked++;
                        Log.e("checked answer", buttonView.getText().toString());
                        questionList.get(listindex2).setSelectedAnswer(buttonView.getText().toString());
                        questionList.get(listindex2).setSelectedAnswer(buttonView.getText().toString());
                        String str = buttonView.getText().toString();
                        // Maps the choice to a rating: Yes gives 10, No gives 1 and N/A gives 10.
                        // For "No", the first line gives 0, the second changes it to 1 and the
                        // third keeps 1. Any nonzero rating passes the zero check in
                        // checkValidation.
                        int rate = str.equals("Yes") ? 10 : 0;
                        rate = str.equals("No") ? 1 : rate;
                        rate = str.equals("N/A") ? 10 : rate;
                        questionList.get(listindex2).setRating(rate);
                    } else {
                        Log.e("remove answer", buttonView.getText().toString());
                        numChecked--;
                    }
                }
            });
            rg.addView(rb);
        }
        mainLayout.addView(rg);
    }

    /**
     * Method for create Textfield view and
     * set in layout
     *
     * @param questionDto
     * @param listindex2
     */
    public void createTextField(QuestionsDto questionDto, final int listindex2) {
        setQuestionGroup(questionDto.getGroupName(), listindex2);
        setQuestionTitle(questionDto.getTitle());
        EditText edittextview = new EditText(this);
        int dimensionInDp = 120; // set the dimension in dp that u want to convert
        int dimensionInPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                (float) dimensionInDp, getResources().getDisplayMetrics());
        final LayoutParams layoutParams = new LayoutParams(
                LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT, 1f);
        layoutParams.setMargins(0, 3, 0, 2);
        edittextview.setLayoutParams(layoutParams);
        edittextview.setSingleLine(true);
        edittextview.setHint("Single Line ");
        // The text is restored before the watcher is added, so showing the earlier answer does not
        // trigger onTextChanged.
        edittextview.setText(questionDto.getSelectedAnswer());
        edittextview.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION);
        edittextview.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        edittextview.setBackgroundResource(android.R.drawable.editbox_background_normal);
        edittextview.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
            }

            @Override
            public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
                // Each edit overwrites the stored answer with the full current text, so the DTO
                // always matches the field.
                questionList.get(listindex2).setSelectedAnswer(s.toString());
            }

            @Override
            public void afterTextChanged(final Editable s) {
            }
        });
        mainLayout.addView(edittextview);
    }

    /**
     * Method for create Textarea view and
     * set in layout
     *
     * @param questionDto
     * @param listindex2
     */
    public void createTextArea(QuestionsDto questionDto, final int listindex2) {
        setQuestionGroup(questionDto.getGroupName(), listindex2);
        setQuestionTitle(questionDto.getTitle());
        EditText edittextview = new EditText(this);
        int dimensionInDp = 120; // set the dimension in dp that u want to convert
        // The fixed field height is 120dp in pixels; at density 2.0 that is 240 px, holding five
        // lines that start at the top.
        int dimensionInPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                (float) dimensionInDp, getResources().getDisplayMetrics());
        final LayoutParams layoutParams = new LayoutParams(

                LayoutParams.FILL_PARENT, dimensionInPx);
        layoutParams.setMargins(0, 3, 0, 2);
        edittextview.setLayoutParams(layoutParams);
        edittextview.setSingleLine(false);
        edittextview.setHint("Multi Line ");
        edittextview.setMinLines(5);
        edittextview.setMaxLines(5);
        edittextview.setGravity(Gravity.TOP);
        edittextview.setText(questionDto.getSelectedAnswer());
        edittextview.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION);
        // TYPE_CLASS_TEXT combined with the multi-line flag lets the keyboard insert line breaks
        // into the answer.
        edittextview.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        edittextview.setBackgroundResource(android.R.drawable.editbox_background_normal);
        edittextview.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
            }

            @Override
            public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
                questionList.get(listindex2).setSelectedAnswer(s.toString());
            }

            @Override
            public void afterTextChanged(final Editable s) {
            }
        });
        mainLayout.addView(edittextview);
    }

    /**
     * Method for create DropDown view and
     * set in layout
     *
     * @param questionDto
     * @param listindex2
     */
    public void createDropDown(QuestionsDto questionDto, final int listindex2) {
        final String[] lables = questionDto.getLables();
        setQuestionGroup(questionDto.getGroupName(), listindex2);
        setQuestionTitle(questionDto.getTitle());
        Spinner spinner = new Spinner(this);
        ArrayAdapter ad = new ArrayAdapter(this, android.R.layout.simple_spinner_item, lables);
        spinner.setAdapter(ad);
        spinner.setPrompt("Select");
        List<String> str = new ArrayList<String>();
        str = (List<String>) Arrays.asList(lables);
        // The spinner starts on the label equal to the stored answer, found by its position in the
        // label array.
        int spinnerPosition = str.indexOf(questionList.get(listindex2).getSelectedAnswer());
        spinner.setSelection(spinnerPosition);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        spinner.setLayoutParams(layoutParams);
        mainLayout.addView(spinner);
        spinner.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(final AdapterView<?> arg0, final View arg1, final int position, final long arg3) {
                // The stored answer is the label at the chosen position, so it always comes from
                // the question's own label list.
                questionList.get(listindex2).setSelectedAnswer(lables[position]);
            }

            @Override
            public void onNothingSelected(final AdapterView<?> arg0) {
            }
        });
    }

    /**
     * Method for create seek bar and
     * set value as per the rating
     *
     * @param questionDto
     * @param listindex2
     */
    public void createRating(QuestionsDto questionDto, final int listindex2) {
        setQuestionGroup(questionDto.getGroupName(), listindex2);
        setQuestionTitle(questionDto.getTitle());
        LinearLayout layout = new LinearLayout(getApplicationContext());
        layout.setOrientation(LinearLayout.HORIZONTAL);
        final TextView textView = new TextView(getApplicationContext());
        // The label shows the current rating out of 10 and is updated as the bar moves.
        textView.setText(questionDto.getRating() + "/10");
        textView.setTextColor(getResources().getColor(R.color.text_color_grey));
        textView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        textView.setTextSize(16);
        textView.setPadding(15, 0, 0, 0);
        final SeekBar seekBar = new SeekBar(getApplicationContext());
        seekBar.setThumb(getResources().getDrawable(R.drawable.red_scrubber_control));
        seekBar.setProgressDrawable(getResources().getDrawable(R.drawable.red_scrubber_progress));
        seekBar.incrementProgressBy(questionDto.getRating());
        seekBar.setProgress(questionDto.getRating());
        seekBar.setPadding(15, 0, 0, 0);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT, 1f);
        seekBar.setLayoutParams(layoutParams);
        layoutParams.setMargins(0, 20, 0, 0);
        // The bar's range is 0–10, matching the "/10" label.
        seekBar.setMax(10);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(final SeekBar seekBar, int progress, final boolean fromUser) {
                // Zero is not allowed once the bar moves. Dragging to 0 snaps it back to 1 and
                // records 1, showing "1/10". A rating of 0 can therefore only remain on an
                // untouched bar, which checkValidation rejects for non-yes/no questions.
                if (progress == 0) {
                    seekBar.setProgress(1);
                    progress++;
                }
                Log.e("progress", String.valueOf(progress));
                // For rating questions the answer text is cleared and the rating alone carries the
                // value.
                questionList.get(listindex2).setSelectedAnswer("");
                questionList.get(listindex2).setRating(progress);
                textView.setText(progress + "/10");
            }

            @Override
            public void onStartTrackingTouch(final SeekBar arg0) {
            }

            @Override
            public void onStopTrackingTouch(final SeekBar arg0) {
            }
        });
        layout.addView(seekBar);
        layout.addView(textView);
        mainLayout.addView(layout);
    }

    /**
     * Method for set title as per the
     * question
     *
     * @param title
     */
    public void setQuestionTitle(final String title) {
        TextView qtitle = new TextView(getApplicationContext());
        qtitle.setText(title);
        qtitle.setTextColor(getResources().getColor(R.color.text_color_grey));
        LayoutParams layoutParams = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        // Fixed pixel margins separate the title from the group header above and the input below.
        layoutParams.topMargin = 20;
        layoutParams.bottomMargin = 10;
        qtitle.setLayoutParams(layoutParams);
        qtitle.setTextSize(15);
        qtitle.setPadding(8, 0, 0, 0);
        mainLayout.addView(qtitle);
    }

    /**
     * Method for set group name as per the
     * question
     *
     * @param groupName
     * @param listindex2
     */
    public void setQuestionGroup(final String groupName, final int listindex2) {
        // Builds a header row with the group name on the left and a counter on the right. The
        // counter is listindex2 + 1 over the total, so index 2 of 12 questions shows "Question:
        // 3/12".
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        layout.setWeightSum(1);
        layout.setLayoutParams(layoutParams);
        TextView groupTitle = new TextView(getApplicationContext());
        groupTitle.setText(groupName);
        groupTitle.setTextColor(Color.parseColor("#005387"));
        // This params object is shared by both text views, each with weight 1 inside a weight sum
        // of 1.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1f);
        params.topMargin = 20;
        params.bottomMargin = 10;
        groupTitle.setLayoutParams(params);
        groupTitle.setTextSize(18);
        groupTitle.setPadding(8, 0, 0, 0);
        layout.addView(groupTitle);
        int allItemSize = questionList.size();
        TextView questionCount = new TextView(getApplicationContext());
        questionCount.setText("Question: " + (listindex2 + 1) + "/" + allItemSize);
        questionCount.setTextColor(getResources().getColor(R.color.text_color_grey));
        questionCount.setLayoutParams(params);
        questionCount.setTextSize(12);
        questionCount.setPadding(8, 0, 10, 0);
        layout.addView(questionCount);
        mainLayout.addView(layout);
    }

    /**
     * Method for call web-service
     * to get the list of questions of current
     * Survey
     *
     * @return
     */
    public String getQuestionsList() {
        Log.e("location:", "getquestion run");
        // Stays "0" if the post throws. parseJasonOject cannot read "0" as a JSON object, so a
        // failed request builds no pages.
        String response = "0";
        // The shared static parameter list is replaced for each request, so after this call it
        // holds only the question-list parameters.
        CommonUtilities.postParameters = new ArrayList<NameValuePair>();
        {
            CommonUtilities.postParameters.add(new BasicNameValuePair("key", "questionList"));
            CommonUtilities.postParameters.add(new BasicNameValuePair("aid", surveyAuditId));
        }
        Log.e("POST PARAMETERS", "" + CommonUtilities.postParameters.size());
        String paramString = "";
        // The name=value&… string is built only for the log line; the post itself sends the
        // parameter list.
        for (int i = 0; i < CommonUtilities.postParameters.size(); i++) {
            paramString += CommonUtilities.postParameters.get(i).getName() + "="
                    + CommonUtilities.postParameters.get(i).getValue() + "&";
        }
        if (paramString.length() > 0) {
            paramString = paramString.substring(0, paramString.length() - 1);
        }
        Log.e("url...", "https://m.survey.example/ESurvey.ashx?" + paramString);
        try {
            response = CustomHttpClient.executeHttpPost("https://m.survey.example/ESurvey.ashx",
                    CommonUtilities.postParameters);
            Log.e("Questions List...Json Responce from web..>>>", response);
        } catch (Exception e) {
            Log.e("Problem in Questions List", "" + e);
        }
        return response;
    }

    /**
     * Method for set navigation button when user
     * moves between the questions.
     */
    public void setNavigationButton() {
        // Hides the keyboard left open by a text page, then updates the buttons for the page now
        // displayed.
        hideSoftKeyboard();
        Log.e("Displayed chield", "" + viewFlipper.getDisplayedChild());
        // On the first page the left button reads "Skip", and OnButtonClick finishes the activity
        // when it is tapped with that text.
        if (viewFlipper.getDisplayedChild() == 0) {
            btnprivious.setText("Skip");
        } else {
            btnprivious.setEnabled(true);
            btnprivious.setText("Previous");
        }
        // On the last page, index size − 1, Next is disabled and a toast says no questions remain.
        // With 5 questions, this happens on child 4.
        if (viewFlipper.getDisplayedChild() == questionList.size() - 1) {
            Log.e("next", viewFlipper.getDisplayedChild() + " if ");
            btnnext.setText("Next");
            btnnext.setEnabled(false);
            Toast.makeText(BeginSurveyActivity.this, "There is no more question left.", Toast.LENGTH_LONG).show();
        } else {
            Log.e("next", viewFlipper.getDisplayedChild() + " else ");
            btnnext.setText("Next");
            btnnext.setEnabled(true);
        }
    }

    /**
     * RELATIVE_TO_PARENT 1.0 means one parent width. The incoming page starts a full width to the
     * right and slides to 0. Next pairs this with outToLeft, and Previous pairs inFromLeft with
     * outToRight.
     */
    private Animation inFromRightAnimation() {
        Animation inFromRight = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, +1.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f);
        inFromRight.setDuration(duration);
        inFromRight.setInterpolator(new AccelerateInterpolator());
        return inFromRight;
    }

    private Animation outToLeftAnimation() {
        Animation outToLeft = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, -1.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f);
        outToLeft.setDuration(duration);
        outToLeft.setInterpolator(new AccelerateInterpolator());
        return outToLeft;
    }

    private Animation inFromLeftAnimation() {
        Animation inFromLeft = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, -1.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f);
        inFromLeft.setDuration(duration);
        inFromLeft.setInterpolator(new AccelerateInterpolator());
        return inFromLeft;
    }

    private Animation outToRightAnimation() {
        Animation outtoRight = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, +1.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f);
        outtoRight.setDuration(duration);
        outtoRight.setInterpolator(new AccelerateInterpolator());
        return outtoRight;
    }

    /**
     * Method for check condition to submit answers
     *
     * @return true, if condition is true
     */
    public boolean checkValidation() {
        // Walks every question and returns false at the first one that is not answered, with
        // validationmessage naming it. questionCounter counts only questions whose space-stripped
        // type is found in questionstypes.
        String answer = "";
        validationmessage = "";
        boolean res = true;
        int questionCounter = 1;

        for (int i = 0; i < questionList.size(); i++) {
            if (questionstypes.contains(questionList.get(i).getType().replace(" ", "").toLowerCase())) {
                answer = questionList.get(i).getSelectedAnswer();
                int type = questionstypes.indexOf(questionList.get(i).getType().replace(" ", "").toLowerCase());
                // Rating questions fail only when the rating is still 0 and the question is not
                // yes/no. For example, an untouched rating bar on the second counted question
                // gives "Rating is Zero in question number 2".
                if (type == 5) {
                    if (questionList.get(i).getRating() == 0 && !questionList.get(i).isYesNo()) {
                        validationmessage = "Rating is Zero in question number " + questionCounter;
                        return false;
                    }
                } else {
                    if (answer == null || answer.trim().equals("") || (type == 4 && answer.equals("sele"))) {
                        // An empty answer is allowed for textbox, textarea, radio and checkbox
                        // questions and is normalised to "" so the submitted value is a string. An
                        // empty or preset dropdown answer is refused.
                        if (!(type == 0) && !(type == 1) && !(type == 2) && !(type == 3)) {
                            validationmessage = "Please select/enter answer for question number "
                                    + questionCounter;
                            return false;
                        } else {
                            answer = "";
                            questionList.get(i).setSelectedAnswer(answer);
                        }
                    }
                }
                questionCounter++;
            }
        }
        return res;
    }

    /**
     * Method for open dialog according to
     * message when any alert will be generated.
     *
     * @param errorMessage
     * @param context
     */
    public static void AboutBoxForDialog(final String errorMessage, final Context context) {
        // Shows an alert built from the string resources, with one OK button that only closes the
        // dialog.
        String title = context.getResources().getString(R.string.alert);
        String textMessage = errorMessage;
        String buttonText = context.getResources().getString(R.string.ok);
        AlertDialog alert = new AlertDialog.Builder(context).setTitle(title).setMessage(textMessage)
                .setPositiveButton(buttonText, new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int whichbutton) {
                    }
                }).show();
    }

    /**
     * Method for parse result and
     * return it in string format
     *
     * @param result
     * @return
     */
    public String parseResponse(String result) {
        try {
            if (result != null) {
                // Expects a JSON array and takes "result" from its first object. A null reply or
                // any parse failure is swallowed and leaves resultscore at its earlier value.
                JSONArray jsonRootArray = new JSONArray(result);
                JSONObject jobject = jsonRootArray.getJSONObject(0);
                resultscore = jobject.getString("result");
            }
            Log.e("json responce Answer....>>>>>", "" + resultscore);
        } catch (Exception e) {
        }
        return resultscore;
    }

    /**
     * Method for call web-service
     * to submit the answers of user
     *
     * @return
     */
    public String submitAnswer() {
        // Stays "0" if the post throws, which parseResponse cannot read as an array, so
        // resultscore keeps its earlier value.
        String response = "0";
        // The parameter list is built here from the current answers, so every widget must have
        // written to questionList before submit runs.
        CommonUtilities.postParameters = setSelectedAnserToSubmit();
        Log.e("POST PARAMETERS", "" + CommonUtilities.postParameters.size());
        String paramString = "";
        for (int i = 0; i < CommonUtilities.postParameters.size(); i++) {
            paramString += CommonUtilities.postParameters.get(i).getName() + "="
                    + CommonUtilities.postParameters.get(i).getValue() + "&";
        }
        if (paramString.length() > 0) {
            paramString = paramString.substring(0, paramString.length() - 1);
        }
        Log.e("url...", "https://m.survey.example/ESurvey.ashx?" + paramString);
        try {
            response = CustomHttpClient.executeHttpPost("https://m.survey.example/ESurvey.ashx",
                    CommonUtilities.postParameters);
            Log.e("Submit questions res >>", response);
        } catch (Exception e) {
            Log.e("Problem in Open Issues List", "" + e);
        }
        return response;
    }

    /**
     * Method for build the post parameters with
     * all answers in Json format
     *
     * @return
     */
    public ArrayList<NameValuePair> setSelectedAnserToSubmit() {
        // Each question becomes one object, for example
        // {"id":"12","value":"Red:Blue","w":1.5,"r":"3"}. The id and rating are sent as strings
        // and the weight as a number.
        CommonUtilities.postParameters = new ArrayList<NameValuePair>();
        JSONArray jArray = new JSONArray();
        for (int i = 0; i < questionList.size(); i++) {
            try {
                String questionId = String.valueOf(questionList.get(i).getQuestionId());
                String value = questionList.get(i).getSelectedAnswer();
                int rating = questionList.get(i).getRating();
                JSONObject json_data = new JSONObject();
                json_data.accumulate("id", questionId);
                json_data.accumulate("value", value);
                json_data.accumulate("w", questionList.get(i).getWeight());
                json_data.accumulate("r", String.valueOf(rating));
                jArray.put(json_data);
            } catch (Exception e) {
                Log.e("error in setting answer", e.toString());
            }
        }
        String stringArray = jArray.toString();
        Log.e("json array...submit", stringArray);
        // The submit request carries the answers array, audit id, status, findings JSON and a
        // company key, under the parameter names the server reads.
        CommonUtilities.postParameters.add(new BasicNameValuePair("Key", "insertAuditNew"));
        CommonUtilities.postParameters.add(new BasicNameValuePair("audit", stringArray));
        CommonUtilities.postParameters.add(new BasicNameValuePair("Aid", surveyAuditId));
        CommonUtilities.postParameters.add(new BasicNameValuePair("status", status));
        CommonUtilities.postParameters.add(new BasicNameValuePair("findings", setFindings()));
        SharedPreferences checkedIdgetLoginKeyy = getSharedPreferences("checkedLoginState", Context.MODE_APPEND);
        // Read from the "checkedLoginState" preferences; if it was never stored it defaults to "",
        // which is then sent.
        String companyKey = checkedIdgetLoginKeyy.getString("companyKey", "").toString();
        Log.e("companyKey from sharedPref", "companyKey from sharedPref" + companyKey);
        CommonUtilities.postParameters.add(new BasicNameValuePair("CompanyKey", "" + companyKey));
        return CommonUtilities.postParameters;
    }

    /**
     * Method for build the findings list
     * in Json string format
     *
     * @return
     */
    public String setFindings() {
        // Returns "" when there are no findings, because obsString is set only inside the loop;
        // otherwise it returns the JSON array of every finding that has a priority and a
        // description.
        String obsString = "";
        JSONArray jArray = new JSONArray();
        for (int i = 0; i < findinglist.size(); i++) {
            try {
                String priority = String.valueOf(findinglist.get(i).getPriority());
                String description = findinglist.get(i).getDescription();
                String filename = findinglist.get(i).getImageName();
                Log.e("pey and desc", priority + " " + description);
                if (priority != null && description != null) {
                    JSONObject json_data = new JSONObject();
                    json_data.accumulate("Pty", priority);
                    json_data.accumulate("desc", description);
                    json_data.accumulate("id", findinglist.get(i).getId());
                    Log.e("File Path", CommanFunction.getFileLocation(getApplicationContext(), filename).toString());
                    if (filename != null && !filename.equals("")) {
                    }
                    json_data.accumulate("fimg", filename);
                    // Every submitted finding is sent with status "Open".
                    json_data.accumulate("status", "Open");
                    jArray.put(json_data);
                } else {
                    Log.e("null", "null " + i);
                }
            } catch (Exception e) {
                Log.e("error in setting answer", e.toString());
            }
            // Re-serialised after each finding, so the value after the loop includes all of them.
            obsString = jArray.toString();
        }
        Log.e("findings", obsString);
        return obsString;
    }

    /**
     * Builds one parameter per question named q1, q2, …, each with the value "id,answer,rating".
     * For example, "12,Yes,10".
     */
    public ArrayList<NameValuePair> NEW() {
        CommonUtilities.postParameters = new ArrayList<NameValuePair>();
        for (int i = 0; i < questionList.size(); i++) {
            String key = "q" + (i + 1);
            String value = String.valueOf(questionList.get(i).getQuestionId()) + ","
                    + questionList.get(i).getSelectedAnswer() + "," + questionList.get(i).getRating();
            Log.e("Answer to submit", value);
            CommonUtilities.postParameters.add(new BasicNameValuePair(key, value));
        }
        return CommonUtilities.postParameters;
    }

    /**
     * Method for open result dialog
     * showing the score of survey.
     */
    public void showResultDialog() {
        // Shows resultscore in a title-less dialog; closing it also finishes the activity.
        myDialog = new Dialog(BeginSurveyActivity.this);
        myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        myDialog.setContentView(R.layout.show_result_dialog);
        myDialog.show();
        TextView result = (TextView) myDialog.findViewById(R.id.txtscore);
        result.setText("" + resultscore);
        Button cancel = (Button) myDialog.findViewById(R.id.btncrossdialog);
        cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View arg0) {
                myDialog.dismiss();
                finish();
            }
        });
    }

    /**
     * Method for open dialog after
     * the survey is submitted
     */
    public void ShowDialogExit() {
        // Shown after a successful submit, once the assignment preferences have been cleared.
        new SaveSurveyDialog(BeginSurveyActivity.this).show();
    }

    public void hideSoftKeyboard() {
        Log.e("input", "input");
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Any view's window token works to hide the keyboard for this window; the Next button is
        // used here.
        imm.hideSoftInputFromWindow(btnnext.getWindowToken(), 0);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // The toolbar's up arrow closes the survey without saving.
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Click listener for the save, next and
     * previous buttons of the survey
     */
    class OnButtonClick implements View.OnClickListener {
        /**
         * Checks the view id with separate ifs, and each button id matches only one branch.
         */
        public void onClick(final View v) {
            int viewId = v.getId();
            if (viewId == R.id.btnsave) {
                // Submits only after every question passes validation; otherwise the first problem
                // found is shown.
                if (checkValidation()) {
                    // Must be set before the task starts, because setSelectedAnserToSubmit reads
                    // it in the background.
                    status = "Done";
                    new SubmitAnswer().execute("");
                } else {
                    CommanFunction.AboutBox(validationmessage, BeginSurveyActivity.this);
                }
            }
            if (viewId == R.id.btnnext) {
                Log.e("next", " ");
                // Next finishes the activity only when its text is "Finish"; otherwise it slides
                // to the next page and updates the buttons.
                if (btnnext.getText().toString().equals("Finish")) {
                    Log.e("next", " finish button click if ");
                    finish();
                } else {
                    Log.e("next", " finish button click else ");
                    viewFlipper.setInAnimation(inFromRightAnimation());
                    viewFlipper.setOutAnimation(outToLeftAnimation());
                    viewFlipper.showNext();
                    setNavigationButton();
                }
            }
            if (viewId == R.id.btnprivious) {
                // "Skip" appears only on the first page and closes the survey; otherwise the
                // flipper slides back one page.
                if (btnprivious.getText().toString().equals("Skip")) {
                    finish();
                } else {
                    viewFlipper.setInAnimation(inFromLeftAnimation());
                    viewFlipper.setOutAnimation(outToRightAnimation());
                    viewFlipper.showPrevious();
                    setNavigationButton();
                }
            }
        }
    }

    /**
     * AsyncTask method for hit questionsList method --->>getQuestionsList() and
     * run in background to load data
     * and pass it in Handler
     */
    private class QuestionsListAsyncTask extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            // The non-cancelable dialog blocks interaction while the questions load; it is stored
            // in pg so onPostExecute can dismiss it.
            pg = new ProgressDialog(BeginSurveyActivity.this);
            pg.show();
            pg.setCancelable(false);
            pg.setMessage("Please Wait...");
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            // Runs the network call off the main thread and returns the raw response, or "0" on
            // failure.
            String result = getQuestionsList();
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            // Runs on the main thread, where the progress dialog can be dismissed before the
            // response is parsed.
            pg.dismiss();
            pg = null;
            parseJasonOject(result);
            super.onPostExecute(result);
        }
    }

    /**
     * AsyncTask method for hit submitAnswer method --->>submitAnswer() and
     * run in background to submit all answer of current survey.
     */
    class SubmitAnswer extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... params) {
            String result = submitAnswer();
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            Log.e("Response of Submit>>>>>>>>>>>>>", "Response of Submit>>>>>>>>>>>>>");
            // Dismisses the dialog this task created in its own onPreExecute, through the shared
            // pg field.
            pg.dismiss();
            pg = null;
            // A "fail" result, in any letter case, keeps the screen open so the user can try
            // again. Any other result marks the survey as no longer assigned, resets the stored
            // audit id to "0", and shows the exit dialog.
            if (parseResponse(result).equalsIgnoreCase("fail")) {
                Toast.makeText(getApplicationContext(), "Please Try Later!", Toast.LENGTH_LONG).show();
            } else {
                Log.e("Status submit condn", "Status submit condn");
                SharedPreference.setSharedPrefer(getApplicationContext(), SharedPreference.IS_SURVEY_ASSIGNED, "false");
                SharedPreference.setSharedPrefer(getApplicationContext(), SharedPreference.ASSIGNED_SURVEY_AUDIT_ID, "0");
                ShowDialogExit();
            }
            super.onPostExecute(result);
        }

        @Override
        protected void onPreExecute() {
            // Shows the same blocking dialog used for loading, so the survey cannot be edited or
            // submitted twice while the answers are being sent.
            pg = new ProgressDialog(BeginSurveyActivity.this);
            pg.show();
            pg.setCancelable(false);
            pg.setMessage("Please Wait...");
            super.onPreExecute();
        }
    }

    /**
     * These lifecycle methods only delegate to the superclass; neither task and no dialog is
     * cancelled or dismissed here.
     */
    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
