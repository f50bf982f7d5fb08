/*
 * Shows a scale page by reusing MyWebActivity's screen. It adds only a fallback title and the
 * nested parameter classes the page reads through the bridge.
 */
package com.telrero.hospital.ui;

import android.text.TextUtils;

/**
 * 量表详情：服务器量表页（url 如 /api/appDictScale/index），页面经 mtNative 取 return_json
 * （UpdateScaleByFup：pageType 与量表编码、随访记录 id）。WebView、桥接与返回沿用 MyWebActivity
 * （绑定也由 MyWebActivity_ViewBinding 完成）。
 */
public class ScaleWebActivity extends MyWebActivity {

    @Override
    protected void initData() {
        // The parent's setup runs first, so the fallback below applies only when that setup left
        // the title empty.
        super.initData();
        if (TextUtils.isEmpty(txtTitle.getText())) {
            txtTitle.setText("量表详情");
        }
    }

    /**
     * 随访中修改量表的页面参数
     */
    public static class UpdateScaleByFup {
        /**
         * Tells the page which kind of screen it is showing.
         */
        private String pageType;
        /**
         * Holds the scale code and the follow-up record id.
         */
        private Data data;

        public void setPageType(String pageType) {
            this.pageType = pageType;
        }

        public void setData(Data data) {
            this.data = data;
        }

        /**
         * Holds the two values that identify the scale record being edited; it has setters only.
         */
        public static class Data {
            private String scaleCode;
            private String recordId;

            public void setScaleCode(String scaleCode) {
                this.scaleCode = scaleCode;
            }

            public void setRecordId(String recordId) {
                this.recordId = recordId;
            }
        }
    }
}
