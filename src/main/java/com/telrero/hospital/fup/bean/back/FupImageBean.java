package com.telrero.hospital.fup.bean.back;

import com.telrero.hospital.data.followup.ImageBean;

/**
 * 上传随访图片应答，与上传图片应答相同
 */
public class FupImageBean extends ImageBean {
}
