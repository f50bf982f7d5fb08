package com.telrero.hospital.data.followup;

/**
 * 用药记录的一种药；isDisable 1 表示已停用。字段与用药指导的药相同
 */
public class DrugRecordInfo extends DrugInstructInfo {
}
