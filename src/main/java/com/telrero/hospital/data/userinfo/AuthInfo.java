/*
 * Holds certification details in a nested CertInfo and three option lists of nested Major, Title
 * and Province entries. Each entry pairs an identifier with a display name. CertInfo refers to
 * options by id or code strings, so showing a name means matching those strings against the lists.
 * Only Province implements Serializable; AuthInfo and its other nested types do not.
 */
package com.telrero.hospital.data.userinfo;

import java.io.Serializable;
import java.util.List;

/**
 * 认证信息和可选的专业、职称、省份
 */
public class AuthInfo {
    /**
     * Null until assigned; when present, its id and code strings refer to entries in the lists
     * below.
     */
    private CertInfo certInfo;
    /**
     * Options for majors, each an id and a name; the list reference is stored without copying.
     */
    private List<Major> majorList;
    private List<Title> titleList;
    private List<Province> provinceList;

    public CertInfo getCertInfo() {
        return certInfo;
    }

    public void setCertInfo(CertInfo certInfo) {
        this.certInfo = certInfo;
    }

    public List<Major> getMajorList() {
        return majorList;
    }

    public void setMajorList(List<Major> majorList) {
        this.majorList = majorList;
    }

    public List<Title> getTitleList() {
        return titleList;
    }

    public void setTitleList(List<Title> titleList) {
        this.titleList = titleList;
    }

    public List<Province> getProvinceList() {
        return provinceList;
    }

    public void setProvinceList(List<Province> provinceList) {
        this.provinceList = provinceList;
    }

    /**
     * majorId 为逗号分隔的专业 id
     */
    public static class CertInfo {
        /**
         * Per the class comment, this holds several ids in one string, so "3,7" split on commas
         * gives "3" and "7", each to be compared with a Major id; a single id has no comma.
         */
        private String majorId;
        /**
         * A single id string to be compared with Title ids from titleList.
         */
        private String titleId;
        /**
         * Province and city each come as a code with a separate display name, so the two can
         * disagree if set independently; nothing here keeps them in step.
         */
        private String province;
        private String provinceName;
        private String city;
        private String cityName;
        /**
         * hospital and hospitalName form the same pairing of an identifier with a display name.
         */
        private String hospital;
        private String hospitalName;
        private String introduction;
        /**
         * Null until set; each AttachmentPharm carries just a path string.
         */
        private List<AttachmentPharm> attachmentPharmList;

        public String getMajorId() {
            return majorId;
        }

        public void setMajorId(String majorId) {
            this.majorId = majorId;
        }

        public String getTitleId() {
            return titleId;
        }

        public void setTitleId(String titleId) {
            this.titleId = titleId;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public String getHospital() {
            return hospital;
        }

        public void setHospital(String hospital) {
            this.hospital = hospital;
        }

        public String getHospitalName() {
            return hospitalName;
        }

        public void setHospitalName(String hospitalName) {
            this.hospitalName = hospitalName;
        }

        public String getIntroduction() {
            return introduction;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public List<AttachmentPharm> getAttachmentPharmList() {
            return attachmentPharmList;
        }

        public void setAttachmentPharmList(List<AttachmentPharm> attachmentPharmList) {
            this.attachmentPharmList = attachmentPharmList;
        }

        /**
         * Wraps one path string; it is not validated and may be null.
         */
        public static class AttachmentPharm {
            private String path;

            public String getPath() {
                return path;
            }

            public void setPath(String path) {
                this.path = path;
            }
        }
    }

    /**
     * One selectable major as an id and a display name, both strings.
     */
    public static class Major {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * One selectable title as an id and a display name; titleId in CertInfo is matched against id.
     */
    public static class Title {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * The only nested type that implements Serializable; its two String fields need nothing more
     * for Java serialization.
     */
    public static class Province implements Serializable {
        /**
         * A String code, so matching against CertInfo.province uses equals, not numeric
         * comparison.
         */
        private String code;
        private String name;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
