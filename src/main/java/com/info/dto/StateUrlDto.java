package com.info.dto;

public class StateUrlDto {

    private int state_id;
    private String state_name;
    private String HostURL;
    private String SoapActionDynamicUrl;
    private String NameSpaceDynamicUrl;

    public String getHostURL() {
        return HostURL;
    }

    public void setHostURL(String HostURL) {
        this.HostURL = HostURL;
    }

    public String getSoapActionDynamicUrl() {
        return SoapActionDynamicUrl;
    }

    public void setSoapActionDynamicUrl(String SoapActionDynamicUrl) {
        this.SoapActionDynamicUrl = SoapActionDynamicUrl;
    }

    public String getNameSpaceDynamicUrl() {
        return NameSpaceDynamicUrl;
    }

    public void setNameSpaceDynamicUrl(String NameSpaceDynamicUrl) {
        this.NameSpaceDynamicUrl = NameSpaceDynamicUrl;
    }
}
