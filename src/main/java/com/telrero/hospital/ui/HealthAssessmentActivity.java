/*
 * Shows a patient's latest results for four assessments and opens a web history page for any of
 * them. The patient id arrives as an intent extra, written by toHealthAssessment and read in
 * initView. Each onResume then sends four separate asynchronous requests, one per section, each
 * posting a PageReq that carries only that id. Each callback updates only its own section: it
 * swaps the empty layout for the content layout, writes the latest test time and score, and sets
 * up a DialView or the face and NRS images, or restores the empty state when no data comes back.
 * The returned data beans are kept in fields so the click handler can later build the history
 * request from them.
 */
package com.telrero.hospital.ui;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.roundview.RoundTextView;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.telrero.hospital.R;
import com.telrero.hospital.base.BaseActivity;
import com.telrero.hospital.base.MyCallbackImpl;
import com.telrero.hospital.bean.HealthFourBean;
import com.telrero.hospital.bean.HealthOneBean;
import com.telrero.hospital.data.followup.PageReq;
import com.telrero.hospital.net.RetrofitUtils;
import com.telrero.hospital.utils.NetworkUtils;
import com.telrero.hospital.utils.ToastUtil;
import com.telrero.hospital.web.GetJcHistoryChartRequestBean;
import com.telrero.hospital.web.WebBean;
import com.telrero.hospital.widget.DialView;

import retrofit2.Call;
import retrofit2.Response;

public class HealthAssessmentActivity extends BaseActivity {
    /**
     * Identifies the patient for every request and for the history page; getStringExtra leaves it
     * null when the launching intent carried no patientId extra.
     */
    private String patientId;
    /**
     * Three dial gauges, one per scored section. Each getData method gives its dial a total, a
     * current score, a colour resource, a label and a time, then calls refreshView so the values
     * are drawn together.
     */
    @BindView(R.id.huan_one)
    DialView progressViewOne;
    @BindView(R.id.huan_two)
    DialView progressViewTwo;
    @BindView(R.id.huan_three)
    DialView progressViewThree;

    /**
     * Each section has an empty-state layout and a content layout. The callbacks switch between
     * the two by setting one VISIBLE and the other GONE.
     */
    @BindView(R.id.jk_one_empty)
    LinearLayout linearLayoutEmptyOne;
    @BindView(R.id.jk_two_empty)
    LinearLayout linearLayoutEmptyTwo;
    @BindView(R.id.jk_three_empty)
    LinearLayout linearLayoutEmptyThree;
    @BindView(R.id.jk_four_empty)
    LinearLayout linearLayoutEmptyFour;
    @BindView(R.id.jk_one_content)
    LinearLayout linearLayoutOne;
    @BindView(R.id.jk_two_content)
    LinearLayout linearLayoutTwo;
    @BindView(R.id.jk_three_content)
    LinearLayout linearLayoutThree;
    @BindView(R.id.jk_four_content)
    LinearLayout linearLayoutFour;
    /**
     * Number, time header and message views for the three dial sections; the number views show the
     * raw sum from the response, not a percentage.
     */
    @BindView(R.id.jk_one_number)
    TextView txtOneNumber;
    @BindView(R.id.jk_two_number)
    TextView txtTwoNumber;
    @BindView(R.id.jk_three_number)
    TextView txtThreeNumber;
    @BindView(R.id.jk_one_time)
    TextView txtOneTime;
    @BindView(R.id.jk_two_time)
    TextView txtTwoTime;
    @BindView(R.id.jk_three_time)
    TextView txtThreeTime;
    @BindView(R.id.jk_three_mes)
    TextView txtThreeMes;
    @BindView(R.id.jk_one_result)
    TextView txtOneResult;
    @BindView(R.id.jk_one_mes)
    TextView txtOneMes;
    @BindView(R.id.jk_two_mes)
    TextView txtTwoMes;
    @BindView(R.id.jk_three_result)
    TextView txtThreeResult;
    @BindView(R.id.jk_two_result)
    TextView txtTwoResult;
    /**
     * Rows of the fourth section, filled from the getPainScore response: the NRS row, the
     * face-expression row and the previous-result row, each paired with an image view.
     */
    @BindView(R.id.jk_four_two_result)
    TextView txtFourTwoResult;
    @BindView(R.id.jk_four_one_result)
    TextView txtFourOneResult;
    @BindView(R.id.jk_four_three_result)
    TextView txtFourThreeResult;
    /**
     * These five views are only ever shown or hidden together, depending on whether the fourth
     * response carries earlier results; nothing in this class sets their text.
     */
    @BindView(R.id.shangci)
    RoundTextView roundTextView;
    @BindView(R.id.jk_five_two_result)
    TextView roundTextViewNew;
    @BindView(R.id.jk_five_two_img)
    ImageView imgNew;
    @BindView(R.id.jk_four_time)
    TextView txtFourTime;
    @BindView(R.id.jk_four_img_one)
    ImageView imgOne;
    @BindView(R.id.jk_four_two_img)
    ImageView imgTwo;
    @BindView(R.id.jk_four_three_img)
    ImageView imgThree;
    /**
     * Buttons that open each section's history page. initView hides them, and each becomes visible
     * only after its section's data has arrived, so a click normally finds a stored bean.
     */
    @BindView(R.id.health_assess_one)
    RoundTextView health_assess_one;
    @BindView(R.id.health_assess_two)
    RoundTextView health_assess_two;
    @BindView(R.id.health_assess_three)
    RoundTextView health_assess_three;
    @BindView(R.id.health_assess_four)
    RoundTextView health_assess_four;
    /**
     * Data from the last response that carried data for each section, read by the click handler.
     * It is null until then, and a later response without data leaves the old value in place.
     */
    private HealthOneBean.DataBean oneBean;
    private HealthOneBean.DataBean twoBean;
    private HealthOneBean.DataBean threeBean;
    private HealthFourBean.DataBean fourBean;


