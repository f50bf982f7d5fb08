/*
 * Reuses the follow-up record web screen as it is and changes only the header title and the server
 * page path it loads.
 */
package com.telrero.hospital.patient;

/**
 * 诊断记录详情：同 WebFollowActivity（布局与绑定沿用其 WebFollowActivity_ViewBinding），
 * 加载诊断记录页面。
 */
public class WebDiagnoseActivity extends WebFollowActivity {

    @Override
    protected String getPageTitle() {
        return "诊断详情";
    }

    @Override
    protected String getPagePath() {
        return "/h5/diagnoseRecord";
    }
}