    /**
     * Starts this screen for one patient; the "patientId" key written here must match the key read
     * in initView.
     */
    public static void toHealthAssessment(Context mContext, String patientId) {
        Intent intent = new Intent();
        intent.putExtra("patientId", patientId);
        intent.setClass(mContext, HealthAssessmentActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    protected void initView() {
        // Makes the status bar transparent so the layout extends underneath it.
        ImmersionBar.with(this).
                transparentStatusBar()
                .init();

        patientId = getIntent().getStringExtra("patientId");

        // All four history buttons start hidden; a section's button is shown only when its request
        // returns data.
        health_assess_one.setVisibility(View.GONE);
        health_assess_three.setVisibility(View.GONE);
        health_assess_two.setVisibility(View.GONE);
        health_assess_four.setVisibility(View.GONE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.health_assessment_activity;
    }

    /**
     * Length in milliseconds of the dial fill animation run by setData.
     */
    public static final int ANIMATOR_DURATION = 1000;

    /**
     * Animates the dial's "percentage" property from 0 to score as a share of total, for example
     * 15 of 40 gives 37.5. ObjectAnimator finds the setter by the property name, so DialView needs
     * a setPercentage(float). The division is done in float, so a total of 0 yields Infinity, or
     * NaN when the score is also 0, and does not throw.
     */
    private void setData(int total, int score, DialView progressView) {

        //动画
        ObjectAnimator obj1 = ObjectAnimator.ofFloat(progressView, "percentage", 0, score * 100.0F / total);
        obj1.setDuration(ANIMATOR_DURATION);
        obj1.start();
        progressView.setColorScore(score);
    }

    @Override
    protected void initData() {

    }

    /**
     * The requests run again every time the screen comes back to the foreground, for example after
     * the history page closes, so the results shown stay current. The four calls do not depend on
     * each other and may finish in any order; each callback writes only its own section's views
     * and bean.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getDataOne();
        getDataTwo();
        getDataThree();
        getDataFour();
    }

    /**
     * Latest sums of the three dial sections, written by the callbacks; they stay 0 until a
     * response with data arrives.
     */
    int numberOne;
    int numberTwo;
    int numberThree;

    /**
     * Fetches the fourth assessment and fills its section. A null body changes nothing. A code
     * other than 200 hides the history button and shows a toast with the server message, but
     * leaves the empty and content layouts as they were. A 200 reply with null data restores the
     * empty state.
     */
    private void getDataFour() {
        NetworkUtils.toShowNetwork(this);
        PageReq pageReq = new PageReq();
        pageReq.setPatientId(patientId);
        RetrofitUtils retrofitUtils = new RetrofitUtils();
        // RetrofitUtils turns the PageReq into the request body; only the patient id is set on it.
        Call<HealthFourBean> call = retrofitUtils.getRequestServer().getPainScore(RetrofitUtils.getRequestBody(pageReq));

        call.enqueue(new MyCallbackImpl<>(this, new MyCallbackImpl.MyCallback<HealthFourBean>() {
            @Override
            public void onResponse(Call<HealthFourBean> call, Response<HealthFourBean> response) {
                // Retrofit returns a null body for non-2xx HTTP replies, and in that case every
                // view here keeps its previous state.
                HealthFourBean healthFourBean = response.body();
                if (healthFourBean != null) {
                    if (healthFourBean.getCode() == 200) {
                        if (healthFourBean.getData() != null) {
                            health_assess_four.setVisibility(View.VISIBLE);
                            fourBean = healthFourBean.getData();
                            linearLayoutEmptyFour.setVisibility(View.GONE);
                            linearLayoutFour.setVisibility(View.VISIBLE);
                            // The header combines the fixed label with the test time of the latest
                            // result.
                            txtFourTime.setText("最新评估(" + healthFourBean.getData().getThisTimeResults().getTestTime() + ")");
                            // A negative faceSum hides the face row and its image. Otherwise the
                            // text joins the sum with faceScore, and the image is chosen from the
                            // faceSumText label, not from the number.
                            if (healthFourBean.getData().getThisTimeResults().getFaceSum() < 0) {
                                txtFourTwoResult.setVisibility(View.GONE);
                                imgTwo.setVisibility(View.GONE);
                            } else {
                                txtFourTwoResult.setVisibility(View.VISIBLE);
                                imgTwo.setVisibility(View.VISIBLE);
                                String frist = "最新面部表情分级评分:" + healthFourBean.getData().getThisTimeResults().getFaceSum() + "分，" + healthFourBean.getData().getThisTimeResults().getFaceScore();
                                txtFourTwoResult.setText(frist);
                                setImageFace(imgTwo, healthFourBean.getData().getThisTimeResults().getFaceSumText());

                            }

                            // Same rule for the NRS row: a negative nrsSum hides it. Otherwise,
                            // for example, a sum of 7 shows "7分" followed by nrsScore and picks
                            // teng_seven through setImage.
                            if (healthFourBean.getData().getThisTimeResults().getNrsSum() < 0) {
                                txtFourOneResult.setVisibility(View.GONE);
                                imgOne.setVisibility(View.GONE);
                            } else {
                                txtFourOneResult.setVisibility(View.VISIBLE);
                                imgOne.setVisibility(View.VISIBLE);
                                String sec = "最新NRS评分:" + healthFourBean.getData().getThisTimeResults().getNrsSum() + "分，" + healthFourBean.getData().getThisTimeResults().getNrsScore();
                                txtFourOneResult.setText(sec);
                                setImage(imgOne, healthFourBean.getData().getThisTimeResults().getNrsSum());

                            }
                            // A null list and an empty one are treated the same. The section is
                            // hidden when there are no earlier results and shown again when there are.
                            if (healthFourBean.getData().getLastResults() == null || healthFourBean.getData().getLastResults().size() <= 0) {
                                // No previous results: hide the previous-assessment section
                                roundTextView.setVisibility(View.GONE);
                                txtFourThreeResult.setVisibility(View.GONE);
                                imgThree.setVisibility(View.GONE);
                                imgNew.setVisibility(View.GONE);
                                roundTextViewNew.setVisibility(View.GONE);
                            } else {
                                roundTextView.setVisibility(View.VISIBLE);
                                txtFourThreeResult.setVisibility(View.VISIBLE);
                                imgThree.setVisibility(View.VISIBLE);
                                imgNew.setVisibility(View.VISIBLE);
                                roundTextViewNew.setVisibility(View.VISIBLE);
                            }
                        } else {

                            health_assess_four.setVisibility(View.GONE);
                            linearLayoutEmptyFour.setVisibility(View.VISIBLE);
                            linearLayoutFour.setVisibility(View.GONE);

                        }
                    } else {
                        health_assess_four.setVisibility(View.GONE);
                        // String concatenation turns a null message into the text "null", so the
                        // toast still appears.
                        ToastUtil.show("获取失败:" + healthFourBean.getMessage());

                    }

                }

            }

            // Left empty, so a failed request leaves every view of the section as it was. The same
            // holds for the other three requests.
            @Override
            public void onFailure(Call<HealthFourBean> call, Throwable t) {
            }
        }));
    }

    /**
     * Picks one of six face drawables by an exact match on the label text from the response; any
     * other text leaves the previous image in place. A null str throws NullPointerException,
     * because a switch on a String calls hashCode on it.
     */
    private void setImageFace(ImageView imageView, String str) {

        switch (str) {
            case "无痛":
                imageView.setImageResource(R.drawable.t_one);
                break;
            case "轻微疼痛":
                imageView.setImageResource(R.drawable.t_two);
                break;
            case "轻度疼痛":
                imageView.setImageResource(R.drawable.t_three);
                break;
            case "中度疼痛":
                imageView.setImageResource(R.drawable.t_four);
                break;
            case "重度疼痛":
                imageView.setImageResource(R.drawable.t_five);
                break;
            case "剧烈疼痛":
                imageView.setImageResource(R.drawable.t_six);
                break;


            default:

                break;
        }

    }

    /**
     * Maps an NRS sum from 0 to 10 to one drawable each. Any value outside that range matches no
     * case and keeps the previous image. The caller hides the row for negative sums, so those
     * never reach this method.
     */
    private void setImage(ImageView imageView, int sum) {
        switch (sum) {
            case 0:
                imageView.setImageResource(R.drawable.zero_img);
                break;
            case 1:
                imageView.setImageResource(R.drawable.teng_one);
                break;
            case 2:
                imageView.setImageResource(R.drawable.teng_two);
                break;
            case 3:
                imageView.setImageResource(R.drawable.teng_three);
                break;
            case 4:
                imageView.setImageResource(R.drawable.teng_four);
                break;
            case 5:
                imageView.setImageResource(R.drawable.teng_five);
                break;
            case 6:
                imageView.setImageResource(R.drawable.teng_six);
                break;
            case 7:
                imageView.setImageResource(R.drawable.teng_seven);
                break;
            case 8:
                imageView.setImageResource(R.drawable.teng_eight);
                break;
            case 9:
                imageView.setImageResource(R.drawable.teng_nine);
                break;
            case 10:
                imageView.setImageResource(R.drawable.teng_ten);
                break;

        }
    }

    /**
     * Fetches the third assessment. Both code 200 and non-null data are required; any other body
     * switches the section to its empty layout and hides its button.
     */
    private void getDataThree() {
        NetworkUtils.toShowNetwork(this);
        PageReq pageReq = new PageReq();
        pageReq.setPatientId(patientId);
        RetrofitUtils retrofitUtils = new RetrofitUtils();
        Call<HealthOneBean> call = retrofitUtils.getRequestServer().getHra(RetrofitUtils.getRequestBody(pageReq));

        call.enqueue(new MyCallbackImpl<>(this, new MyCallbackImpl.MyCallback<HealthOneBean>() {
            @Override
            public void onResponse(Call<HealthOneBean> call, Response<HealthOneBean> response) {
                HealthOneBean healthOneBean = response.body();
                if (healthOneBean != null) {
                    if (healthOneBean.getCode() == 200 && healthOneBean.getData() != null) {
                        health_assess_three.setVisibility(View.VISIBLE);
                        threeBean = healthOneBean.getData();
                        linearLayoutEmptyThree.setVisibility(View.GONE);
                        linearLayoutThree.setVisibility(View.VISIBLE);
                        txtThreeTime.setText("最新评估(" + healthOneBean.getData().getThisTimeResults().getTestTime() + ")");
                        numberThree = healthOneBean.getData().getThisTimeResults().getSum();
                        txtThreeNumber.setText(numberThree + "");
                        // The dial total is fixed at 100 and the band changes above 35. A sum of
                        // 36 gets color_bg_health and the first label; a sum of 35 or lower,
                        // including 0, gets color_bg_one_base and the second label.
                        if (numberThree > 35) {
                            progressViewThree.setColorScore(R.color.color_bg_health);
                            progressViewThree.setTotalScore(100);
                            progressViewThree.setCurrentScore(numberThree);
                            progressViewThree.setStrContent("亚健康");
                            progressViewThree.setStrTime("最新评估(" + healthOneBean.getData().getThisTimeResults().getTestTime() + ")");
                            progressViewThree.refreshView();
                        } else {
                            progressViewThree.setColorScore(R.color.color_bg_one_base);
                            progressViewThree.setTotalScore(100);
                            progressViewThree.setCurrentScore(numberThree);
                            progressViewThree.setStrContent("健康");
                            progressViewThree.setStrTime("最新评估(" + healthOneBean.getData().getThisTimeResults().getTestTime() + ")");
                            progressViewThree.refreshView();
                        }

                    } else {
                        health_assess_three.setVisibility(View.GONE);
                        linearLayoutEmptyThree.setVisibility(View.VISIBLE);
                        linearLayoutThree.setVisibility(View.GONE);

                    }

                }

            }

            @Override
            public void onFailure(Call<HealthOneBean> call, Throwable t) {
            }
        }));
    }

    /**
     * Fetches the second assessment with the same success test and empty-state handling as
     * getDataThree, but with a total of 25 and three bands.
     */
    private void getDataTwo() {
        NetworkUtils.toShowNetwork(this);
        PageReq pageReq = new PageReq();
        pageReq.setPatientId(patientId);
        RetrofitUtils retrofitUtils = new RetrofitUtils();
        Call<HealthOneBean> call = retrofitUtils.getRequestServer().getAct(RetrofitUtils.getRequestBody(pageReq));

        call.enqueue(new MyCallbackImpl<>(this, new MyCallbackImpl.MyCallback<HealthOneBean>() {
            @Override
            public void onResponse(Call<HealthOneBean> call, Response<HealthOneBean> response) {
                HealthOneBean healthOneBean = response.body();
                if (healthOneBean != null) {
                    if (healthOneBean.getCode() == 200 && healthOneBean.getData() != null) {
                        health_assess_two.setVisibility(View.VISIBLE);
                        twoBean = healthOneBean.getData();
                        linearLayoutEmptyTwo.setVisibility(View.GONE);
                        linearLayoutTwo.setVisibility(View.VISIBLE);
                        txtTwoTime.setText("最新评估(" + healthOneBean.getData().getThisTimeResults().getTestTime() + ")");
                        numberTwo = healthOneBean.getData().getThisTimeResults().getSum();
                        txtTwoNumber.setText(numberTwo + "");
                        // Sums from 20 to 24 get color_bg_one_three, exactly 25 gets
                        // color_bg_one_base, and any other sum, such as 19 or 26, falls through to
                        // the final color_bg_health branch.
                        if (numberTwo >= 20 && numberTwo < 25) {
                            progressViewTwo.setColorScore(R.color.color_bg_one_three);
                            progressViewTwo.setTotalScore(25);
                            progressViewTwo.setCurrentScore(numberTwo);
                            progressViewTwo.setStrContent("良好控制");
                            progressViewTwo.setStrTime("最新评估(" + healthOneBean.getData().getThisTimeResults().getTestTime() + ")");
                            progressViewTwo.refreshView();
                        } else if (numberTwo == 25) {
                            progressViewTwo.setColorScore(R.color.color_bg_one_base);
                            progressViewTwo.setTotalScore(25);

                            progressViewTwo.setCurrentScore(numberTwo);
                            progressViewTwo.setStrContent("完全控制");
                            progressViewTwo.setStrTime("最新评估(" + healthOneBean.getData().getThisTimeResults().getTestTime() + ")");
                            progressViewTwo.refreshView();
                        } else {
                            progressViewTwo.setColorScore(R.color.color_bg_health);
                            progressViewTwo.setTotalScore(25);
                            progressViewTwo.setCurrentScore(numberTwo);
                            progressViewTwo.setStrContent("未得到控制");
                            progressViewTwo.setStrTime("最新评估(" + healthOneBean.getData().getThisTimeResults().getTestTime() + ")");
                            progressViewTwo.refreshView();
                        }

                    } else {
                        health_assess_two.setVisibility(View.GONE);
                        linearLayoutEmptyTwo.setVisibility(View.VISIBLE);
                        linearLayoutTwo.setVisibility(View.GONE);

                    }

                }

            }

            @Override
            public void onFailure(Call<HealthOneBean> call, Throwable t) {
            }
        }));
    }


    /**
     * Fetches the first assessment. The section is shown whenever the body carries data, and the
     * response code is not checked here. A body with null data switches to the empty layout.
     */
    private void getDataOne() {
        NetworkUtils.toShowNetwork(this);
        PageReq pageReq = new PageReq();
        pageReq.setPatientId(patientId);
        RetrofitUtils retrofitUtils = new RetrofitUtils();
        Call<HealthOneBean> call = retrofitUtils.getRequestServer().getCopd(RetrofitUtils.getRequestBody(pageReq));

        call.enqueue(new MyCallbackImpl<>(this, new MyCallbackImpl.MyCallback<HealthOneBean>() {
            @Override
            public void onResponse(Call<HealthOneBean> call, Response<HealthOneBean> response) {
                HealthOneBean healthOneBean = response.body();
                if (healthOneBean != null) {
                    if (healthOneBean.getData() != null) {
                        health_assess_one.setVisibility(View.VISIBLE);
                        oneBean = healthOneBean.getData();
                        linearLayoutEmptyOne.setVisibility(View.GONE);
                        linearLayoutOne.setVisibility(View.VISIBLE);
                        txtOneTime.setText("最新评估(" + healthOneBean.getData().getThisTimeResults().getTestTime() + ")");

                        numberOne = healthOneBean.getData().getThisTimeResults().getSum();
                        txtOneNumber.setText(String.valueOf(numberOne));
                        // Total is 40 and the branches are tested from the top: above 30 or
                        // negative gets colorAccent, 21 to 30 gets color_bg_one_three, 11 to 20
                        // gets color_bg_one_two, and 0 to 10 gets color_bg_one_base. For example,
                        // 20 fails the first two tests and lands in the third band. Every int
                        // matches one branch, so the dial is always refreshed.
                        if (numberOne < 0 || numberOne > 30) {

                            progressViewOne.setColorScore(R.color.colorAccent);
                            progressViewOne.setTotalScore(40);
                            progressViewOne.setCurrentScore(numberOne);
                            progressViewOne.setStrContent("非常严重影响");
                            progressViewOne.setStrTime("最新评估(" + healthOneBean.getData().getThisTimeResults().getTestTime() + ")");
                            progressViewOne.refreshView();
                        } else if (numberOne <= 30 && numberOne > 20) {

                            progressViewOne.setColorScore(R.color.color_bg_one_three);
                            progressViewOne.setTotalScore(40);
                            progressViewOne.setCurrentScore(numberOne);
                            progressViewOne.setStrContent("严重影响");
                            progressViewOne.setStrTime("最新评估(" + healthOneBean.getData().getThisTimeResults().getTestTime() + ")");
                            progressViewOne.refreshView();
                        } else if (numberOne > 10 && numberOne <= 20) {

                            progressViewOne.setColorScore(R.color.color_bg_one_two);
                            progressViewOne.setTotalScore(40);
                            progressViewOne.setCurrentScore(numberOne);
                            progressViewOne.setStrContent("中等影响");
                            progressViewOne.setStrTime("最新评估(" + healthOneBean.getData().getThisTimeResults().getTestTime() + ")");
                            progressViewOne.refreshView();
                        } else if (numberOne >= 0 && numberOne <= 10) {

                            progressViewOne.setColorScore(R.color.color_bg_one_base);
                            progressViewOne.setTotalScore(40);
                            progressViewOne.setCurrentScore(numberOne);
                            progressViewOne.setStrContent("轻微影响");
                            progressViewOne.setStrTime("最新评估(" + healthOneBean.getData().getThisTimeResults().getTestTime() + ")");
                            progressViewOne.refreshView();
                        }


                    } else {
                        health_assess_one.setVisibility(View.GONE);
                        linearLayoutEmptyOne.setVisibility(View.VISIBLE);
                        linearLayoutOne.setVisibility(View.GONE);
                    }

                }

            }

            @Override
            public void onFailure(Call<HealthOneBean> call, Throwable t) {
            }
        }));
    }

    /**
     * One handler, bound by ButterKnife, for the back button and the four history buttons.
     * Sections one to three share goHistory because their beans are HealthOneBean.DataBean;
     * section four uses goHistoryByTt because its bean is a HealthFourBean type.
     */
    @OnClick({R.id.register_back, R.id.health_assess_one, R.id.health_assess_two, R.id.health_assess_three, R.id.health_assess_four})
    public void gotoRegister(View view) {

        switch (view.getId()) {


            case R.id.register_back:
                finish();
                break;
            case R.id.health_assess_one:
                goHistory(oneBean);
                break;

            case R.id.health_assess_two:
                goHistory(twoBean);
                break;

            case R.id.health_assess_three:
                goHistory(threeBean);
                break;

            case R.id.health_assess_four:
                goHistoryByTt(fourBean);

                break;

        }
    }

    /**
     * Opens MyWebActivity on a fixed trend path and passes the request as JSON in the return_json
     * extra: item type 1, the bean's code, the latest test time and the patient id. A null bean is
     * replaced by a new empty one, so the page still opens with that bean's default values.
     */
    private void goHistory(HealthOneBean.DataBean dataBean) {
        if (dataBean == null)
            dataBean = new HealthOneBean.DataBean();
        Intent intentToMyWeb = new Intent();
        WebBean<GetJcHistoryChartRequestBean> webBean = new WebBean<GetJcHistoryChartRequestBean>();
        GetJcHistoryChartRequestBean getJcHistoryChartRequestBean = new GetJcHistoryChartRequestBean();
        getJcHistoryChartRequestBean.setItemType(1);
        getJcHistoryChartRequestBean.setCode(dataBean.getCode());
        // The date is set only when the bean has thisTimeResults; otherwise it keeps whatever
        // default GetJcHistoryChartRequestBean gives it.
        if (dataBean.getThisTimeResults() != null)
            getJcHistoryChartRequestBean.setDate(dataBean.getThisTimeResults().getTestTime());
        getJcHistoryChartRequestBean.setPatientId(patientId);
        webBean.setData(getJcHistoryChartRequestBean);
        // Gson serializes the whole WebBean wrapper, so the receiving page gets the request nested
        // inside it, not as a bare object.
        intentToMyWeb.putExtra("return_json", new Gson().toJson(webBean));
        intentToMyWeb.putExtra("url", "/api/followUpComboRecord/followUpTestTrend");
        intentToMyWeb.putExtra("title", "历史记录");
        intentToMyWeb.putExtra("back_color_res", R.color.color_0AC695);
        intentToMyWeb.setClass(this, MyWebActivity.class);
        startActivity(intentToMyWeb);
    }
    /**
     * Builds the same request and the same extras as goHistory, but from a
     * HealthFourBean.DataBean. A change to the path, the title, the item type or any extra key in
     * one method needs the same change in the other.
     */
    private void goHistoryByTt(HealthFourBean.DataBean dataBean) {
        if (dataBean == null)
            dataBean = new HealthFourBean.DataBean();
        Intent intentToMyWeb = new Intent();
        WebBean<GetJcHistoryChartRequestBean> webBean = new WebBean<GetJcHistoryChartRequestBean>();
        GetJcHistoryChartRequestBean getJcHistoryChartRequestBean = new GetJcHistoryChartRequestBean();
        getJcHistoryChartRequestBean.setItemType(1);
        getJcHistoryChartRequestBean.setCode(dataBean.getCode());
        if (dataBean.getThisTimeResults() != null)
            getJcHistoryChartRequestBean.setDate(dataBean.getThisTimeResults().getTestTime());
        getJcHistoryChartRequestBean.setPatientId(patientId);
        webBean.setData(getJcHistoryChartRequestBean);
        intentToMyWeb.putExtra("return_json", new Gson().toJson(webBean));
        intentToMyWeb.putExtra("url", "/api/followUpComboRecord/followUpTestTrend");
        intentToMyWeb.putExtra("title", "历史记录");
        intentToMyWeb.putExtra("back_color_res", R.color.color_0AC695);
        intentToMyWeb.setClass(this, MyWebActivity.class);
        startActivity(intentToMyWeb);
    }
}
